/*
 * Reads the permissions the app's manifest requests through the package manager Robolectric
 * builds. It then gathers every permission array that the callbacks and PermissionProvider give
 * out, and asserts that each entry is among the requested ones.
 */
package cn.brarilio.android;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;

import cn.belrador.android.utils.PermissionProvider;
import cn.syvefen.lib.permissions.callback.CalenderCallback;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.permissions.callback.LocationBackgroundCallback;
import cn.syvefen.lib.permissions.callback.LocationCallback;
import cn.syvefen.lib.permissions.callback.PhoneCallback;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.syvefen.lib.permissions.callback.StorageCallback;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A device refuses at once a permission that the manifest doesn't declare: each one the app asks for is declared. */
@RunWith(RobolectricTestRunner.class)
public class ManifestPermissionsTest {
    @Test
    public void declaresEachPermissionTheAppAsksFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions with the manifest's uses-permission names. A
        // manifest with none leaves it null, and asList then throws, so the test errors instead of
        // failing an assertion.
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Constant arrays and arrays computed for this application are checked alike; a permission
        // that appears in two arrays is simply checked twice.
        String[][] asked = {CameraCallback.PERMISSIONS, RecordAudioCallback.PERMISSIONS, StorageCallback.PERMISSIONS,
                LocationCallback.PERMISSIONS, LocationBackgroundCallback.PERMISSIONS, CalenderCallback.PERMISSIONS,
                PhoneCallback.PERMISSIONS, PermissionProvider.getAllStoragePermiNoAudio(app),
                PermissionProvider.getReadAudioPermi(app), PermissionProvider.getWritePermi(app)};
        for (String[] permissions : asked) {
            for (String p : permissions) {
                // The first undeclared permission ends the test with its name in the message, so
                // any later missing ones show only once it is added.
                assertTrue(p + " declared", declared.contains(p));
            }
        }
    }
}
