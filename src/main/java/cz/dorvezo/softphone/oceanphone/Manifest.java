/*
 * Holds this package's C2D_MESSAGE permission name as a constant.
 */
package cz.dorvezo.softphone.oceanphone;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "cz.dorvezo.softphone.oceanphone.permission.C2D_MESSAGE";
    }
}
