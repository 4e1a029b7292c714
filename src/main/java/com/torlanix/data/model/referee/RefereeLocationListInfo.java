/*
 * Public fields; latitude and longitude are strings, so any numeric use needs parsing first.
 */
package com.torlanix.data.model.referee;

/**
 * A store the member can name as the one that introduced them, with where it is.
 */
public class RefereeLocationListInfo {
    public int Id;
    public String Name;
    public String Latitude;
    public String Longitude;
}
