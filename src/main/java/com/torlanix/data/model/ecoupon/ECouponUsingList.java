/*
 * Reply wrapper whose Data holds one ECouponUsingListData per recorded use.
 */
package com.torlanix.data.model.ecoupon;

import java.util.List;

/**
 * The member's e-coupon use history.
 */
public class ECouponUsingList {
    public String ReturnCode;
    public String Message;
    public List<ECouponUsingListData> Data;
}
