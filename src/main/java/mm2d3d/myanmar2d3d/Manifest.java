/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package mm2d3d.myanmar2d3d;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mm2d3d.myanmar2d3d.permission.C2D_MESSAGE";
    }
}
