/*
 * Gathers string ids for the banner flipper's promotion tag and the promotion type labels under
 * one StringRes holder.
 */
package common.ui.res.values;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class SharedResources {
    public static final class StringRes {
        /**
         * Five promotion_type_ ids follow this banner tag, one for each promotion type name.
         */
        public static final int banner_flipper_crm_promotion_tag = R.string.banner_flipper_crm_promotion_tag;
        public static final int promotion_type_promotion = R.string.promotion_type_promotion;
        public static final int promotion_type_reachqty = R.string.promotion_type_reachqty;
        public static final int promotion_type_totalprice_discount = R.string.promotion_type_totalprice_discount;
        public static final int promotion_type_totalprice_freegift = R.string.promotion_type_totalprice_freegift;
        public static final int promotion_type_totalqty_discount = R.string.promotion_type_totalqty_discount;
    }
}
