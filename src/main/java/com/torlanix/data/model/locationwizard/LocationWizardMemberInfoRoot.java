/*
 * Reply with ReturnCode on top and a nested CrmMemberInfo holding MemberCode and MemberCellPhone.
 * Each getter returns its field as parsed, so the nested object may be null.
 */
package com.torlanix.data.model.locationwizard;

/**
 * The member's CRM identity for the in-store redemption.
 */
public class LocationWizardMemberInfoRoot {
    public String ReturnCode;
    public CrmMemberInfo CrmMemberInfo;

    public String getReturnCode() {
        return ReturnCode;
    }

    public CrmMemberInfo getCrmMemberInfo() {
        return CrmMemberInfo;
    }

    public static class CrmMemberInfo {
        public String MemberCode;
        public String MemberCellPhone;

        public String getMemberCode() {
            return MemberCode;
        }

        public String getMemberCellPhone() {
            return MemberCellPhone;
        }
    }
}
