/*
 * Login reply whose token sits one level down. A caller reads getData().getToken(), so getData
 * must be checked for null first. Each field is bound to its JSON key by @SerializedName.
 */
package com.torlanix.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the third-party logins: the code, its message and the member's token.
 */
public class LoginThirdPartyReturnCode {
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
        @SerializedName("Token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
