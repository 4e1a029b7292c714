package library.core.res.theme;

/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class R {
    public static final class ColorRes2 {
        public static final int btn_item_addtocart = com.torlanix.R.color.btn_item_addtocart;
        public static final int btn_item_addtocart_pressed = com.torlanix.R.color.btn_item_addtocart_pressed;
        public static final int font_tab_seg_selected = com.torlanix.R.color.font_tab_seg_selected;
    }
}
