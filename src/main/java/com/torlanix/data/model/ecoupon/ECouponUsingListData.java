/*
 * Each row pairs the coupon's ECouponId and name with the time, source, channel and IsUsing state
 * of one use.
 */
package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * One row of the e-coupon use history.
 */
public class ECouponUsingListData {
    public int ECouponId;
    public String ECouponName;
    public TorlanixDate UsingDateTime;
    public String UsingSource;
    public String UsingChannelType;
    public boolean IsUsing;
    public TorlanixDate UsingEndDateTime;
    public int ECouponSlaveId;
}
