/*
 * Has no fields; the event's type is its whole message.
 */
package com.torlanix.module.login.models;

/**
 * Posted when the shop-account OAuth page has given the member's token (LoginInfoManager.userId).
 */
public class ThirdPartyLoginEvent {
    public ThirdPartyLoginEvent() {
    }
}
