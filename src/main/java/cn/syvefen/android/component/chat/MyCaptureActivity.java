/*
 * Handles the text decoded from a scanned QR code by trying several local routes in a fixed order.
 * A jump-params URL opens an H5 game or page, mini-app and mini-program links load through
 * SMPManager, short links go to RingLinkManager, and other app-scheme links with deep enough paths
 * go to the router. Content that no route handles is URL-encoded and classified by
 * QrCodeApi.checkQrUrl, which branches on the returned UrlType. Unknown types and failed checks
 * fall back to valideUrl, which returns the content to the caller as the activity result. The
 * pause flag, set in onPause and cleared in onResume, keeps that fallback from showing error
 * toasts while the page is not visible.
 */
package cn.syvefen.android.component.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import qrapi.QrCodeApi;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.api.WebImService;
import cn.syvefen.android.component.utils.UrlToMapUtil;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.middle.deeplink.RingLinkManager;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.example.zxing.android.CaptureActivity;
import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Router(path = "/user/myCaptureActivity")
@StatusBar(show = false)
public class MyCaptureActivity extends CaptureActivity implements IPageParams {

    /**
     * True between onPause and onResume; valideUrl reads it to suppress error toasts while the
     * screen is in the background.
     */
    private boolean pause;
    /**
     * Launch source read from the "source" intent extra; it is never null after onCreate, so
     * params() always reports a string.
     */
    private String source;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        source = getIntent().getStringExtra("source");
        // A missing extra becomes an empty string, so the analytics params map never holds null.
        if (source == null) {
            source = "";
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the page start is reported, so error toasts from a pending validation
        // show again once the page is visible.
        pause = false;
        RingAnalyticsV2.getInstance().onPageStart(this);
    }


    /**
     * Each branch that handles the content returns early. An exception thrown by any of the local
     * routes is printed, and the content then falls through to the server classification below.
     */
    @Override
    protected void jump(final String uri,final Bitmap bitmap) {
        try {
            // For content containing type=jumpParamsUrl, the real target is the url query
            // parameter; if that parameter is empty, the content continues to the later checks.
            if (uri.contains("type=jumpParamsUrl")) {
                Uri uri1 = Uri.parse(uri);
                String qUrl = uri1.getQueryParameter("url");
                if (!TextUtils.isEmpty(qUrl)) {
                    IWebService webService = RingRouter.instance().service(IWebService.class);
                    // A non-blank game id extracted from the target means an H5 game launch with
                    // the target's query; otherwise the target opens in a plain H5 page with
                    // sharing off.
                    String game_id = webService.drawGameIdOfUrl(qUrl);
                    if (!TextUtils.isEmpty(game_id) && game_id.trim().length() > 0) {
                        String queryStr = webService.createQuery(null, qUrl);
                        webService.launchH5Game(this, game_id, webService.gameName(game_id), null, queryStr);
                    } else {
                        RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(qUrl, null))
                                .withBoolean("isShare", false)
                                .navigate();
                    }
                    return;
                }
            }
            if (uri.startsWith("app://ul.example/smp")) {
                Uri srcUri = Uri.parse(uri);
                // For mini-app links, type=3 loads a mini app by numeric appid and finishes even
                // when appid is missing. Other types need both appid and publishId and finish only
                // when both exist; otherwise the content falls through.
                if (!TextUtils.isEmpty(srcUri.getQueryParameter("type")) &&
                        srcUri.getQueryParameter("type").equals("3")) {
                        if (!TextUtils.isEmpty(srcUri.getQueryParameter("appid"))) {
                            // Integer.parseInt throws on a non-numeric appid; the exception is
                            // caught below, which sends the content on to the server check.
                            int appId = Integer.parseInt(srcUri.getQueryParameter("appid"));
                            // A debug mini app loads from the given ip only in DEBUG or SUPER_PROD
                            // builds with debug=true and a non-empty ip. Otherwise the normal mini
                            // app opens at the route parameter with the saved night-mode setting.
                            if ((AppBuildConfig.DEBUG || AppBuildConfig.SUPER_PROD) &&
                                    !TextUtils.isEmpty(srcUri.getQueryParameter("debug")) &&
                                    srcUri.getQueryParameter("debug").equals("true") &&
                                    !TextUtils.isEmpty(srcUri.getQueryParameter("ip"))) {
                                SMPManager.getInstance().loadDebugMiniApp(srcUri.getQueryParameter("ip"), DataCenter.getUserId(), appId, new HashMap<>());
                            } else {
                                SMPManager.getInstance().loadMiniApp(DataCenter.getUserId(),appId, srcUri.getQueryParameter("route"), SPUtils.getBoolean(R.string.sp_night_mode), new HashMap<>());
                            }
                        }
                        finish();
                        return;
                } else {
                    if (!TextUtils.isEmpty(srcUri.getQueryParameter("appid")) && !TextUtils.isEmpty(srcUri.getQueryParameter("publishId"))) {
                        Map<String, String> extras = new HashMap<>();
                        // opacity is forwarded only when it is exactly "0".
                        if (!TextUtils.isEmpty(srcUri.getQueryParameter("opacity")) && srcUri.getQueryParameter("opacity").equals("0")) {
                            extras.put("opacity", "0");
                        }
                        // sex is "0" for female users and "1" for every other gender value.
                        extras.put("sex", DataCenter.getUser().gender != Gender.FEMALE ? "1" : "0");
                        SMPManager.getInstance().loadMiniProgram(DataCenter.getUserId(), Integer.parseInt(srcUri.getQueryParameter("appid")), srcUri.getQueryParameter("publishId"), extras);
                        finish();
                        return;
                    }
                }
            }
            // jumpShortLink returning true means the link was handled, so the scanner stops here.
            if (!TextUtils.isEmpty(uri) && RingLinkManager.INSTANCE.jumpShortLink(uri)) {
                return;
            }
            if (uri.startsWith("app://ul.example")) {
                Uri srcUri = Uri.parse(uri);
                // Only paths with at least three segments after splitting on "/" are routed. For
                // example, "/a/b" splits into "", "a" and "b" and qualifies, while "/a" gives two
                // parts and falls through.
                if (!TextUtils.isEmpty(srcUri.getPath()) && srcUri.getPath().split("/").length >= 3) {
                    RingRouter.instance().build(uri).navigate();
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The content is URL-encoded as UTF-8 before classification; an encoding failure and a
            // failed request both go straight to valideUrl.
            String urlEncode = URLEncoder.encode(uri, "UTF-8");
            QrCodeApi.checkQrUrl(urlEncode,new SimpleHttpCallback<Integer>(){
                @Override
                public void onError(int errorCode, String errorMessage) {
                    super.onError(errorCode, errorMessage);
                    valideUrl(uri);
                }

                @Override
                public void onNext(Integer result) {
                    // A null type is treated like an unknown one and validated by valideUrl.
                    if (result == null) {
                        valideUrl(uri);
                        return;
                    }
                    switch (result){
                        case UrlType.TEST:
                            // adwebstate=1 opens an ad H5 page, adwebstate=2 sends an ad preview
                            // request through previewAd, and anything else opens a normal H5 page;
                            // the scanner finishes in all three cases.
                            if (uri.contains("adwebstate=1")) {
                                RingRouter.instance().route("/H5/AdH5Activity")
                                        .withString("url", H5Helper.buildUrl(uri, null))
                                        .withBoolean("isShare", false)
                                        .navigate();
                            } else if (uri.contains("adwebstate=2")) {
                                previewAd(uri);
                            } else {
                                RingRouter.instance().route("/H5/H5Activity")
                                        .withString("url", H5Helper.buildUrl(uri, null))
                                        .withBoolean("isShare", false)
                                        .navigate();
                            }
                            finish();
                            break;
                        case UrlType.USERHOME:
                            // The homepage needs the encrypted target id from the URL's query;
                            // without it, scanning restarts instead of finishing.
                            Map<String, String> params = UrlToMapUtil.URLRequest(uri);
                            if (!TextUtils.isEmpty(params.get("targetUserIdEcpt"))) {
                                RingRouter.instance().build("/account/userHomepage")
                                        .withString("KEY_USER_ID_ECPT", params.get("targetUserIdEcpt"))
                                        .withString("KEY_SOURCE", "FACE2FACE")
                                        .navigate();
                                finish();
                            } else {
                                handler.restartPreviewAndDecode();
                            }
                            break;
                        // NO has no case of its own, so it lands here along with any unlisted
                        // value.
                        default:
                            valideUrl(uri);
                    }
                }
            });
        } catch (Exception e) {
            valideUrl(uri);
        }
    }

    /**
     * 验证扫描内容
     */
    private void valideUrl(final String content) {
        // Sends the raw content to WebImService.valeQrCode. On error, the message is toasted only
        // while pause is false, and decoding restarts so the user can scan again. On success, the
        // scanner beeps, records activity on the inactivity timer and returns the content as the
        // codedContent extra with RESULT_OK before finishing.
        WebImService.valeQrCode(content, new SimpleHttpCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                if (!pause) {
                    ToastUtils.show(errorMessage);
                }
                handler.restartPreviewAndDecode();
            }

            @Override
            public void onNext(Object result) {
                beepManager.playBeepSoundAndVibrate();//播放一下声音
                inactivityTimer.onActivity();
                // The launching intent is reused as the result, so its original extras travel back
                // alongside codedContent.
                Intent resultIntent = getIntent();
                resultIntent.putExtra("codedContent", content);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    /**
     * 预览广告
     */
    private void previewAd(String url) {
        // The body from UrlToMapUtil.buildBody is appended with "&" as a body query parameter, and
        // an asynchronous GET is issued on the shared OkHttp client.
        String body = UrlToMapUtil.buildBody();
        String newUrl = url + "&body=" + body;

        Request.Builder builder = new Request.Builder();
        builder.url(newUrl).get();
        Call call = NetWorkUtils.getOkHttpClient().newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and unusable responses both end in the same centred toast
                // asking the user to fetch a new code and scan again.
                ToastUtils.showCenter("扫码失败,请重新获取二维码后扫码");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A missing body, a non-2xx status or a zero content length closes the response
                // and reuses onFailure with a null exception.
                if (body == null || !response.isSuccessful() || body.contentLength() == 0) {
                    response.close();
                    onFailure(call, null);
                    return;
                }
                // Otherwise the body is parsed as HttpResult and its message is toasted.
                HttpResult result = new Gson().fromJson(body.string(), HttpResult.class);
                ToastUtils.showCenter(result.getMsg());
            }
        });
    }

    /**
     * Source-retention constants for the integer type returned by checkQrUrl; jump has branches
     * for TEST and USERHOME only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UrlType {
        int NO = 0;
        int TEST = 1;
        int USERHOME = 2;
    }

    @Override
    public String id() {
        // Fixed page id that pairs with the source in params() for page tracking started in
        // onResume.
        return "Scan_Page";
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("source", source);
        return extra;
    }

}
