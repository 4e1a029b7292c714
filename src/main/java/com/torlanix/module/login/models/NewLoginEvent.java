package com.torlanix.module.login.models;

/**
 * Posted when a Facebook sign-in has finished; the access token is then in LoginInfoManager.
 */
public class NewLoginEvent {
}
