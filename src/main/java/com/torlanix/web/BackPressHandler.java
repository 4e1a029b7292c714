/*
 * Lets a hosted fragment take over a back press before the activity handles it.
 */
package com.torlanix.web;

public interface BackPressHandler {

    boolean canHandleBack();

    void handleBack();

}
