package com.torlanix.data.model.o2o;

/**
 * One stored geofence of a store location (a row of the "dao-db" cache). Several rows can share
 * one lbsId; triggerTime is when a geofence of that lbsId was last entered (0 if never).
 */
public class O2OLBSGeoModel {

    private Integer lbsId;
    private long locationId;
    private String geoName;
    private String latitude;
    private String longitude;
    private float radius;
    private int transitionType;
    private long expirationDuration;
    private long triggerTime;

    public Integer getLbsId() {
        return lbsId;
    }

    public long getLocationId() {
        return locationId;
    }

    public String getGeoName() {
        return geoName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getTransitionType() {
        return transitionType;
    }

    public long getExpirationDuration() {
        return expirationDuration;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }
}
