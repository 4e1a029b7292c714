/*
 * The shop's settings for signing in through its own accounts, bound into private fields with
 * @SerializedName. The nested Data holds one flag and two strings, and each getter returns its
 * field unchanged. Renaming a field is safe only while its @SerializedName stays the same.
 */
package com.torlanix.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the shop's third-party (shop account) login settings.
 */
public class ThirdPartyAuthInfoRoot {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private Data data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The flag is a primitive boolean, so it reads false whenever it is never set.
         */
        @SerializedName("IsThirdPartyAuthMember")
        private boolean isThirdPartyAuthMember;
        @SerializedName("ThirdPartyAuthUrl")
        private String thirdPartyAuthUrl;
        @SerializedName("ThirdPartyBtnContent")
        private String thirdPartyBtnContent;

        public boolean isThirdPartyAuthＭember() {
            return isThirdPartyAuthMember;
        }

        public String getThirdPartyAuthUrl() {
            return thirdPartyAuthUrl;
        }

        public String getThirdPartyBtnContent() {
            return thirdPartyBtnContent;
        }
    }
}
