/*
 * Builds and inspects URLs for in-app web pages and turns deep-link intents into in-app
 * navigation. handleH5 reads the intent's path and a JSON "params" query value, logs a deep-link
 * event, and routes by path to pages, games or services. Its /user/homePage case stores an
 * encrypted user id in ecryptUserId, which handleInvite then sends to the settings service and
 * clears. buildUrl appends login, build and display parameters through createLinkStringByGet,
 * falling back to Uri.Builder, while the remaining checks read flags from URL text and trackH5Pv
 * maps known URLs to analytics page ids.
 */
package cn.syvefen.android.client.component.middle.platform.utils.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.bean.intent.H5IntentOther;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.client.component.middle.platform.service.SquareService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNetworkSDK;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.imlib.utils.GsonUtils;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import logging.Logger2;


public class H5Helper {
    /**
     * Set to true by trackH5Pv when the URL contains the HEPAI_RANK_OWN marker; nothing in this
     * class sets it back to false.
     */
    public static boolean openHepaiDialog = false;
    public static boolean openMettingPay = false;
    public static ArrayList<Activity> sH5ActStacks = new ArrayList<>();
    /**  WPK游戏的ID */
    public static String wpkId = Integer.toString(1000001);
    public static boolean isWPKAlive = false;
    /**
     * Encrypted user id captured by the /user/homePage deep link; handleInvite treats a non-empty
     * value as a pending invitation and empties it after sending.
     */
    private static String ecryptUserId = "";

    /**
     * Holds the last "targetUserIdEcpt" entry passed to buildUrl; a later map without that key
     * leaves the previous value in place.
     */
    public static String targetUserIdEcpt;

    /**
     * 链接加粗，这里一般决定标题是否加粗
     */
    public static boolean boldTitle(String url) {
        if (url == null) {
            return false;
        }
        // A plain substring check, so the marker matches anywhere in the URL, including inside
        // other parameter values, while "boldTitle=TRUE" does not match.
        if (url.contains("boldTitle=true")) {
            return true;
        }
        return false;
    }

    /**
     * 构建h5页面连接
     * @param unbuildUrl 原始的链接
     * @return 构建完成后的h5的链接
     */
    public static String buildUrl(String unbuildUrl, Map<String, String> map) {
        // A null URL yields an empty string rather than a URL with parameters.
        if (unbuildUrl == null) {
            return "";
        }

        Map<String, String> mExistParams;

        // A supplied map is filled in place, so after the call the caller's map also holds every
        // parameter added below.
        if (map != null) {
            mExistParams = map;
        } else {
            mExistParams = new HashMap<>();
        }

        if (mExistParams.containsKey("targetUserIdEcpt")) {
            targetUserIdEcpt = mExistParams.get("targetUserIdEcpt");
        }

        // Only the URL text is checked, so a URL already carrying userIdEcpt anywhere keeps its
        // own value and none is added.
        if (!unbuildUrl.contains("userIdEcpt")) {
            mExistParams.put("userIdEcpt", DataCenter.getUserIdEcpt());
        }
        // put overwrites caller entries with the same key, so anonymous here and mode, version,
        // versionCode and appSubType below always carry these values whatever the caller passed.
        mExistParams.put("anonymous","false");
        // The device id is added only for URLs whose text contains this host string.
        if (unbuildUrl.contains("partner-site.example")) {
            String deviceId = RingNetworkSDK.getInstance().getDeviceId();
            mExistParams.put("deviceId", deviceId);
        }
        mExistParams.put("mode", "daytime");
        mExistParams.put("version", AppBuildConfig.VERSION_NAME);
        mExistParams.put("versionCode", String.valueOf(AppBuildConfig.VERSION_CODE));
        mExistParams.put("appSubType", String.valueOf(AppBuildConfig.APP_SUB_TYPE));
        // The declared failure of createLinkStringByGet is an unsupported encoding; any exception
        // falls back to Uri.Builder, which appends the same pairs using its own encoding.
        try {
            return createLinkStringByGet(unbuildUrl, mExistParams);
        } catch (Exception e) {
            Uri.Builder u = Uri.parse(unbuildUrl).buildUpon();

            Set<String> s = mExistParams.keySet();
            for (String ss : s) {
                u.appendQueryParameter(ss, mExistParams.get(ss));
            }
            return u.toString();
        }
    }
    public static String createLinkStringByGet(String unbuildUrl, Map<String, String> params) throws UnsupportedEncodingException {
        // Parameter order follows the map's iteration order, which for a HashMap is unspecified,
        // so the order in the result may vary.
        List<String> keys = new ArrayList<>(params.keySet());

        // The "?" test looks anywhere in the string, so a question mark inside a fragment also
        // leads to "&".
        if (!unbuildUrl.contains("?")) {
            unbuildUrl = unbuildUrl + "?";
        } else {
            unbuildUrl = unbuildUrl + "&";
        }

        // With an empty map the loop never runs and the result ends in the bare "?" or "&"
        // separator.
        StringBuilder url = new StringBuilder(unbuildUrl);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)){
                value = URLEncoder.encode(value, "UTF-8");
            } else {
                value = "";
            }
            if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
                url.append(key).append("=").append(value);
            } else {
                url.append(key).append("=").append(value).append("&");
            }
        }
        Logger2.d("h5 url = " + url.toString());
        return url.toString();
    }
    /**
     * 是否禁用分享
     */
    public static boolean disableShare(String url) {
        // A null URL counts as share disabled.
        if (url == null) {
            return true;
        }
        // The config flag sets the default: when false, sharing is off unless the URL contains
        // disableShare=false; when true, sharing is on unless the URL contains disableShare=true.
        // Example: flag false and URL "…?a=1" returns true (disabled); flag true with the same URL
        // returns false.
        boolean defaultShareDisabled = !RingConfigCenter.INSTANCE.getBoolean("h5_share_default_enable");
        if (defaultShareDisabled) {
            // 默认禁用，除非明确指定disableShare=false
            return !url.contains("disableShare=false");
        }
        // 指定disableShare=true
        return url.contains("disableShare=true");
    }

    /**
     * Returns false only when there is no login token, after logging out and sending the user to
     * the home page; every other path, including a missing URI, no path, or an exception during
     * routing, ends in handleInvite and returns true.
     */
    public static boolean handleH5(FragmentActivity activity, Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            // The app-wide flag is set before any routing, so it is set even when the user turns
            // out to be logged out or the path matches no case.
            ApiConstants.isFromH5 = true;
            String platformUrl = uri.getPath();
            // 未登录时退出登录并回到首页
            if (TextUtils.isEmpty(DataCenter.getToken())) {
                // navigate uses the current top activity rather than the activity passed in.
                DataCenter.logout();
                RingRouter.instance()
                        .build("/common/homepage")
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigate(AppListenerHelper.getTopActivity());
                return false;
            } else {
                try {
                    // An absent "params" value gives an empty object; text that is not a JSON
                    // object throws a JSONException that the outer catch swallows, so nothing
                    // opens.
                    String target = uri.getQueryParameter("params");
                    JSONObject targetJson;
                    if (target == null) {
                        targetJson = new JSONObject();
                    } else {
                        targetJson = new JSONObject(target);
                    }
                    // The path is copied into the JSON so the analytics payload records which
                    // route was opened alongside its parameters.
                    targetJson.put("path", platformUrl == null ? "" : platformUrl);

                    HashMap<String, Object> analyElement = new HashMap<>();
                    analyElement.put("param", targetJson.toString());
                    // This exposure event fires for every parsed deep link, matched or not, while
                    // App_ConfiguratedJump is sent only by branches that call it.
                    RingAnalyticsV2.getInstance().onEvent("exp", "App_DeeplinkOpen", analyElement);

                    // Dispatch compares the exact path; an unknown path does nothing beyond the
                    // event above.
                    if ("/post/postDetail".equals(platformUrl)) {
                        // 帖子详情
                        try {
                            // First treats id as encrypted and decrypts it to a long; any failure
                            // retries with id read as a plain number, and if that also fails the
                            // exception reaches the outer catch.
                            RingRouter.instance()
                                    .build("/post/postDetailActivity")
                                    .withLong("KEY_POST_ID", Long.parseLong(DataCenter.genUserIdFromEcpt(targetJson.optString("id"))))
                                    .withString("source", "H5")
                                    .withString("sourceType", "squareRecommend")
                                    .navigate();
                            ApiConstants.isJumpByH5 = true;
                            RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);
                        } catch (Exception e) {
                            // 解密失败时按明文id处理
                            RingRouter.instance()
                                    .build("/post/postDetailActivity")
                                    .withLong("KEY_POST_ID", Long.valueOf(targetJson.optString("id")))
                                    .withString("source", "H5")
                                    .withString("sourceType", "squareRecommend")
                                    .navigate();
                            ApiConstants.isJumpByH5 = true;
                            RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);
                        }

                    } else if ("/user/homePage".equals(platformUrl)) {
                        // 个人主页
                        ecryptUserId = targetJson.optString("userIdEcpt");
                        // Only stores the encoded id here; handleInvite, called after dispatch,
                        // sends it as an invitation.
                        ecryptUserId = URLEncoder.encode(ecryptUserId, "UTF-8");
                    } else if ("/webview".equals(platformUrl)) {
                        // H5页面或H5游戏

                            String gameManifest = targetJson.optString("manifest");

                            final IWebService service = RingRouter.instance()
                                    .service(IWebService.class);
                            // A non-empty manifest launches the game under the fixed id, with its
                            // name from the service and the "params" JSON rebuilt with source set
                            // to 11.
                            if (!TextUtils.isEmpty(gameManifest)) {
                                GameParamsBean gameBean = GsonUtils.jsonToEntity(targetJson.optString("params"), GameParamsBean.class);
                                gameBean.source = 11;
                                String wpkId = Integer.toString(1000001);
                                service.launchH5Game(activity, wpkId, service.gameName(wpkId), GsonUtils.entityToJson(gameBean), null);
                            } else {
                                String url = targetJson.optString("url");
                                // Otherwise the service extracts a game id from the url; a blank
                                // result means the url is treated as an ordinary page.
                                String gameId = service.drawGameIdOfUrl(url);

                                // isEmpty plus trim rules out both empty and whitespace-only ids.
                                if (!TextUtils.isEmpty(gameId) && gameId.trim().length() > 0) {
                                    String params = service.createQuery(null, url);
                                    // Only this game id gets its params rewritten with source 11;
                                    // other games receive the raw "params" string. Both receive
                                    // the query built from the url.
                                    if (gameId.equals(String.valueOf(1000001))) { // 是WPK

                                        GameParamsBean gameBean = GsonUtils.jsonToEntity(targetJson.optString("params"), GameParamsBean.class);
                                        gameBean.source = 11;
                                        service.launchH5Game(activity, gameId, service.gameName(gameId), GsonUtils.entityToJson(gameBean), params);
                                    } else {
                                        service.launchH5Game(activity, gameId, service.gameName(gameId), targetJson.optString("params"), params);
                                    }
                                } else {
                                    String targetUrl = targetJson.optString("url");

                                    // Ordinary pages open in the web activity; URLs whose host
                                    // passes isAppHost get buildUrl's parameters, and other hosts
                                    // get the URL unchanged.
                                    RingRouter.instance()
                                            .route("/H5/H5Activity")
                                            .withString("url", isAppHost(targetUrl) ? H5Helper.buildUrl(targetUrl, null) : targetUrl)
                                            .navigate();
                                }
                            }
                            // Set and reported after any of the three webview outcomes.
                            ApiConstants.isJumpByH5 = true;
                            RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);

                    } else if ("/post/postList".equals(platformUrl)) {
                        // 话题列表
                        RingRouter.instance()
                                .build("/square/tagSquareActivity")
                                .withString("topic", targetJson.optString("id"))
                                .navigate();
                        ApiConstants.isJumpByH5 = true;
                        RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);

                    } else if ("/homepage".equals(platformUrl)) {
                        //	用户详情页


                            try {
                                // An id that parses as a number is treated as plain and encrypted;
                                // otherwise the catch assumes it is already encrypted and passes
                                // it through.
                                long id = Long.parseLong(targetJson.optString("id"));

                                RingRouter.instance()
                                        .build("/user/userHomeActivity")
                                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt("" + id))
                                        .withString("KEY_SOURCE", "H5")
                                        .navigate();
                                ApiConstants.isJumpByH5 = true;
                                RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);
                            } catch (Exception e) {
                                RingRouter.instance()
                                        .build("/user/userHomeActivity")
                                        .withString("KEY_USER_ID_ECPT", targetJson.optString("id"))
                                        .withString("KEY_SOURCE", "H5")
                                        .navigate();
                                ApiConstants.isJumpByH5 = true;
                                RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);
                            }
                    } else if ("/notice".equals(platformUrl)) {
                        //	消息通知

                        RingRouter.instance().build("/notice/NewNoticeListActivity").navigate();
                        ApiConstants.isJumpByH5 = true;
                        RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);

                    } else if ("/amuse/user".equals(platformUrl)) {
                        //	视频匹配提示弹窗
                        RingRouter.instance().service(MiddlePlanetService.class).showVideoMatchH5JumpNotifyDialog(activity.getSupportFragmentManager(), "");
                        ApiConstants.isJumpByH5 = true;
                        RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);

                    } else if ("/open/videoMatch".equals(platformUrl)) {
                        //	视频速配

                            RingRouter.instance().build("/videoMatch/VideoMatchReady").navigate();
                            ApiConstants.isJumpByH5 = true;
                            RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);

                    } else if ("/open/officialNotices".equals(platformUrl)) {
                        //	官方通知
                        RingRouter.instance().build("/notice/NewNoticeListActivity").navigate();
                        ApiConstants.isJumpByH5 = true;
                        RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);

                    } else if ("/musicInfo/qq".equals(platformUrl)) {
                        //	qq音乐页
                        RingRouter.instance().service(SquareService.class).startMusicStoryActivity(activity, Integer.parseInt(targetJson.optString("songId")), Long.parseLong(targetJson.optString("postId")));
                        ApiConstants.isJumpByH5 = true;
                        RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);

                    } else if ("/musicStory".equals(platformUrl)) {
                        //	音乐故事详情
                        String songIdEcpt = targetJson.optString("songIdEcpt");
                        // Without songIdEcpt nothing opens and no jump event is sent.
                        if (!TextUtils.isEmpty(songIdEcpt)) {
                            String songId = DataCenter.genUserIdFromEcpt(songIdEcpt);
                            SongInfoModel songInfoModel = new SongInfoModel();
                            // A decrypted id that is not an integer is only printed, and no page
                            // opens.
                            try {
                                songInfoModel.songId = Integer.valueOf(songId);
                                RingRouter.instance()
                                        .build("/music/StoryDetail")
                                        .withSerializable("SongInfoModel", songInfoModel)
                                        .navigate();
                                ApiConstants.isJumpByH5 = true;
                                RingAnalyticsV2.getInstance().onEvent("exp", "App_ConfiguratedJump", analyElement);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("/chatroom".equals(platformUrl)) {
                        //	聊天室
                        String idEcpt = targetJson.getString("roomIdEcpt");
                        // getString throws when roomIdEcpt is missing, ending in the outer catch
                        // without navigation. This branch and the ones after it neither set
                        // isJumpByH5 nor send the jump event.
                        RingRouter.instance().build("/chat/chatRoomDetail")
                                .withString("roomId", DataCenter.genUserIdFromEcpt(idEcpt))
                                .withString("joinCode", "OFFSITE:INVITATION_LINK")
                                .navigate();

                    } else if ("/chatroom/classify".equals(platformUrl)) {
                        //	进入某一类聊天室
                        RingRouter.instance().build("/chatroom/ChatRoomListActivity").withInt("room_classify_code", 0).navigate();

                    } else if ("/post/postLocation".equals(platformUrl)) {
                        //	进入地点页
                        RingRouter.instance().build("/post/locationPostActivity").withString("position_info_string", target).navigate();

                    } else if ("/invisibleAssistant".equals(platformUrl)) {
                        // The new-task flag lets this start even when no activity context is
                        // passed to navigate.
                        RingRouter.instance()
                                .build("/square/officialTagSquareActivity")
                                .withInt("officialTag", 1)
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigate();

                    } else if ("/web/web".equals(platformUrl)) {
                        // Re-routes the same deep link with only its scheme replaced by "ring",
                        // keeping path and query.
                        RingRouter.instance()
                                .build(uri.buildUpon().scheme("ring").build().toString())
                                .navigate();

                    }

                } catch (Exception e) {
                    // Any failure in parsing or routing is printed and dropped; control still
                    // continues to handleInvite.
                    e.printStackTrace();
                }
            }
        }
        // Reached on every path except the logged-out one, so an invitation stored by
        // /user/homePage is sent once dispatch finishes.
        return handleInvite();
    }

    /**
     * Always returns true; an empty stored id means there is no invitation to send.
     */
    private static boolean handleInvite() {
        if (TextUtils.isEmpty(ecryptUserId)) {
            return true;
        }
        // 是邀请
        RingRouter.instance()
                .service(ISetting.class)
                .invitationNotice(ecryptUserId);
        // Clearing the field means each stored id is sent at most once.
        ecryptUserId = "";
        return true;
    }

    /**
     * Compares the parsed host, lowercased, against two domains, accepting either domain itself or
     * any subdomain of it; a URL with no host, such as a relative path, returns false.
     */
    private static boolean isAppHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("app-main.example") || host.endsWith(".app-main.example")
                || host.equals("app-corp.example") || host.endsWith(".app-corp.example");
    }

    /**
     * Unlike isAppHost, this matches the domain text anywhere in the URL, so a path or query value
     * containing it also returns true.
     */
    public static boolean isAppUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.contains("app-main.example") || url.contains("app-corp.example")) {
            return true;
        }
        return false;
    }

    /**
     * Picks at most one page id by testing the URL against known markers in order, first match
     * winning; because the off_txt check comes before the later markers, an off_txt source hides
     * them.
     */
    public static void trackH5Pv(String url, H5IntentOther other) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        String pageId = "";
        if (url.contains(Const.H5URL.QUESTION_TEST)) {
            pageId = "Plant_RingTestQA";
        } else if (url.contains(Const.H5URL.CALL_SCORE)) {
            pageId = "Plant_VoiceMatchReport";
        } else if (other != null && "off_txt".equals(other.from)) {
            pageId = "ChatList_RingOfficialDetail";
        } else if(url.contains(Const.H5URL.HEPAI_RANK_OWN)){
            // This branch only sets the flag and leaves pageId empty, so no page event is sent for
            // it.
            openHepaiDialog = true; //打开合拍弹窗标识 为true
        } else if (url.contains(Const.H5URL.UPDATE_BIND_PHONE)){
            pageId = "HomePage_AlterCellPhone"; //绑定修改手机号
        } else if (url.contains(Const.H5URL.BIND_EMAIL)){
            pageId = "HomePage_BondEmail"; //绑定设置邮箱
        } else if (url.contains(Const.H5URL.VERSION)){
            pageId = "HomePage_NewEditionFunction"; //新功能
        }
        // URLs that match no marker send nothing.
        if(TextUtils.isEmpty(pageId)){
            return;
        }
        // Copied into an effectively final local so the anonymous IPageParams can capture it.
        String finalPageId = pageId;
        RingAnalyticsV2.getInstance().onPageStart(new IPageParams() {
            @Override
            public String id() {
                return finalPageId;
            }

            @Override
            public Map<String, Object> params() {
                // Only the off_txt source adds params, passing its bannerId; all other pages
                // report null.
                if (other != null && "off_txt".equals(other.from)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("bannerId", other.bannerId);
                    return map;
                }
                return null;
            }
        });
    }

}
