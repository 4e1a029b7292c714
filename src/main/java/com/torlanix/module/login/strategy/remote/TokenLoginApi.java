/*
 * Channel login that also keeps a token, which the inherited requests do not use.
 */
package com.torlanix.module.login.strategy.remote;

public final class TokenLoginApi extends TorlaNixLoginApi {

    public String token;

    public TokenLoginApi(String channel, String token) {
        super(channel);
        this.token = token;
    }
}
