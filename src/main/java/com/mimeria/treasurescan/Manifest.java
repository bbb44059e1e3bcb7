/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.mimeria.treasurescan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.mimeria.treasurescan.permission.C2D_MESSAGE";
    }
}
