package com.torlanix.data.model.memberzone;

/**
 * Reply of the member's loyalty point balance.
 */
public class TotalBalancePointReturnCode {
    private String ReturnCode;
    private String Message;
    private TotalBalancePoint Data;

    /** The member's total loyalty point balance. */
    public static class TotalBalancePoint {
        private Integer TotalBalancePoint;

        public Integer getTotalBalancePoint() {
            return TotalBalancePoint;
        }
    }

    public TotalBalancePoint getData() {
        return Data;
    }
}
