package com.torlanix.data.model.locationwizard;

/**
 * Reply of the member's code and phone as a store reads them when a gift is exchanged.
 */
public class LocationWizardMemberInfoRoot {
    private String ReturnCode;
    private String Message;
    private CrmMemberInfo Data;

    /** The member's code and cell phone. */
    public static class CrmMemberInfo {
        private String MemberCode;
        private String MemberCellPhone;

        public String getMemberCode() {
            return MemberCode;
        }

        public String getMemberCellPhone() {
            return MemberCellPhone;
        }
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public CrmMemberInfo getCrmMemberInfo() {
        return Data;
    }
}
