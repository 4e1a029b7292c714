/*
 * Carries a return code, a message read through getMessagae, and the switch data; all three are
 * read-only here.
 */
package com.torlanix.data.model.notify;

/**
 * The server's answer with the member's e-mail and SMS notification switches.
 */
public class EmailNotification {
    private String ReturnCode;
    private String Message;
    private EmailNotificationData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessagae() {
        return Message;
    }

    public EmailNotificationData getData() {
        return Data;
    }
}
