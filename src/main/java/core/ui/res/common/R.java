package core.ui.res.common;

/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class R {
    public static final class StringRes2 {
        public static final int ok = com.torlanix.R.string.ok;
        public static final int suggest_update_dialog_message = com.torlanix.R.string.suggest_update_dialog_message;
        public static final int suggest_update_dialog_title = com.torlanix.R.string.suggest_update_dialog_title;
        public static final int suggest_update_dialog_update_button = com.torlanix.R.string.suggest_update_dialog_update_button;
    }
}
