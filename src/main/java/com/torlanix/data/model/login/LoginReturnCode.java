/*
 * The fields carry the JSON keys' own capitalized names and are read directly.
 */
package com.torlanix.data.model.login;

/**
 * Reply of the login calls: the result code (API0001, API3021...) and its message.
 */
public class LoginReturnCode {
    public String ReturnCode;
    public String Message;
}
