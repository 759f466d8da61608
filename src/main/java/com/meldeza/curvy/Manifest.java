/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.meldeza.curvy;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.meldeza.curvy.permission.C2D_MESSAGE";
    }
}
