/*
 * Reply wrapper. getData returns the TotalBalancePointData as parsed, and it may be null even
 * though its own total defaults to 0.
 */
package com.torlanix.data.model.memberzone;

/**
 * The answer with the member's loyalty points.
 */
public class TotalBalancePointReturnCode {
    public String ReturnCode;
    public String Message;
    public TotalBalancePointData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public TotalBalancePointData getData() {
        return Data;
    }
}
