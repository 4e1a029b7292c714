/*
 * Gives the login screens one place to look up their resource ids, split into nested classes by
 * resource type: drawables, view ids, layouts and strings. Every field is a static final int that
 * copies one R value when its nested class is first loaded, so the numbers live only in R and
 * follow it on every build. The same R field is often exposed twice, once under a capitalised
 * group such as Ids and once under a lower-case group such as id, and both names always hold the
 * same number. There are no methods and no state beyond these copies.
 */
package com.torlanix.module.login;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class LoginResources {
    /**
     * Holds one drawable, icon_login_resend, which the lower-case drawable class repeats from the
     * same R field; either name can be used, and a change to the resource shows up under both.
     */
    public static final class Drawables {
        public static final int icon_login_resend = R.drawable.icon_login_resend;
    }
    /**
     * View ids, the same kind of value as ViewIds and id below; all three groups read R.id, so a
     * view id can be looked up under whichever group lists its name.
     */
    public static final class Ids {
        public static final int id_tv_memberright = R.id.id_tv_memberright;
        public static final int id_tv_privacy = R.id.id_tv_privacy;
        public static final int login_fb_layout_text = R.id.login_fb_layout_text;
    }
    /**
     * Both fields are layout resources read from R.layout, like Layouts and layout; all three
     * groups hold the same resource type, so the split among them does not change how an id is
     * used.
     */
    public static final class LayoutIds {
        public static final int login_password_fragment = R.layout.login_password_fragment;
        public static final int login_setting_password_fragment = R.layout.login_setting_password_fragment;
    }
    /**
     * Three more R.layout ids; removing any of these layouts from the resources breaks compilation
     * here, since the R field it reads would no longer exist.
     */
    public static final class Layouts {
        public static final int login_fb_layout = R.layout.login_fb_layout;
        public static final int login_link_text_layout = R.layout.login_link_text_layout;
        public static final int login_separator_line = R.layout.login_separator_line;
    }
    /**
     * String ids, each read from R.string. Five of them (fa_login_method_phone,
     * fa_login_status_finish, ga_event_action_btn, ga_event_action_login_time,
     * ga_event_category_login_reg) also appear in the lower-case string class, where they read the
     * same R field and so always match.
     */
    public static final class StringIds {
        public static final int fa_login_method_phone = R.string.fa_login_method_phone;
        public static final int fa_login_status_finish = R.string.fa_login_status_finish;
        public static final int ga_event_action_btn = R.string.ga_event_action_btn;
        public static final int ga_event_action_login_time = R.string.ga_event_action_login_time;
        public static final int ga_event_action_register_time = R.string.ga_event_action_register_time;
        public static final int ga_event_category_login_reg = R.string.ga_event_category_login_reg;
        public static final int ga_label_forget_passwd = R.string.ga_label_forget_passwd;
        public static final int ga_label_input_with_eye_icon = R.string.ga_label_input_with_eye_icon;
        public static final int ga_label_login_completed = R.string.ga_label_login_completed;
        public static final int ga_label_login_time = R.string.ga_label_login_time;
        public static final int ga_label_register_time = R.string.ga_label_register_time;
        public static final int ga_lable_login = R.string.ga_lable_login;
        public static final int ga_lable_login_with_eye_icon = R.string.ga_lable_login_with_eye_icon;
        public static final int ga_page_input_passwd = R.string.ga_page_input_passwd;
        public static final int ga_page_login_with_input_passwd = R.string.ga_page_login_with_input_passwd;
        public static final int login_password_forget_passwd_dialog_tip = R.string.login_password_forget_passwd_dialog_tip;
        public static final int login_password_forget_passwd_no = R.string.login_password_forget_passwd_no;
        public static final int login_password_forget_passwd_yes = R.string.login_password_forget_passwd_yes;
        public static final int login_password_input_password_hint = R.string.login_password_input_password_hint;
        public static final int login_password_over_limits = R.string.login_password_over_limits;
        public static final int login_phone_number_with_country_code_format = R.string.login_phone_number_with_country_code_format;
        public static final int login_process_cancel = R.string.login_process_cancel;
        public static final int login_process_confirm = R.string.login_process_confirm;
        public static final int login_tab_phone_login = R.string.login_tab_phone_login;
        public static final int login_tab_shop_login = R.string.login_tab_shop_login;
    }
    /**
     * A single string id, user_login_success, which the string class also lists under the same
     * name; both read R.string.user_login_success.
     */
    public static final class StringResources {
        public static final int user_login_success = R.string.user_login_success;
    }
    /**
     * View ids again, read from R.id; none of these names appears in Ids or id, so within this
     * class only this group names these views.
     */
    public static final class ViewIds {
        public static final int id_btn_disable = R.id.id_btn_disable;
        public static final int id_btn_finish = R.id.id_btn_finish;
        public static final int id_btn_input_passwd = R.id.id_btn_input_passwd;
        public static final int id_et_passwd = R.id.id_et_passwd;
        public static final int id_layout_phone = R.id.id_layout_phone;
        public static final int id_tv_forget_passwd = R.id.id_tv_forget_passwd;
        public static final int id_tv_phone_num = R.id.id_tv_phone_num;
    }
    /**
     * The lower-case groups from here on mirror R's own nested class names, so
     * LoginResources.drawable.x reads the way R.drawable.x does.
     */
    public static final class drawable {
        public static final int bg_facebook_login_btn = R.drawable.bg_facebook_login_btn;
        public static final int bg_login_app_btn = R.drawable.bg_login_app_btn;
        public static final int bg_login_dial_verify_btn = R.drawable.bg_login_dial_verify_btn;
        public static final int bg_login_resend_checksum_btn = R.drawable.bg_login_resend_checksum_btn;
        public static final int bg_login_thirdparty_btn = R.drawable.bg_login_thirdparty_btn;
        public static final int ic_icon_dropdown = R.drawable.ic_icon_dropdown;
        public static final int ic_icon_login_fb = R.drawable.ic_icon_login_fb;
        public static final int icon_login_call = R.drawable.icon_login_call;
        public static final int icon_login_resend = R.drawable.icon_login_resend;
    }
    /**
     * The largest id group; btn_login and id_btn_login read two distinct R.id fields, so they are
     * two different ids and cannot be swapped.
     */
    public static final class id {
        public static final int btn_login = R.id.btn_login;
        public static final int id_btn_fb_login = R.id.id_btn_fb_login;
        public static final int id_btn_login = R.id.id_btn_login;
        public static final int id_btn_thirdparty_login = R.id.id_btn_thirdparty_login;
        public static final int id_et_phone = R.id.id_et_phone;
        public static final int id_login_img = R.id.id_login_img;
        public static final int id_login_main_link_tip = R.id.id_login_main_link_tip;
        public static final int id_login_ownshop_forgetpassword = R.id.id_login_ownshop_forgetpassword;
        public static final int id_phone_number_input = R.id.id_phone_number_input;
        public static final int id_thirdparty_login_phone_number_input = R.id.id_thirdparty_login_phone_number_input;
        public static final int id_tv_country_code = R.id.id_tv_country_code;
        public static final int login_country_list_dialog_close = R.id.login_country_list_dialog_close;
        public static final int login_coutry_list_dialog_list = R.id.login_coutry_list_dialog_list;
        public static final int login_ownshop_account = R.id.login_ownshop_account;
        public static final int login_ownshop_loginbtn = R.id.login_ownshop_loginbtn;
        public static final int login_ownshop_password = R.id.login_ownshop_password;
        public static final int login_ownshop_scrollview = R.id.login_ownshop_scrollview;
        public static final int login_scrollview = R.id.login_scrollview;
        public static final int login_thirdparty_phoneverify_nextstep = R.id.login_thirdparty_phoneverify_nextstep;
    }
    /**
     * Seven more R.layout ids; like every group here, the values are plain ints, so they can be
     * passed wherever an Android API takes a layout resource id.
     */
    public static final class layout {
        public static final int login_country_list_item_selected = R.layout.login_country_list_item_selected;
        public static final int login_country_list_item_unselected = R.layout.login_country_list_item_unselected;
        public static final int login_dialog_select_country = R.layout.login_dialog_select_country;
        public static final int login_main_activity = R.layout.login_main_activity;
        public static final int login_shopown_fragment = R.layout.login_shopown_fragment;
        public static final int login_simple = R.layout.login_simple;
        public static final int login_thirdparty_phonecheck_fragment = R.layout.login_thirdparty_phonecheck_fragment;
    }
    /**
     * These are int ids, not text; the text is fetched through getString or getText on a Context
     * or Resources, so changing the wording needs no edit here.
     */
    public static final class string {
        public static final int fa_login_method_facebook = R.string.fa_login_method_facebook;
        public static final int fa_login_method_phone = R.string.fa_login_method_phone;
        public static final int fa_login_method_shop_account = R.string.fa_login_method_shop_account;
        public static final int fa_login_status_finish = R.string.fa_login_status_finish;
        public static final int fa_login_status_start = R.string.fa_login_status_start;
        public static final int fa_vip_member = R.string.fa_vip_member;
        public static final int ga_event_action_btn = R.string.ga_event_action_btn;
        public static final int ga_event_action_login_time = R.string.ga_event_action_login_time;
        public static final int ga_event_category_login_reg = R.string.ga_event_category_login_reg;
        public static final int ga_event_category_ui_action = R.string.ga_event_category_ui_action;
        public static final int ga_label_fb_login = R.string.ga_label_fb_login;
        public static final int ga_label_fb_login_time = R.string.ga_label_fb_login_time;
        public static final int ga_label_login_register = R.string.ga_label_login_register;
        public static final int ga_label_privacy = R.string.ga_label_privacy;
        public static final int ga_label_service_memberright = R.string.ga_label_service_memberright;
        public static final int ga_login_thirdparty_login_time_page = R.string.ga_login_thirdparty_login_time_page;
        public static final int ga_login_thirdparty_phone_verify_event = R.string.ga_login_thirdparty_phone_verify_event;
        public static final int ga_login_thirdparty_phone_verify_page = R.string.ga_login_thirdparty_phone_verify_page;
        public static final int login_checksum_dial_verify = R.string.login_checksum_dial_verify;
        public static final int login_checksum_nextstep = R.string.login_checksum_nextstep;
        public static final int login_checksum_resent_checksum = R.string.login_checksum_resent_checksum;
        public static final int login_fb_checksum_completed = R.string.login_fb_checksum_completed;
        public static final int login_fb_phonecheck_nextstep = R.string.login_fb_phonecheck_nextstep;
        public static final int login_main_cellphone_format_error_tip = R.string.login_main_cellphone_format_error_tip;
        public static final int login_main_fbbtn = R.string.login_main_fbbtn;
        public static final int login_main_login_and_register = R.string.login_main_login_and_register;
        public static final int login_thirdparty_account_password_err = R.string.login_thirdparty_account_password_err;
        public static final int login_thirdparty_forget_password = R.string.login_thirdparty_forget_password;
        public static final int login_thirdparty_member_login = R.string.login_thirdparty_member_login;
        public static final int login_thirdparty_next_tip = R.string.login_thirdparty_next_tip;
        public static final int user_login_success = R.string.user_login_success;
    }
}
