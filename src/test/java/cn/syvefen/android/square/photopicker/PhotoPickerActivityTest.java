/*
 * Opens PhotoPickerActivity in multi mode with two paths already picked, the camera cell shown and
 * a maximum of four photos. The test taps the first grid cell and answers the camera intent that
 * this starts with RESULT_OK. The picker must then finish and hand back three paths, the two
 * picked ones first and in their order.
 */
package cn.syvefen.android.square.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import cn.brarilio.android.Tap;
import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.tencent.mmkv.MMKV;

/** The square's photo picker, as the feedback page opens it: up to four photos, the camera cell first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class PhotoPickerActivityTest {

    @Test
    public void aPhotoTakenInMultiModeJoinsThePhotosPickedBefore() {
        // MMKV has to be initialised before the activity reads its storage.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The permission is granted in advance; the test expects the tap to start the capture
        // intent with no permission step in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ArrayList<String> picked = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED, picked)
                .putExtra(PhotoPickerActivity.KEY_SHOW_CAMERA, true)
                .putExtra(PhotoPickerActivity.KEY_SELECT_MODE, PhotoPickerActivity.MODE_MULTI)
                .putExtra(PhotoPickerActivity.KEY_MAX_NUM, 4);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.photo_gridview);

        // With the camera cell shown, the first grid child is the camera cell.
        Tap.on(grid.getChildAt(0));
        ShadowActivity shadow = shadowOf(picker);
        ShadowActivity.IntentForResult camera = null;
        for (int i = 0; i < 50 && camera == null; i++) { // the grid's click comes after its pressed state
            // Up to 50 rounds of 20 ms of looper time, about one second, until a started activity
            // appears; camera stays null if none does, and the next line then throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            camera = shadow.getNextStartedActivityForResult();
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The result comes back with no data intent, and the picker still adds a third path.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertTrue(picker.isFinishing());
        ArrayList<String> result = shadow.getResultIntent().getStringArrayListExtra(PhotoPickerActivity.KEY_RESULT);
        // Three is the two earlier picks plus the photo just taken, within the maximum of four.
        assertEquals(3, result.size());
        assertEquals(picked, result.subList(0, 2));
    }
}
