/*
 * Carries a return code, a message and the member's data, all read through getters; getDatum
 * returns the Data field as it is.
 */
package com.torlanix.data.model.memberzone;

/**
 * Answer of getVipMemberData: the return code and the member's data.
 */
public class VipMemberDataRoot {

    private String ReturnCode;
    private String Message;
    private VipMemberData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public VipMemberData getDatum() {
        return Data;
    }
}
