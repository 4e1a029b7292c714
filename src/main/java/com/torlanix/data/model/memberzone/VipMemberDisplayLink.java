/*
 * Carries a return code and a list of link entries; Message has no getter, so only the code and
 * the list are read.
 */
package com.torlanix.data.model.memberzone;

import java.util.List;

/**
 * Reply of the links a location VIP member is shown.
 */
public class VipMemberDisplayLink {
    private String ReturnCode;
    private String Message;
    private List<VipMemberDisplayLinkData> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<VipMemberDisplayLinkData> getData() {
        return Data;
    }
}
