/*
 * Binds posts into RecyclerView rows for a LightAdapter. onCreateViewHolder builds a PostVH and
 * wires its tag clicks. onBindViewHolder fills the text, tags, location, visibility label, route
 * link, vote and mood, then shows either a common card (setCommonView) or a row of image, video
 * and audio attachment views (setAttachment). isMeMode, fixed in the constructor, switches between
 * the author's own page (copy popup, visibility label, pin and mood markers, "USER_HOME" source)
 * and other people's posts (user header, "USER_COLLECT" source). Audio views taken out of one row
 * go into provider-wide pools, and the next bind of any row can reuse them.
 */
package cn.syvefen.android.square.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.jzvd.JZVideoPlayerSimple;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.CDNHelper;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.view.MoodSelectView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager;
import cn.syvefen.android.client.component.middle.platform.view.commonview.PostData;
import cn.syvefen.android.client.component.middle.platform.window.ModePopupWindow;
import cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate;
import cn.syvefen.android.component.square.main.squarepost.body.SquareNewVideoController;
import cn.syvefen.android.component.square.track.SquareEventV2;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.PageFrom;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.inter.SimpleAudioPhotoClickListener;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.utils.CameraUtils;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.SquarePostUtil;
import cn.syvefen.android.square.view.AudioPhotoPostView;
import cn.syvefen.android.square.view.AudioPostView;
import cn.syvefen.android.square.view.PostImageView;
import cn.syvefen.android.square.view.SquareAudioVideoPostView;
import cn.syvefen.android.square.view.VoteOperateView;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.utils.DateFormatUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.bumptech.glide.Glide;
import com.belnonor.lightadapter.LightAdapter;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.quarolor.slplayer.slgift.SLNVideoView;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.belnonor.lightadapter.multiType.ItemProvider;

import app.schedulers.RxSchedulers2;

/**
 * The provider is itself the click listener for pooled audio views and the user header, and the
 * AudioPostView.Callback that forwards create-button clicks to onItemPartClickListener.
 */
public class CollectPostProvider extends ItemProvider<Post, CollectPostProvider.PostVH> implements View.OnClickListener, AudioPostView.Callback {

    /**
     * Besides inflation and Glide, this is cast to Activity for the mood popup and in videoClick,
     * so those paths need an Activity here.
     */
    protected Context context;
    /**
     * Only set in onCreateViewHolder. setAttachment, videoView and the copy popup inflate with it,
     * so they depend on at least one holder having been created first.
     */
    protected LayoutInflater layoutInflater;
    /**
     * 用户信息
     */
    protected User user;

    /**
     * Pixel size of 24dp, computed lazily by setDrawableLeft; 0 means it has not been computed
     * yet.
     */
    private int dp24;

    /**
     * Subclasses may return another layout, but it must contain every id PostVH looks up, because
     * several of those views are used without null checks.
     */
    protected @LayoutRes
    int layoutId() {
        return R.layout.item_post;
    }

    protected IPageParams mPageParams;
    private PageFrom pageFrom;
    private LightAdapter<Serializable> mAdapter;

    private int margins8dp;
    private int margins5dp;

    /**
     * isMeMode is fixed for the provider's lifetime and decides labels, sources and which header
     * parts each bind shows.
     */
    public CollectPostProvider(Context cxt, boolean isMeMode) {
        this.context = cxt;
        this.isMeMode = isMeMode;

        margins8dp = Dp2pxUtils.dip2px(8);
        margins5dp = Dp2pxUtils.dip2px(5);
    }

    /**
     * The raw cast lets an adapter of any Serializable element type be stored. Only its nullness
     * is used here: openBrowseActivity and videoClick stop early when it is null.
     */
    public <T extends Serializable> void setAdapter(LightAdapter<T> adapter) {
        this.mAdapter = (LightAdapter) adapter;
    }

    public void setPageParams(IPageParams params) {
        this.mPageParams = params;
    }

    public void setUser(User user) {
        this.user = user;
    }

    private OnItemPartClickListener onItemPartClickListener;

    public void setOnItemPartClickListener(OnItemPartClickListener onItemPartClickListener) {
        this.onItemPartClickListener = onItemPartClickListener;
    }

    /**
     * Prefers the provider's own context and otherwise falls back to the current top activity. It
     * returns null when neither is a FragmentActivity, and callers then skip observer
     * registration.
     */
    private Lifecycle getLifecycle() {
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getLifecycle();
        }
        Activity topActivity = AppListenerHelper.getTopActivity();
        if (topActivity instanceof FragmentActivity) {
            return ((FragmentActivity) topActivity).getLifecycle();
        }
        return null;
    }

    /**
     * True only for the three listed page ids; videoClick passes it along as a routing extra for
     * video posts.
     */
    private boolean isFromHomePage() {
        if (mPageParams == null) {
            return false;
        }
        return "HomePage_Main".equals(mPageParams.id()) || "HomePage_TAMain".equals(mPageParams.id()) || "RingmateSpace_Main".equals(mPageParams.id());
    }

    public void setPageFrom(PageFrom pageFrom) {
        this.pageFrom = pageFrom;
    }

    /**
     * Runs once per holder. The per-holder listeners set here read vh.post when clicked, so they
     * always act on the post the holder was last bound to.
     */
    @Override
    public PostVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Kept for later inflations in setAttachment, videoView and the long-press popup, which
        // have no inflater of their own.
        this.layoutInflater = inflater;
        PostVH vh = new PostVH(inflater.inflate(layoutId(), parent, false));
        // Subclass hook that runs before the item and tag click listeners are attached.
        onViewHolderCreated(vh);
        vh.itemView.setOnClickListener(v -> toDetail(vh.post));
        vh.flowTagView.onCreate();
        vh.flowTagView.onTagClick(tag -> {
            try {
                // The tag whose name equals this fixed escaped string is the one onBindViewHolder
                // inserts for campus posts, and it opens its own page instead of the tag square.
                if (TextUtils.equals(tag.name, "\u6821\u56ed\u5427")) {
                    RingRouter.instance().route("/square/schoolBar").navigate();
                } else {
                    // Other tags open the tag square with the name prefixed by "#" and the tag id,
                    // for example tag "music" with id 7 gives topic "#music" and tagId 7.
                    RingRouter.instance().route("/square/tagSquareActivity")
                            .withString("topic", "#" + tag.name)
                            .withLong("tagId", tag.id)
                            .navigate();
                }
                // The listener is told about every tag click, including the campus tag, with the
                // id turned into a string.
                if (onItemPartClickListener != null) {
                    onItemPartClickListener.onItemTagClick(vh.post, tag.id + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The callback must return a value, and null is what this lambda returns after
            // handling the click.
            return null;
        });
        return vh;
    }

    /**
     * Empty in this class; subclasses use it to wire extra views of their layout.
     */
    protected void onViewHolderCreated(PostVH vh) {

    }

    /**
     * Each bind resets every part of the recycled row, because a holder may have shown a different
     * post with other parts visible.
     */
    @Override
    public void onBindViewHolder(Context context, Post item, PostVH vh, int position) {
        // A null item leaves the row showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        vh.post = item;
        // Tags on the row let code elsewhere read the post and its source from the view alone.
        vh.itemView.setTag(R.id.key_post_source, "MINE_PAGE");
        vh.itemView.setTag(R.id.key_item_post, item);
        vh.itemView.setTag(R.id.key_data, item);
        // Content clicks open the detail page with the bound item, the same target as the
        // whole-row click.
        vh.postContentLayout.setOnClickListener(v -> toDetail(item));
        vh.postContentLayout.setOnLongClickListener(view -> {
            // The copy popup only appears in me mode when the remote flag allows it (default
            // true). The long press is consumed either way, so it never falls through to the
            // click.
            if (RingConfigCenter.INSTANCE.getBoolean("ugc_me_post_copy", true) && isMeMode) {
                final View copyView = layoutInflater.inflate(R.layout.copy_pop, null);
                // The popup is anchored to the content view and shifted up by the content height
                // plus 100 px, so it appears above the text rather than below it.
                CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(vh.itemView.getContext())
                        .setView(copyView)
                        .setTouchable(true)
                        .create()
                        .showAsDropDown(vh.contentView, 0, -vh.contentView.getHeight() - 100);
                // Copies the content after filterSpecialTag has stripped special tags. Empty
                // content only closes the popup.
                copyView.setOnClickListener(v -> {
                    popWindow.dissmiss();
                    if (!TextUtils.isEmpty(item.content)) {
                        SystemUtils.copy(CornerStone.getContext(), "CopyPost", SquarePostUtil.INSTANCE.filterSpecialTag(item.content));
                        ToastUtils.show(CornerStone.getContext().getString(R.string.has_copy_suc));
                    }
                });
            }
            return true;
        });
        vh.userLayout.setTag(R.id.key_data, item);
        // The first-item view is shown only at adapter position 0, which gives the first row its
        // own top spacing.
        if (position == 0) {
            vh.firstView.setVisibility(View.VISIBLE);
        } else {
            vh.firstView.setVisibility(View.GONE);
        }
        setLeftStatus(vh, item);
        vh.timeView.setText(timeViewContent(item));
        // The post's tags are bound first; for campus posts a synthetic tag carrying the school id
        // is then inserted at index 0, so it is shown before the real tags.
        vh.flowTagView.onBind(item.tags);
        if (item.campusModel != null && !TextUtils.isEmpty(item.campusModel.name)) {
            Tag schoolTag = new Tag();
            schoolTag.id = item.campusModel.schoolId;
            schoolTag.name = "\u6821\u56ed\u5427";
            vh.flowTagView.add(schoolTag, 0);
        }
        // The location row only shows when the post asks for it. Clicks go through onViewClick,
        // which reads the post back from the tag set here.
        if (item.geoPositionInfo != null && item.geoPositionInfo.showPosition) {
            vh.llPosition.setVisibility(View.VISIBLE);
            vh.llPosition.setTag(R.id.tag_operate_data, item);
            vh.llPosition.setOnClickListener(onViewClick);
            // The position text is wrapped in bold and monospace HTML tags before it is shown.
            vh.tvLocation.setText(Html.fromHtml("<b><tt>" + item.geoPositionInfo.position + "</tt></b>"));
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so row height does not depend on
            // whether a location exists.
            vh.llPosition.setVisibility(View.INVISIBLE);
            vh.tvLocation.setText("");
        }
        // In me mode with a visibility set, isPublic stays true and the label shows instead.
        // Otherwise the post counts as private only when visibility is PRIVATE, it is not a
        // ringmate post, and the author id is non-null and differs from the current user's.
        // Example: a PRIVATE post by another user with ringmate false shows privateView.
        boolean isPublic = true;
        PostVisibility visibility = item.visibility;
        if (visibility != null && isMeMode) {
            vh.openView.setVisibility(View.VISIBLE);
            // Anonymous posts (officialTag 1) show the fixed anonymous-visible string instead of
            // the visibility's own text.
            vh.openView.setText(item.officialTag == 1 ? CornerStone.getContext().getString(R.string.anonymous_visible) : item.visibility.showText);
        } else {
            vh.openView.setVisibility(View.GONE);
            isPublic = (visibility != PostVisibility.PRIVATE || item.ringmate || (item.authorIdEcpt == null || (item.authorIdEcpt.equals(DataCenter.getUserIdEcpt()))));
        }
        // Before anything is rebuilt, old attachment children are detached. Audio views with a
        // cover go to audioPhotoViews and plain audio views go to audioViews, so setAttachment can
        // reuse them. Children without an Attachment tag are simply dropped.
        while (vh.attachmentView.getChildCount() > 0) {
            View child = vh.attachmentView.getChildAt(0);
            vh.attachmentView.removeView(child);
            Attachment attachment = (Attachment) child.getTag();
            if (attachment != null) {
                switch (attachment.type) {
                    case AUDIO:
                        if (!TextUtils.isEmpty(attachment.audioCoverUrl)) {
                            //音图
                            if (child instanceof AudioPhotoPostView) {
                                audioPhotoViews.add((AudioPhotoPostView) child);
                            }
                        } else {
                            if ((child instanceof AudioPostView)) {
                                audioViews.add((AudioPostView) child);
                            }
                        }
                        break;
                    case IMAGE:
                        break;
                    case VIDEO:
                        videoViews.add(child);
                        break;
                }
            }
        }
        videoViews.clear();
        if (isPublic) {
            vh.publicView.setVisibility(View.VISIBLE);
            vh.privateView.setVisibility(View.GONE);
        } else {
            vh.publicView.setVisibility(View.GONE);
            vh.privateView.setVisibility(View.VISIBLE);
        }
        // The link movement method makes clickable spans in the content react to taps.
        vh.contentView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        // With no content the text view is hidden, so image-only posts take no extra space.
        if (StringUtils.isEmpty(item.content)) {
            vh.contentView.setVisibility(View.GONE);
        } else {
            vh.contentView.setVisibility(View.VISIBLE);
            vh.contentView.setText(
                    RingSmileUtils.getSmiledText(context, item.content, (int) vh.contentView.getTextSize(), (int) ScreenUtils.dpToPx(1))
            );
            vh.contentView.setText(RingSmileUtils.getAtSpannable(item, context, "MINE_PAGE", mPageParams));
        }
        // The route entry shows jumpContent when present and the generic detail text otherwise.
        // Clicks do nothing without a jump URL.
        if (item.hasRoute()) {
            vh.activityLayout.setVisibility(View.VISIBLE);
            if (item.unifyJumpRouteModel != null && !TextUtils.isEmpty(item.unifyJumpRouteModel.jumpContent)) {
                vh.activityNameView.setText(item.unifyJumpRouteModel.jumpContent);
            } else {
                vh.activityNameView.setText(R.string.c_square_view_detail);
            }
            vh.activityLayout.setOnClickListener(view -> {
                if (item.unifyJumpRouteModel == null || TextUtils.isEmpty(item.unifyJumpRouteModel.jumpUrl)) {
                    return;
                }
                String jumpUrl = item.unifyJumpRouteModel.jumpUrl;

                // For home-page URLs, CLEAR_TOP with SINGLE_TOP brings an existing home page
                // activity to the front instead of stacking a new one.
                if (jumpUrl.contains("/common/homepage")) {
                    RingRouter.instance().build(jumpUrl)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigate(AppListenerHelper.getTopActivity());

                } else {

                    RingRouter.instance().build(jumpUrl)
                            .navigate(AppListenerHelper.getTopActivity());

                }
                // The link click is tracked only after a navigation has been started.
                SquareEventV2.trackClickSquare_LinkClk(String.valueOf(item.id), mPageParams);

            });
        } else {
            vh.activityLayout.setVisibility(View.GONE);
        }

        // The vote block and its counter are hidden when there is no vote model or it has no
        // items.
        if (item.voteItemListModel == null || EmptyUtils.collectionIsEmpty(item.voteItemListModel.getVoteItemModels())) {
            ViewTools.viewShowHideSwitch(vh.voteOperateView, false);
            ViewTools.viewShowHideSwitch(vh.votedNumberOfPeopleTv, false);
        } else {
            ViewTools.viewShowHideSwitch(vh.voteOperateView, true);
            ViewTools.viewShowHideSwitch(vh.votedNumberOfPeopleTv, true);
            // The counter view is handed to the vote view so that it can update the count after a
            // vote.
            vh.voteOperateView.setVotedNumberOfPeopleTv(vh.votedNumberOfPeopleTv);
            vh.voteOperateView.setParams(item, false, "MINE_PAGE", -1);
            vh.voteOperateView.setCallback(voteItem -> {
                if (onItemPartClickListener != null) {
                    onItemPartClickListener.onItemVoteClick(item);
                }
            });
        }

        // A common card from globalViewModel replaces the normal attachment views; setAttachment
        // only runs when setCommonView returns false.
        if (!setCommonView(vh, item)) {
            setAttachment(vh, item, position);
        }
        // Taps on the mood icon or the point open the mood popup. Choosing a mood changes
        // item.weather in memory and redraws the left status at once. Closing the popup sends the
        // value to the server through PostApiService.postWeather.
        RxUtils.clicks(obj -> {
            ModePopupWindow modePopupWindow = new ModePopupWindow((Activity) context);
            modePopupWindow.showWindow(vh.ivMood, item.weather);
            modePopupWindow.setOnCallListener(new ModePopupWindow.OnCallListener() {
                @Override
                public void onDismiss(String value) {
                    PostApiService.postWeather(item.id, value);
                }

                @Override
                public void onSelect(int type, String txt) {
                    item.weather = txt;
                    setLeftStatus(vh, item);
                }
            });
        }, vh.ivMood, vh.point);
        // Runs last, so subclass code can override anything set above.
        setDataExtra(vh, item, position);
    }

    /**
     * 绑定通用卡片视图，绑定成功返回 true
     */
    private boolean setCommonView(PostVH vh, Post item) {
        // Restores visibility and height first, because an earlier bind of this holder may have
        // collapsed the row when no common view could be created.
        if (vh.itemView.getVisibility() != View.VISIBLE) {
            vh.itemView.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = vh.itemView.getLayoutParams();
        if (params.height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            vh.itemView.setLayoutParams(params);
        }
        Lifecycle lifecycle = getLifecycle();
        // The observer from the previous bind is removed so that a recycled holder does not keep
        // an old card registered with the lifecycle.
        if (vh.commonObserver != null && lifecycle != null) {
            lifecycle.removeObserver(vh.commonObserver);
        }
        vh.commonObserver = null;
        Post.GlobalViewModel globalViewModel = item.globalViewModel;
        // Without a global view model, the caller falls back to normal attachments.
        if (globalViewModel == null) {
            return false;
        }
        vh.attachmentView.setVisibility(View.VISIBLE);
        // The attachment container now holds only the card.
        vh.attachmentView.removeAllViews();

        CommonView commonView = CommonViewManager.getInstance().createCommonView(context, globalViewModel.bizNewType, "home", "home");
        // When no view exists for bizNewType, the row is hidden with zero height so that it takes
        // no space. The next bind restores it through the checks at the top.
        if (commonView == null) {
            vh.itemView.setVisibility(View.GONE);
            params = vh.itemView.getLayoutParams();
            params.height = 0;
            vh.itemView.setLayoutParams(params);
            return false;
        }
        // The card receives its business JSON synchronously.
        commonView.bindData(globalViewModel.bizJson);
        // Cards that implement PostData also get the whole post as JSON. It is serialised on a
        // background scheduler and delivered on the main thread, and errors are ignored, so the
        // card may get it after it is added.
        if (commonView instanceof PostData) {
            Observable.create((ObservableEmitter<String> emitter) ->
                    emitter.onNext(GsonTool.entityToJson(item)))
                    .subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread())
                    .subscribe(text -> ((PostData) commonView).setPostJson(text), e -> {
                    });
        }
        vh.attachmentView.addView(commonView.getView());
        // Removing before adding avoids registering the same card twice. Keeping the observer in
        // the holder lets the next bind unregister it.
        if (commonView instanceof LifecycleObserver && getLifecycle() != null) {
            getLifecycle().removeObserver((LifecycleObserver) commonView);
            getLifecycle().addObserver((LifecycleObserver) commonView);
            vh.commonObserver = (LifecycleObserver) commonView;
        }
        return true;
    }

    private void setDrawableLeft(TextView view, int resId) {
        // The 24dp size is converted once and cached in dp24.
        if (this.dp24 == 0) {
            this.dp24 = Dp2pxUtils.dip2px(context, 24);
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A missing drawable leaves the view's current compound drawables as they are.
        if (drawable == null) {
            return;
        }
        // Compound drawables need explicit bounds; this gives a square 24dp icon on the left.
        drawable.setBounds(0, 0, dp24, dp24);
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 构建音频播放等节点
     */
    private void setAttachment(PostVH vh, Post item, int pos) {
        // The container is emptied again here because setCommonView may not have cleared it on the
        // fallback path.
        vh.attachmentView.removeAllViews();
        List<Attachment> attachments = item.attachments;
        boolean visible = false;
        // Music-story posts only force the container to be visible; no attachment views are built
        // for them.
        if (item.type == Media.MUSIC_STORY) {
            visible = true;
        } else if (!ListUtils.isEmpty(attachments) && !item.belongToImgVotePost()) {
            // isNatureSize becomes true as soon as one attachment has fileDuration 1000, is a
            // .gif/.GIF file, or is narrower or shorter than 300. Example: 1080x720 and 200x400
            // gives true because 200 < 300. The base methods ignore the flag; subclass overrides
            // of imageSetAttachment, videoView and addAttachmentView receive it.
            boolean isNatureSize = false;
            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = attachments.get(i);
                if (attachment.fileDuration != 1000 && !(!TextUtils.isEmpty(attachment.getFileUrl()) && (attachment.getFileUrl().endsWith(".gif") || attachment.getFileUrl().endsWith(".GIF")))) {
                    if (attachment.fileWidth >= 300 && attachment.fileHeight >= 300) {
                        continue;
                    }
                }
                isNatureSize = true;
                break;
            }
            for (int i = 0; i < attachments.size(); i++) {
                View sub = null;
                Attachment attachment = attachments.get(i);
                // Attachments without a type get no view.
                if (attachment.type == null) {
                    continue;
                }
                switch (attachment.type) {
                    case IMAGE:
                        PostImageView postImageView = new PostImageView(context);
                        // The answer-tag flag is false when the post has no officialTags.
                        boolean isAnswerTag = item.officialTags == null ? false : item.officialTags.getAnswerTag();
                        imageSetAttachment(postImageView, attachment, isNatureSize, i == 0, isAnswerTag);
                        sub = postImageView;
                        // i is the attachment's index, which the click listener uses to open the
                        // browser at that image.
                        postImageView.setOnClickListener(new CollectPostClickListener(this, postImageView, i, item, vh));
                        break;
                    case VIDEO:
                        // videoView supplies the layout. Its videoPlayer view decides between the
                        // SLNVideoView path and the JZVideoPlayerSimple path.
                        sub = videoView(attachment, isNatureSize, i == 0);
                        final View videoRLV = sub.findViewById(R.id.videoPlayer);
                        if (videoRLV instanceof SLNVideoView) {
                            videoRLV.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams lp = videoRLV.getLayoutParams();
                            SLNVideoView slnVideoView = (SLNVideoView) videoRLV;
                            // The controller gets the player's layout-param size, so the size
                            // comes from the inflated layout, not from the attachment's
                            // dimensions.
                            slnVideoView.prepare(new SquareNewVideoController(
                                    context,
                                    item,
                                    attachment,
                                    lp.width,
                                    lp.height, mPageParams));
                            slnVideoView.muteMode(true);
                            final int finalI = i;
                            // The click goes through singleClick with an interval argument of 1000
                            // and opens the preview at this attachment's index.
                            ViewExtKt.singleClick(
                                    videoRLV,
                                    1000,
                                    v -> {
                                        videoClick(vh, item, finalI);
                                        return null;
                                    });
                            // The player is prepared muted and then paused, so nothing plays until
                            // the user acts.
                            slnVideoView.pause();
                        } else {
                            JZVideoPlayerSimple videoRLV2 = sub.findViewById(R.id.videoPlayer);
                            videoRLV2.setShowStartBtn(true);
                            // Posts still marked as being sent play from the file URL; other posts
                            // use the remote URL with a suffix appended.
                            videoRLV2.setUp(item.isSend ? attachment.getFileUrl() :
                                    attachment.getUrl() + "?-s", 1, "");
                            final int finalI = i;
                            videoRLV2.setOnClickListener(v -> videoClick(vh, item, finalI));
                            videoRLV2.setMute(true);
                            // Autoplay happens only on WIFI for the row at position 0 when the
                            // post has exactly one attachment. It is started by clicking the
                            // player's start button.
                            if ("WIFI".equals(NetUtils.getNetworkTypeName(CornerStone.getContext()))
                                    && pos == 0 && attachments.size() == 1) {
                                videoRLV2.startButton.performClick();
                            }
                            // Covers are requested at screen width minus 66dp. Without a cover
                            // URL, a frame taken from the video file URL is used instead.
                            int picWidth = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(66));
                            String uri;
                            if (TextUtils.isEmpty(attachment.videoCoverUrl)) {
                                uri = CDNHelper.getVideoFrameUrl(attachment.fileUrl, picWidth);
                            } else {
                                uri = CDNHelper.getCDNUrl(attachment.videoCoverUrl, picWidth);
                            }
                            if (!StringUtils.isEmpty(uri)) {
                                Glide.with(context)
                                        .load(uri)
                                        .transform(new GlideRoundTransform(10))
                                        .placeholder(R.drawable.c_sq_image_preview_video_default)
                                        .error(R.drawable.c_sq_image_preview_video_default)
                                        .into(videoRLV2.thumbImageView);
                            }
                            sub.setTag(R.id.key_file_type, Media.VIDEO);
                            ImageView iv_label = sub.findViewById(R.id.iv_label);
                        }
                        break;
                    case AUDIO:
                        // Posts with audioMojiUrl get a new SquareAudioVideoPostView on every
                        // bind; these are never pooled.
                        if (!TextUtils.isEmpty(attachment.audioMojiUrl)) {
                            SquareAudioVideoPostView audioView = new SquareAudioVideoPostView(context);
                            sub = audioView;
                            audioView.reset();
                            String pageSource = "";
                            String moduleName = "squareRecommend";
                            // In me mode pageSource stays empty and moduleName is "homePageSelf".
                            // Otherwise pageSource is the pageFrom name, or "squareRecommend" when
                            // pageFrom is null, and moduleName is "squareRecommend". The same rule
                            // repeats in both pooled branches below.
                            if (!isMeMode) {
                                pageSource = pageFrom != null ? pageFrom.name() : "squareRecommend";
                            }
                            if (!isMeMode) {
                                moduleName = "squareRecommend";
                            } else {
                                moduleName = "homePageSelf";
                            }
                            audioView.setAudioAttachment(item, true, pageSource, moduleName);
                            // A tap clears the two music flags in CommonConstants before playing
                            // or pausing, then reports the audio click.
                            audioView.setOnFullClickListener(v -> {
                                CommonConstants.isRandomMusic = false;
                                CommonConstants.isPraiseMusic = false;
                                audioView.playOrPause();
                                if (onItemPartClickListener != null) {
                                    onItemPartClickListener.onItemAudioClick(item);
                                }
                            });
                        } else if (ExpCompact.getValue("210075", char.class) == 'a'
                                && attachment.newAudioView()) {
                            NewAudioViewWithCreate audioView = new NewAudioViewWithCreate(vh.attachmentView.getContext());
                            sub = audioView;
                            audioView.setPageParams(mPageParams);
                            // The page id is "RingmateSpace_Main" for the RINGMATE page and
                            // "HomePage_TAMain" otherwise; me mode overrides both with
                            // "HomePage_Main".
                            String pageId = pageFrom != null && pageFrom.name().equals(PageFrom.RINGMATE.name()) ? "RingmateSpace_Main" : "HomePage_TAMain";
                            if (isMeMode) {
                                pageId = "HomePage_Main";
                            }
                            audioView.bindPost(item, pageId);
                            sub.setLayoutParams(new ViewGroup.LayoutParams((int) ScreenUtils.dpToPx(238), (int) ScreenUtils.dpToPx(180)));
                        } else {
                            // Audio without a cover uses AudioPostView and audio with a cover uses
                            // AudioPhotoPostView. Both are taken from the pools filled in
                            // onBindViewHolder before anything new is inflated.
                            if (TextUtils.isEmpty(attachment.audioCoverUrl)) {
                                AudioPostView audioView;
                                // A pooled view is reused first. Only newly inflated views get the
                                // id and click listener, and every view is tagged with the post it
                                // now shows.
                                if (audioViews.size() > 0) {
                                    audioView = (AudioPostView) (sub = audioViews.remove(0));
                                } else {
                                    sub = audioView = (AudioPostView) layoutInflater.inflate(R.layout.item_post_audio, vh.attachmentView, false);
                                    sub.setTag(R.id.tag_operate_data, item);
                                    sub.setId(R.id.post_audio_view);
                                    sub.setOnClickListener(this);
                                }
                                // Set on every bind because a pooled view may still carry the post
                                // of another row. onClick reads the post from this tag.
                                sub.setTag(R.id.tag_operate_data, item);
                                audioView.setCallback(this);
                                // reset clears the playback state a pooled view kept from its
                                // previous post before the new attachment is set.
                                audioView.reset();
                                audioView.setPageParams(mPageParams);
                                String pageSource = "";
                                String moduleName = "squareRecommend";
                                if (!isMeMode) {
                                    pageSource = pageFrom != null ? pageFrom.name() : "squareRecommend";
                                }
                                if (!isMeMode) {
                                    moduleName = "squareRecommend";
                                } else {
                                    moduleName = "homePageSelf";
                                }

                                audioView.setAudioAttachment(item, true, pageSource, moduleName);
                            } else {
                                AudioPhotoPostView audioView;
                                //音图
                                if (audioPhotoViews.size() > 0) {
                                    audioView = (AudioPhotoPostView) (sub = audioPhotoViews.remove(0));
                                } else {
                                    sub = audioView = (AudioPhotoPostView) layoutInflater.inflate(R.layout.item_post_audio_photo, vh.attachmentView, false);
                                    sub.setTag(R.id.tag_operate_data, item);
                                    sub.setId(R.id.post_audio_view);
                                    View finalSub = sub;
                                    audioView.setOnAudioPhotoClickListener(new SimpleAudioPhotoClickListener() {
                                        @Override
                                        public void onAudioClick() {
                                            super.onAudioClick();
                                            CommonConstants.isRandomMusic = false;
                                            CommonConstants.isPraiseMusic = false;
                                            ((AudioPhotoPostView) finalSub).playOrPause();
                                            if (CollectPostProvider.this.onItemPartClickListener != null) {
                                                // The tag is read here rather than captured, because
                                                // this listener stays with the view across rows.
                                                Post item = (Post) finalSub.getTag(R.id.tag_operate_data);
                                                CollectPostProvider.this.onItemPartClickListener.onItemAudioClick(item);
                                            }
                                        }

                                        @Override
                                        public void onAudioPhotoClick() {
                                            super.onAudioPhotoClick();
                                            CommonConstants.isRandomMusic = false;
                                            CommonConstants.isPraiseMusic = false;
                                            ((AudioPhotoPostView) finalSub).playOrPause();
                                            if (CollectPostProvider.this.onItemPartClickListener != null) {
                                                Post item = (Post) finalSub.getTag(R.id.tag_operate_data);
                                                CollectPostProvider.this.onItemPartClickListener.onItemAudioClick(item);
                                            }
                                        }

                                        @Override
                                        public void onMakeMusicClick(Post post) {
                                            super.onMakeMusicClick(post);
                                            if (CollectPostProvider.this.onItemPartClickListener != null) {
                                                CollectPostProvider.this.onItemPartClickListener.onPartakeCreateBtnClick(post);
                                            }
                                        }
                                    });
                                }
                                String pageSource = "";
                                String moduleName = "squareRecommend";
                                if (!isMeMode) {
                                    pageSource = pageFrom != null ? pageFrom.name() : "squareRecommend";
                                }
                                if (!isMeMode) {
                                    moduleName = "squareRecommend";
                                } else {
                                    moduleName = "homePageSelf";
                                }
                                // Re-tagging keeps the listener above pointing at the current
                                // post.
                                sub.setTag(R.id.tag_operate_data, item);
                                audioView.reset();
                                // reset runs before the display model and cover are applied, so no
                                // state from the view's previous post is left.
                                audioView.setDisplayModel(2);
                                audioView.updateAudioPhoto(attachment.audioCoverUrl);
                                audioView.setAudioAttachment(item, true, pageSource, moduleName);
                                audioView.setPageParams(mPageParams);
                            }
                        }
                        break;
                }
                // Each added view is tagged with its Attachment. The pooling loop in
                // onBindViewHolder relies on that tag to sort the view on the next bind.
                if (sub != null) {
                    sub.setTag(attachment);
                    addAttachmentView(vh.attachmentView, sub, isNatureSize, pos);
                    visible = true;
                }
            }
        }
        // The container is hidden when no view was added, unless the post is a music story.
        int visibility = visible ? View.VISIBLE : View.GONE;
        vh.attachmentView.setVisibility(visibility);
    }

    /**
     * Static so that a click listener can call it with the provider passed in. It does nothing
     * without an adapter.
     */
    public static void openBrowseActivity(CollectPostProvider collectPostProvider, PostImageView view, int position, Post item, PostVH vh, View v) {
        if (collectPostProvider.mAdapter == null) {
            return;
        }
        // getGlobalVisibleRect clips to the visible part. Top is reset to the view's global offset
        // and bottom to top plus the full height, so the rect covers the whole view. Example:
        // height 300 with point.y -50 gives top -50 and bottom 250.
        Rect rect = new Rect();
        Point point = new Point();
        view.getGlobalVisibleRect(rect, point);
        rect.top = point.y;
        rect.bottom = rect.top + view.getHeight();
        ArrayList<Rect> rects = new ArrayList<>();
        // The list holds position + 1 copies of the same rect, so the entry at index position is
        // the clicked image's rect.
        for (int i = 0; i < position + 1; i++) {
            rects.add(rect);
        }
        // The browser opens at the clicked index. Its source is "USER_HOME" in me mode and
        // "USER_COLLECT" otherwise.
        BrowseParams param = new BrowseParams(item, position, collectPostProvider.isMeMode ? "USER_HOME" : "USER_COLLECT", rects, ImagePreviewHelper.getPreList(vh.attachmentView));
        RingRouter.instance()
                .route("/square/BrowseActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .withParcelable("param", param)
                .navigate(collectPostProvider.context);
        // The listener hears about the picture click only after navigation has been started.
        if (collectPostProvider.onItemPartClickListener != null) {
            collectPostProvider.onItemPartClickListener.onItemPictureClick(item);
        }
    }

    protected void imageSetAttachment(PostImageView view, Attachment attachment, boolean isNatureSize, boolean showOriginMark, boolean showAnswerTagMark) {
        // The base class only passes the attachment on. The size, origin-mark and answer-tag flags
        // are for overriding methods.
        view.setAttachment(attachment);

    }

    /**
     * 填充视频布局
     */
    protected View videoView(Attachment attachment, boolean isNatureSize, boolean showOriginMark) {
        // Inflated without a parent, so the root's layout params are not applied here; the caller
        // adds the view through addAttachmentView.
        return layoutInflater.inflate(R.layout.item_home_video, null);
    }

    /**
     * 添加附件视图
     */
    protected void addAttachmentView(LinearLayout attachmentView, View child, boolean isNatureSize, int pos) {
        // Base version appends the view in order. Subclasses can use isNatureSize and pos to size
        // or space it.
        attachmentView.addView(child);
    }

    /**
     * 在动态中添加神曲
     */
    protected void addMusicStoreView(LinearLayout attachmentView, View child) {
        // The container is forced to full width, and the child is added full width and 66dp tall
        // using FrameLayout params.
        attachmentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        attachmentView.addView(child,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) ScreenUtils.dpToPx(66)));
    }

    /**
     * 供子类绑定额外数据
     */
    protected void setDataExtra(PostVH vh, Post item, int position) {

    }


    /**
     * The result is the createTime formatted as "yyyy-MM-dd HH:mm:ss", then two spaces, then the
     * weather text, or nothing after the spaces when weather is empty.
     */
    protected String timeViewContent(Post item) {
        return DateFormatUtils.formatTimeString(item.createTime, "yyyy-MM-dd HH:mm:ss") +
                "  " + (StringUtils.isEmpty(item.weather) ? "" : item.weather);
    }

    protected boolean isMeMode;

    /**
     * Me mode hides the user header. A pinned post shows only the top marker; otherwise it shows
     * the point when there is no weather and the mood icon when there is. Other modes show the
     * header and hide the top marker and the point.
     */
    private void setLeftStatus(PostVH holder, Post item) {
        if (isMeMode) {
            holder.userLayout.setVisibility(View.GONE);
            if (item.topped) {
                holder.point.setVisibility(View.GONE);
                holder.ivMood.setVisibility(View.GONE);
                holder.top.setVisibility(View.VISIBLE);
            } else {
                holder.top.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.weather)) {
                    holder.point.setVisibility(View.VISIBLE);
                    holder.ivMood.setVisibility(View.GONE);
                } else {
                    holder.point.setVisibility(View.GONE);
                    holder.ivMood.setVisibility(View.VISIBLE);
                    // The mood icon resource is chosen from the weather text by
                    // MoodSelectView.getMoodRes.
                    holder.ivMood.setImageResource(MoodSelectView.getMoodRes(item.weather));
                }
            }
        } else {
            holder.top.setVisibility(View.GONE);
            holder.point.setVisibility(View.GONE);
            holder.userLayout.setVisibility(View.VISIBLE);
            if (item.officialTag == 1) { // 匿名帖使用匿名头像
                HeadHelper.setAnymousPostUserAvatar(item.avatarName, item.avatarColor, holder.avatar);
            }
        }
    }

    /**
     * "my" is true when the current user wrote the post. The source is "USER_HOME" in me mode and
     * "USER_COLLECT" otherwise.
     */
    private void toDetail(Post item) {
        RingRouter
                .instance()
                .route("/post/postDetail")
                .withLong("KEY_POST_ID", item.id)
                .withSerializable("post", item)
                .withBoolean("openKeyboard", false)
                .withBoolean("my", DataCenter.getUserIdEcpt().equals(item.authorIdEcpt))
                .withString("source", isMeMode ? "USER_HOME" : "USER_COLLECT")
                .withString("sourceType", "squareRecommend")
                .withBoolean("isFromRecommend", false).withString("algExt", item.algExt)
                .navigate();
    }

    /**
     * Only used for the location row. It opens the location page only when the post has a
     * non-empty locationStr, then reports the POI click.
     */
    private View.OnClickListener onViewClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_position) {
                Post post = (Post) v.getTag(R.id.tag_operate_data);
                if (post != null) {
                    if (post != null && post.geoPositionInfo != null && !TextUtils.isEmpty(post.geoPositionInfo.locationStr)) {
                        RingRouter.instance()
                                .route("/post/locationPostActivity")
                                .withSerializable("position_info", post.geoPositionInfo)
                                .withInt("source", 0)
                                .withLong("postId", post.id)
                                .navigate();
                        if (onItemPartClickListener != null) {
                            onItemPartClickListener.onItemPOIClick(post);
                        }
                    }
                }
            }
        }
    };

    /**
     * Handles pooled plain audio views, identified by the post_audio_view id, and the user header
     * set as clickable in PostVH.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.post_audio_view) {
            AudioPostView audioView = (AudioPostView) v;
            // The two music flags in CommonConstants are cleared before play or pause, the same as
            // for the other audio views.
            CommonConstants.isRandomMusic = false;
            CommonConstants.isPraiseMusic = false;
            audioView.playOrPause();
            if (onItemPartClickListener != null) {
                Post item = (Post) v.getTag(R.id.tag_operate_data);
                onItemPartClickListener.onItemAudioClick(item);
            }
        } else if (id == R.id.frame_user_bg) {
            Post post = (Post) v.getTag(R.id.key_data);
            // Anonymous posts and the current user's own posts do not open a user home page.
            if (post.officialTag == 1) {
                return;
            }
            if (!DataCenter.getUserIdEcpt().equals(post.authorIdEcpt)) {
                RingRouter
                        .instance()
                        .build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", post.authorIdEcpt)
                        .withString("KEY_SOURCE", "MINE_PAGE")
                        .navigate();
            }
        }
    }

    @Override
    public void onPartakeCreateBtnClick(Post post) {
        if (onItemPartClickListener != null) {
            onItemPartClickListener.onPartakeCreateBtnClick(post);
        }
    }

    private void videoClick(PostVH vh, Post item, int pos) {
        // During a voice chat a video tap does nothing at all, and the listener is not called.
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }
        // The current window is captured as the preview background before navigating; this needs
        // context to be an Activity.
        ImagePreviewHelper.setBgBitmap(((Activity) context).getWindow().getDecorView());
        // The listener is told before the adapter and match checks, so the click is reported even
        // when no page opens.
        if (onItemPartClickListener != null) {
            onItemPartClickListener.onItemVideoClick(item);
        }
        if (mAdapter == null) {
            return;
        }
        // While a video match is running, a toast is shown instead of opening the preview.
        if (CameraUtils.videoMatchAlive()) {
            ToastUtils.show("正在脸基尼匹配中");
            return;
        }
        // Under the new immersive UI, the video preview page opens at targetIndex pos. Otherwise
        // the browse page opens with rects and preview items taken from the attachment container.
        if (SquareABUtils.isImmerseImageNewUI()) {
            RingRouter.instance()
                    .route("/square/videoPlayPreviewActivity")
                    .withLong("postId", item.id) //动态ID
                    .withSerializable("post", item)
                    .withString("pageFrom", "")
                    .withString("target", "")
                    .withString("source", this.isMeMode ? "USER_HOME" : "USER_COLLECT")
                    .withInt("targetIndex", pos)
                    .withBoolean("isFromHomePage", item.type == Media.VIDEO && isFromHomePage())
                    .navigate(context);
        } else {
            BrowseParams param = new BrowseParams(item, pos, this.isMeMode ? "USER_HOME" : "USER_COLLECT", ImagePreviewHelper.getViewRect(vh.attachmentView), ImagePreviewHelper.getPreList(vh.attachmentView));
            RingRouter.instance()
                    .route("/square/BrowseActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .withParcelable("param", param)
                    .navigate(context);
        }
    }

    /**
     * Looks up all views once. Each bind overwrites the post, and commonObserver holds the card
     * registered by the last setCommonView so the next bind can remove it.
     */
    public class PostVH extends RecyclerView.ViewHolder {
        public Post post;
        LifecycleObserver commonObserver;
        public LinearLayout postContentLayout;
        private TextViewFixTouchConsume contentView;
        private TextView timeView;
        private TextView openView;
        private ImageView point;
        private LinearLayout attachmentView;
        private ImageView avatar;
        private View top;
        private ImageView ivMood;
        FlowTagView flowTagView;
        public LinearLayout riskLayout;
        public LinearLayout excellentJudgeLayout;
        private View publicView;
        private View privateView;
        View spaceView;
        LinearLayout llPosition;
        TextView tvLocation;
        public ImageView mChosen;
        private View activityLayout;
        private TextView activityNameView;
        private View firstView;
        private FrameLayout userLayout;
        private VoteOperateView voteOperateView;
        private TextView votedNumberOfPeopleTv;

        PostVH(View view) {
            super(view);
            mChosen = view.findViewById(R.id.chosen);
            spaceView = view.findViewById(R.id.post_space);
            riskLayout = view.findViewById(R.id.post_risk_tips);
            firstView = view.findViewById(R.id.post_first);
            contentView = view.findViewById(R.id.post_content);
            // The emoji watcher is attached once per holder, so rebinding does not stack watchers.
            contentView.addTextChangedListener(
                    new EmojiTextWatcher(contentView, (int) ScreenUtils.dpToPx(0), 255, true));
            activityLayout = view.findViewById(R.id.layout_activity);
            activityNameView = view.findViewById(R.id.tv_activity_name);
            postContentLayout = view.findViewById(R.id.post_content_layout);
            timeView = view.findViewById(R.id.post_time);
            openView = view.findViewById(R.id.post_open);
            point = view.findViewById(R.id.point);
            attachmentView = view.findViewById(R.id.post_attachment);
            userLayout = view.findViewById(R.id.frame_user_bg);
            avatar = view.findViewById(R.id.square_item_icon);
            top = view.findViewById(R.id.top);
            ivMood = view.findViewById(R.id.ivMood);
            flowTagView = view.findViewById(R.id.flowTagView);
            excellentJudgeLayout = view.findViewById(R.id.layout_excellent_judge);
            publicView = view.findViewById(R.id.post_public);
            privateView = view.findViewById(R.id.post_private);
            llPosition = view.findViewById(R.id.ll_position);
            tvLocation = view.findViewById(R.id.tv_location);
            // The user header click goes to the provider's onClick, which reads the post from the
            // key_data tag set on each bind.
            userLayout.setOnClickListener(CollectPostProvider.this);

            voteOperateView = view.findViewById(R.id.vov_vote);
            votedNumberOfPeopleTv = view.findViewById(R.id.tv_voted_number_of_people);
        }
    }

    private List<TextView> tagViews = new ArrayList<>();
    private List<View> imageViews = new ArrayList<>();
    private List<View> videoViews = new ArrayList<>();
    /**
     * These pools are shared by all rows: a view removed from one row can be placed in any other
     * row on its next bind.
     */
    private List<AudioPostView> audioViews = new ArrayList<>();
    private List<AudioPhotoPostView> audioPhotoViews = new ArrayList<>();

    /**
     * Each method is called after the provider has already handled the matching click, so
     * implementations only need to react, for example by tracking.
     */
    public interface OnItemPartClickListener {
        void onItemTagClick(Post item, String title);

        void onItemPOIClick(Post item);

        void onItemPictureClick(Post item);

        void onItemAudioClick(Post item);

        void onItemVideoClick(Post item);

        void onPartakeCreateBtnClick(Post item);

        void onItemVoteClick(Post item);
    }

}
