/*
 * Exercises the payment routes of the PayClient singleton under Robolectric, each test reporting
 * through a Recorder listener. setUp binds a new activity and listener with newBuilder and clears
 * isPPPluginWeixinPay, because the same instance carries its state from test to test; the Google
 * Play client is recycled after each test. The plugin tests show that a WeChat plugin result
 * counts only while a WeChat plugin payment is pending, and only once, and that Alipay plugin
 * result codes become cancel or error calls.
 */
package cn.syvefen.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import cn.syvefen.android.pay.bean.PayResult;
import cn.syvefen.android.pay.google.GooglePlayClient;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayClientTest {

    /**
     * Keeps whatever the last callback gave and opens a one-count latch on the first callback, so
     * a test can wait for an asynchronous result.
     */
    static class Recorder implements PayListener {
        final CountDownLatch done = new CountDownLatch(1);
        PayResult success;
        boolean cancelled;
        Integer errorCode;
        String errorMsg;

        @Override public void onSuccess(PayResult payResult) { success = payResult; done.countDown(); }
        @Override public void onCancel() { cancelled = true; done.countDown(); }
        @Override public void onError(int code, String msg) { errorCode = code; errorMsg = msg; done.countDown(); }
    }

    private Activity activity;
    private Recorder listener;
    /**
     * The same instance in every test, so setUp resets what the tests change.
     */
    private final PayClient client = PayClient.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listener = new Recorder();
        client.newBuilder(activity, listener);
        // Cleared so that no WeChat plugin payment is pending when a test starts.
        client.isPPPluginWeixinPay = false;
    }

    @After
    public void tearDown() {
        GooglePlayClient.Companion.recycle();
    }

    @Test
    public void googlePlayPurchaseOfACoinPackStaysUnpaidWhenTheStoreHasNoSuchProduct() {
        client.payGoogle("", "coin_60", "order-1");
        // Moves the main looper 500 ms ahead so the work posted by the Google Play flow can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The test expects error 104 and no success for a product the store does not have.
        assertEquals(Integer.valueOf(104), listener.errorCode);
        assertNull(listener.success);
    }

    @Test
    public void alipayPaymentReportsTheAlipayResultWithItsUnpaidStatus() throws InterruptedException {
        client.payAlipay("app_id=1&biz_content=x");

        // The Alipay result comes back asynchronously, so the test waits on the latch for up to 5
        // seconds.
        assertTrue(listener.done.await(5, TimeUnit.SECONDS));
        assertEquals(PayResult.ALIPAY, listener.success.payType);
        // onSuccess only means a result was delivered; the test expects resultStatus 4000 inside
        // it.
        assertEquals("4000", listener.success.result.get("resultStatus"));
    }

    @Test
    public void pluginPaymentWithoutChannelOrContentIsRefused() {
        // Empty content is refused at once with error -2, without waiting on the looper.
        client.payPpPlugin("wx", "");
        assertEquals(Integer.valueOf(-2), listener.errorCode);
    }

    @Test
    public void pluginWechatResultCountsOnlyForAPendingWechatPayment() {
        // With no plugin payment pending, a WeChat result is ignored.
        client.handlePayPpPluginResult("wx", "{\"errCode\":\"0000\"}", null);
        assertNull(listener.success);

        client.payPpPlugin("wx", "{\"order\":\"1\"}");
        // After payPpPlugin with wx, the same kind of result is delivered as a WeChat plugin
        // success.
        client.handlePayPpPluginResult("wx", "{\"errCode\":\"0000\",\"errStr\":\"\"}", null);
        assertEquals(PayResult.PPPLUGIN_WEIXIN, listener.success.payType);

        listener.success = null;
        // The same result a second time is ignored, so the first one cleared the pending state.
        client.handlePayPpPluginResult("wx", "{\"errCode\":\"0000\"}", null);
        assertNull(listener.success);
    }

    @Test
    public void pluginAlipayResultCodesMapToCancelAndError() {
        // For ali, the result is read from the Uri's errCode and errStr, and 1000 gives onCancel.
        client.handlePayPpPluginResult("ali", null, Uri.parse("app://pay?errCode=1000&errStr=cancel"));
        assertTrue(listener.cancelled);

        client.handlePayPpPluginResult("ali", null, Uri.parse("app://pay?errCode=2001&errStr=fail"));
        assertEquals(Integer.valueOf(-4), listener.errorCode);
        // Another code gives error -4, with errCode and errStr joined by a space as the message.
        assertEquals("2001 fail", listener.errorMsg);

        // A null Uri gives error -3.
        client.handlePayPpPluginResult("ali", null, null);
        assertEquals(Integer.valueOf(-3), listener.errorCode);
    }
}
