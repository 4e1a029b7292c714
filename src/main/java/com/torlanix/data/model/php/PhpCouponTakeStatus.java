/*
 * Three public string fields with no logic; ReturnCode keeps its capitalised name.
 */
package com.torlanix.data.model.php;

/**
 * The answer to taking a (PHP) coupon.
 */
public class PhpCouponTakeStatus {
    public String status;
    public String msg;
    public String ReturnCode;
}
