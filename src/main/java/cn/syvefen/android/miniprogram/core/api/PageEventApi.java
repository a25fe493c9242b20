/*
 * Handles JavaScript bridge calls from a mini app page: page events, user and permission queries,
 * permission requests, navigation to native screens, share menu toggles, sharing and analytics.
 * Several methods pass a named event with the JSON payload to OnServiceListener.onPageEvent. For
 * scroll and canvas calls, the handler is also kept in a static field so it can be completed
 * later. Methods that need an activity or menu configuration look them up by the app id from
 * AppConfig. Some methods call the handler and others never do, so the page script must not wait
 * on those.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;

import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper;
import cn.syvefen.android.miniprogram.core.bean.SMPAttachment;
import cn.syvefen.android.miniprogram.core.bean.SMPChatShareInfo;
import cn.syvefen.android.miniprogram.core.bean.SMPPost;
import cn.syvefen.android.miniprogram.core.bean.SMPPostExtModel;
import cn.syvefen.android.miniprogram.core.bean.SMPPostJumpModel;
import cn.syvefen.android.miniprogram.core.bean.SMPSmpModel;
import cn.syvefen.android.miniprogram.core.bean.SMPTag;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.android.miniprogram.core.utils.MeasureRouterUtils;
import cn.syvefen.android.miniprogram.core.utils.ShareboardConfigManager;
import cn.syvefen.android.miniprogram.core.widget.ShareBoard;
import cn.syvefen.android.miniprogram.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsManager;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsResultAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageEventApi {

    /**
     * Supplies the app id used to find the mini app's activity, the menu configuration key and the
     * fallback share metadata.
     */
    private AppConfig appConfig;

    private OnServiceListener onServiceListener;

    private ShareBoard shareBoard;

    /**
     * Holds the handler from the most recent canvasToTempFilePath call. It is static, so it is
     * shared by all instances, and each call replaces the previous one.
     */
    public static CompletionHandler canvasHandler;

    /**
     * Holds the handler from the most recent pageScrollTo call. It is shared by all instances, and
     * each call replaces the previous one.
     */
    public static CompletionHandler scrollHandler;


    public PageEventApi(OnServiceListener onServiceListener, AppConfig appConfig) {
        this.onServiceListener = onServiceListener;
        this.appConfig = appConfig;
    }
    @JavascriptInterface
    public void pageScrollTo(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("pageScrollTo", (JSONObject) data, handler);
        // The handler is stored after forwarding, so any code that reads scrollHandler during
        // onPageEvent still sees the previous call's handler.
        scrollHandler = handler;
    }
    /**
     * 打印错误日志
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void traceLog(Object data, CompletionHandler handler) {
        try {
            JSONObject jsonObject = (JSONObject) data;
            // Joins every key as key=value with commas. For example, {"a":1,"b":"x"} becomes
            // "a=1,b=x", in the order the keys are iterated.
            StringBuilder stringBuilder = new StringBuilder();
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                stringBuilder.append(key).append("=").append(jsonObject.get(key)).append(",");
            }
            // Removes the trailing comma. For an empty object the length is 0, so delete(-1, 0)
            // throws, the catch absorbs it and nothing is logged. The handler is never called by
            // this method.
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            SLogKt.SLogApi.e("smpError", stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void getUserInfo(Object data, CompletionHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the empty object is still sent. The handler completes on every path.
            jsonObject.put("userId",DataCenter.getUserIdEcpt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(jsonObject);
    }

    /**
     * 获取授权状态
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void getSetting(Object data, CompletionHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each scope is the current permission state as a boolean, with no prompt. The album
            // scope checks write storage, and the userLocation scope checks only coarse location.
            jsonObject.put("scope.camera", PermissionsManager.getInstance().hasPermission(CornerStone.getContext(), Manifest.permission.CAMERA));
            jsonObject.put("scope.album", PermissionsManager.getInstance().hasPermission(CornerStone.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE));
            jsonObject.put("scope.record", PermissionsManager.getInstance().hasPermission(CornerStone.getContext(), Manifest.permission.RECORD_AUDIO));
            jsonObject.put("scope.contacts", PermissionsManager.getInstance().hasPermission(CornerStone.getContext(), Manifest.permission.READ_CONTACTS));
            jsonObject.put("scope.userLocation", PermissionsManager.getInstance().hasPermission(CornerStone.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION));
            // Notification state comes from NotificationManagerCompat rather than from a runtime
            // permission.
            jsonObject.put("scope.notification", NotificationManagerCompat.from(CornerStone.getContext()).areNotificationsEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(jsonObject);
    }

    @JavascriptInterface
    public void getImageInfo(Object data, CompletionHandler handler) {
        String url = ((JSONObject) data).optString("src");
    }

    /**
     * 跳转到原生页面
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void toNativePage(Object data, CompletionHandler handler) {
        JSONObject dataJson = ((JSONObject) data);
        String route = dataJson.optString("route");
        boolean isSurvive = dataJson.optBoolean("canBack");
        // A missing "query" becomes an empty object, so the optInt reads below give 0 and
        // optString gives an empty string.
        JSONObject params = dataJson.optJSONObject("query");
        if (params == null) {
            params = new JSONObject();
        }
        int period = params.optInt("period");
        int step = params.optInt("step");
        String smpRoute = params.optString("route");

        if (!isSurvive) {
            // When canBack is false, the mini app's activity is finished before navigating. The
            // navigation calls below still look up that same activity as their context.
            MiniAppPageHelper.getActivity(appConfig.getAppId()).finish();
        }
        // 其他小程序
        if (route.equals("smp")) {
            // Opens another mini app using the appid and route taken from the query, then stops
            // without calling the handler.
            SMPManager.getInstance().loadMiniApp(DataCenter.getUserId(), params.optInt("appid"), smpRoute,
                    SMPManager.isNightMode(), null);
            return;
        }
        if (MeasureRouterUtils.isMeasureRouter(route)) {
            // Measure routes use period and step, which are 0 when the query lacks them.
            MeasureRouterUtils.toMeasure(period, step);
            return;
        }
        if (route.contains("square/location")) {
            // Missing longitude or latitude become NaN through optDouble before the float cast. A
            // missing postId becomes 0.
            RingRouter.instance().route("/square/location")
                    .withFloat("longitude", (float) params.optDouble("longitude"))
                    .withString("locationName", params.optString("locationName"))
                    .withLong("postId", params.optLong("postId"))
                    .withFloat("latitude", (float) params.optDouble("latitude"))
                    .navigate(MiniAppPageHelper.getActivity(appConfig.getAppId()));
        } else {
            // Every query key is appended as a string parameter. For example, route "a/b" with
            // query {"x":1} becomes the base deep link plus "a/b?x=1".
            Uri.Builder builder = Uri.parse("scheme://deeplink.example/" + route).buildUpon();
            Iterator<String> iterator = params.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                builder.appendQueryParameter(key, params.optString(key));
            }
            String url = builder.toString();
            Navigator navigator = RingRouter.instance().build(url);
            if (route.contains("common/homepage")) {
                // tabType is sent again as a string extra, in addition to its presence in the URL.
                if (params.has("tabType")) {
                    navigator.withString("tabType", String.valueOf(params.optInt("tabType")));
                }
                navigator.withBoolean("display_ad", false);
                // With CLEAR_TOP and SINGLE_TOP, an existing homepage instance in the task is
                // brought forward instead of a new one being stacked.
                navigator.withFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            navigator.navigate(MiniAppPageHelper.getActivity(appConfig.getAppId()));
        }
    }

    /**
     * 退出小程序
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void exitMiniProgram(Object data, CompletionHandler handler) {
        try {
            // Any exception, such as a missing activity, is printed and ignored. The handler is
            // not called.
            MiniAppPageHelper.getActivity(appConfig.getAppId()).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏分享按钮
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void hideMainMenuBtn(Object data, CompletionHandler handler) {
        // The app id must parse as an integer, or Integer.parseInt throws out of the bridge call.
        // The same holds for the five toggles below. None of these toggles calls the handler.
        ShareboardConfigManager.getInstance().hideMainBtn(Integer.parseInt(appConfig.getAppId()), (JSONObject) data);
    }

    /**
     * 隐藏分享按钮
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void hideMenuBtn(Object data, CompletionHandler handler) {
        ShareboardConfigManager.getInstance().hideMenuBtn(Integer.parseInt(appConfig.getAppId()), (JSONObject) data);
    }

    /**
     * 隐藏转发按钮
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void hideShareMenu(Object data, CompletionHandler handler) {
        ShareboardConfigManager.getInstance().hideShareMenu(Integer.parseInt(appConfig.getAppId()), (JSONObject) data);
    }

    /**
     * 显示转发按钮
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void showShareMenu(Object data, CompletionHandler handler) {
        ShareboardConfigManager.getInstance().showShareMenu(Integer.parseInt(appConfig.getAppId()), (JSONObject) data);
    }

    /**
     * 显示分享按钮
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void showMainMenuBtn(Object data, CompletionHandler handler) {
        ShareboardConfigManager.getInstance().showMainBtn(Integer.parseInt(appConfig.getAppId()), (JSONObject) data);
    }

    /**
     * 显示分享摁扭
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void showMenuBtn(Object data, CompletionHandler handler) {
        ShareboardConfigManager.getInstance().showMenuBtn(Integer.parseInt(appConfig.getAppId()), (JSONObject) data);
    }

    /**
     * 授权接口
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void authorize(Object data, final CompletionHandler handler) {
        String name = ((JSONObject) data).optString("scope");
        // A grant completes the handler and a denial fails it. A scope that matches no case
        // requests nothing and never calls the handler.
        PermissionsResultAction permissionsCallback = new PermissionsResultAction() {
            @Override
            public void onGranted() {
                handler.complete();
            }

            @Override
            public void onDenied(String permission) {
                handler.fail();
            }
        };
        switch (name) {
            case "scope.contacts":
                PermissionsManager.getInstance()
                        .requestPermissionsIfNecessaryForResult(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{
                                Manifest.permission.READ_CONTACTS}, permissionsCallback);
                break;
            case "scope.album":
                PermissionsManager.getInstance()
                        .requestPermissionsIfNecessaryForResult(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionsCallback);
                break;
            case "scope.camera":
                PermissionsManager.getInstance()
                        .requestPermissionsIfNecessaryForResult(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{
                                Manifest.permission.CAMERA}, permissionsCallback);
                break;
            case "scope.userLocation":
                // Location asks for fine and coarse permission in one request, while getSetting
                // reports only coarse.
                PermissionsManager.getInstance()
                        .requestPermissionsIfNecessaryForResult(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.ACCESS_COARSE_LOCATION}, permissionsCallback);
                break;
            case "scope.record":
                PermissionsManager.getInstance()
                        .requestPermissionsIfNecessaryForResult(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{
                                Manifest.permission.RECORD_AUDIO}, permissionsCallback);
                break;

        }
    }

    /**
     * 分享
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void invokeAction(Object data, final CompletionHandler handler) {
        // The channel chooses either a share platform or one of two in-app flows that return
        // early. Values that are absent are read as empty strings or null arrays.
        JSONObject shareInfo = (JSONObject) data;
        String channel = shareInfo.optString("channel");
        String title = shareInfo.optString("title");
        String desc = shareInfo.optString("desc");
        String url = shareInfo.optString("url");
        String thumb = shareInfo.optString("thumb");
        String type = shareInfo.optString("type");
        String content = shareInfo.optString("content");
        String page = shareInfo.optString("route");
        JSONArray tags = shareInfo.optJSONArray("tags");
        JSONArray imgs = shareInfo.optJSONArray("imgs");
        SharePlatform sharePlatform;
        switch (channel) {
            case "qq":
                sharePlatform = SharePlatform.QQ;
                break;
            case "wechat":
                sharePlatform = SharePlatform.WEIXIN;
                break;
            case "timeline":
                sharePlatform = SharePlatform.WEIXIN_CIRCLE;
                break;
            case "weibo":
                sharePlatform = SharePlatform.SINA;
                break;
            case "qzone":
                sharePlatform = SharePlatform.QZONE;
                break;
            case "ringer":
                // Builds a chat link share. An empty thumb falls back to the first app icon, empty
                // content to the app description, and an empty title to the app name.
                SMPChatShareInfo shareInfo1 = new SMPChatShareInfo();
                shareInfo1.type = MediaType.LINK;
                shareInfo1.thumbUrl = StringUtils.isEmpty(thumb) ? appConfig.getAppProperty().getIcons().get(0).getSrc() : thumb;
                shareInfo1.shareType = 2;
                shareInfo1.desc = StringUtils.isEmpty(content) ? appConfig.getAppProperty().getDescription() : content;
                shareInfo1.title = StringUtils.isEmpty(title) ? appConfig.getAppProperty().getName() : title;
                // The route is URI-encoded so characters such as / or ? in it stay inside the
                // route parameter instead of breaking the outer query string.
                shareInfo1.linkUrl = "scheme://deeplink.example/" + "smp?appid=" + appConfig.getAppId() + "&route=" + Uri.encode(page) + "&lkaisource=3";

                RingRouter.instance().route("/message/shareChatActivity")
                        .withString("chat_share_info_json", GsonUtils.entityToJson(shareInfo1))
                        .withBoolean("isChoice", true).navigate();
                // The in-app chat share returns without calling the handler, so the script gets no
                // result.
                return;
            case "square":
                // Builds a quick post for the square channel: content, tags, image attachments and
                // a jump model that points back to this mini app.
                SMPPost post = new SMPPost();
                post.content = content;
                post.tags = new ArrayList<>();
                post.sceneType = 9;
                post.attachments = new ArrayList<>();
                if (tags != null && tags.length() > 0) {
                    for (int i = 0; i < tags.length(); i++) {
                        SMPTag tag = new SMPTag(tags.optString(i));
                        post.tags.add(tag);
                    }
                }

                if (imgs != null && imgs.length() > 0) {
                    for (int i = 0; i < imgs.length(); i++) {
                        SMPAttachment attachment = new SMPAttachment();
                        attachment.type = Media.IMAGE;
                        // Removes the local resource scheme and the fixed asset host prefix. For
                        // example, the resource scheme followed by "img/a.png" leaves "img/a.png".
                        attachment.fileUrl = imgs.optString(i).replace(Constants.RESOURCE_FILE_SCHEME, "")
                                .replace("https://smp-assets.example/assert/", "");
                        post.attachments.add(attachment);
                    }
                }
                SMPSmpModel smpModel = new SMPSmpModel();
                smpModel.smpStartPath = page;
                smpModel.smpId = appConfig.getAppProperty().getId();
                smpModel.title = StringUtils.isEmpty(title) ? appConfig.getAppProperty().getName() : title;
                post.smpModel = smpModel;

                SMPPostJumpModel postJumpModel = new SMPPostJumpModel();
                postJumpModel.setJumpType(2);
                postJumpModel.setSmpModel(smpModel);
                SMPPostExtModel extModel = new SMPPostExtModel();
                // 这里要加上固定的smpext值；
                extModel.setExtType(9);

                post.postJumpModel = postJumpModel;
                post.postExtModel = extModel;

                // The post is passed as JSON to the posting screen. This path also returns without
                // calling the handler.
                RingRouter.instance().route("/post/postMoment").withString("quickPostJson", GsonUtils.entityToJson(post)).navigate();
                return;
            default:
                // Any unrecognised channel is shared through the QQ platform.
                sharePlatform = SharePlatform.QQ;
                break;
        }
        ShareAction shareAction = new ShareAction(MiniAppPageHelper.getActivity(appConfig.getAppId()));
        shareAction.setPlatform(sharePlatform);
        // AUDIO, VIDEO and LINK are all shared as a web page. IMAGE shares the url as an image
        // that serves as its own thumbnail. Any other type attaches no media.
        switch (type) {
            case "AUDIO":
            case "VIDEO":
            case "LINK":
                SLWebPage webPage = new SLWebPage();
                webPage.setUrl(url);
                webPage.setThumb(new SLImage(thumb));
                webPage.setTitle(title);
                webPage.setDescription(desc);
                shareAction.withMedia(webPage);
                break;
            case "IMAGE":
                SLImage image = new SLImage(url);
                image.setThumb(image);
                shareAction.withMedia(image);
                break;
        }

        // A finished share completes the handler, while an error or a cancel fails it. The start
        // event is ignored.
        shareAction.setCallBack(new SLShareListener() {
            @Override
            public void onStart(SharePlatform platform) {

            }

            @Override
            public void onResult(SharePlatform platform) {
                handler.complete();
            }

            @Override
            public void onError(SharePlatform platform, Throwable t) {
                handler.fail();
            }

            @Override
            public void onCancel(SharePlatform platform) {
                handler.fail();
            }
        });
        // SINA is shared without an install check. Every other platform needs its app installed,
        // or the handler fails and a toast is shown.
        if (SharePlatform.SINA == sharePlatform || SLShareAPI.get().isInstall(MiniAppPageHelper.getActivity(appConfig.getAppId()), sharePlatform)) {
            shareAction.share();
        } else {
            handler.fail();
            ToastUtils.show("未安装目标app，请安装后重试");
        }
    }

    /**
     * 绑定页面滑动事件
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void bindScrollEvent(Object data, CompletionHandler handler) {
        // Only forwards the event. This method does not call the handler itself.
        onServiceListener.onPageEvent("bindScrollEvent", (JSONObject) data, handler);
    }

    /**
     * 界面统计接口
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void trackEvent(Object data, CompletionHandler handler) {
        JSONObject jsonData = (JSONObject) data;
        // A "pv" type records a page start, with the pageId and params read from the payload when
        // the analytics library calls id() and params().
        if ("pv".equals(jsonData.optString("type"))) {
            RingAnalyticsV2.getInstance().onPageStart(new IPageParams() {
                @Override
                public String id() {
                    return jsonData.optString("pageId");
                }

                @Override
                public Map<String, Object> params() {
                    Map<String, Object> resultMap = new HashMap<>();
                    try {
                        JSONObject params = jsonData.optJSONObject("params");
                        // A missing params object makes keys() throw. The catch swallows it and an
                        // empty map is returned.
                        Iterator keys = params.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            resultMap.put(key, params.get(key));
                        }
                    } catch (Exception e) {

                    }
                    return resultMap;
                }
            });
        } else {
            // Every other type is sent as an event, using the type, the eventId and the raw params
            // object.
            String type = jsonData.optString("type");
            String pageId = jsonData.optString("eventId");
            JSONObject josnParams = jsonData.optJSONObject("params");
            RingAnalyticsV2.getInstance().onEvent(type, pageId, josnParams);
        }
        // The handler is completed before any analytics work the library defers, on both branches.
        handler.complete();
    }

    /**
     * 将画布内容导出成图片用于分享
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void canvasToTempFilePath(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("canvasToTempFilePath", (JSONObject) data, handler);
        // The handler is stored after forwarding, so the canvas export can complete it later
        // through the static field.
        canvasHandler = handler;
    }

    /**
     * 开始下拉刷新
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void startPullDownRefresh(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("startPullDownRefresh", (JSONObject) data, handler);
        // Completes right after forwarding, without waiting for the refresh; the same happens in
        // stopPullDownRefresh. If the listener also completes this handler, it is completed twice.
        handler.complete();
    }

    /**
     * 停止下拉刷新
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void stopPullDownRefresh(Object data, CompletionHandler handler) {
        onServiceListener.onPageEvent("stopPullDownRefresh", (JSONObject) data, handler);
        handler.complete();
    }

    public void bindScrollEvent() {
    }

}
