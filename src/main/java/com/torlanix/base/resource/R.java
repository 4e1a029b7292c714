package com.torlanix.base.resource;

/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class R {
    public static final class StringRes2 {
        public static final int ec_buyextra_zone = com.torlanix.R.string.ec_buyextra_zone;
        public static final int ec_category = com.torlanix.R.string.ec_category;
        public static final int ec_history = com.torlanix.R.string.ec_history;
        public static final int ec_home_hot_salepage = com.torlanix.R.string.ec_home_hot_salepage;
        public static final int ec_home_recommand_salepage = com.torlanix.R.string.ec_home_recommand_salepage;
        public static final int ec_productpage_hotsale = com.torlanix.R.string.ec_productpage_hotsale;
    }
}
