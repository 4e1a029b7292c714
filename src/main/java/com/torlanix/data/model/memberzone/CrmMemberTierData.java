/*
 * Reply wrapper whose Data is the same CrmMemberTier type that is passed between pages.
 */
package com.torlanix.data.model.memberzone;

/**
 * Reply of the member's CRM tier: the result code, its message and the tier.
 */
public class CrmMemberTierData {
    public String ReturnCode;
    public String Message;
    public CrmMemberTier Data;
}
