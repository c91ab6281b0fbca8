package com.daltalix.spellgroup.util;

/**
 * Distance on the earth between two points given in degrees.
 */
public class DistanceUtil {
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * Great-circle distance in kilometres between (longitude1, latitude1) and (longitude2, latitude2).
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double a = lat1 - lat2;
        double b = Math.toRadians(longitude1) - Math.toRadians(longitude2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
