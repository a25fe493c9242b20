/*
 * Checks Permissions.applyPermissions with a CameraCallback that records "granted" or "denied"
 * into events. When CAMERA is already granted, onGranted runs once and no permission request is
 * made. When the page is already finishing, no callback runs, nothing is requested, and
 * isPermApplyed reports the permission as not granted.
 */
package cn.syvefen.lib.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.CameraCallback;

/** Before the camera opens, the app makes sure it may use it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    /**
     * Per test instance, so each test starts with no recorded callbacks.
     */
    private final List<String> events = new ArrayList<>();

    private final CameraCallback camera = new CameraCallback(false, null) {
        @Override
        public void onGranted(PermResult result) {
            events.add("granted");
        }

        @Override
        public void onDenied(PermResult result) {
            events.add("denied");
        }
    };

    /**
     * A plain Activity brought up to resumed, as the page applyPermissions is called from.
     */
    private static Activity page() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void cameraAlreadyAllowedOpensWithoutAsking() {
        Activity activity = page();
        // Granting on the application's shadow makes permission checks for CAMERA report granted
        // before applyPermissions runs.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Permissions.applyPermissions(activity, camera);
        // Runs any callback posted to the main looper before events is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("granted"), events);
        // A null last-requested permission shows that the shortcut was taken and no system prompt
        // was raised.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(Permissions.isPermApplyed(activity, Manifest.permission.CAMERA));
    }

    @Test
    public void closingPageAsksNothing() {
        Activity activity = page();
        // The page is finishing before applyPermissions is called.
        activity.finish();
        Permissions.applyPermissions(activity, camera);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.isEmpty());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // CAMERA was never granted in this test, so the check reports false.
        assertFalse(Permissions.isPermApplyed(activity, Manifest.permission.CAMERA));
    }
}
