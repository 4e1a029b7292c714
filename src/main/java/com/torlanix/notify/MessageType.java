package com.torlanix.notify;

/**
 * Kinds of notify messages and their numeric codes.
 */
public enum MessageType {

    NormalMessage(0),

    MemberMessage(1),

    Announcement(2);


    /**
     * Numeric code for each kind: 0, 1 or 2.
     */
    int code;

    MessageType(int code) {
        this.code = code;
    }
}
