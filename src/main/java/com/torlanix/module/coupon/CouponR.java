/*
 * Gathers resource ids for the coupon code into nested classes, each field copying the R field of
 * the same name. The groups ending in 2 hold the names used by the ticket list items and key-in
 * entry, while the lowercase groups repeat R's own nested class names, so a reference such as
 * R.color.x reads the same as CouponR.color.x. A resource renamed or removed in R stops this class
 * from compiling, so no stale name survives here. A few names appear in two groups; both copies
 * read the same R field, so they always hold equal ids.
 */
package com.torlanix.module.coupon;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class CouponR {
    /**
     * Colours read under ColorRes2; bg_item_checkout also sits in the lowercase color group with
     * the same value, since both copy R.color.bg_item_checkout.
     */
    public static final class ColorRes2 {
        public static final int bg_item_checkout = R.color.bg_item_checkout;
        public static final int cms_color_black_40 = R.color.cms_color_black_40;
        public static final int cms_color_black_735 = R.color.cms_color_black_735;
        public static final int font_color_price = R.color.font_color_price;
        public static final int tag_coupon_background = R.color.tag_coupon_background;
        public static final int white = R.color.white;
    }
    /**
     * Drawables for the ticket list: the valid and invalid button backgrounds, the offline tag
     * background and the icons. The two button backgrounds are also listed in the lowercase
     * drawable group.
     */
    public static final class DrawableRes2 {
        public static final int bg_coupon_offline_tag_valid = R.drawable.bg_coupon_offline_tag_valid;
        public static final int coupon_common_button_bg = R.drawable.coupon_common_button_bg;
        public static final int coupon_invalid_btn_bg = R.drawable.coupon_invalid_btn_bg;
        public static final int gift_icon = R.drawable.gift_icon;
        public static final int icon_check_for_coupon = R.drawable.icon_check_for_coupon;
        public static final int icon_coupon = R.drawable.icon_coupon;
        public static final int icon_store_for_coupon = R.drawable.icon_store_for_coupon;
    }
    /**
     * Ids named with the coupon_list_item, coupon_keyin and ecoupon_keyin prefixes, plus the
     * use-tag views and warning; findViewById on a layout that lacks one of them returns null.
     */
    public static final class IdRes2 {
        public static final int coupon_keyin_input_panel = R.id.coupon_keyin_input_panel;
        public static final int coupon_keyin_warning_panel = R.id.coupon_keyin_warning_panel;
        public static final int coupon_list_item_countdown = R.id.coupon_list_item_countdown;
        public static final int coupon_list_item_countdown_taken = R.id.coupon_list_item_countdown_taken;
        public static final int coupon_list_item_countdown_title = R.id.coupon_list_item_countdown_title;
        public static final int coupon_list_item_end_time = R.id.coupon_list_item_end_time;
        public static final int coupon_list_item_icon_img = R.id.coupon_list_item_icon_img;
        public static final int coupon_list_item_loading = R.id.coupon_list_item_loading;
        public static final int coupon_list_item_price = R.id.coupon_list_item_price;
        public static final int coupon_list_item_rule = R.id.coupon_list_item_rule;
        public static final int coupon_list_item_status = R.id.coupon_list_item_status;
        public static final int coupon_list_item_take_button = R.id.coupon_list_item_take_button;
        public static final int coupon_list_item_title = R.id.coupon_list_item_title;
        public static final int coupon_list_item_use_tag_offline_layout = R.id.coupon_list_item_use_tag_offline_layout;
        public static final int ecoupon_keyin_get_button = R.id.ecoupon_keyin_get_button;
        public static final int ecoupon_keyin_input = R.id.ecoupon_keyin_input;
        public static final int iv_coupon_list_item_use_tag_location = R.id.iv_coupon_list_item_use_tag_location;
        public static final int tv_coupon_list_item_use_tag_text = R.id.tv_coupon_list_item_use_tag_text;
        public static final int warning = R.id.warning;
    }
    /**
     * Ticket layouts, one per coupon_ticket_ state name, plus keyin; each is an int to pass to
     * LayoutInflater.inflate.
     */
    public static final class LayoutRes2 {
        public static final int coupon_ticket_available = R.layout.coupon_ticket_available;
        public static final int coupon_ticket_can_exchange = R.layout.coupon_ticket_can_exchange;
        public static final int coupon_ticket_collected = R.layout.coupon_ticket_collected;
        public static final int coupon_ticket_exchanged = R.layout.coupon_ticket_exchanged;
        public static final int coupon_ticket_invalid = R.layout.coupon_ticket_invalid;
        public static final int keyin = R.layout.keyin;
    }
    /**
     * Strings for the list items, the point exchange list and the e-coupon key-in; these are ids
     * only, so the text must be fetched through Resources or a Context with these values.
     */
    public static final class StringRes2 {
        public static final int coupon_list_item_cost_and_use = R.string.coupon_list_item_cost_and_use;
        public static final int coupon_list_item_rule = R.string.coupon_list_item_rule;
        public static final int coupon_list_item_status_invalidate = R.string.coupon_list_item_status_invalidate;
        public static final int coupon_list_item_status_out_of_stock = R.string.coupon_list_item_status_out_of_stock;
        public static final int coupon_list_item_take = R.string.coupon_list_item_take;
        public static final int coupon_list_item_take_countdown = R.string.coupon_list_item_take_countdown;
        public static final int coupon_list_item_take_end_time = R.string.coupon_list_item_take_end_time;
        public static final int coupon_list_item_title = R.string.coupon_list_item_title;
        public static final int coupon_list_item_title_birthday = R.string.coupon_list_item_title_birthday;
        public static final int coupon_list_item_title_first_download = R.string.coupon_list_item_title_first_download;
        public static final int coupon_list_item_use_countdown = R.string.coupon_list_item_use_countdown;
        public static final int coupon_list_item_use_end_time = R.string.coupon_list_item_use_end_time;
        public static final int coupon_login_dialog_title = R.string.coupon_login_dialog_title;
        public static final int coupon_point_exchange_list_exchange_cost_and_use = R.string.coupon_point_exchange_list_exchange_cost_and_use;
        public static final int coupon_point_exchange_list_exchange_rule = R.string.coupon_point_exchange_list_exchange_rule;
        public static final int coupon_point_exchange_list_item_take_end_time = R.string.coupon_point_exchange_list_item_take_end_time;
        public static final int coupon_point_exchange_list_point_exchange = R.string.coupon_point_exchange_list_point_exchange;
        public static final int ecoupon_get_title = R.string.ecoupon_get_title;
        public static final int ecoupon_keyin_empty_alert = R.string.ecoupon_keyin_empty_alert;
        public static final int ecoupon_keyin_hint_first = R.string.ecoupon_keyin_hint_first;
        public static final int ecoupon_keyin_hint_second = R.string.ecoupon_keyin_hint_second;
        public static final int ecoupon_keyin_hint_third = R.string.ecoupon_keyin_hint_third;
        public static final int ecoupon_keyin_loading = R.string.ecoupon_keyin_loading;
    }
    /**
     * Fields here are static final ints copied from R; where R's fields are compile-time
     * constants, javac inlines these values at each use, so classes reading them must be rebuilt
     * when R changes.
     */
    public static final class color {
        public static final int bg_item_checkout = R.color.bg_item_checkout;
        public static final int default_sub_theme_color = R.color.default_sub_theme_color;
    }
    /**
     * Holds the two button backgrounds also listed in DrawableRes2, with identical values.
     */
    public static final class drawable {
        public static final int coupon_common_button_bg = R.drawable.coupon_common_button_bg;
        public static final int coupon_invalid_btn_bg = R.drawable.coupon_invalid_btn_bg;
    }
    /**
     * Ids for the offline coupon views, whose barcode and code slots are numbered 1 to 3, the
     * history items, the list separator and the more button; container is a generic id that any
     * layout may also use.
     */
    public static final class id {
        public static final int container = R.id.container;
        public static final int coupon_action_history = R.id.coupon_action_history;
        public static final int coupon_history_item_barcode = R.id.coupon_history_item_barcode;
        public static final int coupon_history_item_coupon_name = R.id.coupon_history_item_coupon_name;
        public static final int coupon_history_item_date = R.id.coupon_history_item_date;
        public static final int coupon_history_item_state = R.id.coupon_history_item_state;
        public static final int coupon_history_item_time = R.id.coupon_history_item_time;
        public static final int coupon_list_separator_title = R.id.coupon_list_separator_title;
        public static final int coupon_offline_animate = R.id.coupon_offline_animate;
        public static final int coupon_offline_coupon_barcode_barcode1 = R.id.coupon_offline_coupon_barcode_barcode1;
        public static final int coupon_offline_coupon_barcode_barcode2 = R.id.coupon_offline_coupon_barcode_barcode2;
        public static final int coupon_offline_coupon_barcode_barcode3 = R.id.coupon_offline_coupon_barcode_barcode3;
        public static final int coupon_offline_coupon_barcode_code1 = R.id.coupon_offline_coupon_barcode_code1;
        public static final int coupon_offline_coupon_barcode_code2 = R.id.coupon_offline_coupon_barcode_code2;
        public static final int coupon_offline_coupon_barcode_code3 = R.id.coupon_offline_coupon_barcode_code3;
        public static final int coupon_offline_coupon_barcode_layout = R.id.coupon_offline_coupon_barcode_layout;
        public static final int coupon_offline_coupon_barcode_title = R.id.coupon_offline_coupon_barcode_title;
        public static final int coupon_offline_history_detail = R.id.coupon_offline_history_detail;
        public static final int coupon_offline_member_barcode = R.id.coupon_offline_member_barcode;
        public static final int coupon_offline_member_barcode_layout = R.id.coupon_offline_member_barcode_layout;
        public static final int coupon_offline_member_code = R.id.coupon_offline_member_code;
        public static final int coupon_offline_progressbar = R.id.coupon_offline_progressbar;
        public static final int coupon_offline_show_barcode = R.id.coupon_offline_show_barcode;
        public static final int coupon_offline_use_back_button = R.id.coupon_offline_use_back_button;
        public static final int coupon_offline_use_layout_container = R.id.coupon_offline_use_layout_container;
        public static final int coupon_offline_use_title = R.id.coupon_offline_use_title;
        public static final int my_coupon_more_button = R.id.my_coupon_more_button;
        public static final int tv_coupon_history_item_footer_updatetime = R.id.tv_coupon_history_item_footer_updatetime;
    }
    /**
     * Layouts for history items, the empty and separator list rows, the offline views, the coupon
     * list fragment and the more layout.
     */
    public static final class layout {
        public static final int coupon_history_item_history_view = R.layout.coupon_history_item_history_view;
        public static final int coupon_list_item_empty = R.layout.coupon_list_item_empty;
        public static final int coupon_list_item_separator = R.layout.coupon_list_item_separator;
        public static final int coupon_offline_layout = R.layout.coupon_offline_layout;
        public static final int coupon_offline_view = R.layout.coupon_offline_view;
        public static final int fragment_coupon_list = R.layout.fragment_coupon_list;
        public static final int my_coupon_more_layout = R.layout.my_coupon_more_layout;
    }
    /**
     * The one menu resource, for inflating through a MenuInflater.
     */
    public static final class menu {
        public static final int coupon_menu = R.menu.coupon_menu;
    }
    /**
     * Strings for the offline flow, the history and the point exchange;
     * coupon_list_item_status_invalidate repeats StringRes2's entry with the same value.
     */
    public static final class string {
        public static final int coupon_area = R.string.coupon_area;
        public static final int coupon_common_error_retry = R.string.coupon_common_error_retry;
        public static final int coupon_history_detail = R.string.coupon_history_detail;
        public static final int coupon_history_detail_without_store = R.string.coupon_history_detail_without_store;
        public static final int coupon_history_login_dialog = R.string.coupon_history_login_dialog;
        public static final int coupon_list_item_status_invalidate = R.string.coupon_list_item_status_invalidate;
        public static final int coupon_offline_error_data_error_msg = R.string.coupon_offline_error_data_error_msg;
        public static final int coupon_offline_error_over_use_date_msg = R.string.coupon_offline_error_over_use_date_msg;
        public static final int coupon_offline_error_system_error_msg = R.string.coupon_offline_error_system_error_msg;
        public static final int coupon_offline_history = R.string.coupon_offline_history;
        public static final int coupon_offline_use = R.string.coupon_offline_use;
        public static final int coupon_point_exchange_list_can_exchange = R.string.coupon_point_exchange_list_can_exchange;
        public static final int coupon_point_exchange_list_cant_exchange = R.string.coupon_point_exchange_list_cant_exchange;
        public static final int coupon_point_exchange_list_my_coupon = R.string.coupon_point_exchange_list_my_coupon;
        public static final int fa_e_coupon_list = R.string.fa_e_coupon_list;
        public static final int icon_record = R.string.icon_record;
    }
}
