/*
 * Shares a small screenshot bitmap from a bare activity, with media-read permissions granted, and
 * checks that the share board dialog opens with its full list of targets. The main looper is
 * idled, so the posted dialog show has run before the shadow dialog registry is read.
 */
package cn.syvefen.android.component.home.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;

import cn.syvefen.lib_input.util.ScreenshotHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a chat screenshot ("/service/shareHelper"): with storage allowed, the share board opens. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperImpTest {

    @Test
    public void withStorageAllowedSharingAScreenshotOpensTheShareBoard() {
        // Grants both media permissions up front, so the share path finds storage access already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();

        // Only the host activity and the bitmap are given; the other two arguments are null.
        ScreenshotHandler.getInstance().shareScreenshotImg(chat, null,
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), null);
        shadowOf(Looper.getMainLooper()).idle();

        // ShadowDialog keeps the most recently shown dialog, which here is the share board.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(board != null && board.isShowing());
        assertEquals(5, board.getListView().getCount()); // WeChat, moments, QQ, Qzone, Weibo
    }
}
