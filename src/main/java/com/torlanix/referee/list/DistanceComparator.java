/*
 * Orders RefereeLocationListInfo entries by straight-line distance from a reference point, nearest
 * first. The no-argument constructor uses the fixed default coordinate set in the static block;
 * the other constructor takes any latitude and longitude. compare parses each entry's Latitude and
 * Longitude strings, wraps them in Location objects, asks Location.distanceBetween for the
 * distance to the reference, and compares the two distances in meters.
 */
package com.torlanix.referee.list;

import android.location.Location;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.Comparator;

final public class DistanceComparator implements Comparator {

    private static final Point2 origin = new Point2();

    static {
        // Default reference coordinate.
        origin.latitude = 25.038141;
        origin.longitude = 121.550246;
    }

    /**
     * Use the coordinate field in Info object to compare distance.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        RefereeLocationListInfo info1 = (RefereeLocationListInfo) lhs;
        RefereeLocationListInfo info2 = (RefereeLocationListInfo) rhs;

        Location location1 = this.toLocation(Double.parseDouble(info1.Latitude),
                Double.parseDouble(info1.Longitude));
        Location location2 = this.toLocation(Double.parseDouble(info2.Latitude),
                Double.parseDouble(info2.Longitude));

        float[] dis1 = this.computeDistances(location1);
        float[] dis2 = this.computeDistances(location2);

        // distanceBetween puts the distance in meters at index 0; the later slots hold bearings
        // and are not compared. Example: entries 500 m and 1200 m away give a negative result, so
        // the 500 m entry sorts first.
        return (Float.compare(dis1[0], dis2[0]));
    }

    public DistanceComparator() {
        setReference(origin.latitude, origin.longitude);
    }

    public DistanceComparator(double latitude, double longitude) {
        setReference(latitude, longitude);
    }

    /* Sets the reference to compute the distances to. */
    private void setReference(double latitude, double longitude) {
        // Only the constructors call this, when reference is still null, so each comparator gets
        // its own Point2 instead of sharing origin.
        if (this.reference == null) {
            reference = new Point2();
        }
        this.reference.latitude = latitude;
        this.reference.longitude = longitude;
    }

    private static Location toLocation(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private float[] computeDistances(Location location) {

        Double fromLatitude = location.getLatitude();
        Double fromLongitude = location.getLongitude();
        Double toLatitude = reference.latitude;
        Double toLongitude = reference.longitude;

        float[] results = new float[3];

        Location.distanceBetween(fromLatitude, fromLongitude,
                toLatitude, toLongitude, results);

        return results;
    }


    /** A point (lat/long) to compute distances from or to. */
    static final class Point2 {

        double latitude;
        double longitude;

    }

    private Point2 reference;

}
