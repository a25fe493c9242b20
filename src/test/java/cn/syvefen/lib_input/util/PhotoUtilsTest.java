/*
 * Replaces the media store with a fake provider registered under MediaStore.AUTHORITY, then checks
 * the video list and the folder grouping that PhotoUtils builds from its rows. The provider
 * answers every query with the same thirteen columns and fills in the two video rows only when the
 * URI contains "video", so image queries come back empty.
 */
package cn.syvefen.lib_input.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;

/** The picker's video lists, read from the media store. */
@RunWith(RobolectricTestRunner.class)
public class PhotoUtilsTest {

    /** A media store with no images and two mp4 videos: a 3 GB one in Movies, a small one in DCIM. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, arguments and sort order are ignored: every query gets these
            // columns in this order.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "_data", "date_added", "duration",
                    "_size", "bucket_display_name", "mime_type", "date_modified", "orientation", "datetaken", "width", "height"});
            if (uri.toString().contains("video")) {
                // 3_000_000_000 bytes is above Integer.MAX_VALUE (2,147,483,647), so this row
                // checks that a size that large still gets the video listed; date_added 200 makes
                // it newer than the cat video at 100.
                c.addRow(new Object[]{1, "trip", "/sdcard/Movies/trip.mp4", 200L, 60000, 3_000_000_000L, "Movies", "video/mp4", 0, 0, 0, 0, 0});
                c.addRow(new Object[]{2, "cat", "/sdcard/DCIM/cat.mp4", 100L, 5000, 50_000L, "DCIM", "video/mp4", 0, 0, 0, 0, 0});
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registering under the media store authority sends PhotoUtils' media queries to the fake
        // provider in each test.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void aVideoOverTwoGigabytesIsListed() {
        assertEquals(2, PhotoUtils.getAllVideoFile(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void videosAreGroupedByTheirDirectory() {
        Map<String, PhotoFolder> folders = PhotoUtils.getAllPhotoFolder(RuntimeEnvironment.getApplication(), true);
        // Folders are keyed by each file's parent directory; the failure message prints the keys
        // found when DCIM is missing.
        assertTrue(folders.keySet().toString(), folders.containsKey("/sdcard/DCIM"));
        assertEquals(1, folders.get("/sdcard/DCIM").getPhotoList().size());
        // The "相机胶卷" entry gathers every video, so it holds both rows, while each directory entry
        // holds only its own.
        assertEquals(2, folders.get("相机胶卷").getPhotoList().size());
    }
}
