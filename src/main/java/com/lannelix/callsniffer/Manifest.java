/*
 * Holds the app's custom map permission name as a string constant.
 */
package com.lannelix.callsniffer;

public final class Manifest {

    public static final class permission {

        public static final java.lang.String MAPS_RECEIVE = "com.lannelix.callsniffer.permission.MAPS_RECEIVE";
    }

}
