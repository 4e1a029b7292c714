package app.res.base.common;

/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class R {
    public static final class ColorRes2 {
        public static final int ui_default = com.torlanix.R.color.ui_default;
    }
    public static final class IdRes2 {
        public static final int btn_cancel = com.torlanix.R.id.btn_cancel;
        public static final int btn_ok = com.torlanix.R.id.btn_ok;
        public static final int txv_content = com.torlanix.R.id.txv_content;
        public static final int txv_image = com.torlanix.R.id.txv_image;
    }
    public static final class LayoutRes2 {
        public static final int coupon_dialog = com.torlanix.R.layout.coupon_dialog;
    }
    public static final class StringRes2 {
        public static final int cancel = com.torlanix.R.string.cancel;
        public static final int coupon_offline_dialog_cancel = com.torlanix.R.string.coupon_offline_dialog_cancel;
        public static final int coupon_offline_dialog_ok = com.torlanix.R.string.coupon_offline_dialog_ok;
        public static final int coupon_offline_dialog_unrecover_msg = com.torlanix.R.string.coupon_offline_dialog_unrecover_msg;
        public static final int dialog_error_title = com.torlanix.R.string.dialog_error_title;
        public static final int move_to_fav_and_delete_item_dialog_title = com.torlanix.R.string.move_to_fav_and_delete_item_dialog_title;
        public static final int ok = com.torlanix.R.string.ok;
        public static final int shopping_cart_navi_to_home = com.torlanix.R.string.shopping_cart_navi_to_home;
        public static final int suggest_update_dialog_update_button = com.torlanix.R.string.suggest_update_dialog_update_button;
    }
}
