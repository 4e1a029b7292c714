/*
 * Wraps the member's status name; it has only a getter, so code here never changes it.
 */
package com.torlanix.data.model.memberzone;

/**
 * The member's VIP status; StatusTypeDef is a MemberLevel name (e.g. "Normal", "LocationVip").
 */
public class VipMember {

    private String StatusTypeDef;

    public String getStatusTypeDef() {
        return StatusTypeDef;
    }
}
