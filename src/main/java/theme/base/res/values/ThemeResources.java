/*
 * Exposes the default sub-theme color id under a color holder class.
 */
package theme.base.res.values;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class ThemeResources {
    public static final class color {
        public static final int default_sub_theme_color = R.color.default_sub_theme_color;
    }
}
