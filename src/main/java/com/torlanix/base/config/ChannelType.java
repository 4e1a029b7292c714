/*
 * Channel kinds, each with a fixed int code from 0 to 3.
 */
package com.torlanix.base.config;

public enum ChannelType {
    Facebook(0),
    Torlanix(1),
    ThirdParty(2),
    None(3);

    public final int value;

    ChannelType(int code) {
        this.value = code;
    }
}
