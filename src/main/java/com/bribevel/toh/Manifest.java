/*
 * Holds the permission name string used by the push service.
 */
package com.bribevel.toh;

public final class Manifest {
    public static final class permission {
        public static final String GetuiService="getui.permission.GetuiService";
    }
}
