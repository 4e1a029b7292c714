/*
 * Holds the token answer; getAccessToken returns access_token, and token_type has no getter.
 */
package com.torlanix.base.facebook.model;

/**
 * Answer of the Graph API token request.
 */
public class FBLogin {
    String access_token;
    String token_type;

    public String getAccessToken() {
        return access_token;
    }
}
