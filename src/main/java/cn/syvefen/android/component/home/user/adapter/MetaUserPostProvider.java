/*
 * Binds one user Post into a list row for a multi-type adapter. onCreateViewHolder inflates the
 * row and wires tag clicks once per holder, and onBindViewHolder fills the text, vote, visibility,
 * location, tags and activity link for each post. The body then goes either to a server-described
 * common view (setCommonView) or to image, video and audio views built by setAttachment. Audio
 * views are taken from two list fields when they hold entries and report back through the
 * AudioPostView.Callback this class implements. Protected hooks let subclasses change the layout,
 * media presentation, time text and extra binding.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.jzvd.JZVideoPlayerSimple;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.HomepageEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.view.MoodSelectView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager;
import cn.syvefen.android.client.component.middle.platform.view.commonview.PostData;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.config.ABConsts;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate;
import cn.syvefen.android.component.square.main.squarepost.body.SquareNewVideoController;
import cn.syvefen.android.component.square.track.SquareEventV2;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.WaterPrintUtils;
import cn.syvefen.android.square.bean.MusicParams;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.android.square.publish.inter.SimpleAudioPhotoClickListener;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.utils.MILongClickFix;
import cn.syvefen.android.square.view.AudioPhotoPostView;
import cn.syvefen.android.square.view.AudioPostView;
import cn.syvefen.android.square.view.PostImageView;
import cn.syvefen.android.square.view.SquareAudioVideoPostView;
import cn.syvefen.android.square.view.VoteOperateView;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.utils.DateFormatUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belnonor.lightadapter.LightAdapter;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.quarolor.slplayer.slgift.SLNVideoView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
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
 * Item provider for Post rows; as AudioPostView.Callback it receives create-button clicks from the
 * audio views it binds with setCallback(this).
 */
public class MetaUserPostProvider extends ItemProvider<Post, BaseViewHolder> implements AudioPostView.Callback {
    /**
     * Host activity; used for the private-post dialog, the new-style video controller and
     * registering common views as lifecycle observers.
     */
    private FragmentActivity activity;
    protected LayoutInflater inflater;
    private LightAdapter<Serializable> mAdapter;
    /**
     * Reusable plain audio views; setAttachmentAudio takes the first entry when the list is not
     * empty and otherwise inflates a new view.
     */
    private List<AudioPostView> audioViews = new ArrayList<>();
    /**
     * Reusable audio-with-cover views, consumed the same way by setAttachmentAudioPhoto.
     */
    private List<AudioPhotoPostView> audioPhotoViews = new ArrayList<>();
    /**
     * Reassigned on every onCreateViewHolder call, so it holds the root of the most recent holder
     * creation.
     */
    private ViewGroup parent;

    /**
     * Passed unchanged to UserHomeActivity.addAnchorView when a pinned marker is anchored for the
     * guide bubble.
     */
    private String targetUserIdEcpt;

    private IPageParams pageParams;
    /**
     * When true, a post with a non-null visibility shows its visibility label and is treated as
     * open; see the isOpen logic in onBindViewHolder.
     */
    protected boolean isMeMode;
    /**
     * Source string passed to music story params, the vote view, audio views and common view
     * creation.
     */
    private String source;

    /**
     * The inflater is derived from the activity, so every view inflated through it uses the
     * activity's theme.
     */
    public MetaUserPostProvider(FragmentActivity activity, boolean isMe, String from, LightAdapter<Serializable> adapter, IPageParams pageParams, String targetUserIdEcpt) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.isMeMode = isMe;
        this.source = from;
        this.mAdapter = adapter;
        this.pageParams = pageParams;
        this.targetUserIdEcpt = targetUserIdEcpt;
    }

    /**
     * 引导标记冒泡
     */
    private void doMarkTopTipPop(View markView) {
        // The bubble runs only when the experiment value read with fallback "c" equals "a"; any
        // other value returns before the view is checked.
        if (!"a".equals(ABConsts.getStringValue("211026", "c"))) {
            return;
        }
        if (markView == null || markView.getContext() == null) return;
        // The anchor is registered only when the view's context is a UserHomeActivity itself; any
        // other context skips it with no effect.
        if (markView.getContext() instanceof UserHomeActivity) {
            ((UserHomeActivity) markView.getContext()).addAnchorView(targetUserIdEcpt, markView);
        }
    }

    /**
     * True only for three page ids; a null pageParams yields false. Only the video preview route
     * uses it, as the isFromHomePage extra.
     */
    private boolean isFromHomePage() {
        if (pageParams == null) return false;
        return "HomePage_TAMain".equals(pageParams.id())
                || "HomePage_Main".equals(pageParams.id())
                || "RingmateSpace_Main".equals(pageParams.id());
    }

    /**
     * Layout hook read by onCreateViewHolder; a subclass can return another layout, but it must
     * still contain every id this class looks up.
     */
    @LayoutRes
    protected int itemLayout() {
        return R.layout.item_post;
    }

    @Override
    public void onBindViewHolder(@NonNull Context context, Post item, @NonNull BaseViewHolder holder, int adapterPosition) {
        View itemView = holder.itemView;
        // Both tags are written on each bind, so the tag click listener set once in
        // onCreateViewHolder always reads the post currently bound to this row.
        itemView.setTag(R.id.key_post_source, "USER_HOME");
        itemView.setTag(R.id.key_item_post, item);
        // Private posts only show a dialog and record no event. Music stories open the story
        // detail with comments shown, and every other type opens the post detail with the keyboard
        // closed. The click event is recorded for any non-private post.
        RxUtils.clicks(unit -> {
            if (item == null) return;
            if (item.visibility == PostVisibility.PRIVATE) {
                DialogUtils.y(activity, "仅本人可看！");
            } else {
                if (item.type != Media.MUSIC_STORY) {
                    SLogKt.SLogApi.e("User_Others", "他人主页点击帖子进入详情。postId：" + item.id);
                    RingRouter.instance().route("/post/postDetailActivity").withSerializable("post", item)
                            .withLong("KEY_POST_ID", item.id).withString("source", "USER_HOME").withString("sourceType", "homePageSelf")
                            .withBoolean("openKeyboard", false).navigate();
                } else {
                    // For MUSIC_STORY posts songInfoResModel is dereferenced without a check, so
                    // such posts must carry song info.
                    SongInfoModel songInfoModel = new SongInfoModel();
                    songInfoModel.songId = item.songInfoResModel.songId;
                    RingRouter.instance()
                            .route("/music/StoryDetail")
                            .withParcelable("musicParams", new MusicParams(songInfoModel, item.id, source))
                            .withBoolean("showComments", true)
                            .withSerializable("showPost", item)
                            .navigate();
                }
                PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostDetail", "pId", String.valueOf(item.id), "Meta", "1");
            }
        }, itemView);

        View top = holder.getView(R.id.post_first);
        TextViewFixTouchConsume content = holder.getView(R.id.post_content);
        // A single watcher is kept per view, so recycled rows do not accumulate watchers.
        if (content.getTag(R.id.post_content) == null) {
            EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(content, (int) ScreenUtils.dpToPx(1), 255);
            content.addTextChangedListener(emojiTextWatcher);
            content.setTag(R.id.post_content, emojiTextWatcher);
        }

        VoteOperateView vovVote = holder.getView(R.id.vov_vote);
        TextView vodPeopleNum = holder.getView(R.id.tv_voted_number_of_people);
        PostVoteInfo voteInfo = item.voteItemListModel;
        // The vote area and the voter count are hidden together when there is no vote info or its
        // item list is empty.
        if (voteInfo == null || EmptyUtils.collectionIsEmpty(voteInfo.getVoteItemModels())) {//没有投票信息
            ViewTools.viewShowHideSwitch(vodPeopleNum, false);
            ViewTools.viewShowHideSwitch(vovVote, false);
        } else {
            ViewTools.viewShowHideSwitch(vovVote, true);
            ViewTools.viewShowHideSwitch(vodPeopleNum, true);
            // The count TextView is handed to the vote view so that voting can update it directly.
            vovVote.setVotedNumberOfPeopleTv(vodPeopleNum);
            vovVote.setParams(item, false, source, -1);
            vovVote.setCallback(voteOptionShowItem ->
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostVote", "pId", String.valueOf(item.id), "Meta", "1"));
        }

        TextView time = holder.getView(R.id.post_time);
        TextView open = holder.getView(R.id.post_open);
        LinearLayout position = holder.getView(R.id.ll_position);
        TextView tvLocation = holder.getView(R.id.tv_location);
        LinearLayout attachments = holder.getView(R.id.post_attachment);
        LinearLayout openLayout = holder.getView(R.id.post_public);
        View point = holder.getView(R.id.point);
        View topView = holder.getView(R.id.top);
        LinearLayout privateLayout = holder.getView(R.id.post_private);
        // The header is shown only for the post at index 0 of the adapter's data, found with
        // indexOf (equals on Post), not from adapterPosition. The lookup scans the list on every
        // bind.
        if (mAdapter.getDatas().indexOf(item) == 0) {
            top.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.GONE);
        }
        // Pinned posts show the top marker in place of the point; setLeftStatus below sets the
        // same two views again and also handles the mood icon.
        if (item.topped) {
            point.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            doMarkTopTipPop(topView);
        } else {
            point.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
        }
        setLeftStatus(holder, item);
        time.setText(timeViewContent(item));

        boolean isOpen;
        PostVisibility visibility = item.visibility;
        // In me mode any non-null visibility shows its label and counts as open. Otherwise the
        // post is open unless it is PRIVATE. Example: the owner viewing a PRIVATE post gets the
        // open layout with its label, while a visitor gets the private layout. A null visibility
        // in me mode falls to the else branch and is open, because null is not PRIVATE.
        if (visibility != null && isMeMode) {
            open.setVisibility(View.VISIBLE);
            open.setText(visibility.showText);
            isOpen = true;
        } else {
            open.setVisibility(View.GONE);
            isOpen = visibility != PostVisibility.PRIVATE;
        }
        FlowTagView flowTagView = holder.getView(R.id.flowTagView);
        // Server tags are bound first; the campus tag is then inserted at index 0 under the fixed
        // name that the tag click listener routes to the school bar.
        flowTagView.onBind(item.tags);
        if (item.campusModel != null && !TextUtils.isEmpty(item.campusModel.name)) {
            Tag tag = new Tag();
            tag.id = item.campusModel.schoolId;
            tag.name = "校园吧";
            flowTagView.add(tag, 0);
        }
        // A hidden location uses INVISIBLE, not GONE, so the row keeps its height; the text is
        // also cleared so a recycled row shows no stale place.
        if (item.geoPositionInfo != null && item.geoPositionInfo.showPosition) {
            position.setVisibility(View.VISIBLE);
            tvLocation.setText(Html.fromHtml("<b><tt>" + item.geoPositionInfo.position + "</tt></b>"));
        } else {
            position.setVisibility(View.INVISIBLE);
            tvLocation.setText("");
        }
        // The listener is set on every bind, but it only records the click when the location is
        // shown and its location string is non-empty.
        position.setOnClickListener(view -> {
            if (item.geoPositionInfo != null && item.geoPositionInfo.showPosition
                    && !TextUtils.isEmpty(item.geoPositionInfo.locationStr)) {
                HomepageEventUtilsV2.trackHomepagePositionClick(item.id, true);
            }
        });

        if (isOpen) {
            openLayout.setVisibility(View.VISIBLE);
            privateLayout.setVisibility(View.GONE);
        } else {
            openLayout.setVisibility(View.GONE);
            privateLayout.setVisibility(View.VISIBLE);
        }
        content.setOnLongClickListener(MILongClickFix.fixLongClick());
        content.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        // Empty content hides the text view; otherwise the text is rebuilt with smileys and @
        // mention spans, and the mention span uses pageParams.id().
        if (StringUtils.isEmpty(item.content)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(RingSmileUtils.getSmiledText(itemView.getContext(), item.content, (int) content.getTextSize()));
            content.setText(RingSmileUtils.getAtSpannable(item, itemView.getContext(), pageParams.id(), pageParams));
        }
        View layoutActivity = holder.getView(R.id.layout_activity);
        TextView tvActivityName = holder.getView(R.id.tv_activity_name);
        // The activity link appears only when the post has a route; its label falls back to a
        // fixed string when no jump content is set.
        if (item.hasRoute()) {
            layoutActivity.setVisibility(View.VISIBLE);
            if (item.unifyJumpRouteModel != null && !TextUtils.isEmpty(item.unifyJumpRouteModel.jumpContent)) {
                tvActivityName.setText(item.unifyJumpRouteModel.jumpContent);
            } else {
                tvActivityName.setText(R.string.c_square_view_detail);
            }
            layoutActivity.setOnClickListener(v -> {
                if (item.unifyJumpRouteModel != null && !TextUtils.isEmpty(item.unifyJumpRouteModel.jumpUrl)) {
                    String jumpUrl = item.unifyJumpRouteModel.jumpUrl;
                    // Homepage links open with clear-top and single-top flags, so an existing
                    // homepage instance in the task is brought forward instead of another being
                    // stacked.
                    if (jumpUrl.contains("/common/homepage")){
                        RingRouter.instance().build(jumpUrl)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigate(AppListenerHelper.getTopActivity());
                    } else {
                        RingRouter.instance().build(jumpUrl)
                                .navigate(AppListenerHelper.getTopActivity());
                    }
                    // The link click is recorded only after a non-empty jump URL has been routed.
                    SquareEventV2.trackClickSquare_LinkClk(String.valueOf(item.id), pageParams);
                }
            });
        } else {
            layoutActivity.setVisibility(View.GONE);
        }
        // A common view takes priority; attachments are built only when setCommonView reports it
        // did not handle the post.
        boolean handledCommonView = setCommonView(item, holder);
        if (!handledCommonView) {
            setAttachment(item, holder);
        }
        // Subclass hook run last, once every standard view of the row is bound.
        setDataExtra(holder, item);
    }

    protected void setDataExtra(@NonNull BaseViewHolder holder, Post post) {

    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup root) {
        // Records the root of the latest holder creation.
        parent = root;
        View view = layoutInflater.inflate(itemLayout(), root, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        // Runs before the flow tag setup, so a subclass can prepare its own views in the fresh
        // holder.
        onViewHolderCreated(holder);
        FlowTagView flowTagView = holder.getView(R.id.flowTagView);
        flowTagView.onCreate();
        // Set once per holder. The post is read back from the row's key_item_post tag written
        // during bind, so one listener serves every post this holder shows. The campus name opens
        // the school bar, and any other tag opens its tag square with a leading '#'. Exceptions
        // are only printed, and null is returned because the callback expects a value.
        flowTagView.onTagClick(tag -> {
            //点击热门标签
            try {
                if (TextUtils.equals(tag.name, "校园吧")) {
                    RingRouter.instance().route("/square/schoolBar").navigate();
                } else {
                    RingRouter.instance().route("/square/tagSquareActivity")
                            .withString("topic", "#" + tag.name)
                            .withLong("tagId", tag.id)
                            .navigate();
                }
                Object v = view.getTag(R.id.key_item_post);
                if (v instanceof Post) {
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostTag",
                            "pId", String.valueOf(((Post) v).id),
                            "tId", String.valueOf(tag.id),
                            "Meta", "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
        return holder;
    }

    protected void onViewHolderCreated(@NonNull BaseViewHolder holder) {

    }


    /**
     * 处理 附件
     */
    private void setAttachment(@NonNull Post item, @NonNull BaseViewHolder holder) {
        // Builds the attachment views for posts with no common view; the container is emptied
        // first because a recycled row still holds the previous post's views.
        TextViewFixTouchConsume content = (TextViewFixTouchConsume) holder.getView(R.id.post_content);
        LinearLayout attachments = (LinearLayout) holder.getView(R.id.post_attachment);
        attachments.removeAllViews();
        List<Attachment> attachmentList = item.attachments;
        List<String> previewUrls = new ArrayList<>();

        boolean hasAttach = false, large = false;
        // Music stories only mark the container as having content; nothing is added to it here.
        if (item.type == Media.MUSIC_STORY) {
            hasAttach = true;
        } else {
            // Attachments are skipped for image-vote posts and when the list is null or empty.
            if (attachmentList != null && attachmentList.size() > 0 && !item.belongToImgVotePost()) {
                attachments.setVisibility(View.VISIBLE);
                View top = null;
                // First pass: large becomes true if any attachment has fileDuration 1000, a URL
                // ending in .gif, or a width or height under 300. Example: a 1080x250 image sets
                // large, and the loop stops at the first match. The flag is then applied to every
                // attachment.
                for (int i = 0; i < attachmentList.size(); i++) {
                    Attachment attachment = attachmentList.get(i);
                    if (attachment.fileDuration == 1000
                            || (!TextUtils.isEmpty(attachment.getFileUrl()) && attachment.getFileUrl().endsWith(".gif"))
                            || attachment.fileWidth < 300
                            || attachment.fileHeight < 300) {
                        large = true;
                        break;
                    }
                }
                // Second pass builds one view per attachment; an attachment with a null type is
                // skipped and adds no preview URL.
                for (int i = 0; i < attachmentList.size(); i++) {
                    Attachment attachment = attachmentList.get(i);
                    top = null;
                    if (attachment.type == null) {
                        continue;
                    }
                    previewUrls.add(attachment.getFileUrl());
                    switch (attachment.type) {
                        case IMAGE:
                            PostImageView iv = new PostImageView(holder.itemView.getContext());
                            // The loop index is copied into an effectively final local so the
                            // click lambda can use it.
                            int finalI1 = i;
                            iv.setTag(R.id.key_file_type, Media.IMAGE);
                            iv.setOnClickListener(view -> {
                                PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostImage", "pId", String.valueOf(item.id), "Meta", "1");
                                // getGlobalVisibleRect gives only the visible part. Setting the
                                // top to the view's global y and the bottom to top plus full
                                // height yields the whole image bounds. Example: global y 400 and
                                // height 300 give top 400 and bottom 700, even when the image is
                                // partly scrolled off.
                                Rect rect = new Rect();
                                Point global = new Point();
                                iv.getGlobalVisibleRect(rect, global);
                                rect.top = global.y;
                                rect.bottom = rect.top + iv.getHeight();
                                ArrayList<Rect> rects = new ArrayList<>();
                                ArrayList<String> originUrls = new ArrayList<>();
                                // Both lists get index+1 copies of this image's rect and URL, so
                                // position finalI1 holds this image's data for the browser.
                                // Example: the third image (index 2) fills three entries.
                                for (int count = 0; count < finalI1 + 1; count++) {
                                    rects.add(rect);
                                    originUrls.add((String) iv.getTag(cn.syvefen.android.square.R.id.key_post_pre_url));
                                }
                                BrowseParams params = new BrowseParams(item, finalI1, "USER_HOME", rects, originUrls);
                                RingRouter.instance().route("/square/BrowseActivity")
                                        .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                        .withParcelable("param", params)
                                        .navigate(holder.itemView.getContext());
                            });
                            OfficialTags tags = item.officialTags;
                            // High-quality display is requested only when official tags exist and
                            // the answer tag is set.
                            boolean showHighQuality = tags != null && tags.getAnswerTag();
                            top = iv;
                            // The uniq argument is true only for the first attachment.
                            imageSetAttachment(iv, attachment, large, finalI1 == 0, showHighQuality);
                            break;
                        case VIDEO:
                            top = videoView(attachment, large, i == 0);
                            View videoPlayer = top.findViewById(cn.syvefen.android.square.R.id.videoPlayer);
                            // Layouts whose videoPlayer is an SLNVideoView get a new controller
                            // that is prepared, muted and then paused, so the row does not play by
                            // itself. Any other layout falls back to the JZ player path.
                            if (videoPlayer instanceof SLNVideoView){
                                videoPlayer.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams lp = videoPlayer.getLayoutParams();
                                SLNVideoView sLNVideoView = ((SLNVideoView) videoPlayer);
                                SquareNewVideoController squareNewVideoController = new SquareNewVideoController(activity, item, attachment, lp.width, lp.height, pageParams);
                                sLNVideoView.prepare(squareNewVideoController);
                                sLNVideoView.muteMode(true);
                                int finalI = i;
                                // singleClick with 1000 ms ignores repeated taps within that
                                // window before opening the preview at this attachment's index.
                                ViewExtKt.singleClick(videoPlayer, 1000L, view -> {
                                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostVideo", "pId", String.valueOf(item.id), "Meta", "1");
                                    List<Post> datas = new ArrayList<Post>();
                                    datas.add(item);
                                    RingRouter.instance().route("/square/videoPlayPreviewActivity")
                                            .withLong("postId", item.id)
                                            .withSerializable("post", item)
                                            .withString("source", "USER_HOME") // 来源
                                            .withInt("targetIndex", finalI)
                                            .withBoolean("isFromHomePage", item.type == Media.VIDEO && isFromHomePage())
                                            .navigate(holder.itemView.getContext());
                                    return null;
                                });
                                sLNVideoView.pause();
                            }else{
                                WaterPrintUtils.setImageLabel(top.findViewById(R.id.iv_label), attachment.ext, R.drawable.img_camera_water, R.drawable.img_camera_water_black);
                                JZVideoPlayerSimple jzVideoPlayer = top.findViewById(R.id.videoPlayer);
                                jzVideoPlayer.setShowStartBtn(true);
                                jzVideoPlayer.setUp(attachment.getUrl() + "?-s", 1, "");
                                int finalI = i;
                                jzVideoPlayer.setOnClickListener(view -> {
                                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostVideo", "pId", String.valueOf(item.id), "Meta", "1");
                                    List<Post> datas = new ArrayList<Post>();
                                    datas.add(item);
                                    RingRouter.instance().route("/square/videoPlayPreviewActivity")
                                            .withLong("postId", item.id)
                                            .withSerializable("post", item)
                                            .withString("source", "USER_HOME") // 来源
                                            .withInt("targetIndex", finalI)
                                            .navigate(holder.itemView.getContext());
                                });
                                jzVideoPlayer.setMute(true);
                                // The JZ player autostarts only on a WIFI connection, for the
                                // first post in the adapter data, when that post has exactly one
                                // attachment.
                                if ("WIFI".equals(NetUtils.getNetworkTypeName(CornerStone.getContext())) && mAdapter.getDatas().indexOf(item) == 0 && 1 == attachmentList.size()) {
                                    jzVideoPlayer.startButton.performClick();
                                }
                                // The thumbnail loads only when a preview image URL exists;
                                // otherwise the player keeps its default thumb.
                                if (!StringUtils.isEmpty(attachment.getVideoPreviewImg())) {
                                    Glide.with(holder.itemView.getContext())
                                            .load(attachment.getVideoPreviewImg())
                                            .transform(new GlideRoundTransform(10))
                                            .placeholder(R.drawable.c_sq_image_preview_video_default)
                                            .error(R.drawable.c_sq_image_preview_video_default)
                                            .into(jzVideoPlayer.thumbImageView);
                                }
                                top.setTag(R.id.key_file_type, Media.VIDEO);
                            }
                            break;
                        case AUDIO:
                            // 音频帖子
                            if (!TextUtils.isEmpty(attachment.audioMojiUrl)) {
                                SquareAudioVideoPostView view = new SquareAudioVideoPostView(holder.itemView.getContext());
                                view.reset();
                                view.setAudioAttachment(item, true, source, "homePageSelf");
                                view.setOnFullClickListener(v -> {
                                    // Every audio play path in this class clears both global music
                                    // flags before toggling playback.
                                    CommonConstants.isRandomMusic = false;
                                    CommonConstants.isPraiseMusic = false;
                                    view.playOrPause();
                                });
                                top = view;
                            } else if (ExpCompact.getValue("210075", char.class) == 'a' && attachment.newAudioView()) {
                                NewAudioViewWithCreate newAudioViewWithCreate = new NewAudioViewWithCreate(content.getContext());
                                newAudioViewWithCreate.bindPost(item, "HomePage_TAMain");
                                top = newAudioViewWithCreate;
                                top.setLayoutParams(new ViewGroup.LayoutParams((int) ScreenUtils.dpToPx(238), (int) ScreenUtils.dpToPx(180)));
                            } else {
                                if (!TextUtils.isEmpty(attachment.audioCoverUrl)) {
                                    top = setAttachmentAudioPhoto(item, attachments);
                                } else {
                                    top = setAttachmentAudio(item, attachments);
                                }
                            }
                            break;
                    }

                    // Only IMAGE, VIDEO and AUDIO set top; any other type leaves it null, so
                    // nothing is added for it. The attachment is stored in the untagged slot,
                    // apart from the key_file_type tag.
                    if (top != null) {
                        top.setTag(attachment);
                        addAttachmentView(attachments, top, large);
                        hasAttach = true;
                    }
                }
            }
        }
        // The container stays visible only when at least one view was added, or for a music story.
        attachments.setVisibility(hasAttach ? View.VISIBLE : View.GONE);
        setDataExtra(holder, item);
    }

    /**
     * 处理音频帖子
     */
    private View setAttachmentAudio(Post post, LinearLayout layout) {
        // A view from the list is taken from the front. Otherwise one is inflated against the
        // layout for its params, but not attached, because the caller adds it.
        View top;
        if (audioViews.size() > 0) {
            top = audioViews.remove(0);
        } else {
            top = inflater.inflate(R.layout.c_usr_item_user_post_audio, layout, false);
            top.setId(R.id.post_audio_view);
            // The click listener is attached only when the view is inflated here; a click records
            // the audio event, clears the music flags and toggles playback.
            top.setOnClickListener(v -> {
                PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(0), "Meta", "1");
                CommonConstants.isRandomMusic = false;
                CommonConstants.isPraiseMusic = false;
                if (((AudioPostView) v).isPlaying()) {
                    ((AudioPostView) v).stopPlay();
                } else {
                    ((AudioPostView) v).startPlay();
                }
            });
        }
        top.setTag(R.id.key_file_type, Media.AUDIO);
        AudioPostView audioPostView = (AudioPostView) top;
        // reset clears the previous post's state before rebinding; setCallback(this) sends
        // create-button clicks to onPartakeCreateBtnClick.
        audioPostView.reset();
        audioPostView.setCallback(this);

        audioPostView.setAudioAttachment(post, true, source, "homePageSelf");
        return top;
    }


    /**
     * 处理音频图片帖子
     */
    private View setAttachmentAudioPhoto(Post post, LinearLayout layout) {
        AudioPhotoPostView audioPhotoPostView;
        if (audioPhotoViews.size() > 0) {
            audioPhotoPostView = audioPhotoViews.remove(0);
        } else {
            // Same reuse rule as setAttachmentAudio; the three click callbacks are set only on a
            // newly inflated view.
            audioPhotoPostView = (AudioPhotoPostView) inflater.inflate(R.layout.c_usr_item_user_post_audio_photo, layout, false);
            audioPhotoPostView.setId(R.id.post_audio_view);
            AudioPhotoPostView finalAudioPhotoPostView = audioPhotoPostView;
            audioPhotoPostView.setOnAudioPhotoClickListener(new SimpleAudioPhotoClickListener() {
                @Override
                public void onAudioClick() {
                    super.onAudioClick();
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(0), "audioType", "audio", "Meta", "1");
                    CommonConstants.isRandomMusic = false;
                    CommonConstants.isPraiseMusic = false;
                    finalAudioPhotoPostView.playOrPause();
                }

                @Override
                public void onAudioPhotoClick() {
                    super.onAudioPhotoClick();
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(0), "Meta", "1");
                    CommonConstants.isRandomMusic = false;
                    CommonConstants.isPraiseMusic = false;
                    finalAudioPhotoPostView.playOrPause();
                }

                // This override's parameter shadows the outer post, so the event records the id
                // the view passes back.
                @Override
                public void onMakeMusicClick(Post post) {
                    super.onMakeMusicClick(post);
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(1), "Meta", "1");
                }
            });
        }
        audioPhotoPostView.setTag(R.id.key_file_type, Media.AUDIO);
        // Reset first, then the display model is set, then the cover from the first attachment
        // when there is one, then the audio data.
        audioPhotoPostView.reset();
        audioPhotoPostView.setDisplayModel(2);
        if (post.getFirstAttachment() != null) {
            audioPhotoPostView.updateAudioPhoto(post.getFirstAttachment().audioCoverUrl);
        }
        audioPhotoPostView.setAudioAttachment(post, true, source, "homePageSelf");
        return audioPhotoPostView;
    }

    /**
     * 通用帖模块
     *
     * @return true 处理；false 未处理
     */
    private boolean setCommonView(@NonNull Post item, @NonNull BaseViewHolder holder) {
        // An earlier bind where the factory returned no view may have collapsed this recycled row
        // to GONE with height 0. Visibility and wrap-content height are restored first so other
        // posts appear again.
        if (holder.itemView.getVisibility() != View.VISIBLE) {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams.height == 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
        }

        Post.GlobalViewModel model = item.globalViewModel;
        // No global view model means the post is not a common-view post; the caller then builds
        // attachments.
        if (model == null) {
            return false;
        } else {
            int bizNewType = model.bizNewType;
            CommonView commonView = CommonViewManager.getInstance().createCommonView(holder.itemView.getContext(), bizNewType, "home", source);
            // With no view for this bizNewType the row is hidden and given zero height, and false
            // is returned, so onBindViewHolder still runs setAttachment into the hidden row.
            if (commonView == null) {
                holder.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams1 = holder.itemView.getLayoutParams();
                layoutParams1.height = 0;
                holder.itemView.setLayoutParams(layoutParams1);
                return false;
            }
            commonView.bindData(model.bizJson);
            if (commonView instanceof PostData) {
                // The post is serialized to JSON on a background scheduler and delivered on the
                // main thread. Serialization errors go to an empty error handler, so setPostJson
                // is simply never called.
                Observable.create((ObservableEmitter<String> emitter) -> {
                    emitter.onNext(GsonTool.entityToJson(item));
                }).subscribeOn(RxSchedulers2.background())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(s -> {
                            ((PostData) commonView).setPostJson(s);
                        }, e -> {

                        });
            }
            // The container is cleared and made to hold only the common view, whatever an earlier
            // bind left in it.
            LinearLayout attachments = (LinearLayout) holder.getView(R.id.post_attachment);
            attachments.setVisibility(View.VISIBLE);
            attachments.removeAllViews();
            attachments.addView(commonView.getView());
            // Removing the view this holder bound last before adding the new one keeps one
            // observer per recycled holder. Without the removal, each rebind would add another
            // observer to the activity lifecycle.
            if (commonView instanceof LifecycleObserver) {
                if (this.activity != null && this.activity.getLifecycle() != null) {
                    // The observer added by this holder's previous bind is stored as a tag on the
                    // container, so the next bind can find and remove it.
                    Object previous = attachments.getTag(R.id.post_attachment);
                    // 1.移除上一个生命周期观察者（回收资源）
                    if (previous instanceof LifecycleObserver) {
                        this.activity.getLifecycle().removeObserver((LifecycleObserver) previous);
                    }
                    // 2.添加生命周期观察者（包含生命周期监听）
                    this.activity.getLifecycle().addObserver(((LifecycleObserver) commonView));
                    attachments.setTag(R.id.post_attachment, commonView);
                }
            }
            return true;
        }
    }

    /**
     * 帖子附件展示：子类可以实现
     *
     * @param showHighQuality 是否为回答模式
     */
    protected void imageSetAttachment(PostImageView postImageView, Attachment attachment, boolean thumb, boolean uniq, boolean showHighQuality) {
        postImageView.setAttachment(attachment);
    }

    /**
     * 左边小点
     */
    private void setLeftStatus(@NonNull BaseViewHolder holder, @NonNull Post item) {
        View top = holder.getView(R.id.top);
        ImageView ivMood = (ImageView) holder.getView(R.id.ivMood);
        ImageView point = (ImageView) holder.getView(R.id.point);
        View user = holder.getView(R.id.frame_user_bg);
        user.setVisibility(View.GONE);
        if (item.topped) {
            point.setVisibility(View.GONE);
            ivMood.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.weather)) {
                point.setVisibility(View.VISIBLE);
                ivMood.setVisibility(View.GONE);
            } else {
                point.setVisibility(View.GONE);
                ivMood.setVisibility(View.VISIBLE);
                ivMood.setImageResource(MoodSelectView.getMoodRes(item.weather));
            }
        }
    }

    /**
     * 添加附件视频、图片到指定容器
     *
     * @param largeImage 是否大图
     */
    protected void addAttachmentView(LinearLayout layout, View child, boolean largeImage) {
        layout.addView(child);
    }

    /**
     * Builds the creation time in the pattern yyyy-MM-dd HH:mm:ss, followed by two spaces and the
     * weather text. An empty weather still leaves the two trailing spaces.
     */
    protected String timeViewContent(Post item) {
        StringBuilder timeStr = new StringBuilder(DateFormatUtils.formatTimeString(item.createTime, "yyyy-MM-dd HH:mm:ss"));
        timeStr.append("  ").append(StringUtils.isEmpty(item.weather) ? "" : item.weather);
        return timeStr.toString();
    }

    /**
     * Inflated with a null parent, so the layout's root params are not applied; all three
     * arguments are ignored by the default.
     */
    protected View videoView(Attachment attachment, boolean isLarge, boolean isFirst) {
        return inflater.inflate(R.layout.item_home_video, null);
    }
    /**
     * Records the audio click event in mode 1 for posts whose audio view reports a create-button
     * click.
     */
    @Override
    public void onPartakeCreateBtnClick(Post post) {
        PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(1), "Meta", "1");
    }

    /**
     * Empty by default; a subclass can free its own resources here.
     */
    public void release() {

    }

    /**
     * The container must already have layout params, because its width is changed in place to
     * MATCH_PARENT before a full-width child 66 dp tall is added.
     */
    protected void addMusicStoreView(LinearLayout attachmentView, View cv) {
        attachmentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        attachmentView.addView(cv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.dpToPx(66)));
    }
}
