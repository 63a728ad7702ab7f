package unnamed;

import android.Manifest;

/* <p>Permission names used by the app,
 * kept in the static inner class Permissions.</p>*/
public final class PermissionConstants {

    /**
     * Holds only static string constants, nothing created or changed at runtime.
     */
    public static final class Permissions {

        public static final String c2dMessagePermission = "com.solmevex.kannadafolksongs.permission.C2D_MESSAGE";

        public static final String wakeLockPermission = Manifest.permission.WAKE_LOCK;

    }

}
