/*
 * The flow comes as a string, so a misspelled name still compiles.
 */
package com.torlanix.module.login.presenter;

/**
 * Prepares the verification screen of a flow (Register, ResetPassword, CellPhoneVerify).
 */
public interface LoginInitPresenter {
    void init(String flowType);
}
