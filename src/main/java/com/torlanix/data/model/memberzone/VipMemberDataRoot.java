package com.torlanix.data.model.memberzone;

/**
 * Answer of getVipMemberData: the return code and the member's data.
 */
public class VipMemberDataRoot {

    private String ReturnCode;
    private VipMemberData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public VipMemberData getDatum() {
        return Data;
    }
}
