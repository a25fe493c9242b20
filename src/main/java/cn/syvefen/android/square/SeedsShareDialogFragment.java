/*
 * Shows a bottom-sheet dialog with three parts: a horizontal list of operations (report, dislike,
 * copy link and any others the caller supplies), a row of recent chat conversations, and a row of
 * share platforms. initViews builds the operation list and handles its clicks, then calls
 * initShare to add the conversation and platform rows. Taps on those rows come back through
 * onShareRingerItemClick and onShareItemClick. Each handler shares at once when mShareInfo,
 * mChatShareInfo or bitmap was preset through a setter. Otherwise it fetches share data keyed by
 * shareSource, caches it in those same fields, and then calls actionShare, shareRinger or
 * copyLink. Setters have to run before the view is built, because initViews and initShare read the
 * flags, title, post and source only once.
 */
package cn.syvefen.android.square;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE;
import cn.syvefen.android.client.component.middle.platform.api.ResponseCallback;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLMiniProgram;
import cn.syvefen.android.lib.share.media.SLVideo;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.net.RingNetListener;
import cn.syvefen.android.square.adapter.TypeAdapter;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.api.user.IUserApi;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.bean.IUserConversation;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.data.SquareDataCenter;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.share.GenerateShareImgHelp;
import cn.syvefen.android.square.share.IShareRingerApi;
import cn.syvefen.android.square.share.ShareManager;
import cn.syvefen.android.square.share.ShareReasonDialog;
import cn.syvefen.android.square.share.ShareTrackUtils;
import cn.syvefen.android.square.share.ViewUtils;
import cn.syvefen.android.square.share.adapter.ShareRingerAdapter;
import cn.syvefen.android.square.share.interfaces.ChatShareInfoCallback;
import cn.syvefen.android.square.share.interfaces.OnShareItemClickListener;
import cn.syvefen.android.square.share.interfaces.OnShareRingerClickListener;
import cn.syvefen.android.square.share.interfaces.OnShareRingerItemClickListener;
import cn.syvefen.android.square.share.view.SharePlatformView;
import cn.syvefen.android.square.share.view.ShareRingerView;
import cn.syvefen.android.square.track.PostEventV2;
import cn.syvefen.android.square.utils.AnimationUtil;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.android.share.R;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import logging.Logger2;


/**
 * 分享弹窗：包含操作项、分享给好友以及分享到第三方平台
 */
public class SeedsShareDialogFragment extends BaseSeedsDialogFragment implements OnShareItemClickListener, OnShareRingerItemClickListener {
    /**
     * Id of the shared post, set by the constructors that take a post or an id and sent as the
     * postId request parameter; getPostId falls back to post.id when this is zero or negative.
     */
    private long postId;
    /**
     * Cached payload for platform shares, either preset by setShareInfo or filled by getHtml5,
     * copySquareTagShareLink, loadSquareTagShareInfo or loadMusicPostShareInfo; once it is
     * non-null, onShareItemClick shares or opens the more-channels path without another request.
     */
    private ShareInfo mShareInfo;
    private ShareCallBack mShareCallBack;
    /**
     * mType and mSource are set together by setTrackParams; shareTrack sends nothing unless both
     * are non-empty, and an mSource of "12" turns the event's from value into "2" instead of "1".
     */
    private String mType;
    private String mSource;
    /**
     * Payload for sharing into a chat, either preset or fetched on first use by loadChatShareInfo
     * or loadMusicPostShareInfo; shareRinger sends nothing while it is null.
     */
    private ChatShareInfo mChatShareInfo;
    /**
     * Message-entry panel that onShareRingerItemClick makes visible for post shares, taking over
     * the space of the operation list and platform row.
     */
    private ShareSendView shareSendView;
    private RecyclerView mRecyclerView;
    private TypeAdapter mTypeAdapter;
    private String tagName;
    private User user;
    // 分享来源：2 用户主页，3 音乐帖子，4~7 广场标签
    private int shareSource = -1;
    private Post post;
    /**
     * Read only in initShare, so changing it after the view is built has no effect on the platform
     * row.
     */
    private boolean isShowPlatformView = true;
    // 是否显示title
    private boolean isShowTitle = true;
    private boolean isPost;
    /**
     * When true and personal recommendation is off, tapping dislike opens
     * showPersonalRecommendDialog instead of the reason list.
     */
    private boolean isDislikeShowPersonalRecommend = false;
    //分享内容的title 文案资源id
    private int titleTextResId;
    /**
     * When non-null, onShareItemClick shares through actionShareByBitmap and uses this image as
     * the thumbnail; mShareInfo must also be set, or that method returns without sharing.
     */
    private Bitmap bitmap; //生成分享图片内容，使用该参数进行分享
    private SharePlatformView platformView;
    private LinearLayout shareContain;
    private TouchSlideLinearLayout tslLayout;
    /**
     * Created and loaded only when the report H5 switch is on and a post is being shared;
     * onDestroyView destroys it and clears the field.
     */
    private BridgeWebView reportWebView;
    /**
     * Passed to chatService.showShareRingerDialog for non-post chat shares; cancelling that dialog
     * calls show with the stored manager and tag, so the user comes back to this share sheet,
     * while confirm needs no action here.
     */
    private OnShareRingerClickListener mOnShareRingerClickListener = new OnShareRingerClickListener() {
        @Override
        public void onCancelClick() {
            show(manager, tag);
        }

        @Override
        public void onConfirmClick() {

        }
    };

    /**
     * Fragment recreation uses this constructor, which leaves post and postId empty;
     * onCreateDialog dismisses any instance that comes back with saved state.
     */
    public SeedsShareDialogFragment() {
    }

    /**
     * @param postId PostId
     */
    public SeedsShareDialogFragment(long postId) {
        this.postId = postId;
    }

    /**
     * post must be non-null, because its id is read right away to fill postId.
     */
    public SeedsShareDialogFragment(Post post) {
        super();
        this.post = post;
        this.postId = post.id;
    }

    /**
     * isPost set to true makes a conversation tap open shareSendView with a message box instead of
     * sending at once, and it also enables the H5 report page for report taps.
     */
    public SeedsShareDialogFragment(boolean isPost, Post post) {
        super();
        this.post = post;
        this.postId = post.id;
        this.isPost = isPost;
    }

    /**
     * No post is given, so postId stays 0 unless a post is supplied later; setPost does not update
     * postId, and only getPostId falls back to post.id.
     */
    public SeedsShareDialogFragment(boolean isPost) {
        super();
        this.isPost = isPost;
    }

    public int getTitleTextResId() {
        return titleTextResId;
    }

    public void setTitleTextResId(int titleTextResId) {
        this.titleTextResId = titleTextResId;
    }

    public void setUser(User user) {
        this.user = user;
    }


    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public void setShowPlatformView(boolean isShowPlatformView) {
        this.isShowPlatformView = isShowPlatformView;
    }

    public boolean isShowPlatformView() {
        return isShowPlatformView;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    /**
     * Set as the callback on every ShareAction built here; it turns cancel, error and result into
     * onCancel, onFailed and onSuccess on mShareCallBack when one is present, and on error it also
     * toasts the throwable's message.
     */
    private SLShareListener umShareListener = new SLShareListener() {
        @Override
        public void onStart(SharePlatform platform) {
            Logger2.d("onstart:");
        }

        @Override
        public void onCancel(SharePlatform platform) {
            Logger2.d("cancel");
            if (mShareCallBack != null) {
                mShareCallBack.onCancel();
            }

        }

        @Override
        public void onError(SharePlatform platform, Throwable e) {
            if (e != null) {
                MateToast.showToast(e.getMessage());
            }
            if (mShareCallBack != null) {
                mShareCallBack.onFailed();
            }
        }

        @Override
        public void onResult(SharePlatform platform) {
            Logger2.info("platform" + platform);
            if (mShareCallBack != null) {
                mShareCallBack.onSuccess();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_seeds_fragment_new;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The report page is loaded ahead of time only for post shares with the remote switch on;
        // buildReportUrl needs post to be non-null.
        if (RingConfigCenter.INSTANCE.getBoolean("ugc_report_h5_switch_key")
                && isPost && post != null) {
            reportWebView = new BridgeWebView(requireContext());
            reportWebView.loadUrl(buildReportUrl());
        }
        tslLayout = rootView.findViewById(R.id.tslLayout);
        tslLayout.setDialogFragment(this);
        rootView.findViewById(R.id.tv_back).setOnClickListener(v -> dismiss());
        shareSendView = rootView.findViewById(R.id.share_send);
        mRecyclerView = rootView.findViewById(R.id.rv_type);
        ConstraintLayout clTitle = rootView.findViewById(R.id.title);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (titleTextResId != 0) {
            tvTitle.setText(titleTextResId);
        }
        clTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        // The operation list scrolls horizontally, so the item decoration below pads only the two
        // outer ends.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
        mTypeAdapter = new TypeAdapter(rootView.getContext());
        mTypeAdapter.setShowAnimation(true);
        // Adds 5dp before the first item and after the last one; with four items, position 0 gets
        // a 5dp left inset and position 3 a 5dp right inset, and a single item gets both.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                outRect.left = Dp2pxUtils.dip2px(position == 0 ? 5 : 0);
                outRect.right = Dp2pxUtils.dip2px(position == mTypeAdapter.getItemCount() - 1 ? 5 : 0);
            }
        });
        mRecyclerView.setAdapter(mTypeAdapter);
        // A null operation list leaves the adapter empty, but the click handler below still
        // indexes mOperates by position.
        List<Operate> operates = mOperates;
        if (operates != null) {
            mTypeAdapter.updateDataSet(operates);
        }
        // Runs before items are laid out; showAnimation waits 300 ms so the list children exist by
        // then.
        showAnimation();
        // The chosen operation is read from mOperates by position, not taken from the operate
        // argument, and it is stored in mCurrentOperate so the reason dialog's callback can submit
        // it later.
        mTypeAdapter.setOnItemClickListener((operate, view, position) -> {
            mCurrentOperate = mOperates.get(position);

            // 4 举报，2 不喜欢
            if (mOperates.get(position).mReasons != null && (mCurrentOperate.id == 4 || mCurrentOperate.id == 2)) {
                // A frozen account stops here, without dismissing and without calling the submit
                // listener.
                if (DataCenter.isFreeze(activity)) {
                    return true;
                }
                // A dislike counts for nothing while personal recommendation is off, so when
                // isDislikeShowPersonalRecommend is set the sheet closes and offers to turn it on.
                if (mCurrentOperate.id == 2
                        && !SquareDataCenter.INSTANCE.isPersonalRecommendOpen()
                        && isDislikeShowPersonalRecommend) {
                    dismiss();
                    showPersonalRecommendDialog();
                    return false;
                }
                showReasonDialog(mOperates.get(position).id, mOperates.get(position).mReasons);
            } else if (mCurrentOperate.id == 26) {
                // 复制链接
                dismiss();
                // Copy-link requests depend on the source: user home page, music post, square tag
                // sources 4 to 7, or a plain post. A music post copy sends no shareTrack event.
                switch (shareSource) {
                    case 2:
                        getUserCopyLink();
                        shareTrack("Copyurl");
                        break;
                    case 3:
                        copyMusicPostShareLink();
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        copySquareTagShareLink();
                        shareTrack("Copyurl");
                        break;
                    default:
                        // A preset or already fetched mShareInfo is copied directly; otherwise
                        // getCopyLink asks the server for the post's H5 link.
                        if (mShareInfo != null) {
                            copyLink(mShareInfo.getShareUrl());
                        } else {
                            getCopyLink();
                        }
                        shareTrack("Copyurl");
                        break;
                }
                // The copy-link click event is sent only for mSource "11" or "12", with "1" or "2"
                // as its variant.
                if ("11".equals(mSource)) {
                    PostEventV2.trackClickPost_CopyLink_clk(post, "1", iPageParams);
                } else if ("12".equals(mSource)) {
                    PostEventV2.trackClickPost_CopyLink_clk(post, "2", iPageParams);
                }
            } else if (mOnSubmitListener != null) {
                mOnSubmitListener.onSubmit(mCurrentOperate, new ReasonEntry("", ""));
            }
            return false;
        });
        initShare(rootView);
    }

    /**
     * Maps tag to the scene parameter: "music_story" gives 4, "video" 3, "image" 2, "detail" 1,
     * and anything else 0. For example, tag "video" adds scene=3. Reads post.authorIdEcpt and
     * post.content, so post must be non-null; both callers check this first.
     */
    private String buildReportUrl() {
        String sourceType;
        if (TextUtils.equals("music_story", tag)) {
            sourceType = "4";
        } else if (TextUtils.equals("video", tag)) {
            sourceType = "3";
        } else if (TextUtils.equals("image", tag)) {
            sourceType = "2";
        } else if (TextUtils.equals("detail", tag)) {
            sourceType = "1";
        } else {
            sourceType = "0";
        }
        StringBuilder builder = new StringBuilder(Const.BASE_H5_URL);
        // The post content is URL encoded, so '&' or '#' in it stays part of its value.
        builder.append("webview/#/complaints-dash")
                .append("?targetUserIdEcpt=").append(post.authorIdEcpt)
                .append("&postId=").append(postId)
                .append("&sceneCode=").append(sceneCode)
                .append("&content=").append(Uri.encode(post.content))
                .append("&scene=").append(sourceType);
        return builder.toString();
    }

    /**
     * Asks for the post's H5 share data with srcType set to the platform index. A loading dialog
     * is shown here and dismissed in both callbacks. On success the result is cached in
     * mShareInfo, so later taps skip the request. On error the message is toasted and, when a post
     * is present, a share failure is tracked.
     */
    private void getHtml5(int shareTo) {
        LoadingDialog.getInstance().show("分享中...");
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("type", SHARE_TYPE.POSTHTML.name());
        params.put("srcType", shareTo);
        Observable<HttpResult<ShareInfo>> observable = ApiConstants.APIA.service(IShareRingerApi.class).getH5ShareInfo(params);
        ApiConstants.APIA.toSubscribe(observable, new SimpleHttpCallback<ShareInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.getInstance().dismiss();
                MateToast.showToast(msg);
                if (post != null) {
                    ShareTrackUtils.trackClickPost_ShareButton_clkfail(post.trackAlgExt(), post.trackType(), postId + "", post.state, null);
                }
            }

            @Override
            public void onNext(ShareInfo shareInfo) {
                LoadingDialog.getInstance().dismiss();
                mShareInfo = shareInfo;
                if (mShareInfo != null) {
                    // getSharePlatform has no platform for 7, so that index goes to
                    // ShareManager.shareMorePlatform with the share URL instead of a ShareAction.
                    if (shareTo != 7) {
                        actionShare(shareTo);
                    } else {
                        ShareManager.getInstance().shareMorePlatform(activity, mShareInfo.getShareUrl(), "分享");
                    }
                }
            }
        });
    }

    /**
     * Fetches the user home page link with srcType fixed at 4 and copies it; nothing happens
     * without a user.
     */
    private void getUserCopyLink() {
        if (user == null) {
            return;
        }
        LoadingDialog.getInstance().show("");
        Map<String, Object> params = new HashMap<>();
        params.put("userIdEcpt", user.userIdEcpt);
        params.put("type", "USER_HOMEPAGE");
        params.put("srcType", 4);
        Observable<HttpResult<UserHomeShareInfo>> observable = ApiConstants.APIA.service(IShareRingerApi.class).shareHomePage(params);
        ApiConstants.APIA.toSubscribe(observable, new SimpleHttpCallback<UserHomeShareInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onNext(UserHomeShareInfo shareInfo) {
                LoadingDialog.getInstance().dismiss();
                if (shareInfo != null) {
                    try {
                        // The returned url is URL-encoded, so it is decoded as UTF-8 before
                        // copying; for example "%2F" becomes "/". A decode failure only prints the
                        // stack trace, and nothing is copied.
                        String result = URLDecoder.decode(shareInfo.url, "UTF-8");
                        copyLink(result);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * First step of a user home page share. It stops when the activity has no resources or the
     * server returned nothing. Only a WEIXIN link shared to index 4 with a background URL loads
     * the background bitmap first. Every path reaches loadAvatar, with a null background when it
     * was not needed or failed to load. The loading dialog shown here is dismissed later by
     * loadAvatar's failure path or by the share methods.
     */
    private void getUserHomeShareInfo(int type, String bgUrl, String signature, int postNum, long time, UserHomeShareInfo shareInfo) {
        if (activity.getResources() == null) {
            return;
        }
        if (shareInfo == null) {
            return;
        }
        LoadingDialog.getInstance().show("分享中...");
        if ("WEIXIN".equals(shareInfo.linkType) && type == 4 && bgUrl != null) {
            Glide.with(CornerStone.getContext())
                    .asBitmap()
                    .load(bgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            loadAvatar(type, shareInfo, signature, postNum, time, null);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> arg1) {
                            loadAvatar(type, shareInfo, signature, postNum, time, resource);
                        }
                    });
        } else {
            loadAvatar(type, shareInfo, signature, postNum, time, null);
        }
    }

    /**
     * Builds the avatar URL as image domain + "heads/" + avatarName + ".png" and resizes it to
     * 122dp wide with QiNiuImageUtils. For example, avatarName "a1" becomes "<image
     * domain>heads/a1.png" with width parameters. The circle-cropped avatar then goes to the
     * background-colour step and the share. An avatar load failure dismisses the loading dialog
     * and toasts a failure, and nothing is shared.
     */
    void loadAvatar(int type, UserHomeShareInfo shareInfo, String signature, int postNum, long time, Bitmap bg) {
        String imgUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + shareInfo.avatarName + ".png";
        String url = QiNiuImageUtils.getUrlByWidth(imgUrl, "png", (int) ScreenUtils.dpToPx(122));
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .circleCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LoadingDialog.getInstance().dismiss();
                        MateToast.showToast("分享失败");
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> arg1) {
                        // The background colour is an image at the same "heads/" path built from
                        // avatarBgColor; when it is null, the share goes on with no background
                        // drawable.
                        if (shareInfo.avatarBgColor != null) {
                            String colorUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + shareInfo.avatarBgColor + ".png";
                            colorUrl = QiNiuImageUtils.getUrlByWidth(colorUrl, "png", (int) ScreenUtils.dpToPx(122));
                            // If the color image fails, the share goes on without a
                            // background drawable.
                            Glide.with(activity).asDrawable().load(colorUrl).circleCrop().into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // The choice between mini program and web page repeats in all
                                    // three branches: only a WEIXIN link shared to index 4 becomes
                                    // a mini program, and every other case becomes a web page.
                                    if ("WEIXIN".equals(shareInfo.linkType) && type == 4) {
                                        shareUserHomeMiniProgram(type, shareInfo, signature, postNum, time, bg, null, resource);
                                    } else {
                                        shareUserHome(type, shareInfo, null, resource);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable bgDrawable, @Nullable Transition<? super Drawable> transition) {
                                    if ("WEIXIN".equals(shareInfo.linkType) && type == 4) {
                                        shareUserHomeMiniProgram(type, shareInfo, signature, postNum, time, bg, bgDrawable, resource);
                                    } else {
                                        shareUserHome(type, shareInfo, bgDrawable, resource);
                                    }
                                }
                            });
                        } else {
                            if ("WEIXIN".equals(shareInfo.linkType) && type == 4) {
                                shareUserHomeMiniProgram(type, shareInfo, signature, postNum, time, bg, null, resource);
                            } else {
                                shareUserHome(type, shareInfo, null, resource);
                            }
                        }
                    }
                });
    }

    /**
     * Shares the user home page as a web page with its URL decoded from URL encoding. The loading
     * dialog is dismissed before anything else, so every exit path clears it. Any exception,
     * including a null shareInfo for a non-7 index, reports onFailed to mShareCallBack.
     */
    private void shareUserHome(int share_to, UserHomeShareInfo shareInfo, Drawable bgDrawable, Bitmap resource) {
        try {
            LoadingDialog.getInstance().dismiss();
            if (share_to == 7 && shareInfo != null) {
                ShareManager.getInstance().shareMorePlatform(activity, URLDecoder.decode(shareInfo.url, "UTF-8"), "分享");
                return;
            }
            ShareAction shareAction = new ShareAction(activity);
            shareAction.setPlatform(getSharePlatform(share_to));
            SLWebPage slWebPage = new SLWebPage();
            slWebPage.setUrl(URLDecoder.decode(shareInfo.url, "UTF-8"));
            slWebPage.setTitle(shareInfo.title);
            // Index 3 (SINA per getSharePlatform) repeats the title as the description; every
            // other platform uses the content text.
            slWebPage.setDescription(share_to == 3 ? shareInfo.title : shareInfo.content);
            // The thumbnail is a generated 122dp by 122dp avatar image, placed on color_f7f7f7 for
            // index 2 and on white for the rest.
            slWebPage.setThumb(new SLImage(new GenerateShareImgHelp().generateUserAvatarImg(LayoutInflater.from(activity),
                    bgDrawable, resource, share_to == 2 ?
                            activity.getResources().getColor(R.color.color_f7f7f7)
                            : activity.getResources().getColor(R.color.white),
                    Dp2pxUtils.dip2px(122),
                    Dp2pxUtils.dip2px(122))));
            shareAction.withMedia(slWebPage);
            shareAction.setCallBack(umShareListener);
            shareAction.share();
        } catch (Exception ignored) {
            if (mShareCallBack != null) {
                mShareCallBack.onFailed();
            }
        }
    }

    /**
     * Shares the user home page as a mini program whose thumbnail combines the signature, post
     * count, registration time, background bitmap, colour drawable and avatar. The loading dialog
     * is dismissed after share() returns or in the catch; any exception also reports onFailed.
     */
    private void shareUserHomeMiniProgram(int share_to, UserHomeShareInfo shareInfo, String signature, int postNum, long time, Bitmap bg, Drawable bgDrawable, Bitmap resource) {
        try {
            SLMiniProgram miniProgram = new SLMiniProgram(shareInfo.wxPath);
            miniProgram.setThumb(new SLImage(new GenerateShareImgHelp().generateMiniProgramUserAvatarImg(LayoutInflater.from(activity),
                    signature, postNum, time, bg, bgDrawable, resource)));
            miniProgram.setTitle(shareInfo.title);
            miniProgram.setDescription(shareInfo.content);
            miniProgram.setUrl(shareInfo.url);
            miniProgram.setUserName(shareInfo.wxId);
            new ShareAction(activity)
                    .withMedia(miniProgram)
                    .setPlatform(getSharePlatform(share_to))
                    .setCallBack(umShareListener).share();
            LoadingDialog.getInstance().dismiss();
        } catch (Exception ignored) {
            LoadingDialog.getInstance().dismiss();
            if (mShareCallBack != null) {
                mShareCallBack.onFailed();
            }
        }
    }


    // 1 QQ空间，2 朋友圈，3 微博，4 微信，5 QQ
    private SharePlatform getSharePlatform(int type) {
        SharePlatform share_media = null;

        if (type == 1) {
            share_media = SharePlatform.QZONE;
        } else if (type == 2) {
            share_media = SharePlatform.WEIXIN_CIRCLE;
        } else if (type == 3) {
            share_media = SharePlatform.SINA;
        } else if (type == 4) {
            share_media = SharePlatform.WEIXIN;
        } else if (type == 5) {
            share_media = SharePlatform.QQ;
        }
        return share_media;
    }

    /**
     * For a group, the name is the remark when it is set, otherwise the pre-group name, otherwise
     * the group name; if that is still empty, defaultGroupName is used. For a user, the name is
     * the alias, or the signature when the alias is empty. A null conversation, or one with
     * neither group nor user, gives "".
     */
    private String getName(IUserConversation userConversation) {
        if (userConversation != null) {
            if (userConversation.getImGroup() != null) {
                String name = "";
                if (TextUtils.isEmpty(userConversation.getImGroup().getGroupRemark())) {
                    if (!TextUtils.isEmpty(userConversation.getImGroup().getPreGroupName())) {
                        name = userConversation.getImGroup().getPreGroupName();
                    } else {
                        name = userConversation.getImGroup().getGroupName();
                    }
                } else {
                    name = userConversation.getImGroup().getGroupRemark();
                }
                if (TextUtils.isEmpty(name)) {
                    name = userConversation.getImGroup().defaultGroupName();
                }
                return name;
            } else {
                if (userConversation.getUser() != null) {
                    return TextUtils.isEmpty(userConversation.getUser().alias) ? userConversation.getUser().signature : userConversation.getUser().alias;
                }
            }
        }
        return "";
    }

    /**
     * userConversation must be non-null; without an IM conversation nothing is sent or tracked.
     * The success event is sent before any send check, so it is recorded even when a later check
     * stops the send. For a post, the content goes straight to chatService with the message.
     * Otherwise chatService opens a confirmation dialog that uses mOnShareRingerClickListener.
     */
    private void shareRinger(IUserConversation userConversation, String message) {
        if (userConversation.getConversation() != null) {
            // The same source-to-from mapping as onShareItemClick: "2" for mSource "12", "1" for
            // everything else.
            String from = "12".equals(mSource) ? "2" : "1";
            if (userConversation.getUser() != null) {
                shareTrack("Friend");
                PostEventV2.trackClickPost_ShareSuccess(post, from, "2", "-100", userConversation.getUser().userId + "", iPageParams);
            } else if (userConversation.getImGroup() != null) {
                shareTrack("Chatgroup");
                PostEventV2.trackClickPost_ShareSuccess(post, from, "1", userConversation.getImGroup().getGroupId() + "", "-100", iPageParams);
            }
            Conversation conversation = userConversation.getConversation();
            ChatService chatService = RingRouter.instance().service(ChatService.class);
            // Chat type 1 sends to a numeric target id, and an id of zero or less, or one that
            // does not parse, stops here. Other chat types send to the raw toUserId, but only when
            // DataCenter.genUserIdEcpt gives a non-empty value for it. Both branches also need a
            // payload, the chat service and an activity that is still running.
            if (conversation.getChatType() == 1) {
                long signatureUserId = NumberUtils.string2Long(conversation.getToUserId());
                if (signatureUserId <= 0) {
                    return;
                }
                if (mChatShareInfo != null && chatService != null && !GlideUtils.isActivityFinished(activity)) {
                    if (isPost) {
                        chatService.shareRinger(null, signatureUserId, getName(userConversation), mChatShareInfo, message, 1);
                    } else {
                        chatService.showShareRingerDialog(activity, null, signatureUserId, getName(userConversation), mChatShareInfo, 1, mOnShareRingerClickListener);
                    }
                }
            } else {
                String toUserIdEcpt = DataCenter.genUserIdEcpt(conversation.getToUserId());
                if (mChatShareInfo != null && !TextUtils.isEmpty(toUserIdEcpt) && chatService != null
                        && !GlideUtils.isActivityFinished(activity)) {
                    if (isPost) {
                        chatService.shareRinger(conversation.getToUserId(), 0, getName(userConversation), mChatShareInfo, message, 0);
                    } else {
                        chatService.showShareRingerDialog(activity, toUserIdEcpt, 0, getName(userConversation), mChatShareInfo, 0, mOnShareRingerClickListener);
                    }
                }
            }
        }
    }

    /**
     * 埋点
     *
     * @param channel 分享渠道
     */
    private void shareTrack(String channel) {
        // Both tracking params must be set. The id is the post id when mType is "0", the user id
        // decoded from userIdEcpt for the user home source 2, and empty otherwise.
        if (TextUtils.isEmpty(mType) || TextUtils.isEmpty(mSource)) {
            return;
        }

        String id = "";
        if ("0".equals(mType)) {
            id = getPostId() + "";
        } else if (shareSource == 2 && user != null) {
            id = DataCenter.genUserIdFromEcpt(user.userIdEcpt);
        }
        ShareTrackUtils.trackClickShareItemClk(channel, id, mType, mSource);
    }

    /**
     * Prefers the explicit postId and falls back to the post's own id. For example, postId 0 with
     * post.id 55 gives 55, and no post at all gives 0.
     */
    private long getPostId() {
        return postId > 0 ? postId : post != null ? post.id : 0;
    }

    /**
     * Clears the container, then adds the conversation row and the platform row, each followed by
     * a 1px divider in color_s_04. The conversation row needs showRingers and a non-empty cached
     * conversation list from ShareManager. The platform row needs isShowPlatformView. Both rows
     * also need showShareEnter, and showPlatformMore chooses the full platform list over the
     * common one.
     */
    private void initShare(View contentView) {
        shareContain = contentView.findViewById(R.id.share_contain);
        shareContain.removeAllViews();

        if (showRingers && !ListUtils.isEmpty(ShareManager.getInstance().getShareRingers()) && showShareEnter()) {
            ShareRingerView shareRingerView = getShareRingerView(activity);
            shareRingerView.bindData(ShareManager.getInstance().getShareRingers());
            shareContain.addView(shareRingerView);
            ViewUtils.addLine(shareContain, R.color.color_s_04, 1);
        }
        if (isShowPlatformView && showShareEnter()) {
            platformView = getSharePlatformView(activity);
            platformView.setShowAnimation(true);
            if (showPlatformMore) {
                platformView.bindData(ShareManager.getInstance().getPlatformShareDatas());
            } else {
                platformView.bindData(ShareManager.getInstance().getCommonPlatformShareDatas());
            }
            shareContain.addView(platformView);
            ViewUtils.addLine(shareContain, R.color.color_s_04, 1);
        }
    }

    /**
     * 是否显示帖子分享图标
     *
     * @return 默认true
     */
    public boolean showShareEnter() {
        // A relayed post (post.relay true) hides both share rows; any other post, or no post,
        // shows them.
        if (post != null) {
            return !post.relay;
        }
        return true;
    }

    @NotNull
    private SharePlatformView getSharePlatformView(Context context) {
        SharePlatformView shareView = new SharePlatformView(context);
        shareView.setOnShareItemClickListener(this);
        return shareView;
    }

    @NotNull
    private ShareRingerView getShareRingerView(Context context) {
        ShareRingerView ringerView = new ShareRingerView(context);
        ringerView.setPadding(0, MateScreenUtil.INSTANCE.dp2px(16), 0, MateScreenUtil.INSTANCE.dp2px(16));
        ringerView.setOnShareRingerItemClickListener(this);
        return ringerView;
    }

    /**
     * Fetches the post's H5 share data with srcType fixed at 4 and copies the link. Unlike
     * getHtml5, this does not cache the result in mShareInfo.
     */
    private void getCopyLink() {
        LoadingDialog.getInstance().show("");
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("type", SHARE_TYPE.POSTHTML.name());
        params.put("srcType", 4);
        Observable<HttpResult<ShareInfo>> observable = ApiConstants.APIA.service(IShareRingerApi.class).getH5ShareInfo(params);
        ApiConstants.APIA.toSubscribe(observable, new SimpleHttpCallback<ShareInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                LoadingDialog.getInstance().dismiss();
                if (post != null) {
                    ShareTrackUtils.trackClickPost_ShareButton_clkfail(post.trackAlgExt(), post.trackType(), postId + "", post.state, null);
                }
            }

            @Override
            public void onNext(ShareInfo shareInfo) {
                LoadingDialog.getInstance().dismiss();
                if (shareInfo != null) {
                    copyLink(shareInfo.getShareUrl());
                }
            }
        });
    }

    /**
     * Sources 6 and 7 use fixed tag names and types, and every other source uses the tagName given
     * through setTagName. The result is cached in mShareInfo before copying, so a later platform
     * tap reuses it without a new request.
     */
    private void copySquareTagShareLink() {
        LoadingDialog.getInstance().show();
        Map<String, Object> params = new HashMap<>();
        if (shareSource == 6) {
            params.put("tagName", "@隐身小助手");
            params.put("type", SHARE_TYPE.OFFICIAL_TAG.name());
        } else if (shareSource == 7) {
            params.put("tagName", "@答案君");
            params.put("type", "ANSWER_TAG");
        } else {
            params.put("tagName", tagName);
            params.put("type", SHARE_TYPE.TAGBANNER.name());
        }
        params.put("srcType", 4);
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IShareRingerApi.class).getTagShareInfo(params), new SimpleHttpCallback<ShareInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                MateToast.showToast("获取分享信息失败~");
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onNext(ShareInfo shareInfo) {
                LoadingDialog.getInstance().dismiss();
                mShareInfo = shareInfo;
                if (mShareInfo != null) {
                    copyLink(mShareInfo.getShareUrl());
                }
            }
        });
    }

    /**
     * Needs a post with song info; requests the song share data with source 4 and copies its
     * shareUrl.
     */
    private void copyMusicPostShareLink() {
        if (post == null || post.songInfoResModel == null) {
            return;
        }
        RRetrofit.create(IShareRingerApi.class)
                .getSongChatShareInfo(4, post.songInfoResModel.songId, IShareRingerApi.SHARE_TYPE.SONG_VIEW.name())
                .enqueue(new ResponseCallback<ChatShareInfo>() {
                    @Override
                    public void onError(Call<ApiResult<ChatShareInfo>> call, Throwable t) {
                        LoadingDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onSuccess(Call<ApiResult<ChatShareInfo>> call, ApiResult<ChatShareInfo> response) {
                        LoadingDialog.getInstance().dismiss();
                        if (response.data != null) {
                            copyLink(response.data.shareUrl);
                        }

                    }
                });
    }

    /**
     * A null or empty link is ignored; otherwise it replaces the primary clip as plain text
     * labelled "Label" and a success toast is shown.
     */
    private void copyLink(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", data);
        clipboardManager.setPrimaryClip(clipData);
        MateToast.showToast("复制成功");

    }

    /**
     * Shares with the preset bitmap as the image, so no thumbnail download is needed. For SINA
     * both title and text come from the Weibo content, and either one falls back to the regular
     * title or content when empty. Nulls become empty text through getTextIfNull. The officialTag
     * markers are then stripped, so "<officialTag>#Music</officialTag> hi" becomes "#Music hi". An
     * empty share type stops before sharing.
     */
    private void actionShareByBitmap(int shareTo) {

        if (bitmap == null || mShareInfo == null) {
            return;
        }
        SharePlatform platform = getSharePlatform(shareTo);
        ShareAction shareAction = new ShareAction(activity).setPlatform(platform);
        String title = platform == SharePlatform.SINA ? mShareInfo.getShareContentWeibo() : mShareInfo.getShareTitle();
        String content = platform == SharePlatform.SINA ? mShareInfo.getShareContentWeibo() : mShareInfo.getShareContent();
        title = EmptyUtils.textIsEmpty(title) ? mShareInfo.getShareTitle() : title;
        content = EmptyUtils.textIsEmpty(content) ? mShareInfo.getShareContent() : content;

        title = EmptyUtils.getTextIfNull(title).toString();
        content = EmptyUtils.getTextIfNull(content).toString();

        String finalTitle = title.replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
        String finalContent = content.replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
        // The share gets a bitmap built from the preset one rather than the field itself.
        Bitmap finalBitmap = Bitmap.createBitmap(bitmap);
        SLImage image = new SLImage(finalBitmap);
        if (TextUtils.isEmpty(mShareInfo.getType())) {
            return;
        }
        switch (mShareInfo.getType()) {
            case "VIDEO":
                SLVideo video = new SLVideo(mShareInfo.getShareUrl());
                video.setUrl(mShareInfo.getShareUrl());
                video.setTitle(finalTitle);
                video.setThumb(image);
                video.setDescription(finalContent);
                shareAction.withMedia(video);
                shareAction.setCallBack(umShareListener).share();
                break;
            case "IMAGE_LOCAL":
                SLImage shareImage = null;
                if (bitmap != null) {
                    shareImage = new SLImage(bitmap);
                } else {
                    shareImage = new SLImage(new File(mShareInfo.getShareImgUrl()));
                }
                shareAction.withMedia(shareImage);
                shareAction.setCallBack(umShareListener).share();
                break;
            default:
                SLWebPage slWebPage = new SLWebPage();
                slWebPage.setUrl(mShareInfo.getShareUrl());
                slWebPage.setTitle(finalTitle);
                slWebPage.setDescription(finalContent);
                slWebPage.setThumb(image);
                shareAction.withMedia(slWebPage);
                shareAction.setCallBack(umShareListener).share();
                break;

        }
    }

    /**
     * Same text preparation as actionShareByBitmap, but the thumbnail is downloaded from
     * getShareImgUrl first; mShareInfo must be non-null before this runs. Glide is bound to the
     * application context because the sheet has already been dismissed by the time this runs. A
     * failed download only toasts, and mShareCallBack is not told.
     */
    private void actionShare(int shareTo) {
        SharePlatform platform = getSharePlatform(shareTo);
        ShareAction shareAction = new ShareAction(activity).setPlatform(platform);
        String title = platform == SharePlatform.SINA ? mShareInfo.getShareContentWeibo() : mShareInfo.getShareTitle();
        String content = platform == SharePlatform.SINA ? mShareInfo.getShareContentWeibo() : mShareInfo.getShareContent();
        title = EmptyUtils.textIsEmpty(title) ? mShareInfo.getShareTitle() : title;
        content = EmptyUtils.textIsEmpty(content) ? mShareInfo.getShareContent() : content;

        title = EmptyUtils.getTextIfNull(title).toString();
        content = EmptyUtils.getTextIfNull(content).toString();

        String finalTitle = title.replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
        String finalContent = content.replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
        Glide.with(CornerStone.getContext())
                .asBitmap()
                .load(mShareInfo.getShareImgUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        MateToast.showToast("分享失败");
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            return;
                        }
                        Bitmap finalBitmap = Bitmap.createBitmap(resource);
                        SLImage image = new SLImage(finalBitmap);
                        if (TextUtils.isEmpty(mShareInfo.getType())) {
                            return;
                        }
                        switch (mShareInfo.getType()) {
                            case "VIDEO":
                                SLVideo video = new SLVideo(mShareInfo.getShareUrl());
                                video.setUrl(mShareInfo.getShareUrl());
                                video.setTitle(finalTitle);
                                video.setThumb(image);
                                video.setDescription(finalContent);
                                shareAction.withMedia(video);
                                shareAction.setCallBack(umShareListener).share();
                                break;
                            case "IMAGE_LOCAL":
                                // For IMAGE_LOCAL, getShareImgUrl is treated as a local file path
                                // and that file is shared, while the downloaded bitmap is not
                                // used.
                                SLImage shareImage = new SLImage(new File(mShareInfo.getShareImgUrl()));
                                shareAction.withMedia(shareImage);
                                shareAction.setCallBack(umShareListener).share();
                                break;
                            default:
                                SLWebPage slWebPage = new SLWebPage();
                                slWebPage.setUrl(mShareInfo.getShareUrl());
                                slWebPage.setTitle(finalTitle);
                                slWebPage.setDescription(finalContent);
                                slWebPage.setThumb(image);
                                shareAction.withMedia(slWebPage);
                                shareAction.setCallBack(umShareListener).share();
                                break;

                        }
                    }
                });
    }

    /**
     * 是否已安装分享平台对应的客户端
     *
     * @param share_media 分享平台
     * @param showMsg     未安装时是否提示
     * @return 平台为空或已安装时返回 true
     */
    private boolean boardIsInstall(Activity activity, SharePlatform share_media, boolean showMsg) {
        boolean isInstall = false;
        if (share_media == SharePlatform.QZONE) {
            isInstall = SLShareAPI.get(activity).isInstall(activity, SharePlatform.QQ);
        } else {
            isInstall = SLShareAPI.get(activity).isInstall(activity, share_media);
        }
        if (share_media != null) {
            if (!isInstall) {
                if (showMsg) {
                    String message;
                    switch (share_media) {
                        case WEIXIN_CIRCLE:
                        case WEIXIN:
                            message = "请先安装微信客户端!";
                            break;
                        case SINA:
                            message = "请先安装微博客户端!";
                            break;
                        case QZONE:
                        case QQ:
                            message = "请先安装QQ客户端!";
                            break;
                        default:
                            message = "";
                            break;
                    }
                    MateToast.showToast(message);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 举报/不喜欢理由弹窗
     *
     * @param reasons 理由列表
     * @param operate 操作类型
     */
    private void showReasonDialog(int operate, List<ReasonEntry> reasons) {
        if (GlideUtils.isActivityFinished(activity)) {
            return;
        }
        if (RingConfigCenter.INSTANCE.getBoolean("ugc_report_h5_switch_key")
                && isPost
                && operate == 4
                && post != null) {
            if (!NetUtils.isNetworkConnected()) {
                MateToast.showToast("网络异常，请稍后重试");
                return;
            }
            RingRouter.instance()
                    .build("/web/halfWeb")
                    .withString("url", H5Helper.buildUrl(buildReportUrl(), new HashMap<>()))
                    .withFloat("height_ratio", 0.5f)
                    .navigate();
            dismiss();
            return;
        }
        ShareReasonDialog lv = new ShareReasonDialog(activity, operate, reasons);
        lv.setDialogHeight(tslLayout.getHeight());
        lv.setOnOutsideClickListener(() -> {
            dismiss();
        });
        lv.setOnItemReasonClickListener(entry -> {
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onSubmit(mCurrentOperate, entry);
            }
        });
        lv.show(getChildFragmentManager());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The post, share data and flags are kept only in fields and are not written to the saved
        // state here, so an instance restored after recreation has none of them and is dismissed
        // at once.
        Dialog dialog = new AppCompatDialog(getContext(), R.style.NoTitleDialog);
        if (savedInstanceState != null) {
            dismiss();
            return dialog;
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is anchored to the bottom, so the sheet rises from the screen edge.
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 设置弹窗的遮罩、动画、背景与宽高
     */
    @Override
    public void onStart() {
        // Window settings are applied here, after the dialog exists: a 0.6 dim, the translate
        // animation, a transparent background so the layout's own shape shows, and full width with
        // wrap-content height.
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.6f;
            window.setWindowAnimations(R.style.dialog_translate_animation);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setAttributes(lp);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // The preloaded report web view is destroyed before the fragment's views go, and the field
        // is cleared so a later check sees no stale instance.
        if (reportWebView != null) {
            reportWebView.destroyWebView();
            reportWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onShareItemClick(int shareIndex) {
        dismiss();

        String from = "12".equals(mSource) ? "2" : "1";
        // getIntChannel turns the platform index into the event's channel code, and both id slots
        // are "-100" because no friend or group is involved.
        PostEventV2.trackClickPost_ShareSuccess(post, from, getIntChannel(shareIndex),
                "-100", "-100", iPageParams);
        if (!NetUtils.isNetworkConnected()) {
            shareTrack(getChannel(shareIndex));
            MateToast.showToast("您的网络不可用,请检查网络连接...");
            return;
        }

        if (shareIndex != 7 && !boardIsInstall(activity, getSharePlatform(shareIndex), true)) {
            shareTrack(getChannel(shareIndex));
        } else if (bitmap != null) {
            actionShareByBitmap(shareIndex);
        } else {
            if (shareSource == 2) {
                loadUserShareInfo(shareIndex);
                if (shareIndex == 7) {
                    shareTrack("Morechannel");
                } else {
                    shareTrack(getChannel(shareIndex));
                }
            } else if (mShareInfo == null) {
                // For a music post, the platform index is passed as both source and index, so
                // loadMusicPostShareInfo takes its platform branch.
                if (shareSource == 3) {
                    loadMusicPostShareInfo(null, shareIndex, shareIndex);
                    if (shareIndex == 7) {
                        shareTrack("Morechannel");
                    } else {
                        shareTrack(getChannel(shareIndex));
                    }
                } else if (shareSource == 4
                        || shareSource == 5
                        || shareSource == 7
                        || shareSource == 6) {
                    loadSquareTagShareInfo(shareIndex);
                    shareTrack(getChannel(shareIndex));
                } else {
                    if (shareIndex != 7) {
                        shareTrack(getChannel(shareIndex));
                    } else {
                        shareTrack("Morechannel");
                    }
                    getHtml5(shareIndex);
                }
            } else if (shareIndex != 7) {
                shareTrack(getChannel(shareIndex));
                actionShare(shareIndex);
            } else {
                ShareManager.getInstance().shareMorePlatform(activity, mShareInfo.getShareUrl(), "分享");
                if (!TextUtils.isEmpty(mType) && !TextUtils.isEmpty(mSource)) {
                    shareTrack("Morechannel");
                }
            }
        }
    }

    @Override
    public void onShareRingerItemClick(IUserConversation userConversation, int shareIndex) {
        if (shareIndex == ShareRingerAdapter.ITEM_TYPE_USER) {
            if (isPost) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shareSendView.getLayoutParams();
                layoutParams.height = (platformView != null ? platformView.getHeight() : 0) + mRecyclerView.getHeight();
                shareSendView.setLayoutParams(layoutParams);

                mRecyclerView.setVisibility(View.GONE);
                if (platformView != null) {
                    platformView.setVisibility(View.GONE);
                }
                shareSendView.setVisibility(View.VISIBLE);
                shareSendView.getViewLine().setVisibility(View.GONE);
                shareSendView.loadImage(post);

                shareSendView.onSendClick(() -> {
                    String message = shareSendView.getEtContent().getText().toString();
                    if (mChatShareInfo == null) {
                        if (shareSource == 3) {
                            loadMusicPostShareInfo(userConversation, message, 6, shareIndex);
                        } else {
                            loadChatShareInfo(userConversation, message, shareIndex);
                        }
                    } else {
                        shareRinger(userConversation, message);
                    }
                    dismiss();
                    return null;
                });
            } else {
                dismiss();
                if (mChatShareInfo == null) {
                    if (shareSource == 3) {
                        loadMusicPostShareInfo(userConversation, 6, shareIndex);
                    } else {
                        loadChatShareInfo(userConversation, shareIndex);
                    }
                } else {
                    shareRinger(userConversation, null);
                }
            }
        } else if (shareIndex == ShareRingerAdapter.ITEM_TYPE_MORE) {
            // The picker gets the chat payload, tracking params, post id and isPost; without a
            // payload it is fetched first, and the matching load method opens the picker
            // afterwards.
            dismiss();
            if (mChatShareInfo != null) {
                RingRouter.instance().build("/message/shareChatActivity")
                        .withParcelable("chat_share_info", mChatShareInfo)
                        .withString("share_type", mType)
                        .withString("share_source", mSource)
                        .withLong("share_pId", getPostId())
                        .withBoolean("is_post", isPost)
                        .navigate();
                shareTrack("Morefriend");
            } else {
                if (shareSource == 3) {
                    loadMusicPostShareInfo(userConversation, 6, shareIndex);
                } else {
                    loadChatShareInfo(userConversation, shareIndex);
                }
            }
        }
    }


    /**
     * Shares with no message; the null is passed through to shareRinger.
     */
    private void loadChatShareInfo(IUserConversation userConversation, int index) {
        loadChatShareInfo(userConversation, null, index);
    }

    /**
     * Fetches the chat payload for postId through ShareManager and caches it in mChatShareInfo, so
     * later taps skip the request. A user tap then sends through shareRinger, and any other index
     * opens the chat picker and tracks "Morefriend". On error the loading dialog is closed and,
     * when a post is present, a share failure is tracked.
     */
    private void loadChatShareInfo(IUserConversation userConversation, String message, int index) {
        LoadingDialog.getInstance().show();
        ShareManager.getInstance().getChatShareInfo(postId, new ChatShareInfoCallback() {
            @Override
            public void onError(int code, @Nullable String msg) {
                LoadingDialog.getInstance().dismiss();
                if (post != null) {
                    ShareTrackUtils.trackClickPost_ShareButton_clkfail(post.trackAlgExt(), post.trackType(), postId + "", post.state, null);
                }
            }

            @Override
            public void onSuccess(@Nullable ChatShareInfo chatShareInfo) {
                LoadingDialog.getInstance().dismiss();
                mChatShareInfo = chatShareInfo;
                if (mChatShareInfo != null) {
                    if (index == ShareRingerAdapter.ITEM_TYPE_USER) {
                        shareRinger(userConversation, message);
                    } else {
                        RingRouter.instance().build("/message/shareChatActivity")
                                .withParcelable("chat_share_info", mChatShareInfo)
                                .withString("share_type", mType)
                                .withString("share_source", mSource)
                                .withLong("share_pId", getPostId())
                                .withBoolean("is_post", isPost)
                                .navigate();
                        shareTrack("Morefriend");
                    }
                }
            }
        });
    }

    private void loadMusicPostShareInfo(IUserConversation userConversation, int source, int index) {
        loadMusicPostShareInfo(userConversation, null, source, index);
    }

    /**
     * Needs a post with song info. Source 6 is the chat path: the returned payload gets this post,
     * marked isFromMusicQuick, and then goes to shareRinger or the picker. The picker here gets
     * only the payload and isPost, without the tracking extras. Any other source is a platform
     * index: 7 goes to the more-channels path, and the rest copy the song fields into mShareInfo,
     * creating it if needed, and call actionShare.
     */
    private void loadMusicPostShareInfo(IUserConversation userConversation, String message, int source, int index) {
        if (post == null || post.songInfoResModel == null) {
            return;
        }
        RRetrofit.create(IShareRingerApi.class)
                .getSongChatShareInfo(source, post.songInfoResModel.songId, IShareRingerApi.SHARE_TYPE.SONG_VIEW.name())
                .enqueue(new ResponseCallback<ChatShareInfo>() {
                    @Override
                    public void onError(Call<ApiResult<ChatShareInfo>> call, Throwable t) {
                        LoadingDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onSuccess(Call<ApiResult<ChatShareInfo>> call, ApiResult<ChatShareInfo> response) {
                        LoadingDialog.getInstance().dismiss();
                        if (response.data == null) {
                            return;
                        }
                        if (source == 6) {
                            response.data.post = post;
                            response.data.post.isFromMusicQuick = true;
                            mChatShareInfo = response.data;
                            if (index == ShareRingerAdapter.ITEM_TYPE_USER) {
                                shareRinger(userConversation, message);
                            } else {
                                RingRouter.instance().build("/message/shareChatActivity")
                                        .withParcelable("chat_share_info", mChatShareInfo)
                                        .withBoolean("is_post", isPost)
                                        .navigate();
                            }
                        } else {
                            ChatShareInfo chatShareInfo = response.data;
                            if (index == 7 && chatShareInfo != null) {
                                ShareManager.getInstance().shareMorePlatform(activity, chatShareInfo.shareUrl, "分享");
                                return;
                            }
                            if (mShareInfo == null) {
                                mShareInfo = new ShareInfo();
                            }
                            mShareInfo.setShareContent(chatShareInfo.shareContent);
                            mShareInfo.setShareContentWeibo(chatShareInfo.shareContentWeibo);
                            mShareInfo.setAudioUrl(chatShareInfo.audioUrl);
                            mShareInfo.setShareImgUrl(chatShareInfo.shareImgUrl);
                            mShareInfo.setShareTitle(chatShareInfo.shareTitle);
                            mShareInfo.setShareUrl(chatShareInfo.shareUrl);
                            // "Music_STORY" matches neither VIDEO nor IMAGE_LOCAL, so actionShare
                            // sends the song as a web page with the downloaded thumbnail.
                            mShareInfo.setType("Music_STORY");
                            actionShare(index);
                        }
                    }
                });
    }

    /**
     * A preset payload makes onShareItemClick and the copy-link default skip their server
     * requests.
     */
    public void setShareInfo(ShareInfo shareInfo) {
        mShareInfo = shareInfo;
    }

    /**
     * Both values must be non-empty for shareTrack to send anything.
     */
    public void setTrackParams(String type, String source) {
        mType = type;
        mSource = source;
    }

    /**
     * A preset payload lets conversation taps send at once without calling loadChatShareInfo.
     */
    public void setChatShareInfo(ChatShareInfo mChatShareInfo) {
        this.mChatShareInfo = mChatShareInfo;
    }

    /**
     * Fetches the user home page share data with srcType set to the platform index, then hands the
     * user's background URL, signature, post count and registration time to getUserHomeShareInfo.
     * Nothing happens without a user, and only onNext is overridden here.
     */
    private void loadUserShareInfo(int index) {
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userIdEcpt", user.userIdEcpt);
        params.put("type", "USER_HOMEPAGE");
        params.put("srcType", index);
        Observable<HttpResult<UserHomeShareInfo>> observable = ApiConstants.APIA.service(IShareRingerApi.class).shareHomePage(params);
        ApiConstants.APIA.toSubscribe(observable, new SimpleHttpCallback<UserHomeShareInfo>() {
            @Override
            public void onNext(UserHomeShareInfo shareInfo) {
                getUserHomeShareInfo(index, user.userBackgroundUrlNew, user.signature, user.postCount, user.registerTime, shareInfo);
            }
        });
    }

    /**
     * Uses the same tag parameters as copySquareTagShareLink but with srcType set to the platform
     * index, and caches the result in mShareInfo. Index 7 goes to the more-channels path. Other
     * indices share a web page whose thumbnail is given to SLImage as the image URL string, with
     * no separate download.
     */
    private void loadSquareTagShareInfo(int index) {
        LoadingDialog.getInstance().show("分享中...");
        Map<String, Object> params = new HashMap<>();
        if (shareSource == 6) {
            params.put("tagName", "@隐身小助手");
            params.put("type", SHARE_TYPE.OFFICIAL_TAG.name());
        } else if (shareSource == 7) {
            params.put("tagName", "@答案君");
            params.put("type", "ANSWER_TAG");
        } else {
            params.put("tagName", tagName);
            params.put("type", SHARE_TYPE.TAGBANNER.name());
        }
        params.put("srcType", index);
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IShareRingerApi.class).getTagShareInfo(params), new SimpleHttpCallback<ShareInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                MateToast.showToast("获取分享信息失败~");
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onNext(ShareInfo shareInfo) {
                LoadingDialog.getInstance().dismiss();
                mShareInfo = shareInfo;
                if (mShareInfo != null) {
                    if (index == 7) {
                        ShareManager.getInstance().shareMorePlatform(activity, mShareInfo.getShareUrl(), "分享");
                    } else {
                        ShareAction shareAction = new ShareAction(activity);
                        shareAction.setPlatform(getSharePlatform(index));

                        SLWebPage slWebPage = new SLWebPage();
                        slWebPage.setUrl(mShareInfo.getShareUrl());
                        SLImage image = new SLImage(mShareInfo.getShareImgUrl());
                        slWebPage.setThumb(image);
                        slWebPage.setTitle(mShareInfo.getShareTitle());
                        slWebPage.setDescription(mShareInfo.getShareContent());
                        shareAction.withMedia(slWebPage);
                        shareAction.setCallBack(umShareListener).share();
                    }
                }
            }
        });
    }

    /**
     * After 300 ms, each child laid out at that moment animates in, 100 ms after the one before;
     * for example, the third child (i = 2) starts 200 ms later, 500 ms after the call. Items that
     * are not laid out yet do not animate.
     */
    private void showAnimation() {
        mRecyclerView.postDelayed(() -> {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View itemView = mRecyclerView.getChildAt(i);
                if (itemView != null) {
                    itemView.postDelayed(() -> AnimationUtil.INSTANCE.startAnimator(itemView, null), i * 100);
                }
            }
        }, 300);
    }


    /**
     * Used only by sources 4 and 5 in the square tag requests, because sources 6 and 7 send fixed
     * tag names.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Maps the platform index to the channel code used in the share success event. For example, 4
     * becomes "3", and every unlisted value, including the more-channels index 7, becomes "8".
     */
    private String getIntChannel(int channel) {
        switch (channel) {
            case 1:
                return "6";
            case 2:
                return "4";
            case 3:
                return "7";
            case 4:
                return "3";
            case 5:
                return "5";
            default:
                return "8";
        }
    }

    /**
     * Replaces only post; postId keeps its earlier value, so request parameters built from postId
     * do not follow the new post.
     */
    public void setPost(Post post) {
        this.post = post;
    }

    public void setDislikeShowPersonalRecommend(boolean dislikeShowPersonalRecommend) {
        isDislikeShowPersonalRecommend = dislikeShowPersonalRecommend;
    }

    /**
     * Gives the channel name for shareTrack. Unlisted indices, 7 included, have no name, which is
     * why the callers pass "Morechannel" for 7 themselves.
     */
    private String getChannel(int channel) {
        switch (channel) {
            case 1:
                return "QZone";
            case 2:
                return "Moments";
            case 3:
                return "Weibo";
            case 4:
                return "Wechat";
            case 5:
                return "QQ";
            default:
                return "";
        }
    }

    /**
     * Confirming saves personalization setting 1 on the server, and the local flag is switched on
     * only when that request succeeds. It also sends a click event with the page id and params
     * when iPageParams is present. The dialog goes through the parent fragment manager because the
     * caller has already dismissed this fragment.
     */
    private void showPersonalRecommendDialog() {
        RingDialog.AttributeConfig attributeConfig = new RingDialog.AttributeConfig();
        attributeConfig.setDialogType(RingDialogType.P12);
        attributeConfig.setTitle("您尚未开启个性化推荐");
        attributeConfig.setContent("未开启个性化推荐不喜欢无法生效，开启后将为您推荐更多优质内容");
        attributeConfig.setCancelText("取消");
        attributeConfig.setConfirmText("立即开启");
        attributeConfig.setConfirmListener(() -> {
            RingNet.request(ApiConstants.USER.service(IUserApi.class).customizationSave(1), new RingNetListener<HttpResult<Object>>() {
                @Override
                public void onNext(HttpResult<Object> httpResult) {
                    SquareDataCenter.INSTANCE.setPersonalRecommendOpen(true);
                }
            });
            RingAnalyticsV2.getInstance().onEvent("clk", "Dislike_REcremindClk",
                    iPageParams != null ? iPageParams.id() : "",
                    iPageParams != null ? iPageParams.params() : new HashMap<>(),
                    new HashMap<>());
            return null;
        });
        RingDialog.build(attributeConfig).show(getParentFragmentManager(), "");
    }
}
