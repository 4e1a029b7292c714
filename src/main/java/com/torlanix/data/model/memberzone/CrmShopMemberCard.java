/*
 * Reply wrapper whose Data is the parcelable CrmShopMemberCardData.
 */
package com.torlanix.data.model.memberzone;

/**
 * Reply of the shop's CRM member cards.
 */
public class CrmShopMemberCard {
    public String ReturnCode;
    public String Message;
    public CrmShopMemberCardData Data;
}
