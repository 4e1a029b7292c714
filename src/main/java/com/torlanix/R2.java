/*
 * Re-exports a few view ids, layouts and one string from R under identical names, in lowercase
 * nested classes shaped like R's own id, layout and string classes.
 */
package com.torlanix;

/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class R2 {
    public static final class id {
        public static final int container = R.id.container;
        public static final int invisible_sale_page_top_btn = R.id.invisible_sale_page_top_btn;
        public static final int shop_home_v4_fixed_side_btn_layout = R.id.shop_home_v4_fixed_side_btn_layout;
        public static final int shop_home_v4_top_btn = R.id.shop_home_v4_top_btn;
    }
    public static final class layout {
        public static final int invisible_sale_page = R.layout.invisible_sale_page;
        public static final int shop_home_v4 = R.layout.shop_home_v4;
    }
    public static final class string {
        public static final int hiddenpage_turn_back_dialog_button = R.string.hiddenpage_turn_back_dialog_button;
    }
}
