/*
 * Checks that sharing a web page to WeChat Moments builds the right request and that WeChat's
 * answer codes reach the share listener, and that sharing to Weibo does not throw. Before each
 * test the static WeChat API in WeixinShare is replaced with a proxy that collects every sendReq
 * argument into a list. A Recorder listener turns each callback into a "kind PLATFORM" string.
 * WeChat's answer is simulated by launching WXCallBackActivity with an error-code extra. tearDown
 * clears the static so no later test talks to this test's proxy.
 */
package cn.syvefen.android.lib.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.syvefen.android.lib.share.ac.WXCallBackActivity;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.core.share.WeixinShare;
import cn.syvefen.android.lib.share.media.SLWebPage;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {

    /**
     * Logs each callback as its kind plus the platform's name, so a test can compare the whole
     * sequence of calls, in order, against one list.
     */
    static class Recorder implements SLShareListener {
        final List<String> events = new ArrayList<>();
        @Override public void onStart(SharePlatform platform) { events.add("start " + platform); }
        @Override public void onResult(SharePlatform platform) { events.add("result " + platform); }
        @Override public void onCancel(SharePlatform platform) { events.add("cancel " + platform); }
        @Override public void onError(SharePlatform platform, Throwable error) { events.add("error " + platform); }
    }

    /**
     * Every request handed to the fake WeChat API, in the order sent; a share that reaches WeChat
     * adds exactly one entry.
     */
    private final List<BaseReq> sent = new ArrayList<>();
    private final Recorder listener = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        // WeChat itself is not on this device: its API object records what the app sends to it.
        WeixinShare.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // Only sendReq is recorded; its argument is kept so the test can inspect the
                    // scene and message that would have gone to WeChat.
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    // Every other API method gets a harmless default: true for boolean, 0 for int,
                    // and null otherwise, which covers void methods. Returning null from a
                    // primitive-returning method would throw when the proxy unboxes it, so the two
                    // primitive cases are needed.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE
                            : method.getReturnType() == int.class ? 0 : null;
                });
        // A real, fully set-up activity is needed because ShareAction and the callback Intent both
        // take it as their context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // WeixinShare.api is static, so without this reset a later test would still be sending
        // into this test's list.
        WeixinShare.api = null;
    }

    /**
     * Shares one web page to the Moments platform, with a URL, title and description, through the
     * normal builder chain, with the Recorder as callback.
     */
    private void shareWebPageToMoments() {
        SLWebPage page = new SLWebPage();
        page.setUrl("https://h5.app.example/post/42");
        page.setTitle("A post");
        page.setDescription("Look at this");
        new ShareAction(activity).setPlatform(SharePlatform.WEIXIN_CIRCLE).withMedia(page).setCallBack(listener).share();
    }

    /**
     * Launches WXCallBackActivity with only the error-code extra set, the way WeChat hands back
     * its answer. create() is enough for it to read the code and call the listener.
     */
    private void wechatAnswers(int errCode) {
        Intent answer = new Intent(activity, WXCallBackActivity.class).putExtra("_wxapi_baseresp_errcode", errCode);
        Robolectric.buildActivity(WXCallBackActivity.class, answer).create();
    }

    @Test
    public void sharingAWebPageToMomentsSendsTheLinkAndReportsWechatsAnswer() {
        shareWebPageToMoments();

        // Exactly one request must leave for WeChat; the Moments platform must map to the timeline
        // scene, with the page as a web-page object.
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("A post", req.message.title);
        assertTrue(req.message.mediaObject instanceof WXWebpageObject);
        assertEquals("https://h5.app.example/post/42", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // Code 0 must be reported as a result, and as nothing else, for the Moments platform.
        wechatAnswers(0);
        assertEquals(List.of("result WEIXIN_CIRCLE"), listener.events);
    }

    @Test
    public void wechatAnswersOneAndTwoAreCancelAndError() {
        shareWebPageToMoments();
        // Two answers in a row each reach the listener: 1 is reported as cancel, then 2 as error.
        wechatAnswers(1);
        wechatAnswers(2);
        assertEquals(List.of("cancel WEIXIN_CIRCLE", "error WEIXIN_CIRCLE"), listener.events);
    }

    @Test
    public void sharingToWeiboDoesNotCrash() {
        SLWebPage page = new SLWebPage();
        page.setUrl("https://h5.app.example/post/42");
        new ShareAction(activity).setPlatform(SharePlatform.SINA).withMedia(page).setCallBack(listener).share();
        // Weibo sharing must never go through the WeChat API, so the recorded list stays empty.
        assertTrue(sent.isEmpty());
    }
}
