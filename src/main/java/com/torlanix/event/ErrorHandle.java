/*
 * Carries only the error text, in a public final field set once.
 */
package com.torlanix.event;

/**
 * Posted when making a barcode failed, with the error's message.
 */
public class ErrorHandle {
    public final String message;

    public ErrorHandle(String message) {
        this.message = message;
    }
}
