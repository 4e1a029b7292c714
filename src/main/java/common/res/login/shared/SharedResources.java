/*
 * Holds the two login phone-input background drawables, the plain one and the error one, under a
 * drawable holder class.
 */
package common.res.login.shared;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class SharedResources {
    public static final class drawable {
        public static final int bg_login_input_phone_error_et = R.drawable.bg_login_input_phone_error_et;
        public static final int bg_login_input_phone_et = R.drawable.bg_login_input_phone_et;
    }
}
