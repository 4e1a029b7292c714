/*
 * Holds one value, the member card name read from CrmShopMemberCardName, which is null when the
 * reply omits it; the getter returns it as is.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The member's tier in the shop's CRM.
 */
public class CrmMemberTier {

    @Expose
    @SerializedName("CrmShopMemberCardName")
    private String crmShopMemberCardName;

    public String getCrmShopMemberCardName() {
        return crmShopMemberCardName;
    }

}
