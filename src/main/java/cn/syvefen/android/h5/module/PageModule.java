/*
 * Registers a JS bridge module named "page" whose methods let a web page drive the native screen
 * hosting it: title bar visibility, colours and buttons, the back behaviour, a loading dialog,
 * toasts, a text input dialog, the recent conversation list and sharing. Most methods post their
 * work onto the WebView's UI queue, resolve the host with BridgeUtils.getContext and branch on
 * whether it is an H5Activity or a MyAttributeActivity; other hosts are silently ignored. Results
 * go back through IDispatchCallBack as JSCallData, with code 0 for success and -1 for failure. The
 * loading field keeps one dialog across calls, and share parks its callback in GameModuleHelper
 * and ShareUtil so later asynchronous results can still answer the page.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.lib.ring_entity.chat.ShareLinkModel;
import cn.melvono.lib.ring_view.loadview.RingLoadingDialog;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.MyAttributeActivity;
import cn.syvefen.android.h5.module.helper.GameModuleHelper;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.h5.views.dialog.InputDialog;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.syvefen.android.share.utils.ContactUtils;
import com.syvefen.android.share.utils.ShareAuthUtil;
import com.syvefen.android.share.utils.ShareUtil;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.jsbridge.BridgeModule;

/**
 * H5页面设置
 */
@JSMoudle(name = "page")
public class PageModule extends BridgeModule {
    /**
     * Single loading dialog shared by all calls to loading: it is created lazily on the first "1",
     * reused on later "1" calls, and set back to null when any other non-empty value dismisses it;
     * it is only touched inside posted runnables, so always on the UI thread.
     */
    RingLoadingDialog loading;

    /**
     * Hides the whole title bar; H5Activity exposes it as titleLay and MyAttributeActivity as
     * rlTitle. The success callback only fires for these two hosts, so a page in any other host
     * never gets an answer.
     */
    @JSMethod(alias = "hideNavigation")
    public void hideNavigation(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        // Posting to the WebView moves the visibility change onto the UI thread, where Android
        // requires view changes to happen.
        webView.post(() -> {
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                H5Activity h5Activity = (H5Activity) BridgeUtils.getContext(webView);
                h5Activity.titleLay.setVisibility(View.GONE);
                callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));

            }else if (BridgeUtils.getContext(webView) instanceof MyAttributeActivity) {
                MyAttributeActivity h5Activity = (MyAttributeActivity) BridgeUtils.getContext(webView);
                h5Activity.rlTitle.setVisibility(View.GONE);
                callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
            }
        });
    }

    /**
     * Mirror of hideNavigation that makes the same title bar visible again, with the same two
     * hosts and the same rule that other hosts get no callback.
     */
    @JSMethod(alias = "showNavigation")
    public void showNavigation(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                H5Activity h5Activity = (H5Activity) BridgeUtils.getContext(webView);
                h5Activity.titleLay.setVisibility(View.VISIBLE);
                callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
            }else if (BridgeUtils.getContext(webView) instanceof MyAttributeActivity) {
                MyAttributeActivity h5Activity = (MyAttributeActivity) BridgeUtils.getContext(webView);
                h5Activity.rlTitle.setVisibility(View.VISIBLE);
                callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
            }
        });
    }

    /**
     * H5Activity only. rightImgUrl and rightTitle are checked independently, and each non-empty
     * one first turns the share icon off; with both set, the icon is applied and then the text.
     * For example {rightImgUrl: "", rightTitle: "Done"} only calls showRightText. The success
     * callback fires even when neither key is given.
     */
    @JSMethod(alias = "setNavigation")
    public void showRight(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (!(BridgeUtils.getContext(webView) instanceof H5Activity)) {
                return;
            }
            H5Activity h5Activity = (H5Activity) BridgeUtils.getContext(webView);
            if (!TextUtils.isEmpty((String) params.get("rightImgUrl"))) {
                h5Activity.showShare(false);
                h5Activity.showRightIcon((String) params.get("rightImgUrl"));
            }
            if (!TextUtils.isEmpty((String) params.get("rightTitle"))) {
                h5Activity.showShare(false);
                h5Activity.showRightText((String) params.get("rightTitle"));
            }
            callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
        });
    }

    /**
     * Delegates to H5Activity.clearRight; for any other host the runnable returns before the
     * callback, so the page gets no reply.
     */
    @JSMethod(alias = "clearRight")
    public void clearRight(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (!(BridgeUtils.getContext(webView) instanceof H5Activity)) {
                return;
            }
            ((H5Activity) BridgeUtils.getContext(webView)).clearRight();
            callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
        });
    }

    /**
     * Turns the share button on through each host's own showShare(true); both host types answer
     * with the success message.
     */
    @JSMethod(alias = "openShare")
    public void openShare(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                ((H5Activity) BridgeUtils.getContext(webView)).showShare(true);
                callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
            }else if (BridgeUtils.getContext(webView) instanceof MyAttributeActivity) {
                ((MyAttributeActivity) BridgeUtils.getContext(webView)).showShare(true);
                callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
            }
        });
    }

    /**
     * Same as openShare but passes false to hide the share button.
     */
    @JSMethod(alias = "closeShare")
    public void closeShare(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                ((H5Activity) BridgeUtils.getContext(webView)).showShare(false);
                callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
            } else if (BridgeUtils.getContext(webView) instanceof MyAttributeActivity) {
                ((MyAttributeActivity) BridgeUtils.getContext(webView)).showShare(false);
                callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
            }
        });
    }

    /**
     * Looks up the share icon and the right text view by id. For MyAttributeActivity only the icon
     * is looked up, so title and color have no effect there. An empty imageUrl hides the icon,
     * while a non-empty one shows it and loads the image with Glide. No success callback is sent
     * directly; callBack is only handed to the ParamUtils helpers.
     */
    @JSMethod(alias = "setNavigationRight")
    public void setNavigationRight(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            ImageView ivShare = null;
            TextView tvRight = null;
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                H5Activity h5Activity = (H5Activity) BridgeUtils.getContext(webView);
                ivShare = h5Activity.findViewById(R.id.toolbar_share);
                tvRight = h5Activity.findViewById(R.id.tvRight);
            }else if (BridgeUtils.getContext(webView) instanceof MyAttributeActivity) {
                ivShare = ((MyAttributeActivity) BridgeUtils.getContext(webView)).findViewById(R.id.toolbar_share);
            }

            if (ivShare != null) {
                // Copies the local into an effectively final variable so the lambda below may
                // capture it; the same reason applies to finalTvRight.
                ImageView finalIvShare = ivShare;
                ParamUtils.parseString(params, "imageUrl", callBack, s -> {
                    if (!TextUtils.isEmpty(s)) {
                        finalIvShare.setVisibility(View.VISIBLE);
                        Glide.with(finalIvShare.getContext()).asDrawable().load(s).into(finalIvShare);
                    } else {
                        finalIvShare.setVisibility(View.GONE);
                    }
                });
            }


            if (tvRight != null) {
               TextView finalTvRight = tvRight;
                // An empty or missing title leaves the existing text and visibility untouched,
                // unlike imageUrl, which hides the icon when empty.
                ParamUtils.parseString(params, "title", callBack, s -> {
                    if (!TextUtils.isEmpty(s)) {
                        finalTvRight.setText(s);
                        finalTvRight.setVisibility(View.VISIBLE);
                    }
                });

                ParamUtils.parseColor(params, "color", callBack, i -> finalTvRight.setTextColor(i));
            }


        });
    }


    /**
     * H5Activity only: sets the text and colour of the topic_title view from title and titleColor,
     * each through its own ParamUtils parser.
     */
    @JSMethod(alias = "setNavigationTitle")
    public void setNavigationTitle(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                H5Activity h5Activity = (H5Activity) BridgeUtils.getContext(webView);
                TextView tvTitle = h5Activity.findViewById(R.id.topic_title);
                ParamUtils.parseString(params, "title", callBack, s -> tvTitle.setText(s));
                ParamUtils.parseColor(params, "titleColor", callBack, i -> tvTitle.setTextColor(i));

            }
        });
    }

    /**
     * H5Activity only: applies color as the title bar background and alpha as the whole bar's
     * opacity, so a low alpha also fades the bar's child views.
     */
    @JSMethod(alias = "setNavigationBackground")
    public void setNavigationBackground(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                H5Activity context = (H5Activity) BridgeUtils.getContext(webView);
                ParamUtils.parseColor(params, "color", callBack, i -> context.titleLay.setBackgroundColor(i));
                ParamUtils.parseFloat(params, "alpha", callBack, f -> context.titleLay.setAlpha(f));
            }
        });
    }

    /**
     * Removes the click listeners from the right-side controls, leaving their visibility alone. A
     * view that was not found stays null and is skipped; MyAttributeActivity only has the share
     * icon handled. No callback is sent.
     */
    @JSMethod(alias = "removeNavigationRightClick")
    public void removeNavigationRightClick(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            ImageView ivShare = null;
            TextView tvRight = null;
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                H5Activity h5Activity = (H5Activity) BridgeUtils.getContext(webView);
                ivShare = h5Activity.findViewById(R.id.toolbar_share);
                tvRight = h5Activity.findViewById(R.id.tvRight);
            }else if (BridgeUtils.getContext(webView) instanceof MyAttributeActivity) {
                MyAttributeActivity h5Activity = (MyAttributeActivity) BridgeUtils.getContext(webView);
                ivShare = h5Activity.findViewById(R.id.toolbar_share);
            }

            if (ivShare !=null) {
                ivShare.setOnClickListener(null);
            }
            if (tvRight != null) {
                tvRight.setOnClickListener(null);
            }
        });
    }

    /**
     * Clears the back button's click listener in either host; if no h5_title_back view exists the
     * runnable returns without doing anything.
     */
    @JSMethod(alias = "removeNavigationLeftClick")
    public void removeNavigationLeftClick(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            ImageView ivBack = null;
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                ivBack =  ((H5Activity) BridgeUtils.getContext(webView)).findViewById(R.id.h5_title_back);
            }else if (BridgeUtils.getContext(webView) instanceof MyAttributeActivity) {
                ivBack =  ((MyAttributeActivity) BridgeUtils.getContext(webView)).findViewById(R.id.h5_title_back);
            }

            if (ivBack == null) {
                return;
            }
            ivBack.setOnClickListener(null);
        });
    }

    /**
     * H5Activity only. setAllowClose(false) is applied before the back view lookup, so it still
     * takes effect when the h5_title_back view is missing. No callback is sent.
     */
    @JSMethod(alias = "hideNavigationLeft")
    public void hideNavigationLeft(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                H5Activity h5Activity = (H5Activity) BridgeUtils.getContext(webView);
                h5Activity.setAllowClose(false);
                View ivShare = h5Activity.findViewById(R.id.h5_title_back);
                if (ivShare == null) {
                    return;
                }
                ivShare.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the share icon and, for H5Activity, the right text view; any view not found is
     * skipped.
     */
    @JSMethod(alias = "hideNavigationRight")
    public void hideNavigationRight(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            ImageView ivShare = null;
            TextView tvRight = null;
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                H5Activity h5Activity = (H5Activity) BridgeUtils.getContext(webView);
                ivShare = h5Activity.findViewById(R.id.toolbar_share);
                tvRight = h5Activity.findViewById(R.id.tvRight);
            }else if (BridgeUtils.getContext(webView) instanceof MyAttributeActivity) {
                MyAttributeActivity h5Activity = (MyAttributeActivity) BridgeUtils.getContext(webView);
                ivShare = h5Activity.findViewById(R.id.toolbar_share);
            }

            if (ivShare != null) {
                ivShare.setVisibility(View.GONE);
            }

            if (tvRight != null) {
                tvRight.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the back button's image with the one at imageUrl, loaded through Glide; hosts
     * without an h5_title_back view are left unchanged.
     */
    @JSMethod(alias = "setNavigationLeft")
    public void setNavigationLeft(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            ImageView ivShare = null;
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                ivShare =  ((H5Activity) BridgeUtils.getContext(webView)).findViewById(R.id.h5_title_back);
            }else if (BridgeUtils.getContext(webView) instanceof MyAttributeActivity) {
                ivShare =  ((MyAttributeActivity) BridgeUtils.getContext(webView)).findViewById(R.id.h5_title_back);
            }

            if (ivShare == null) {
                return;
            }
            ImageView finalIvShare = ivShare;
            ParamUtils.parseString(params, "imageUrl", callBack, s -> Glide.with(finalIvShare.getContext()).asDrawable().load(s).into(finalIvShare));
        });
    }

    /**
     * Sets whether the H5Activity may close. allowClose is parsed as a double and only exactly 1.0
     * enables closing, so 1 gives true while 0 or any other value gives false. The value is parsed
     * before the host check, and a non-H5 host gets no callback.
     */
    @JSMethod(alias = "back")
    public void back(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            double allowClose = ParamUtils.parseDouble(params, "allowClose");
            if (!(BridgeUtils.getContext(webView) instanceof H5Activity)) {
                return;
            }

            H5Activity h5Activity = (H5Activity) BridgeUtils.getContext(webView);
            h5Activity.setAllowClose(allowClose == 1.0);
            callBack.onCallBack(new JSCallData(0, "设置成功~", "success"));
        });
    }



    /**
     * Not posted, so this runs on the calling thread. It turns each recent conversation from
     * ChatService into a ShareLinkModel and returns the list as a JSON array in the data field
     * with code 0; any exception during the build answers -1. If the service is unavailable it
     * returns with no callback at all.
     */
    @JSMethod(alias = "getRecentTalkList")
    public void getRecentTalkList(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        try {
            ChatService service = RingRouter.instance().service(ChatService.class);
            if (service == null) {
                return;
            }

            List<UserConversation> userConversationList = service.getRecentConversationList();
            List<ShareLinkModel> sessionList = new ArrayList<>();
            for (UserConversation conver : userConversationList) {
                ShareLinkModel shareLinkModel = new ShareLinkModel();
                // A conversation with an imGroup becomes a "chatGroup" entry keyed by groupId,
                // whose name falls back to defaultGroupName when groupName is empty; every other
                // conversation becomes a "chat" entry built from its user.
                if (conver.imGroup != null) {
                    shareLinkModel.setDataId(String.valueOf(conver.imGroup.groupId));
                    shareLinkModel.setDataType("chatGroup");
                    shareLinkModel.setHeadUrl(conver.imGroup.groupAvatarUrl);
                    shareLinkModel.setName(TextUtils.isEmpty(conver.imGroup.groupName) ? conver.imGroup.defaultGroupName : conver.imGroup.groupName);
                } else {
                    shareLinkModel.setDataId(String.valueOf(conver.user.userIdEcpt));
                    shareLinkModel.setDataType("chat");
                    shareLinkModel.setHeadUrl(conver.user.avatarName);
                    shareLinkModel.setName(conver.user.signature);
                }
                // sessionTime is only filled when both the conversation and its IM session exist,
                // otherwise it keeps the model's default.
                if (conver.conversation != null && conver.conversation.getImSession() != null) {
                    shareLinkModel.setSessionTime(conver.conversation.getImSession().timestamp);
                }
                sessionList.add(shareLinkModel);
            }
            if (callBack != null) {
                callBack.onCallBack(new JSCallData(0, "ok", GsonUtils.entityArrayToJson(sessionList)));
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onCallBack(new JSCallData(-1, "", ""));
            }
        }
    }


    @JSMethod(alias = "keyboard")
    public void keyboard(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            // maxLen defaults to 15. A String is parsed as an integer and keeps 15 if parsing
            // fails; a Double is truncated, so 20.7 becomes 20; any other type, such as Integer,
            // also keeps 15.
            Object maxLen = params.get("maxLen");
            int inputMaxLen = 15;
            if (maxLen instanceof String) {
                try {
                    inputMaxLen = Integer.valueOf((String) maxLen);
                } catch (Exception e) {
                }
            } else if (maxLen instanceof Double) {
                inputMaxLen = ((Double) maxLen).intValue();
            }

            String placeholder = ParamUtils.parseString(params, "placeholder");
            String content = ParamUtils.parseString(params, "content");

            // The dialog is shown on the current top activity instead of the WebView's context; if
            // there is none, nothing is shown and the page gets no callback here.
            Activity activity = AppListenerHelper.getTopActivity();
            if (activity == null) {
                return;
            }
            // The callback is handed to InputDialog, which becomes responsible for answering the
            // page.
            InputDialog inputDialog = new InputDialog(activity, placeholder, inputMaxLen, content, callBack);
            inputDialog.show();
        });
    }


    /**
     * 显示或关闭加载弹窗
     *
     * params：
     *    show  "1" 显示，其他值关闭
     */
    @JSMethod(alias = "loading")
    public void loading(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack) throws IOException {
        // The page never gets a callback from this method. Any exception, including a
        // ClassCastException when show is not a String, is caught and ignored.
        webView.post(() -> {
            try {
                // A missing or empty show leaves the current dialog exactly as it is.
                if (params.get("show") == null || TextUtils.isEmpty((String)params.get("show"))){
                    return;
                }
                if(params.get("show").equals("1")) {
                    if (loading == null) {
                        // The dialog is built on the top activity at creation time and then
                        // reused, so a later "1" shows the same instance.
                        loading = new RingLoadingDialog.Builder(AppListenerHelper.getTopActivity()).setWithBg(false).create();
                    }
                    loading.show();
                } else {
                    // Any other non-empty value, such as "0", dismisses the dialog and drops the
                    // reference so the next "1" builds a new one.
                    loading.dismiss();
                    loading = null;
                }
            } catch (Exception e) {
            }
        });
    }

    @JSMethod(alias = "toast")
    public void toast(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack callBack)
            throws IOException {
        webView.post(() -> {
            try {
                // Shows text only when it is a non-empty String, using the duration read by
                // MapParamsUtils.getInt; any exception is swallowed and no callback is sent.
                if (params.get("text") != null && !TextUtils.isEmpty((String)params.get("text"))){
                    ToastUtils.show((String)params.get("text"), MapParamsUtils.getInt(params, "duration") == 0 ? 0 :MapParamsUtils.getInt(params, "duration"));
                }
            } catch (Exception e) {

            }
        });
    }
    /**
     * 分享
     *
     * @param params {
     *     platform 分享到的目标平台
     *     title 分享的标题
     *     desc 分享的描述
     *     thumb 分享图标的地址
     *     url 分享的跳转地址
     *     fileUrl 分享的文件地址
     *     type 分享类型
     *     isBack 站内分享时使用
     *     authorize 是否需要授权逻辑
     * }
     *
     * BOOK "通讯录"
     * RING "站内分享"
     * COPY "复制"
     *
     * @param callback 返回函数
     */
    @JSMethod(alias = "share")
    public void share(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack callback) {
        // Runs on the calling thread. Both assignments below happen before any branch, so every
        // platform path leaves this callback reachable for later results: GameModuleHelper keeps a
        // strong reference and ShareUtil a weak one.
        try {
            GameModuleHelper.gameInviteCallback = callback;
            ShareUtil.callbackRef = new WeakReference<>(callback);
            String platform = (String)params.get("platform");
            String title = (String) params.get("title");
            String desc = (String) params.get("desc");
            String url = (String) params.get("url");
            String thumb = (String) params.get("thumb");
            String fileUrl = (String) params.get("fileUrl");
            String type = (String) params.get("type");
            // isBack is read as a Boolean, and only the exact value true routes RING to the in-app
            // share below.
            Boolean isBack = (Boolean) params.get("isBack");
            // BOOK asks for contacts permission before opening the contact screen. On a Google
            // Play build a consent dialog is shown first, and choosing cancel dismisses it without
            // any callback.
            if ("BOOK".equals(platform)) {
                if(DataCenter.isGooglePlay()) {
                    DialogUtil.showDialog((Activity) BridgeUtils.getContext(webView), "是否同意访问您的通讯录",
                            "邀请通讯录好友需要获得您的通讯录号码，我们会保护您的个人隐私安全",
                            "取消", "同意", (which, dialog) -> {
                                // 1 为取消按钮
                                if (which == 1) {
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                    ContactUtils.requestContactPermission((Activity) BridgeUtils.getContext(webView), (b, activity) -> {
                                        if (b) {
                                            // On grant, the settings service opens the contact
                                            // screen with request value 3 and the page is answered
                                            // with code 0; a denial shows a toast and answers -1.
                                            RingRouter.instance().service(ISetting.class).launchContactActivity(activity, 3);
                                            callback.onCallBack(new JSCallData(0, "", ""));
                                        } else {
                                            ToastUtils.show("没有通讯录权限");
                                            callback.onCallBack(new JSCallData(-1, "", ""));
                                        }
                                    });
                                }
                            });
                }else {
                    // Outside Google Play builds the permission request starts at once, with the
                    // same grant and deny handling as above.
                    ContactUtils.requestContactPermission((Activity) BridgeUtils.getContext(webView), (b, activity) -> {
                        if (b) {
                            RingRouter.instance().service(ISetting.class).launchContactActivity(activity, 3);
                            callback.onCallBack(new JSCallData(0, "", ""));
                        } else {
                            ToastUtils.show("没有通讯录权限");
                            callback.onCallBack(new JSCallData(-1, "", ""));
                        }
                    });
                }
            } else if("RING".equals(platform) && isBack != null && isBack == true){
                // Reached only for RING with isBack true; RING with isBack false or missing falls
                // through to the final branch and goes through ShareUtil.parsePlatform like any
                // other platform.
                ShareUtil.shareInApp((Activity) BridgeUtils.getContext(webView), title, desc, thumb, url, fileUrl, ShareUtil.parseShareType(type));
            } else if ("COPY".equals(platform)){
                // COPY places url on the clipboard as plain text and shows a toast; an empty url
                // does nothing. Neither case sends a callback.
                if (!TextUtils.isEmpty(url)) {
                    final ClipboardManager cm = (ClipboardManager) BridgeUtils.getContext(webView).getSystemService(Context.CLIPBOARD_SERVICE);
                    final ClipData mClipData = ClipData.newPlainText("Label", url);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show("复制成功");
                }
            } else {
                SharePlatform media = ShareUtil.parsePlatform(platform);
                // An authorization check runs only when the parsed platform is non-null, is not
                // SINA, and authorize is present and true; otherwise the share goes straight to
                // shareToPlatform with the parsed platform.
                if (media != null && media != SharePlatform.SINA && params.containsKey("authorize") && (Boolean) params.get("authorize")) {
                    ShareAuthUtil.checkShareAuth(media, new ShareAuthUtil.OnAuthListener() {
                        @Override
                        public void onAuthSuccess() {
                            // On successful authorization the share proceeds with the values
                            // captured above; on failure the page is answered with -1 and the
                            // authorization failure message.
                            ShareUtil.shareToPlatform((Activity) BridgeUtils.getContext(webView), title, desc, thumb, url, fileUrl, ShareUtil.parseShareType(type), media);
                        }

                        @Override
                        public void onAuthFailed() {
                            if (callback != null) {
                                callback.onCallBack(new JSCallData(-1, "授权失败", ""));
                            }
                        }
                    }, (Activity) BridgeUtils.getContext(webView));
                } else {
                    ShareUtil.shareToPlatform((Activity) BridgeUtils.getContext(webView), title, desc, thumb, url, fileUrl, ShareUtil.parseShareType(type), media);
                }
            }
        } catch (Exception e) {
            // Any exception in this method is only printed, so the page gets no answer from it,
            // though the stored callback references remain set.
            e.printStackTrace();
        }
    }
}
