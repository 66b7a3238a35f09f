package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionHelper {

    /**
     * Returns true only when the permission is granted; otherwise starts a request and returns false,
     * with the answer arriving later under code 225.
     */
    public static boolean ensurePermission(Activity act, String permission) {
        boolean granted = ContextCompat.checkSelfPermission(act, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            requestPermission(act, permission);
        }
        return granted;
    }

    private static void requestPermission(Activity act, String permission) {
        ActivityCompat.requestPermissions(act, new String[]{permission}, 225);
    }

}
