/*
 * Checks whether the app holds every permission that the channel SDK needs.
 */
package com.tornenor.bldld.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {

    // what the channel SDK needs; each is declared in the manifest
    private static final String[] SDK_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    public static boolean hasPermissions(Activity activity) {
        for (String permission : SDK_PERMISSIONS) {
            // Returns false at the first permission not granted, so the method returns true only
            // when all of them are granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
