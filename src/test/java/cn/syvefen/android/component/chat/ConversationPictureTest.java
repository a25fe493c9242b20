/*
 * Drives a private chat end to end under Robolectric. signIn fakes the phone's media store with
 * one generated picture, points every API host at a local MockWebServer, and starts the IM layer
 * for user ME with a signed-in Mine. The test routes to the chat, opens the picker from the photo
 * entry, selects the one picture, runs the crop screen, and hands each activity result back by
 * hand. The dispatcher records PUT uploads and validation calls in two queues that the test polls.
 * The chat's adapter and list row are checked last, and idle serves as the shared clock
 * throughout.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.daldedex.android.Mate;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.helper.ImBusinessManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivity;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * A picture sent in a private chat: the chat's picture entry opens the media picker ("/album/mediaPicker")
 * over the phone's pictures; the one picked goes through the 1:1 crop, is uploaded to the store
 * (the token's endpoint, here the local server), checked with the server and shown as the chat's last row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ConversationPictureTest {

    private static final String ME = "20001";

    /** The phone's media store: one camera picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Absolute path of the generated camera picture. It is static because Robolectric builds
         * the provider from its class, so signIn sets this value before registering it.
         */
        static String picture;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // With no projection, only the _ID column is returned. Each query builds a fresh
            // cursor from the requested columns, so callers get back exactly the columns they
            // asked for.
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Only URIs whose path holds "images" get a row. Any other path yields an empty cursor
            // with the same columns, so the picker sees exactly one item.
            if (uri.getPath() != null && uri.getPath().contains("images")) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case MediaStore.MediaColumns._ID: row[i] = 3L; break;
                        case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[i] = "Camera"; break;
                        case MediaStore.MediaColumns.DATA: row[i] = picture; break;
                        // The size is read from the file on disk at query time, so it always
                        // matches what signIn wrote.
                        case MediaStore.MediaColumns.SIZE: row[i] = new File(picture).length(); break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/png"; break;
                        // These 600 by 400 dimensions match the BufferedImage that signIn draws.
                        case MediaStore.MediaColumns.WIDTH: row[i] = 600; break;
                        case MediaStore.MediaColumns.HEIGHT: row[i] = 400; break;
                        // Every column not named above gets this same long value.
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

    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher thread fills this queue and the test thread drains it with poll, hence a
     * thread-safe queue. Each PUT the server receives adds one entry.
     */
    private final LinkedBlockingQueue<RecordedRequest> uploads = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<RecordedRequest> validations = new LinkedBlockingQueue<>();
    /**
     * Bytes of a blank 300x300 PNG, served back whenever the uploaded file's url is fetched.
     */
    private byte[] png;
    private String peer;
    /**
     * The peer id after DataCenter.genUserIdEcpt. It is used both as the route argument and inside
     * the user-info reply.
     */
    private String peerEcpt;

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Mate.INSTANCE.init(app);
        EmojiManager.install(new IosEmojiProvider());
        SKV.init(true);
        // A new peer id on each run, taken from the nanosecond clock and kept to at most nine
        // digits.
        peer = String.valueOf(System.nanoTime() % 1_000_000_000L);
        peerEcpt = DataCenter.genUserIdEcpt(peer);

        // The picture goes under the app's cache dir in DCIM/Camera. The mkdirs result is ignored,
        // since it is also false when the folder already exists.
        File camera = new File(app.getCacheDir(), "DCIM/Camera");
        camera.mkdirs();
        File picture = new File(camera, "IMG_3.png");
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 400; y++) {
                // Masking keeps each value to the 24 RGB bits, giving a gradient rather than a
                // flat colour. For example, x=1 and y=1 give 7+13=20, which is 0x000014.
                image.setRGB(x, y, (x * 7 + y * 13) & 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", picture);
        Gallery.picture = picture.getAbsolutePath();
        // Registered under the authority "media", which MediaStore content URIs use, so the
        // picker's queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A separate blank 300x300 image; only its encoded bytes are kept, in png.
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", bytes);
        png = bytes.toByteArray();

        // The order of checks matters. A PUT is caught before the /chat/img/p1.png path test, so
        // an upload to that key is queued rather than answered with the image. Anything unmatched
        // gets ok("null").
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/chat/user/info")) {
                    return ok("{\"userIdEcpt\":\"" + peerEcpt + "\",\"signature\":\"小鹿\",\"avatarName\":\"a1\"}");
                }
                if (path.startsWith("/chat/gift/red_remind")) {
                    return ok("{\"DEFEND_RED_REMIND\":false,\"GIFT_RED_REMIND\":false}");
                }
                if (path.startsWith("/file/batch_get/token")) {
                    // The token names this server as publicEndPoint, so the store upload comes
                    // back here as a PUT. Its fileUrl is the address the sent message is expected
                    // to carry.
                    String token = "{\"accessKeyId\":\"id\",\"accessKeySecret\":\"secret\",\"token\":\"sts\",\"bucketName\":\"chat\","
                            + "\"key\":\"img/p1.png\",\"publicEndPoint\":\"" + server.url("/").toString() + "\","
                            + "\"fileUrl\":\"" + server.url("/chat/img/p1.png") + "\"}";
                    // The same token is given both as data and as the single entry of list.
                    return ok("{\"aliOss\":true,\"data\":" + token + ",\"list\":[" + token + "]}");
                }
                if ("PUT".equals(request.getMethod())) {
                    uploads.add(request);
                    // The upload reply carries only ETag and request-id headers and no body.
                    return new MockResponse().setHeader("ETag", "\"e1\"").setHeader("x-oss-request-id", "r1");
                }
                if (path.startsWith("/chat/img/p1.png")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
                }
                if (path.startsWith("/validate/msg/send")) {
                    validations.add(request);
                    return ok("{\"code\":0}");
                }
                return ok("null");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Each host key from DomainsManager.getDomainMap(0) is mapped to the mock server's root,
        // so every request made through RingNet stays on this machine.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // Called by name through reflection, after RingNet.reset has the local hosts in place.
        ReflectionHelpers.callStaticMethod(ApiConstants.class, "initRingApiFactory");
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        ImStaticHolder.init(new InitListener() {
            @Override public Context getIMContext() { return app; }
            @Override public String getAppName() { return "test"; }
            @Override public String getUserId() { return ME; }
            @Override public String getDeviceId() { return ""; }
            @Override public String getOldDeviceId() { return ""; }
            @Override public String getToken() { return ""; }
            @Override public void onCrashReport(Throwable throwable) { }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        // The IM store is opened for ME, the same user id that the InitListener above reports.
        ChatDbManager.getInstance().init(app, ME);
        ImBusinessManager.getInstance().init();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(ME);
        me.signature = "晚风";
        // The signed-in user is written straight into DataCenter's static user field. signOut puts
        // null back, so the next test starts without it.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        // The picker's selection lives on a shared manager instance, so it is emptied here. The
        // test expects the label to read 完成(1) after exactly one tap.
        PhotoPickerManager.instance().clearSelect();
    }

    @After
    public void signOut() throws Exception {
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /**
     * Wraps raw JSON in the envelope that every reply here shares: code 10001, message "ok", and
     * data inserted unquoted, so ok("null") gives a null data field.
     */
    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":" + data + "}");
    }

    /**
     * Alternates main-looper idling with 20 ms sleeps, so work on other threads gets time and the
     * callbacks it posts then run. For example, idle(300) makes 15 passes plus a final idle, while
     * idle(20) makes one pass plus the final idle.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPicturePickedInTheChatIsCroppedUploadedSentAndShownAsItsLastRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Media and storage permissions are granted up front, so the picker can query Gallery.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The started intent is caught on the application's shadow. The loop below polls for up to
        // 500 rounds of idle(20) until routing has produced it.
        RingRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt", peerEcpt).navigate();
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            idle(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        // The real activity is built from that intent, then idle(300) lets its first requests get
        // answered by the dispatcher.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, started).setup().get();
        idle(300);

        // The picture entry of the chat's menu opens the picker over the phone's pictures.
        Tap.on(chat.findViewById(R.id.rl_tab_photo));
        // Tapping the entry starts the picker for a result. Its request code 1080 is kept in pick
        // and is needed later to hand the result back.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(1080, pick.requestCode);
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(cn.syvefen.android.lib.photopicker.R.id.rv_photo);
        // Waits up to 100 rounds of idle(30) for the adapter to exist, hold items and bind
        // position 0, since the grid fills after the activity is set up.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0
                || grid.findViewHolderForAdapterPosition(0) == null); i++) {
            idle(30);
        }
        // Exactly one item, matching the single row that Gallery returns for images.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(grid.getHeight() > 0);
        TextView done = picker.findViewById(cn.syvefen.android.lib.photopicker.R.id.tv_photo_count);
        // The done label is visible but disabled while nothing is picked.
        assertTrue(done.isShown());
        assertFalse(done.isEnabled());

        // Its select mark picks it; 完成 takes it through the square crop.
        Tap.on(grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(cn.syvefen.android.lib.photopicker.R.id.fl_select_mark));
        // The label counts the selection, so one picked picture reads 完成(1).
        assertEquals("完成(1)", done.getText().toString());
        Tap.on(done);
        // Done starts the UCrop screen for a result instead of returning at once.
        ShadowActivity.IntentForResult cropRequest = shadowOf(picker).getNextStartedActivityForResult();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest.intent).setup().get();
        // Confirms the crop through the view showing the system ok string. Tap.text returns false
        // when no such view is found.
        assertTrue(Tap.text(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)));
        // Bytes of the crop's output file. They are read before the result is forwarded and are
        // what the upload must match.
        byte[] cropped = java.nio.file.Files.readAllBytes(new File(UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath()).toPath());
        // Robolectric looks up the crop request by its intent, so the picker receives the result
        // under the request code it used.
        shadowOf(picker).receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(picker.isFinishing());

        // Back in the chat: the picture is uploaded to the store, checked with the server, and sent.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecordedRequest upload = null;
        // Polls for up to 500 rounds until the dispatcher has queued a PUT.
        for (int i = 0; i < 500 && upload == null; i++) {
            idle(20);
            upload = uploads.poll();
        }
        assertNotNull(upload);
        // The upload path keeps the token's key, img/p1.png.
        assertTrue(upload.getPath(), upload.getPath().endsWith("img/p1.png"));
        assertTrue(upload.getBodySize() > 0);
        RecordedRequest check = null;
        // The validation call is polled separately, and its body has to name the uploaded file.
        for (int i = 0; i < 500 && check == null; i++) {
            idle(20);
            check = validations.poll();
        }
        assertNotNull(check);
        assertTrue(check.getBody().readUtf8().contains("p1.png"));
        for (RecordedRequest again; (again = uploads.poll()) != null; ) {
            upload = again; // the file the store keeps is the last one put
        }
        // The stored file must equal the crop output, not the original 600x400 picture.
        assertArrayEquals(cropped, upload.getBody().readByteArray());
        // Extra time for the message to reach the list and for its row to be laid out.
        idle(300);

        // The fragment is read by reflection from ConversationActivity's field named "fragment".
        BaseConversationFragment fragment = ReflectionHelpers.getField(chat, "fragment");
        List<ImMessage> listed = fragment.getAdapter().getDataList();
        // The newest message is taken as the last entry of the adapter's data list.
        ImMessage last = listed.get(listed.size() - 1);
        // Expects type 2 and reads its content as ImgMsg. Its imageUrl must equal the token's
        // fileUrl.
        assertEquals(2, last.getChatMessage().getMsgType());
        assertEquals(server.url("/chat/img/p1.png").toString(), ((ImgMsg) last.getChatMessage().getMsgContent()).imageUrl);
        // The RecyclerView is found by the adapter it holds rather than by id.
        RecyclerView list = listOf(chat.getWindow().getDecorView(), fragment.getAdapter());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(listed.size() - 1);
        assertNotNull(row);
        // The row must be bound, shown, and laid out with a nonzero height.
        assertTrue(row.itemView.isShown() && row.itemView.getHeight() > 0);
    }

    /**
     * Depth-first search of the view tree for the RecyclerView whose adapter is this very object,
     * compared by identity. It returns the first match in child order, or null if there is none.
     */
    private static RecyclerView listOf(View view, Object adapter) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() == adapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
