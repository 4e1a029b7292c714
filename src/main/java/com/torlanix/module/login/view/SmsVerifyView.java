/*
 * Subtype of VerifyView that adds no methods of its own.
 */
package com.torlanix.module.login.view;

public interface SmsVerifyView extends VerifyView {
}
