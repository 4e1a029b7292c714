/*
 * Exposes the ui_default color id under a Colors holder class.
 */
package shared.ui.theme.res;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class UiResources {
    public static final class Colors {
        public static final int ui_default = R.color.ui_default;
    }
}
