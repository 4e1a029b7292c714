/*
 * Plain constant list; renaming a constant changes the type string it stands for.
 */
package com.torlanix.data.option;

/**
 * Push notification switches of the member's notify profile; the names equal the server's type
 * strings.
 */
public enum PushType {
    Activity,
    TraceList,
    TradesOrder,
    ECoupon,
    CustomerService
}
