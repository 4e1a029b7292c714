/*
 * Copies resource ids from com.torlanix.R into nested classes, grouped by the name under which the
 * module's code reads them; each constant equals the R field of the same name and type. Several
 * groups read one resource type: Layout, LayoutId, LayoutRes, LayoutResources, Layouts and layout
 * all read R.layout, and IdResources, ResourceId and id all read R.id. A few names occur in two
 * groups and then hold the same id, so either constant can be used. The classes hold no logic,
 * only these assignments.
 */
package com.torlanix.module.promotion;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class PromotionResources {
    /**
     * The only group that reads R.array; its single id is rank_icons.
     */
    public static final class ArrayResources {
        public static final int rank_icons = R.array.rank_icons;
    }
    /**
     * Thirteen R.id ids. promote_crm_member_level here holds the same id as
     * ResourceId.promote_crm_member_level, as both read that one R field.
     */
    public static final class IdResources {
        public static final int layout = R.id.layout;
        public static final int member_level = R.id.member_level;
        public static final int promote_count_down_root = R.id.promote_count_down_root;
        public static final int promote_crm_member_level = R.id.promote_crm_member_level;
        public static final int promote_detail_info = R.id.promote_detail_info;
        public static final int promote_exclude = R.id.promote_exclude;
        public static final int promote_head_category = R.id.promote_head_category;
        public static final int promote_head_total_salepage_count = R.id.promote_head_total_salepage_count;
        public static final int promote_img = R.id.promote_img;
        public static final int promote_rules = R.id.promote_rules;
        public static final int promote_share_imagebutton = R.id.promote_share_imagebutton;
        public static final int promote_time_between = R.id.promote_time_between;
        public static final int promote_title = R.id.promote_title;
    }
    /**
     * Seven R.layout ids; promote_activity equals layout.promote_activity, since both read
     * R.layout.promote_activity.
     */
    public static final class Layout {
        public static final int promote_activity = R.layout.promote_activity;
        public static final int promoteinfo_activity_layout = R.layout.promoteinfo_activity_layout;
        public static final int promotion_empty_layout = R.layout.promotion_empty_layout;
        public static final int promotion_footer_layout = R.layout.promotion_footer_layout;
        public static final int promotion_header_free_gift_layout = R.layout.promotion_header_free_gift_layout;
        public static final int promotion_header_layout = R.layout.promotion_header_layout;
        public static final int promotion_section_layout = R.layout.promotion_section_layout;
    }
    /**
     * Holds only the basket row layout id, promotion_engine_basket_item_layout.
     */
    public static final class LayoutId {
        public static final int promotion_engine_basket_item_layout = R.layout.promotion_engine_basket_item_layout;
    }
    /**
     * Holds only promote_activity_detail_v2 from R.layout.
     */
    public static final class LayoutRes {
        public static final int promote_activity_detail_v2 = R.layout.promote_activity_detail_v2;
    }
    /**
     * Eleven R.layout ids, none of which also appears in another group.
     */
    public static final class LayoutResources {
        public static final int promote_img_layout = R.layout.promote_img_layout;
        public static final int promote_member_level_layout = R.layout.promote_member_level_layout;
        public static final int promote_salepage_layout = R.layout.promote_salepage_layout;
        public static final int promote_toolbar_layout = R.layout.promote_toolbar_layout;
        public static final int promotedetail_countdown_layout = R.layout.promotedetail_countdown_layout;
        public static final int promotedetail_layout = R.layout.promotedetail_layout;
        public static final int promotedetail_sale_page_head_layout = R.layout.promotedetail_sale_page_head_layout;
        public static final int promotedetail_shop_head_layout = R.layout.promotedetail_shop_head_layout;
        public static final int promotedetail_title_layout = R.layout.promotedetail_title_layout;
        public static final int promotion_banner_layout = R.layout.promotion_banner_layout;
        public static final int promotion_detail_freegift_header = R.layout.promotion_detail_freegift_header;
    }
    /**
     * Holds only basket_list_item; it is one of six groups that read R.layout.
     */
    public static final class Layouts {
        public static final int basket_list_item = R.layout.basket_list_item;
    }
    /**
     * The only group that reads R.color; its one id is font_item_addtobuy.
     */
    public static final class PromotionColorResources {
        public static final int font_item_addtobuy = R.color.font_item_addtobuy;
    }
    /**
     * Fifty-one R.id ids, the largest group here.
     */
    public static final class ResourceId {
        /**
         * The basket_item_ ids: delete, pic, price, qty with its minus and plus, sku and title,
         * eight in all.
         */
        public static final int basket_item_delete = R.id.basket_item_delete;
        public static final int basket_item_pic = R.id.basket_item_pic;
        public static final int basket_item_price = R.id.basket_item_price;
        public static final int basket_item_qty = R.id.basket_item_qty;
        public static final int basket_item_qty_minus = R.id.basket_item_qty_minus;
        public static final int basket_item_qty_plus = R.id.basket_item_qty_plus;
        public static final int basket_item_sku = R.id.basket_item_sku;
        public static final int basket_item_title = R.id.basket_item_title;
        public static final int content_frame = R.id.content_frame;
        public static final int header = R.id.header;
        public static final int promote_activity_detail_rules_container = R.id.promote_activity_detail_rules_container;
        public static final int promote_check_confirm = R.id.promote_check_confirm;
        /**
         * The countdown ids come in threes for hour, min and sec: digit_0, digit_1 and a name id,
         * nine in all.
         */
        public static final int promote_count_down_hour_digit_0 = R.id.promote_count_down_hour_digit_0;
        public static final int promote_count_down_hour_digit_1 = R.id.promote_count_down_hour_digit_1;
        public static final int promote_count_down_hour_name = R.id.promote_count_down_hour_name;
        public static final int promote_count_down_min_digit_0 = R.id.promote_count_down_min_digit_0;
        public static final int promote_count_down_min_digit_1 = R.id.promote_count_down_min_digit_1;
        public static final int promote_count_down_min_name = R.id.promote_count_down_min_name;
        public static final int promote_count_down_sec_digit_0 = R.id.promote_count_down_sec_digit_0;
        public static final int promote_count_down_sec_digit_1 = R.id.promote_count_down_sec_digit_1;
        public static final int promote_count_down_sec_name = R.id.promote_count_down_sec_name;
        /**
         * Reads the same R field as IdResources.promote_crm_member_level, so the two constants are
         * equal.
         */
        public static final int promote_crm_member_level = R.id.promote_crm_member_level;
        /**
         * The promote_info_ ids: description, exclude, rules, time_between and title.
         */
        public static final int promote_info_description = R.id.promote_info_description;
        public static final int promote_info_exclude = R.id.promote_info_exclude;
        public static final int promote_info_rules = R.id.promote_info_rules;
        public static final int promote_info_time_between = R.id.promote_info_time_between;
        public static final int promote_info_title = R.id.promote_info_title;
        public static final int promote_rank = R.id.promote_rank;
        public static final int promote_salepage_add_wording = R.id.promote_salepage_add_wording;
        public static final int promote_salepage_img = R.id.promote_salepage_img;
        public static final int promote_salepage_price = R.id.promote_salepage_price;
        public static final int promote_salepage_suggest_price = R.id.promote_salepage_suggest_price;
        public static final int promote_salepage_title = R.id.promote_salepage_title;
        public static final int promote_select_item = R.id.promote_select_item;
        public static final int promote_sold_out_mask = R.id.promote_sold_out_mask;
        public static final int promote_sold_out_mask_view = R.id.promote_sold_out_mask_view;
        public static final int promote_toolbar_root = R.id.promote_toolbar_root;
        /**
         * The promotion_detail_freegift_header_ ids here are detail, grid, rules and title; the
         * grid's own img, mask and title ids are in the id group.
         */
        public static final int promotion_detail_freegift_header_detail = R.id.promotion_detail_freegift_header_detail;
        public static final int promotion_detail_freegift_header_grid = R.id.promotion_detail_freegift_header_grid;
        public static final int promotion_detail_freegift_header_rules = R.id.promotion_detail_freegift_header_rules;
        public static final int promotion_detail_freegift_header_title = R.id.promotion_detail_freegift_header_title;
        /**
         * The promotion_engine_detail_ ids: desc, discount_desc, notes_group, rule_head, rules,
         * time_between and title.
         */
        public static final int promotion_engine_detail_desc = R.id.promotion_engine_detail_desc;
        public static final int promotion_engine_detail_discount_desc = R.id.promotion_engine_detail_discount_desc;
        public static final int promotion_engine_detail_notes_group = R.id.promotion_engine_detail_notes_group;
        public static final int promotion_engine_detail_rule_head = R.id.promotion_engine_detail_rule_head;
        public static final int promotion_engine_detail_rules = R.id.promotion_engine_detail_rules;
        public static final int promotion_engine_detail_time_between = R.id.promotion_engine_detail_time_between;
        public static final int promotion_engine_detail_title = R.id.promotion_engine_detail_title;
        public static final int promotion_footer_title = R.id.promotion_footer_title;
        public static final int promotion_list = R.id.promotion_list;
        public static final int section_header = R.id.section_header;
    }
    /**
     * Holds only add_to_shopping_cart_fail from R.string.
     */
    public static final class StringIds {
        public static final int add_to_shopping_cart_fail = R.string.add_to_shopping_cart_fail;
    }
    /**
     * Five R.string ids; none of them also appears in StringResources, Strings or string.
     */
    public static final class StringRes {
        public static final int fa_promotion_detail = R.string.fa_promotion_detail;
        public static final int promotion_header_freegift_rule = R.string.promotion_header_freegift_rule;
        public static final int promotion_header_freegift_rule_target = R.string.promotion_header_freegift_rule_target;
        public static final int promotion_header_freegift_target = R.string.promotion_header_freegift_target;
        public static final int promotion_more_target = R.string.promotion_more_target;
    }
    /**
     * Eight R.string ids; strings_promote_crm_member equals Strings.strings_promote_crm_member.
     */
    public static final class StringResources {
        public static final int promotion_member_level = R.string.promotion_member_level;
        public static final int strings_promote_crm_member = R.string.strings_promote_crm_member;
        public static final int strings_promote_one_dollar_discount_rate = R.string.strings_promote_one_dollar_discount_rate;
        public static final int strings_promote_salepage_count = R.string.strings_promote_salepage_count;
        public static final int strings_promote_total_price_discount_price = R.string.strings_promote_total_price_discount_price;
        public static final int strings_promote_total_price_discount_rate = R.string.strings_promote_total_price_discount_rate;
        public static final int strings_promote_total_qty_discount_price = R.string.strings_promote_total_qty_discount_price;
        public static final int strings_promote_total_qty_discount_rate = R.string.strings_promote_total_qty_discount_rate;
    }
    /**
     * Both ids appear elsewhere too, with equal values: strings_promote_crm_member in
     * StringResources and strings_promote_promote_activity_infp in string.
     */
    public static final class Strings {
        public static final int strings_promote_crm_member = R.string.strings_promote_crm_member;
        public static final int strings_promote_promote_activity_infp = R.string.strings_promote_promote_activity_infp;
    }
    /**
     * The only group that reads R.style, holding PromoteActivityDetailTitle_Description and its
     * _Red form.
     */
    public static final class StyleRes {
        public static final int PromoteActivityDetailTitle_Description = R.style.PromoteActivityDetailTitle_Description;
        public static final int PromoteActivityDetailTitle_Description_Red = R.style.PromoteActivityDetailTitle_Description_Red;
    }
    /**
     * Twenty-one R.id ids, under a lower-case name like R's own nested class, as layout and string
     * below are.
     */
    public static final class id {
        public static final int frame_layout = R.id.frame_layout;
        public static final int pager = R.id.pager;
        public static final int promote_detail_sold_out_mask_view = R.id.promote_detail_sold_out_mask_view;
        /**
         * The promote_freegift_detail_ ids: desc_layout, indicator, progressbar, title and
         * viewpager.
         */
        public static final int promote_freegift_detail_desc_layout = R.id.promote_freegift_detail_desc_layout;
        public static final int promote_freegift_detail_indicator = R.id.promote_freegift_detail_indicator;
        public static final int promote_freegift_detail_progressbar = R.id.promote_freegift_detail_progressbar;
        public static final int promote_freegift_detail_title = R.id.promote_freegift_detail_title;
        public static final int promote_freegift_detail_viewpager = R.id.promote_freegift_detail_viewpager;
        public static final int promote_slidingtab = R.id.promote_slidingtab;
        public static final int promotion_detail_freegift_header_grid_img = R.id.promotion_detail_freegift_header_grid_img;
        public static final int promotion_detail_freegift_header_grid_mask = R.id.promotion_detail_freegift_header_grid_mask;
        public static final int promotion_detail_freegift_header_grid_title = R.id.promotion_detail_freegift_header_grid_title;
        /**
         * The promotion_discount_ ids: empty_view, img_layout, item_start_end_time, item_title,
         * navigate_layout, progressbar, recycler_view and tag_view.
         */
        public static final int promotion_discount_empty_view = R.id.promotion_discount_empty_view;
        public static final int promotion_discount_img_layout = R.id.promotion_discount_img_layout;
        public static final int promotion_discount_item_start_end_time = R.id.promotion_discount_item_start_end_time;
        public static final int promotion_discount_item_title = R.id.promotion_discount_item_title;
        public static final int promotion_discount_navigate_layout = R.id.promotion_discount_navigate_layout;
        public static final int promotion_discount_progressbar = R.id.promotion_discount_progressbar;
        public static final int promotion_discount_recycler_view = R.id.promotion_discount_recycler_view;
        public static final int promotion_discount_tag_view = R.id.promotion_discount_tag_view;
        public static final int tv_promote_discount_qty = R.id.tv_promote_discount_qty;
    }
    /**
     * Nine R.layout ids; promote_activity equals Layout.promote_activity.
     */
    public static final class layout {
        public static final int promote_activity = R.layout.promote_activity;
        public static final int promote_freegift_deatil_layout = R.layout.promote_freegift_deatil_layout;
        public static final int promote_list_fragment = R.layout.promote_list_fragment;
        public static final int promote_tab_pager = R.layout.promote_tab_pager;
        public static final int promotion_detail_freegift_header_grid_item = R.layout.promotion_detail_freegift_header_grid_item;
        public static final int promotion_discount_list = R.layout.promotion_discount_list;
        public static final int promotion_discount_list_item = R.layout.promotion_discount_list_item;
        public static final int promotion_engine_detail_info_layout = R.layout.promotion_engine_detail_info_layout;
        public static final int unknown_promotion_discount_list_item = R.layout.unknown_promotion_discount_list_item;
    }
    /**
     * Twelve R.string ids; strings_promote_promote_activity_infp equals the Strings constant of
     * that name.
     */
    public static final class string {
        public static final int discount_item = R.string.discount_item;
        public static final int fa_promotion_list = R.string.fa_promotion_list;
        public static final int promotion_discount_actionbar_title = R.string.promotion_discount_actionbar_title;
        public static final int promotion_discount_calculation_description = R.string.promotion_discount_calculation_description;
        /**
         * The promotion_discount_ texts for coming_to_end and newest, each with one tag and one
         * header form.
         */
        public static final int promotion_discount_coming_to_end_tag = R.string.promotion_discount_coming_to_end_tag;
        public static final int promotion_discount_crm_loyalty = R.string.promotion_discount_crm_loyalty;
        public static final int promotion_discount_header_coming_to_end = R.string.promotion_discount_header_coming_to_end;
        public static final int promotion_discount_header_newest = R.string.promotion_discount_header_newest;
        public static final int promotion_discount_newest_tag = R.string.promotion_discount_newest_tag;
        /**
         * Two rule texts, cyclable and not_cyclable; this class only holds their ids and chooses
         * between neither.
         */
        public static final int promotion_rules_cyclable = R.string.promotion_rules_cyclable;
        public static final int promotion_rules_not_cyclable = R.string.promotion_rules_not_cyclable;
        public static final int strings_promote_promote_activity_infp = R.string.strings_promote_promote_activity_infp;
    }
}
