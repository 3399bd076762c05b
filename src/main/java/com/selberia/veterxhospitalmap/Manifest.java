/*
 * Exposes the app's custom map permission name as a compile-time string constant.
 */
package com.selberia.veterxhospitalmap;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.selberia.veterxhospitalmap.permission.MAPS_RECEIVE";
    }
}
