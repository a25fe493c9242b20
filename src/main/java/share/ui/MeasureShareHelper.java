/*
 * Drives a share flow from an Activity. A share board is shown, and a tapped item either renders a
 * measurement result to an image for an external send intent, or maps the tapped view to a
 * SharePlatform and continues through the server. The server is asked whether the "QQ" channel
 * (for QQ and QZONE) or the "WX" channel is authorized. If it is, share info is fetched; if not,
 * platform OAuth runs and its result is bound on the server first. The fetched share info is
 * shared as a web page. State needed across these async callbacks lives in fields (anchorView,
 * shareType, platform, thumbnail), so selectPlatform must set them before any server or OAuth
 * callback reads them.
 */
package share.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.syvefen.android.share.shareApi.ShareAuthStatus;

import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE;
import cn.syvefen.android.client.component.middle.platform.api.ResponseCallback;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.bean.H5Events;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLAuthListener;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.widget.toast.MateToast;

import com.syvefen.android.share.R;
import com.syvefen.android.share.ShareBoard;
import com.syvefen.android.share.ShareImageBuilder;
import com.syvefen.android.share.shareApi.IShareApi;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import logging.Logger2;


public class MeasureShareHelper {
    /**
     * Keys read from the OAuth result map in authWechat and forwarded, in this order of meaning,
     * to bindWechat.
     */
    private static final String WECHAT_GENDER_KEY = "gender";
    private static final String WECHAT_HEADERURL_KEY = "profile_image_url";
    private static final String WECHAT_UNIONID_KEY = "unionid";
    private static final String WECHAT_USERNAME_KEY = "screen_name";
    private static final String WECHAT_OPENID_KEY = "openid";
    /**
     * Set to true right after a board is shown, and cleared when the board is dismissed or an item
     * is clicked.
     */
    public boolean sharing;
    /**
     * Bitmap rendered for the image route; the share listener recycles it when a share ends.
     */
    private Bitmap thumbnail;
    private View anchorView;
    private SHARE_TYPE shareType;
    private Activity activity;
    private SharePlatform platform;
    /**
     * One listener is shared by every shareWebPage call. onResult, onError and onCancel each
     * recycle thumbnail, releasing the bitmap built in onShareClick or onShareChosen.
     */
    private SLShareListener shareListener = new SLShareListener() {
        @Override
        public void onStart(SharePlatform share_media) {

        }

        @Override
        public void onResult(SharePlatform platform) {
            Logger2.log("platform" + platform);
            MateToast.showToast("\u5206\u4eab\u6210\u529f");
            // The null and isRecycled checks keep the web-page route, where no bitmap may have
            // been built, from failing, and prevent recycling the same bitmap twice.
            if(thumbnail != null && !thumbnail.isRecycled()){
                thumbnail.recycle();
            }
        }

        @Override
        public void onError(SharePlatform share_media, Throwable throwable) {
            MateToast.showToast("\u5206\u4eab\u5931\u8d25");
            if (throwable != null) {
                Logger2.log("throw:" + throwable.getMessage());
            }
            if(thumbnail != null && !thumbnail.isRecycled()){
                thumbnail.recycle();
            }
        }

        @Override
        public void onCancel(SharePlatform share_media) {
            if(thumbnail != null && !thumbnail.isRecycled()){
                thumbnail.recycle();
            }
        }
    };

    public MeasureShareHelper (Activity activity){
        this.activity = activity;
    }

    /**
     * Sends the OAuth profile fields to the server under the current shareType name and channel
     * "WX". On success it continues with post id 2, the same value checkShareAuth uses when the WX
     * channel is already authorized. shareType must already be set by selectPlatform, or name()
     * fails.
     */
    private void bindWechat(String sex, String imageUrl, String unionId, String userName, String openId) {
        IShareApi shareApi =  RRetrofit.create(IShareApi.class);
        Call call = shareApi.getWechatInfo(shareType.name(), "WX", sex,imageUrl, unionId, userName,openId);
        call.enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(Call call, ApiResult response) {
                requestShareInfo(2,shareType.name());
            }

            @Override
            public void onError(Call call, Throwable t) {
                MateToast.showToast(t.getMessage());
            }
        });
    }

    /**
     * Builds a web-page media from the server's ShareInfo (URL, title, description, thumbnail from
     * the image URL) and shares it to the given platform, reporting through shareListener.
     */
    private void shareWebPage(SharePlatform share_media, ShareInfo shareInfo){
        SLWebPage web = new SLWebPage();
        web.setUrl(shareInfo.getShareUrl());
        ShareAction action = new ShareAction(activity);
        action.setPlatform(share_media);
        web.setDescription(shareInfo.getShareContent());
        web.setTitle(shareInfo.getShareTitle());
        web.setThumb(new SLImage(shareInfo.getShareImgUrl()));
        action.withMedia(web);
        action.setCallBack(shareListener);
        action.share();
    }

    /**
     * Starts OAuth for the current platform. Timeline and chat both take the WX path, each with
     * its own platform value. Platforms without a case, such as SINA, start no authorization.
     */
    private void authByPlatform() {
        switch (platform) {
            case WEIXIN_CIRCLE:
                authWechat(activity, SharePlatform.WEIXIN_CIRCLE);
                break;
            case WEIXIN:
                authWechat(activity, SharePlatform.WEIXIN);
                break;
            case QQ:
            case QZONE:
                // QZONE authorizes as QQ, matching the single "QQ" channel checked in
                // checkShareAuth.
                authQQ(activity, SharePlatform.QQ);
                break;
        }
    }

    private void authQQ(Activity activity, SharePlatform share_media) {
        Logger2.log("authQQ() called with: activity = [" + activity + "]");
        SLShareAPI.get(activity).doOauthVerify(activity, share_media, new SLAuthListener() {
            @Override
            public void onStart(SharePlatform share_media) {

            }

            @Override
            public void onComplete(SharePlatform share_media, int i, Map<String, String> map) {
                Logger2.log("onComplete");
                // The access token and openid from the OAuth result are bound on the server, which
                // then leads to the share-info request.
                bindQQAccount(map.get("access_token"), map.get("openid"));
            }

            @Override
            public void onError(SharePlatform share_media, int i, Throwable throwable) {
                Logger2.log("onError: throwable = [" + throwable.getMessage() + "]");
                MateToast.showToast(throwable.getMessage());
            }

            @Override
            public void onCancel(SharePlatform share_media, int i) {
                Logger2.log("onCancel: share_media = [" + share_media + "], i = [" + i + "]");
            }
        });
    }

    private void authWechat(Activity activity, SharePlatform share_media) {
        Logger2.log("authWechat() called with: activity = [" + activity + "]");
        SLShareAPI.get(activity).doOauthVerify(activity, share_media, new SLAuthListener() {
            @Override
            public void onStart(SharePlatform share_media) {

            }

            @Override
            public void onComplete(SharePlatform share_media, int i, Map<String, String> map) {
                Logger2.log("onComplete() called with: share_media = [" + share_media + "], i = [" + i + "], map = [" + map + "]");
                // Each profile value is read by key and may be null if the map lacks it; the
                // values are passed on unchanged.
                String sex = map.get(WECHAT_GENDER_KEY);
                String headImageUrl = map.get(WECHAT_HEADERURL_KEY);
                String unionId = map.get(WECHAT_UNIONID_KEY);
                String userName = map.get(WECHAT_USERNAME_KEY);
                String openId = map.get(WECHAT_OPENID_KEY);
                bindWechat(sex, headImageUrl, unionId, userName, openId);
            }

            @Override
            public void onError(SharePlatform share_media, int i, Throwable throwable) {
                Logger2.log("onError() called with: share_media = [" + share_media + "], i = [" + i + "], throwable = [" + throwable.getMessage() + "]");
                throwable.printStackTrace();
                MateToast.showToast(throwable.getMessage());
            }

            @Override
            public void onCancel(SharePlatform share_media, int i) {
                Logger2.log("onCancel() called with: share_media = [" + share_media + "], i = [" + i + "]");
            }
        });
    }

    /**
     * Shares a saved image file outside the share SDK by sending an ACTION_SEND intent, with the
     * image URI and a description extra, to a fixed activity of an external package. An empty path
     * stops with a toast.
     */
    private void shareImageToWechatCircle(final String imagePath, final String imageDesc, Context context) {
        if (StringUtils.isEmpty(imagePath)) {
            ToastUtils.show("\u5206\u4eab\u6570\u636e\u6709\u8bef~");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
        intent.putExtra("Kdescription", imageDesc);
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        Toast.makeText(context, "\u5206\u4eab\u5230\u5fae\u4fe1\u670b\u53cb\u5708", Toast.LENGTH_LONG).show();
        // If the target activity is absent, the ActivityNotFoundException is caught and a toast is
        // shown instead of crashing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("\u672a\u5b89\u88c5\u5fae\u4fe1\u6216\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e~");
        }
    }

    /**
     * Handles a tap on the board and keeps the tapped view in anchorView, which selectPlatform
     * reads. The timeline item with a non-null measurement result takes the image route. Any other
     * item, or the timeline without a result, goes through selectPlatform and the server flow.
     */
    private void onShareClick(MeasureResult2 measureResult2, SHARE_TYPE type, View view, SharePlatform share_media) {
        anchorView = view;
        sharing = false;
        if (view.getId() == R.id.share_board_pengyouquan && measureResult2 != null) {
            ShareImageBuilder builder = new ShareImageBuilder();
            // Renders measureResult2 into a bitmap kept in thumbnail, then saves it to get the
            // path the intent carries.
            thumbnail = builder.build(null, measureResult2, LayoutInflater.from(activity));
            String path = ShareImageBuilder.saveImage(thumbnail, activity);

            shareImageToWechatCircle(path,"", activity);
        } else {
            selectPlatform(type);
        }
    }

    private void onDismiss() {
        sharing = false;
    }

    /**
     * Posts an H5 platform-choice event with the caller's event type and platformCode of the
     * chosen platform; for example, QQ is sent as 5.
     */
    private void postShareChoice(String chooseEventType, View view, SharePlatform share_media){
        H5Events.H5SharePlatformChooseEvent event = new H5Events.H5SharePlatformChooseEvent();
        event.setType(chooseEventType);
        event.setPlatform(platformCode(share_media));
        MartianEvent.post(event);
    }

    /**
     * Routes the tap exactly like onShareClick. It then always posts the platform-choice event
     * after the share has been started, whichever route was taken.
     */
    private void onShareChosen(MeasureResult2 measureResult2, SHARE_TYPE type, String chooseEventType, View view, SharePlatform share_media) {
        anchorView = view;
        sharing = false;
        if (view.getId() == R.id.share_board_pengyouquan && measureResult2 != null) {
            ShareImageBuilder builder = new ShareImageBuilder();
            thumbnail = builder.build(null, measureResult2, LayoutInflater.from(activity));
            String path = ShareImageBuilder.saveImage(thumbnail, activity);
            shareImageToWechatCircle(path,"", activity);
        } else {
            selectPlatform(type);
        }
        H5Events.H5SharePlatformChooseEvent event = new H5Events.H5SharePlatformChooseEvent();
        event.setType(chooseEventType);
        event.setPlatform(platformCode(share_media));
        MartianEvent.post(event);
    }

    /**
     * Stores type for the later callbacks and maps the anchor view id to a SharePlatform. When a
     * platform is set, it proceeds to checkShareAuth.
     */
    private void selectPlatform(SHARE_TYPE type) {
        shareType = type;
        int shareId = anchorView.getId();
        if (shareId == R.id.share_board_pengyouquan) {
            platform = SharePlatform.WEIXIN_CIRCLE;
        } else if (shareId == R.id.share_board_weixin) {
            platform = SharePlatform.WEIXIN;
        } else if (shareId == R.id.share_board_qq) {
            platform = SharePlatform.QQ;
        } else if (shareId == R.id.share_board_kongjian) {
            platform = SharePlatform.QZONE;
        } else if (shareId == R.id.share_board_weibo) {
            platform = SharePlatform.SINA;
        }

        // If no platform has been set, a toast is shown and the flow stops before any server call.
        if (platform == null) {
            ToastUtils.show("没分享类型");
            return;
        }
        checkShareAuth();
    }

    /**
     * Picks the auth channel, "QQ" for QQ and QZONE and "WX" for every other platform, and asks
     * the server whether it is authorized. A status of 1 goes straight to requestShareInfo with
     * post id 1 for QQ or 2 for WX. Any other status starts OAuth through authByPlatform, whose
     * bind callbacks later request share info with the same ids.
     */
    private void checkShareAuth(){
        // The lambda-free anonymous callback below reads authChannel, so it is computed once here
        // as an effectively final local.
        String authChannel = (platform == SharePlatform.QQ || platform == SharePlatform.QZONE) ? "QQ" : "WX";
        IShareApi shareApi = RRetrofit.create(IShareApi.class);
        Call<ApiResult<ShareAuthStatus>> call = shareApi.isShareAuth(authChannel);
        call.enqueue(new ResponseCallback<ShareAuthStatus>() {
            @Override
            public void onSuccess(Call<ApiResult<ShareAuthStatus>> call, ApiResult<ShareAuthStatus> response) {
                if ("QQ".equals(authChannel)) {
                    if (response.data.qqAuthStatus == 1) {
                        requestShareInfo(1, shareType.name());
                    } else {
                        authByPlatform();
                    }
                } else {
                    if (response.data.wechatAuthStatus == 1) {
                        requestShareInfo(2, shareType.name());
                    } else {
                        authByPlatform();
                    }
                }
            }

            @Override
            public void onError(Call<ApiResult<ShareAuthStatus>> call, Throwable t) {
                MateToast.showToast(t.getMessage());
            }
        });
    }

    /**
     * Sends the QQ token and openid to the server, together with DataCenter.getUserIdEcpt() and a
     * fixed 1. On success it requests share info with post id 1, matching the already-authorized
     * QQ case.
     */
    private void bindQQAccount(String accessToken, String openId) {
        IShareApi shareApi =  RRetrofit.create(IShareApi.class);
        Call call = shareApi.getQQAuthInfo(accessToken, openId, DataCenter.getUserIdEcpt(),1);
        call.enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(Call call, ApiResult response) {
                requestShareInfo(1, shareType.name());
            }

            @Override
            public void onError(Call call, Throwable t) {
                MateToast.showToast(t.getMessage());
            }
        });
    }


    /**
     * Shows the shared loading dialog, then requests H5 share info with postId = openPlatform, the
     * share type name, and srcType = platformCode(platform). For example, WEIXIN after WX auth
     * sends postId 2 and srcType 4.
     */
    private void requestShareInfo(int openPlatform, String type) {
        LoadingDialog.getInstance().show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("postId", openPlatform);
        map.put("type", type);
        map.put("srcType", platformCode(platform));
        final IShareApi shareApi = ApiConstants.APIA.service(IShareApi.class);
        ApiConstants.APIA.toSubscribe(shareApi.getH5ShareInfo(map), new SimpleHttpCallback<ShareInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // The dialog is dismissed only when activity.getResources() is non-null; otherwise
                // the callback returns early.
                if(activity.getResources() == null) return;
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onNext(ShareInfo shareInfo) {
                // Re-dispatches on the current platform to pick the web-page target. SINA and
                // unmatched values have no case, so no share starts, though the dialog is still
                // dismissed below.
                switch (platform) {
                    case WEIXIN_CIRCLE:
                        shareWebPage(SharePlatform.WEIXIN_CIRCLE, shareInfo);
                        break;
                    case WEIXIN:
                        shareWebPage(SharePlatform.WEIXIN, shareInfo);
                        break;
                    case QQ:
                        shareWebPage(SharePlatform.QQ, shareInfo);
                        break;
                    case QZONE:
                        shareWebPage(SharePlatform.QZONE, shareInfo);
                        break;
                }
                if(activity.getResources() == null) return;
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    public void showShareBoard(MeasureResult2 measureResult2, SHARE_TYPE type, String url){
        // The third constructor flag is false only for SHARE_TYPE.HEPAI. A dismiss clears sharing,
        // and clicks route to onShareClick with the captured result and type.
        ShareBoard builder = new ShareBoard(activity, true, type != SHARE_TYPE.HEPAI);
        builder.setOnDismissListener(() -> onDismiss());
        builder.setOnShareClickListener((view, share_media) -> onShareClick(measureResult2, type, view, share_media));
        builder.show(activity);
        sharing = true;
    }

    public void showShareBoardWithActions(MeasureResult2 measureResult2, SHARE_TYPE type, String url, String chooseEventType){
        // Uses the five-argument ShareBoard constructor and registers two listeners. The choice
        // listener posts the event through postShareChoice, while the click listener goes to
        // onShareChosen, which posts the same kind of event after routing.
        ShareBoard builder = new ShareBoard(activity, true, false, false, false);
        builder.setOnDismissListener(() -> onDismiss());
        builder.setOnPlatformChooseListener((view, share_media) -> postShareChoice(chooseEventType, view, share_media));
        builder.setOnShareClickListener((view, share_media) -> onShareChosen(measureResult2, type, chooseEventType, view, share_media));
        builder.show(activity);
        sharing = true;
    }

    /**
     * Maps platforms to server codes: QZONE 1, WEIXIN_CIRCLE 2, SINA 3, WEIXIN 4, QQ 5. Null or
     * any other constant yields 0, which is what requestShareInfo sends as srcType when platform
     * is unset.
     */
    public int platformCode(SharePlatform platform){
        if(platform == null) return 0;
        switch (platform){
            case WEIXIN_CIRCLE:
                return 2;
            case WEIXIN:
                return 4;
            case QQ:
                return 5;
            case QZONE:
                return 1;
            case SINA:
                return 3;
        }
        return 0;
    }
}
