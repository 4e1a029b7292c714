/*
 * Holds the feed as a public list of PhpCouponItem entries, with no logic.
 */
package com.torlanix.data.model.php;

import java.util.ArrayList;

/**
 * The shop's (PHP) coupon feed.
 */
public class PhpCouponList {
    public ArrayList<PhpCouponItem> feed;
}
