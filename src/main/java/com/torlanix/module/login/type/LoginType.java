/*
 * Six constants for login, registration, reset and third-party modes.
 */
package com.torlanix.module.login.type;

public enum LoginType {
    TorlaNixLogin,
    TorlaNixRegist,
    FacebookLogin,
    FacebookRegist,
    ThirdParty,
    TorlaNixReset
}
