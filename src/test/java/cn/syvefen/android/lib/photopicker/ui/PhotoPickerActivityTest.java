/*
 * Runs PhotoPickerActivity against a fake media store and follows what it hands back. Gallery is
 * registered under the media authority and answers image queries with one row, whose file setUp
 * writes as a 400×200 PNG. The public static helpers wait for the grid, drive uCrop's activity to
 * OK, and press the picker's back, so avatarStepUploadsItsCrop can reuse them. The tests cover a
 * picked photo cropped square and returned, the sign-up avatar flow uploading exactly the crop's
 * bytes to a MockWebServer, back closing the picker without a result, and the permission screen
 * when storage access was not granted.
 */
package cn.syvefen.android.lib.photopicker.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.daldedex.android.Mate;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.component.login.view.AvatarChoiceActivity;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.bean.Constant;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Picking a photo from the album ("/album/mediaPicker"): the album's photos, and a picked photo
 * cropped and handed back, as the sign-up's avatar step gets and uploads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class PhotoPickerActivityTest {

    /** The phone's media store: one camera photo; no videos. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by setUp before the provider is registered; each image query reports it as the row's
         * DATA path.
         */
        public static String photoPath;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection yields a cursor with only the _ID column.
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Only URIs whose path contains "images" get the row. Every other query, including
            // video queries, gets an empty cursor with the same columns.
            if (uri.getPath() != null && uri.getPath().contains("images")) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case MediaStore.MediaColumns._ID: row[i] = 7L; break;
                        case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[i] = "Camera"; break;
                        case MediaStore.MediaColumns.DATA: row[i] = photoPath; break;
                        case MediaStore.MediaColumns.SIZE: row[i] = 4096L; break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/png"; break;
                        // Width and height match the file that setUp writes, so the crop sees the
                        // same size the store reports.
                        case MediaStore.MediaColumns.WIDTH: row[i] = 400; break;
                        case MediaStore.MediaColumns.HEIGHT: row[i] = 200; break;
                        // Any other requested column gets this same long value.
                        default: row[i] = 1700000000L;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private File photo;

    @Before
    public void setUp() throws Exception {
        File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        camera.mkdirs();
        photo = new File(camera, "IMG_1.png");
        // A blank 400×200 RGB image is written as a real PNG so the crop has actual pixels to
        // decode.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        Gallery.photoPath = photo.getAbsolutePath();
        // MediaStore URIs use the media authority, so the picker's queries resolve to Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // PhotoPickerManager.instance() is shared across tests. Its selection is cleared before
        // and after each test so earlier picks do not carry over.
        PhotoPickerManager.instance().getSelectedPhotos().clear();
    }

    @After
    public void tearDown() {
        PhotoPickerManager.instance().getSelectedPhotos().clear();
    }

    private PhotoPickerActivity open(int source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra(Constant.KEY_PHOTO_SOURCE, source)
                .putExtra(Constant.KEY_ALBUM_CONFIG, new AlbumConfig());
        return Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
    }

    /** The album loads on the IO executor and is shown from the main thread. */
    public static RecyclerView grid(Activity picker) throws InterruptedException {
        RecyclerView grid = picker.findViewById(R.id.rv_photo);
        // Polls up to 100 rounds of 30 ms until the adapter exists and has items. It returns the
        // grid even if it is still empty and leaves the assertion to the caller.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    /** The picker's crop, its OK pressed, and the picker given the crop: the crop as written. */
    public static byte[] cropOk(PhotoPickerActivity picker) throws Exception {
        // The next activity started for result is expected to be uCrop's, under REQUEST_CROP.
        ShadowActivity.IntentForResult cropRequest = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, cropRequest.requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest.intent).setup().get();
        // Tap.text finds a view showing the OK label and taps it; it returns false when no such
        // view exists.
        assertTrue(Tap.text(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)));
        Uri output = cropRequest.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop file is read right after OK, before the picker gets the result, so the bytes
        // are the crop exactly as uCrop wrote them.
        byte[] written = Files.readAllBytes(new File(output.getPath()).toPath());
        // The picker receives uCrop's result intent against the intent that started the crop.
        Shadows.shadowOf(picker).receiveResult(cropRequest.intent, Activity.RESULT_OK, Shadows.shadowOf(crop).getResultIntent());
        return written;
    }

    /** The picker's own back, as a finger taps it; the sheet slides away and the picker closes. */
    public static void back(PhotoPickerActivity picker) throws InterruptedException {
        View back = picker.findViewById(R.id.iv_back);
        Tap.on(back);
        // idleFor advances the main looper's clock by 20 ms each round, so the sheet's slide-out
        // can run to its end. The loop gives up after 100 rounds.
        for (int i = 0; i < 100 && !picker.isFinishing(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    @Test
    public void aPickedPhotoIsCroppedSquareAndHandedBack() throws Exception {
        // Both the newer per-media permissions and the legacy storage ones are granted, so the
        // album loads whichever set the picker checks.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoPickerActivity picker = open(7);

        RecyclerView grid = grid(picker);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("相机胶卷", ((TextView) picker.findViewById(R.id.tv_photo_folder)).getText().toString());
        // In this source mode a tap on the photo starts the crop at once; the avatar flow below
        // goes through a preview first.
        Tap.on(grid.findViewHolderForAdapterPosition(0).itemView);

        ShadowActivity.IntentForResult cropRequest = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull(cropRequest);
        assertEquals(UCrop.REQUEST_CROP, cropRequest.requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest.intent).setup().get();
        Uri output = cropRequest.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertTrue(Tap.text(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)));
        Intent cropped = Shadows.shadowOf(crop).getResultIntent();
        // The 400×200 photo is cropped square at its shorter side, giving 200×200.
        assertEquals(200, UCrop.getOutputImageWidth(cropped));
        assertEquals(200, UCrop.getOutputImageHeight(cropped));
        assertTrue(new File(output.getPath()).length() > 0);

        // Handing the crop result to the picker makes it finish with RESULT_OK. Its answer carries
        // both the crop's output path and the original photo path.
        Shadows.shadowOf(picker).receiveResult(cropRequest.intent, Activity.RESULT_OK, cropped);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        Intent answer = Shadows.shadowOf(picker).getResultIntent();
        assertEquals(output.getPath(), answer.getStringExtra(Constant.KEY_IMAGE_PATH));
        assertEquals(photo.getAbsolutePath(), answer.getStringExtra(Constant.KEY_ORIGIN_IMAGE_PATH));
    }

    @Test
    public void theAvatarChosenAtSignUpIsPreviewedPickedCroppedAndUploaded() throws Exception {
        avatarStepUploadsItsCrop();
    }

    /** The sign-up's avatar step: a photo picked in its preview is cropped and uploaded as the crop wrote it. */
    public static void avatarStepUploadsItsCrop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One server plays both the app's API hosts and the object store that the upload is sent
        // to.
        MockWebServer store = new MockWebServer();
        LinkedBlockingQueue<RecordedRequest> uploads = new LinkedBlockingQueue<>();
        store.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The token answer's publicEndPoint and fileUrl point back at this server, so the
                // later PUT of key a/7.png also lands here.
                if (request.getPath().startsWith("/file/single/get_token")) {
                    return new MockResponse().setBody("{\"code\":10001,\"data\":{\"aliOss\":true,\"data\":{\"accessKeyId\":\"id\","
                            + "\"accessKeySecret\":\"secret\",\"token\":\"sts\",\"bucketName\":\"heads\",\"key\":\"a/7.png\","
                            + "\"publicEndPoint\":\"" + store.url("/") + "\",\"fileUrl\":\"" + store.url("/heads/a/7.png") + "\"}}}");
                }
                // Each PUT is kept as an upload and answered with an ETag header.
                if ("PUT".equals(request.getMethod())) {
                    uploads.add(request);
                    return new MockResponse().setHeader("ETag", "\"e7\"");
                }
                // Any other request gets code 10001 with null data.
                return new MockResponse().setBody("{\"code\":10001,\"data\":null}");
            }
        });
        store.start();
        try {
            Map<String, String> hosts = new HashMap<>();
            for (String key : DomainsManager.getDomainMap(0).keySet()) {
                hosts.put(key, store.url("/").toString());
            }
            MMKV.initialize(app);
            Mate.INSTANCE.init(app);
            // RingNet is reset with the server hosts before initRingApiFactory runs by reflection,
            // so the API factories are built against this server.
            RingNet.reset(hosts);
            ReflectionHelpers.callStaticMethod(ApiConstants.class, "initRingApiFactory");
            RingRouter.init(new RingRouterConfig.Builder(app).build());

            // The sign-up's avatar step opens the picker for one picture.
            AvatarChoiceActivity avatar = Robolectric.buildActivity(AvatarChoiceActivity.class).setup().get();
            // Tapping the avatar area starts the picker for a result; that request's intent is
            // then used to open the picker.
            Tap.on(avatar.findViewById(cn.syvefen.android.component.login.R.id.rl_avatar_select));
            ShadowActivity.IntentForResult pick = Shadows.shadowOf(avatar).getNextStartedActivityForResult();
            PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
            RecyclerView grid = grid(picker);
            TextView done = picker.findViewById(R.id.tv_photo_count);
            // The done counter stays disabled while nothing is picked.
            assertFalse(done.isEnabled());

            // A tap shows the picture; its send picks it and takes it through the square crop.
            Tap.on(grid.findViewHolderForAdapterPosition(0).itemView);
            PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class,
                    Shadows.shadowOf(picker).getNextStartedActivity()).setup().get();
            Tap.on(preview.findViewById(R.id.send_imgs));
            assertTrue(preview.isFinishing());
            // Sending from the preview leads the picker to the crop. cropOk presses OK and returns
            // the bytes uCrop wrote.
            byte[] cropped = cropOk(picker);

            // The avatar step gets the cropped picture and uploads it to the store.
            Shadows.shadowOf(avatar).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            RecordedRequest upload = null;
            // Up to 300 rounds, each idling the main looper and then waiting 20 ms for a PUT,
            // about 6 s in all.
            for (int i = 0; i < 300 && upload == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                upload = uploads.poll(20, TimeUnit.MILLISECONDS);
            }
            assertNotNull(upload);
            assertTrue(upload.getPath(), upload.getPath().endsWith("a/7.png"));
            // The uploaded body must equal the crop file byte for byte.
            assertArrayEquals(cropped, upload.getBody().readByteArray());
        } finally {
            store.shutdown();
        }
    }

    @Test
    public void thePickersBackClosesItUnanswered() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoPickerActivity picker = open(7);
        grid(picker);

        back(picker);

        assertTrue(picker.isFinishing());
        // No result was set on back, so the code is the Activity default, RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(picker).getResultCode());
    }

    @Test
    public void withoutStorageAccessThePickerAsksForItInsteadOfTheAlbum() {
        // No permissions are granted here, so the picker shows its permission prompt instead of
        // the grid.
        PhotoPickerActivity picker = open(7);

        assertEquals(View.VISIBLE, picker.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.rv_photo).getVisibility());
    }
}
