/*
 * Carries only a return code and a message, both read-only; it holds no switch data.
 */
package com.torlanix.data.model.notify;

/**
 * The server's answer to saving the e-mail and SMS notification switches.
 */
public class UpdateEmailNotification {
    private String ReturnCode;
    private String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessagae() {
        return Message;
    }
}
