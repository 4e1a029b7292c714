package common.ui.res.values;

/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class R {
    public static final class ColorRes2 {
        public static final int icon_sidebar_all = com.torlanix.R.color.icon_sidebar_all;
    }
    public static final class color {
        public static final int color_itemlist_pagecontroller = com.torlanix.R.color.color_itemlist_pagecontroller;
        public static final int color_itemlist_pagecontroller_selected = com.torlanix.R.color.color_itemlist_pagecontroller_selected;
    }
}
