/*
 * Reply wrapper with a return code, a message and the member's point data; the data getter is
 * named getDatum although the field is Data.
 */
package com.torlanix.data.model.reward;

/**
 * Reply of the member's points in one reward point activity.
 */
public class MemberRewardPointRoot {
    private String ReturnCode;
    private String Message;
    private MemberRewardPointDatum Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public MemberRewardPointDatum getDatum() {
        return Data;
    }
}
