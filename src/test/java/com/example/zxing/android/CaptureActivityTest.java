/*
 * Drives MyCaptureActivity in Robolectric to check two things: a picked picture with no QR code is
 * refused with a toast and no server call, and the torch button reads off again after the activity
 * pauses and resumes. setUp points every known domain at a local MockWebServer, initialises MMKV,
 * the network layer and the router, and grants storage permission; tearDown restores the domain
 * setting and stops the server. picture() draws a QR code or a blank image into a PNG in the cache
 * directory, and scanPicture() feeds it through the album flow.
 */
package com.example.zxing.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mmkv.MMKV;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.component.chat.MyCaptureActivity;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Scanning a QR code from a picture: the person opens the scanner, taps the album, picks a picture;
 * the code in it is read (a picture without a code is refused and nothing is asked of the server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class CaptureActivityTest {

    /**
     * Counts every request it receives, so the refused picture can be shown to have caused none.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Each host key of domain map 0 is mapped to the same local server URL, so any request the
        // scanner makes lands there and is counted.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        cn.syvefen.android.ringnet.SNet.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        // Switches domain 0 on for the test; tearDown calls resetDomain(0, false) to undo it.
        ApiConstants.resetDomain(0, true);
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        // Storage permission is granted before any scan, as if the person had already allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        ApiConstants.resetDomain(0, false);
        server.shutdown();
    }

    /** A picture file showing the text as a QR code, or a blank picture for null. */
    private Uri picture(String text) throws Exception {
        // An empty 300x300 BitMatrix gives an all-white picture; QRCodeWriter returns a 300x300
        // matrix including the quiet zone.
        BitMatrix code = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set bits become black and unset bits white, so the image matches the matrix
                // pixel for pixel.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = new File(app.getCacheDir(), "picked.png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Opens the scanner, taps the album and picks the picture. */
    private Activity scanPicture(Uri picked) throws Exception {
        Activity scanner = Robolectric.buildActivity(MyCaptureActivity.class).setup().get();
        Tap.on(scanner.findViewById(com.example.zxing.R.id.tv_gallery));
        // The album tap must start a GET_CONTENT pick for result, and that result is then
        // delivered with the picture's file URI as its data.
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Polls at most 100 times, 50 ms apart (about 5 s), sleeping real time so work on other
        // threads can post back, and stops early once the scanner is finishing or any toast has
        // appeared.
        for (int i = 0; i < 100 && !scanner.isFinishing() && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return scanner;
    }

    @Test
    public void pictureWithoutACodeIsRefused() throws Exception {
        Activity scanner = scanPicture(picture(null));

        // Refusal means the "无效二维码" toast, no request at the mock server, and a scanner that stays
        // open.
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        assertTrue(!scanner.isFinishing());
    }

    @Test
    public void torchButtonIsOffAfterTheScannerComesBack() {
        // The controller is kept so the same activity can be paused and resumed.
        ActivityController<MyCaptureActivity> controller = Robolectric.buildActivity(MyCaptureActivity.class).setup();
        TextView light = controller.get().findViewById(com.example.zxing.R.id.tv_light);
        Tap.on(light);
        // One tap turns the torch on and the label changes to the tip_flash_off string.
        assertEquals(app.getString(com.example.zxing.R.string.tip_flash_off), light.getText().toString());

        // leaving the screen closes the camera, and the torch with it
        controller.pause().resume();
        // After pause and resume the label is back to tip_flash_on, which matches a torch that is
        // now off.
        assertEquals(app.getString(com.example.zxing.R.string.tip_flash_on), light.getText().toString());
        Tap.on(light);

        // A further tap must switch it again, so the label and the torch state still agree.
        assertEquals(app.getString(com.example.zxing.R.string.tip_flash_off), light.getText().toString());
    }
}
