/*
 * checkPermissions narrows the requested permissions to those not yet granted. If none are missing
 * it calls passPermissions at once; otherwise it asks the system for just the missing ones under
 * REQUEST_CODE. The result object is not kept, so the answer to a request reaches only the
 * activity's onRequestPermissionsResult, matched on REQUEST_CODE.
 */
package com.elvaza.baselibrary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes at once when every permission is granted; otherwise asks for the missing ones, and the
 * activity's onRequestPermissionsResult reports the answer.
 */
public class PermissionsUtils {

    /**
     * The code that onRequestPermissionsResult should compare against to recognise these requests.
     */
    public static final int REQUEST_CODE = 100;

    public interface IPermissionsResult {
        void passPermissions();

        void refusePermissions();
    }

    public static PermissionsUtils getInstance() {
        return new PermissionsUtils();
    }

    public void checkPermissions(Activity activity, IPermissionsResult result, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Calling with no permissions at all also passes at once.
        if (missing.isEmpty()) {
            result.passPermissions();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
