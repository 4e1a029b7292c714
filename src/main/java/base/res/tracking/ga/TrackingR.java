/*
 * Exposes the one tracking string id this code reads, taken directly from the app's R.string.
 */
package base.res.tracking.ga;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class TrackingR {
    public static final class string {
        public static final int ga_shop_ecoupon_list = R.string.ga_shop_ecoupon_list;
    }
}
