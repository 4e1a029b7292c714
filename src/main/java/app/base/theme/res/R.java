package app.base.theme.res;

/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class R {
    public static final class ColorRes2 {
        public static final int color_pagecontroller_selected = com.torlanix.R.color.color_pagecontroller_selected;
    }
}
