/*
 * Both fields are read by their exact names from the JSON.
 */
package com.torlanix.data.model.appmain;

/**
 * One app version whose users are logged out after upgrading past it, with the message to show.
 */
public class ForceLogoutVersion {
    public String Message;
    public String Version;
}
