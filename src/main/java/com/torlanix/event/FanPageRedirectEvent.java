/*
 * An immutable carrier whose redirect address is fixed at construction and read through
 * getRedirectUrl().
 */
package com.torlanix.event;

/**
 * Posted by FanpageRedirector with the address a fan page link redirects to.
 */
public class FanPageRedirectEvent {

    private final String redirectUrl;

    public FanPageRedirectEvent(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
