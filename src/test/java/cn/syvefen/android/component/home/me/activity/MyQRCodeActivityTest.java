/*
 * Opens "My QR code" through its route for a signed-in user and waits until the code image is set.
 * It then checks the share-url request's query and decodes the image back to text with a QR
 * reader. The server answers with a percent-encoded link, and the decoded code must equal the
 * plain link. So the page decodes the url before drawing the code. The class runs in native
 * graphics mode, so the bitmap holds real pixels for the reader to scan.
 */
package cn.syvefen.android.component.home.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** "My QR code", opened from my page's button: a code of the link the server gives for my id. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyQRCodeActivityTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void theCodeHoldsTheLinkOfMyPage() throws Exception {
        api.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.signature = "小鹿";
        DataCenter.updateWhenUserLogin(me, "token-10001");
        // The url is answered percent-encoded (%3A, %2F, %3F, %3D); the assertion below expects
        // the decoded form inside the code.
        api.answers.put("/shara/app/url", "{\"url\":\"https%3A%2F%2Fh5.example%2Fuser%3Fid%3D10001\"}");

        // Signing in above comes first, because the page reads the current user's id and name.
        RingRouter.instance().route("/user/MyQRCodeActivity").withString("source", "1").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyQRCodeActivity page = Robolectric.buildActivity(MyQRCodeActivity.class, started).setup().get();
        ImageView code = page.findViewById(R.id.qr_code);
        // The image is only set after the share-url answer arrives and the code is drawn.
        TestApi.waitFor(() -> code.getDrawable() != null);

        // The request must carry the signed-in user's encrypted id and the type USER_HOMEPAGE.
        HttpUrl asked = api.requests.get("/shara/app/url").getRequestUrl();
        assertEquals(me.userIdEcpt, asked.queryParameter("userIdEcpt"));
        assertEquals("USER_HOMEPAGE", asked.queryParameter("type"));
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row; the stride equals the width, so the array
        // has width × height entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white, and QRCodeReader decodes a
        // single code. It throws if no code is found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("https://h5.example/user?id=10001", text);
        // The name label shows the signature set at sign-in.
        assertEquals("小鹿", ((android.widget.TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }
}
