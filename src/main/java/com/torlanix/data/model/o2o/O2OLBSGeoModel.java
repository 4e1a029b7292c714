/*
 * Holds one geofence row: an optional lbsId that groups rows, a location id, a name, the centre
 * coordinates as strings, a radius, a transition type, an expiration duration and a trigger time.
 * The full constructor takes the values in the table's column order, and the DAO uses it when it
 * reads a row. The empty constructor serves code that fills the fields through setters. Every
 * field has a setter, so the DAO can refill an existing object from a cursor.
 */
package com.torlanix.data.model.o2o;

/**
 * One stored geofence of a store location (a row of the "dao-db" cache). Several rows can share
 * one lbsId; triggerTime is when a geofence of that lbsId was last entered (0 if never).
 */
public class O2OLBSGeoModel {

    /** The row's key in the cache (greenDAO entity id). */
    private Long id;
    /**
     * Declared as Integer rather than int so the column can be null; a null lbsId is bound as SQL
     * NULL and read back as null.
     */
    private Integer lbsId;
    private long locationId;
    private String geoName;
    private String latitude;
    private String longitude;
    private float radius;
    private int transitionType;
    private long expirationDuration;
    /**
     * A plain long that cannot be null; a trigger time that was never set is 0.
     */
    private long triggerTime;

    public O2OLBSGeoModel() {
    }

    public O2OLBSGeoModel(Long id, Integer lbsId, long locationId, String geoName, String latitude, String longitude,
                          float radius, int transitionType, long expirationDuration, long triggerTime) {
        // A null id means the row has not been inserted yet; the DAO sets the id after the insert.
        this.id = id;
        this.lbsId = lbsId;
        this.locationId = locationId;
        this.geoName = geoName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.transitionType = transitionType;
        this.expirationDuration = expirationDuration;
        this.triggerTime = triggerTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public void setLbsId(Integer lbsId) {
        this.lbsId = lbsId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setTransitionType(int transitionType) {
        this.transitionType = transitionType;
    }

    public void setExpirationDuration(long expirationDuration) {
        this.expirationDuration = expirationDuration;
    }
}
