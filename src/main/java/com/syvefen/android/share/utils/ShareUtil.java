package com.syvefen.android.share.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.quarolor.android.component.IComponentService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.android.share.bean.InviteShareInfo;
import com.syvefen.android.share.shareApi.IShareApi;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sharing to outside apps (WeChat, moments, QQ, Qzone, Weibo) and into the app's own chats.
 * The platform codes are those of the share boards: 4 WeChat, 2 moments, 5 QQ, 1 Qzone, 3 Weibo.
 * An instance shares for one activity: it lets the user pick a platform, then shares the link or
 * image there and reports the result to its ShareCallBack.
 */
public class ShareUtil {
    /** The page's callback of the current H5 share; told the result of an in-app share. */
    public static WeakReference<IDispatchCallBack> callbackRef;

    public static final int SHARE_TYPE_WEB = 0;
    public static final int SHARE_TYPE_IMAGE = 1;
    public static final int SHARE_TYPE_TEXT = 2;
    public static final int SHARE_TYPE_MUSIC = 3;
    public static final int SHARE_TYPE_VIDEO = 4;

    private static final SharePlatform[] BOARD = {SharePlatform.WEIXIN, SharePlatform.WEIXIN_CIRCLE,
            SharePlatform.QQ, SharePlatform.QZONE, SharePlatform.SINA};

    private final Activity activity;
    private ShareCallBack shareCallBack;
    private OnShareClickListener onShareClickListener;

    /** Told the platform code the user picked on the share board (pages that share themselves). */
    public interface SharePlatformChooseListener {
        void onSharePlatformChoose(int platformType);
    }

    /** Told which platform the user picked, with its index on the board; the caller then shares. */
    public interface OnShareClickListener {
        void onShareClick(int index, SharePlatform platform);
    }

    private interface PlatformChosen {
        void onChosen(int index, SharePlatform platform);
    }

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    // ---- platforms ----

    /** The platform of a share board code, or null for codes that are not an outside app. */
    public static SharePlatform getSharePlatform(int code) {
        switch (code) {
            case 1:
                return SharePlatform.QZONE;
            case 2:
                return SharePlatform.WEIXIN_CIRCLE;
            case 3:
                return SharePlatform.SINA;
            case 4:
                return SharePlatform.WEIXIN;
            case 5:
                return SharePlatform.QQ;
            default:
                return null;
        }
    }

    public static int getPlatformCode(SharePlatform platform) {
        if (platform == null) {
            return -1;
        }
        switch (platform) {
            case QZONE:
                return 1;
            case WEIXIN_CIRCLE:
                return 2;
            case SINA:
                return 3;
            case WEIXIN:
                return 4;
            default:
                return 5;
        }
    }

    /** "WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE" or "SINA" as the H5 pages name them; else null. */
    public static SharePlatform parsePlatform(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return null;
        }
        try {
            return SharePlatform.valueOf(platform.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** "image", "text", "music", "video" as the H5 pages name them; anything else is a web link. */
    public static int parseShareType(String type) {
        if (type == null) {
            return SHARE_TYPE_WEB;
        }
        switch (type.toLowerCase()) {
            case "image":
                return SHARE_TYPE_IMAGE;
            case "text":
                return SHARE_TYPE_TEXT;
            case "music":
                return SHARE_TYPE_MUSIC;
            case "video":
                return SHARE_TYPE_VIDEO;
            default:
                return SHARE_TYPE_WEB;
        }
    }

    public static boolean isPlatformInstalled(Activity activity, SharePlatform platform) {
        return checkInstalled(activity, platform, true);
    }

    public static boolean isPlatformAvailable(Activity activity, SharePlatform platform) {
        return checkInstalled(activity, platform, true);
    }

    public static boolean checkAppInstalled(Activity activity, SharePlatform platform) {
        return checkInstalled(activity, platform, true);
    }

    /** Whether the app of the platform is installed; with showToast the user is told when not. */
    public static boolean checkInstalled(Activity activity, SharePlatform platform, boolean showToast) {
        if (activity == null || platform == null) {
            return false;
        }
        boolean installed = SLShareAPI.get(activity).isInstall(activity, platform);
        if (!installed && showToast) {
            ToastUtils.show("未安装" + platformName(platform) + "客户端");
        }
        return installed;
    }

    private static String platformName(SharePlatform platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            case QQ:
            case QZONE:
                return "QQ";
            default:
                return "微博";
        }
    }

    // ---- in-app share result ----

    /** Reports the result of an in-app share to the H5 page that asked for it. */
    public static void setShareSuccess(boolean success) {
        IDispatchCallBack callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onCallBack(new JSCallData(success ? 0 : -1, success ? "" : "分享失败", ""));
            callbackRef = null;
        }
    }

    // ---- static shares of H5 pages ----

    /** Opens the chat picker to share a link (or an image) into the app's own chats. */
    public static void shareInApp(Activity activity, String title, String desc, String thumb, String url,
                                  String fileUrl, int shareType) {
        ChatShareInfo info = new ChatShareInfo();
        info.shareType = shareType;
        info.title = title;
        info.shareTitle = title;
        info.desc = desc;
        info.shareContent = desc;
        info.thumbUrl = thumb;
        info.shareImgUrl = shareType == SHARE_TYPE_IMAGE && !TextUtils.isEmpty(fileUrl) ? fileUrl : thumb;
        info.url = url;
        info.linkUrl = url;
        info.shareUrl = url;
        RingRouter.instance().route("/message/selectConversationActivity")
                .withString("share_json_data", new Gson().toJson(info))
                .navigate(activity);
    }

    /** Shares straight to the platform: an image for image shares, else a link card. */
    public static void shareToPlatform(Activity activity, String title, String desc, String thumb, String url,
                                       String fileUrl, int shareType, SharePlatform platform) {
        if (activity == null || platform == null) {
            return;
        }
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallBack(pageListener());
        if (shareType == SHARE_TYPE_IMAGE) {
            String image = !TextUtils.isEmpty(fileUrl) ? fileUrl : thumb;
            SLImage slImage = imageOf(image);
            slImage.setThumb(imageOf(image));
            action.withMedia(slImage).share();
            return;
        }
        SLWebPage page = new SLWebPage();
        page.setUrl(url);
        page.setTitle(title);
        page.setDescription(desc);
        if (!TextUtils.isEmpty(thumb)) {
            page.setThumb(imageOf(thumb));
        }
        action.withMedia(page).share();
    }

    private static SLImage imageOf(String path) {
        if (path != null && !path.startsWith("http") && new File(path).exists()) {
            return new SLImage(new File(path));
        }
        return new SLImage(path);
    }

    /** The result of a page's share, told to its callback. */
    private static SLShareListener pageListener() {
        return new SLShareListener() {
            @Override
            public void onStart(SharePlatform platform) {
            }

            @Override
            public void onResult(SharePlatform platform) {
                report(0, "");
            }

            @Override
            public void onCancel(SharePlatform platform) {
                report(-1, "取消分享");
            }

            @Override
            public void onError(SharePlatform platform, Throwable error) {
                report(-1, "分享失败");
            }

            private void report(int code, String msg) {
                IDispatchCallBack callback = callbackRef != null ? callbackRef.get() : null;
                if (callback != null) {
                    callback.onCallBack(new JSCallData(code, msg, ""));
                }
            }
        };
    }

    // ---- shares with the board ----

    /** Shares the link to a platform the user picks on the board. */
    public void share(ShareInfo info, String channel) {
        shareToChannels(info, channel);
    }

    public void shareWeb(final ShareInfo info, String title) {
        if (info == null) {
            return;
        }
        chooseAndShare(title, BOARD, (index, platform) -> shareWebPage(platform, info.getShareUrl(),
                info.getShareTitle(), info.getShareContent(), info.getShareImgUrl()));
    }

    /** Like shareWeb, offering only the channels named in channels ("WEIXIN,QQ,..."), if any. */
    public void shareToChannels(final ShareInfo info, String channels) {
        if (info == null) {
            return;
        }
        SharePlatform[] platforms = BOARD;
        if (!TextUtils.isEmpty(channels)) {
            List<SharePlatform> list = new ArrayList<>();
            for (String channel : channels.split(",")) {
                SharePlatform platform = parsePlatform(channel.trim());
                if (platform != null) {
                    list.add(platform);
                }
            }
            if (!list.isEmpty()) {
                platforms = list.toArray(new SharePlatform[0]);
            }
        }
        chooseAndShare(null, platforms, (index, platform) -> shareWebPage(platform, info.getShareUrl(),
                info.getShareTitle(), info.getShareContent(), info.getShareImgUrl()));
    }

    /** Shares the invite link of the user. */
    public void shareInvite(Mine user, final InviteShareInfo info, int source) {
        if (info == null) {
            return;
        }
        chooseAndShare("邀请好友", BOARD, (index, platform) -> shareWebPage(platform, info.getShareUrl(),
                info.getShareTitle(), info.getShareContent(), info.getShareImgUrl()));
    }

    /** Shares the user's home page, whose link the share API makes. */
    public void shareUser(User user) {
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", "USER_HOME");
        params.put("userIdEcpt", user.userIdEcpt);
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IShareApi.class).shareHomePage(params),
                new SimpleHttpCallback<UserHomeShareInfo>() {
                    @Override
                    public void onNext(final UserHomeShareInfo info) {
                        if (info == null) {
                            return;
                        }
                        chooseAndShare("分享主页", BOARD, (index, platform) -> shareWebPage(platform, info.url,
                                info.title, info.content, info.postUrl));
                    }
                });
    }

    /** Shares an image (url or file) to a platform the user picks. */
    public void shareImage(Activity activity, final String imageUrl) {
        chooseAndShare("分享图片", BOARD, (index, platform) -> shareImage(imageUrl, platform, index));
    }

    /** Shares an image (url or file) to the given platform. */
    public void shareImage(String image, SharePlatform platform, int index) {
        if (platform == null || TextUtils.isEmpty(image)) {
            return;
        }
        SLImage slImage = imageOf(image);
        slImage.setThumb(imageOf(image));
        new ShareAction(activity).setPlatform(platform).setCallBack(listener()).withMedia(slImage).share();
    }

    /** Shares the avatar picture: the long picture with the logo when it was made, else the avatar. */
    public void shareAvatarImage(Activity activity, String path, String longLogo) {
        shareImage(activity, !TextUtils.isEmpty(longLogo) ? longLogo : path);
    }

    private void shareWebPage(SharePlatform platform, String url, String title, String content, String imageUrl) {
        SLWebPage page = new SLWebPage();
        page.setUrl(url);
        page.setTitle(title);
        page.setDescription(content);
        if (!TextUtils.isEmpty(imageUrl)) {
            page.setThumb(imageOf(imageUrl));
        }
        new ShareAction(activity).setPlatform(platform).setCallBack(listener()).withMedia(page).share();
    }

    private void chooseAndShare(String title, final SharePlatform[] platforms, final PlatformChosen share) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = boardName(platforms[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(title) ? "分享到" : title)
                .setItems(names, (dialog, which) -> {
                    SharePlatform platform = platforms[which];
                    if (activity instanceof SharePlatformChooseListener) {
                        ((SharePlatformChooseListener) activity).onSharePlatformChoose(getPlatformCode(platform));
                    }
                    if (!checkInstalled(activity, platform, true)) {
                        return;
                    }
                    if (onShareClickListener != null) {
                        onShareClickListener.onShareClick(which, platform);
                    } else {
                        share.onChosen(which, platform);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (shareCallBack != null) {
                        shareCallBack.onCancel();
                    }
                })
                .show();
    }

    private static String boardName(SharePlatform platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            default:
                return "微博";
        }
    }

    private SLShareListener listener() {
        return new SLShareListener() {
            @Override
            public void onStart(SharePlatform platform) {
            }

            @Override
            public void onResult(SharePlatform platform) {
                if (shareCallBack != null) {
                    shareCallBack.onSuccess();
                }
            }

            @Override
            public void onCancel(SharePlatform platform) {
                if (shareCallBack != null) {
                    shareCallBack.onCancel();
                }
            }

            @Override
            public void onError(SharePlatform platform, Throwable error) {
                if (shareCallBack != null) {
                    shareCallBack.onFailed();
                }
            }
        };
    }

    /** The "/service/share" component; its work is done by ShareUtil's static methods. */
    @Router(path = "/service/share")
    public static class ShareServiceImpl implements IComponentService {
        @Override
        public void init(Context context) {
        }
    }
}
