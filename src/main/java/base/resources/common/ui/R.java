package base.resources.common.ui;

/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class R {
    public static final class ColorRes2 {
        public static final int bg_common_pullrefresh = com.torlanix.R.color.bg_common_pullrefresh;
    }
}
