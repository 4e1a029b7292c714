/*
 * Reply wrapper with a return code, a message and the activity detail, which getDatum returns from
 * the Data field.
 */
package com.torlanix.data.model.reward;

/**
 * Reply of one reward point activity.
 */
public class RewardPointDetailRoot {
    private String ReturnCode;
    private String Message;
    private RewardPointDetailDatum Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public RewardPointDetailDatum getDatum() {
        return Data;
    }
}
