/*
 * Checks runtime permissions and, where they are missing, starts the system request from an
 * activity or fragment. Each check returns whether everything was already granted, so the caller
 * can go on at once or wait for the answer. A false return means a request was sent with the given
 * id, and the answer arrives in the caller's onRequestPermissionsResult, where
 * returnedWithPermission reads the outcome for one permission. hasPermission is the single grant
 * test shared by every check method.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PermissionsHelper {

    private static final Logger LOG = LoggerFactory.getLogger(PermissionsHelper.class);

    // commonly used permission for camera access
    public static final String[] COMMON_CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Uses request code 112, so the activity's result callback must look for that code.
     */
    public static boolean checkAndRequestContactPermission(AppCompatActivity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.READ_CONTACTS, 112);
    }

    /**
     * The request goes through the fragment, so the result is delivered to that fragment's
     * callback rather than the activity's.
     */
    public static boolean checkAndRequestPermission(Fragment fragment, String permission, int permissionId) {
        boolean result = hasPermission(fragment.getContext(), permission);

        if (!result) {
            fragment.requestPermissions(new String[]{permission}, permissionId);
        }
        return result;
    }

    /**
     * Joins the required first permission and the optional rest into one array, e.g. (CAMERA,
     * READ_EXTERNAL_STORAGE) becomes [CAMERA, READ_EXTERNAL_STORAGE], so at least one permission
     * is always checked.
     */
    public static boolean checkAndRequestForMissingPermissions(Fragment fragment, int permissionId, String permission, String... permissions) {
        String[] requestPermissions = new String[permissions.length + 1];
        requestPermissions[0] = permission;
        for (int i = 0; i < permissions.length; i++) {
            requestPermissions[i + 1] = permissions[i];
        }
        return checkAndRequestForMissingPermissions(fragment, permissionId, requestPermissions);
    }

    /**
     * Only permissions not yet granted are requested, all in one dialog under one id; an empty
     * array or a fully granted one returns true without any request.
     */
    public static boolean checkAndRequestForMissingPermissions(Fragment fragment, int permissionId, String[] permissions) {
        ArrayList<String> permissionsToRequest = new ArrayList<>(permissions.length);

        for (String permission : permissions) {
            if (!hasPermission(fragment.getContext(), permission)) {
                permissionsToRequest.add(permission);
            }
        }

        if (permissionsToRequest.isEmpty()) {
            return true;
        } else {
            fragment.requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), permissionId);
            return false;
        }
    }

    public static boolean checkAndRequestPermission(AppCompatActivity activity, String permission, int permissionId) {
        boolean result = hasPermission(activity, permission);

        if (!result) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, permissionId);
        }
        return result;
    }

    /**
     * Only PERMISSION_GRANTED counts; a plain denial, a denial by app ops and any unknown result
     * all return false.
     */
    public static boolean hasPermission(Context context, String permission) {
        int check = ActivityCompat.checkSelfPermission(context, permission);

        switch (check) {
            case PackageManager.PERMISSION_DENIED:
                return false;
            case PackageManager.PERMISSION_GRANTED:
                return true;
            case PermissionChecker.PERMISSION_DENIED_APP_OP:
                return false;
            default:
                return false;
        }
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans the arrays from onRequestPermissionsResult for the first entry with the given name and
     * reports its grant. A permission absent from the arrays, as with the empty arrays of a
     * cancelled request, gives false; grantResults must be at least as long as permissions.
     */
    public static boolean returnedWithPermission(String permission, final String[] permissions, final int[] grantResults) {
        for (int i = 0, length = permissions.length; i < length; i++) {
            if (permissions[i].equals(permission)) {
                return isGranted(grantResults[i]);
            }
        }
        return false;
    }

    private static boolean isGranted(final int grantResult) {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }
}
