package com.torlanix.module.login.models;

/**
 * Posted when the member is logged in and the login screens should hand over to the content.
 */
public class ContentDirectToEvent {
}
