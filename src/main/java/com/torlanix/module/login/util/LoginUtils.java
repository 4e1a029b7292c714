/*
 * Small helpers for the login screens: logCaller builds a description of the calling method, and
 * hideKeyboard closes the soft keyboard for a view's window.
 */
package com.torlanix.module.login.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class LoginUtils {

	public static void logCaller(String anotherLog)
	{
		// Element 0 is logCaller itself, so element 1 is the method that called it.
		StackTraceElement[] stackTrace = new Throwable().getStackTrace();
		// Requiring more than two frames makes sure that index 1 exists.
		if (stackTrace != null && stackTrace.length > 2) {
			// The built caller description is not used.
			if (anotherLog.isEmpty()) {
				new StringBuilder().append(stackTrace[1].getClassName()).append(" / ")
						.append(stackTrace[1].getMethodName());
				return;
			}
			new StringBuilder().append(stackTrace[1].getClassName()).append(" / ").append(stackTrace[1].getMethodName())
					.append("\r\n").append(anotherLog);
		}
	}

	/**
     * 收鍵盤
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token names the window whose keyboard is closed, so the view must be
        // attached. Flag 0 asks for no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
