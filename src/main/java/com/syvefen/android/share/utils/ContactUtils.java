/*
 * Requests the read-contacts permission through the app's permission manager and turns its grant
 * or denial into one boolean callback that also carries the asking activity.
 */
package com.syvefen.android.share.utils;

import android.Manifest;
import android.app.Activity;

import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsManager;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsResultAction;

/** Asks for the contacts permission before contacts are read for inviting friends. */
public class ContactUtils {

    /** Told whether the permission is granted, with the activity that asked. */
    public interface ContactPermissionCallback {
        void onResult(boolean granted, Activity activity);
    }

    public static void requestContactPermission(final Activity activity, final ContactPermissionCallback callback) {
        // With a null activity or a null callback, nothing is requested and no result is ever
        // reported.
        if (activity == null || callback == null) {
            return;
        }
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity,
                new String[]{Manifest.permission.READ_CONTACTS}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        callback.onResult(true, activity);
                    }

                    @Override
                    public void onDenied(String permission) {
                        // Any denial reports false; the name of the denied permission is not
                        // passed on.
                        callback.onResult(false, activity);
                    }
                });
    }
}
