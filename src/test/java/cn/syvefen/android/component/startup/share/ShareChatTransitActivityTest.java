/*
 * Starts ShareChatTransitActivity with an ACTION_SEND image intent and checks where a shared
 * stream goes. A file URI inside this app's own files directory is refused: nothing starts and the
 * activity finishes. A file URI under external storage is passed to the next activity as its uri
 * string extra. Media read permissions are granted first, so the path is what decides the outcome.
 */
package cn.syvefen.android.component.startup.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareChatTransitActivityTest {

    private static ShareChatTransitActivity share(Uri stream) {
        // Each call builds its own intent and activity, so the two cases share no state.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, stream);
        return Robolectric.buildActivity(ShareChatTransitActivity.class, intent).setup().get();
    }

    @Test
    public void onlyAFileFromOutsideThisAppsDataIsForwardedToTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // A real one-byte file under getFilesDir, so the refused path exists and lies inside the
        // app's private data.
        File own = new File(app.getFilesDir(), "x.jpg");
        Files.write(own.toPath(), new byte[]{1});

        ShareChatTransitActivity refused = share(Uri.fromFile(own));
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertTrue(refused.isFinishing());

        // This path is never written; only the forwarded extra is compared with its string.
        Uri photo = Uri.parse("file:///sdcard/DCIM/x.jpg");
        Intent forwarded = shadowOf(share(photo)).getNextStartedActivity();
        assertEquals(photo.toString(), forwarded.getStringExtra("uri"));
    }
}
