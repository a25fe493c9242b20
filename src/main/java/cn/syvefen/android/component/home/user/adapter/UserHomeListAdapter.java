/*
 * Adapter for the post list on a user's home page, turning each Post into one row. getViewType
 * picks a row type, OnCreateViewHolder builds a ViewHolder and wires its tag clicks once, and
 * ViewHolder.setData binds the header, visibility, vote, text and link area. It then fills the
 * attachment container either with a CommonView chosen by the post's globalViewModel or, if there
 * is none, with per-attachment image, audio or video views built by setAttachment. A weak Activity
 * reference, the source string, sceneCode, pageParams and two audio view pools are shared by all
 * holders. Protected hooks let subclasses change the layout, image binding, attachment adding,
 * video inflation and time text, and release drops the held references.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.app.Activity;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.jzvd.JZVideoPlayerSimple;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.CDNHelper;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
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
import cn.syvefen.android.lib.common.adapter.LoadMoreAdapter;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.WaterPrintUtils;
import cn.syvefen.android.square.bean.MusicParams;
import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.SchoolCampusModel;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.android.square.publish.inter.SimpleAudioPhotoClickListener;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.utils.MILongClickFix;
import cn.syvefen.android.square.utils.SquareABUtils;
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
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.quarolor.slplayer.slgift.SLNVideoView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

/**
 * Registered as the AudioPostView callback of every plain audio attachment built by
 * setAttachmentAudio, so those views report their create-button clicks to onPartakeCreateBtnClick.
 */
public class UserHomeListAdapter extends LoadMoreAdapter<Post> implements AudioPostView.Callback {
    /**
     * Returned by getViewType for a post carrying an ad response, but never for position 0.
     */
    public static final int VIEW_TYPE_AD = 1;//广告页
    /**
     * Returned by getViewType for a post with recommendUserInfo, after the ad check has not
     * matched.
     */
    public static final int VIEW_TYPE_REC_USER = 2;//用户推荐页
    protected LayoutInflater inflater;
    protected boolean isMeMode;
    private String userId;
    /**
     * Held weakly so the adapter alone does not keep the Activity alive. setCommonView uses it to
     * register lifecycle observers and setAttachment uses it to build video controllers. Both
     * check get() for null first, and release sets the reference itself to null.
     */
    private WeakReference<Activity> activityWeakReference = null;
    /**
     * Pool that setAttachmentAudio takes from the front of. When the pool is empty a fresh audio
     * view is inflated instead.
     */
    private List<AudioPostView> audioViews = new ArrayList<>();
    /**
     * Pool of audio-with-cover views used the same way by setAttachmentAudioPhoto.
     */
    private List<AudioPhotoPostView> audioPhotoViews = new ArrayList<>();
    private int dp1 = (int) ScreenUtils.dpToPx(1);
    private long sourcePostId;
    /**
     * Read when content text is bound (pageParams.id()), when video controllers are built and by
     * isFromHomePage. Binding a post with non-empty content dereferences it without a null check,
     * so it must be set before such rows bind.
     */
    public IPageParams pageParams;
    /** 引用来源*/
    private String source;
    private int margins8dp;
    private int margins5dp;
    private int dp24;
    /**
     * Passed as an extra to the image browser and to post detail.
     */
    public String sceneCode;
    private User mUser;

    public void setUser(User user) {
        this.mUser = user;
    }

    /**
     * Package-private; the inflater and the dp margins are computed once here from the given
     * Activity, which is kept only through the weak reference.
     */
    UserHomeListAdapter(Activity context, RecyclerArrayAdapter.OnLoadMoreListener onLoadMoreListener, String userId, String source) {
        super(context, onLoadMoreListener);
        inflater = LayoutInflater.from(context);
        this.userId = userId;
        activityWeakReference = new WeakReference<>(context);
        this.source = source;
        margins8dp = Dp2pxUtils.dip2px(8);
        margins5dp = Dp2pxUtils.dip2px(5);
        // Three times the 8dp value in pixels; for example, at density 3, 8dp is 24px and this
        // gives 72px.
        dp24 = 3 * margins8dp;
    }

    public void setSourcePostId(long sourcePostId) {
        this.sourcePostId = sourcePostId;
    }

    /**
     * Hook read by every ViewHolder constructor, so a subclass that overrides it changes the
     * layout for all row types at once.
     */
    @LayoutRes
    protected int itemLayout() {
        return R.layout.item_post;
    }

    /**
     * The ad check runs first and requires position > 0. A post at position 0 that has both an ad
     * response and recommendUserInfo therefore gets VIEW_TYPE_REC_USER, and with only an ad
     * response it falls through to the base type.
     */
    @Override
    public int getViewType(int position) {
        Post post = getItem(position);
        if (position > 0 && post != null && post.getAdResponse() != null) {
            return VIEW_TYPE_AD;
        }
        if (post != null && post.recommendUserInfo != null) {
            return VIEW_TYPE_REC_USER;
        }
        return super.getViewType(position);
    }

    /**
     * Sets the Activity reference, both pools and the inflater to null. Binding audio rows or
     * inflating video views after this would dereference those nulls, so it is meant to be called
     * only once no more rows bind.
     */
    public void release() {
        if (activityWeakReference != null) {
            activityWeakReference = null;
        }
        if (audioPhotoViews != null) {
            audioPhotoViews.clear();
            audioPhotoViews = null;
        }
        if (audioViews != null) {
            audioViews.clear();
            audioViews = null;
        }
        if (inflater != null) {
            inflater = null;
        }
    }

    /**
     * True as soon as one non-null post has a positive id; rows with a null post or an id of 0 or
     * less do not count, and an empty list gives false.
     */
    public boolean hasPost() {
        for (Post post : getAllData()) {
            if (post != null && post.id > 0) {
                return true;
            }
        }
        return false;
    }

    public void setMeMode(boolean meMode) {
        isMeMode = meMode;
    }

    /**
     * viewType is not consulted, so every row type gets the same ViewHolder built from itemLayout.
     * The flow-tag click handler is attached here, once per holder, so rebinding the holder in
     * setData does not add more handlers.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;

        viewHolder = new ViewHolder(parent);

        onViewHolderCreated(viewHolder);

        FlowTagView flowTagView = viewHolder.getView(R.id.flowTagView);
        flowTagView.onCreate();
        flowTagView.onTagClick(new Function1<Tag, Unit>() {
            @Override
            public Unit invoke(Tag tag) {
                try {
                    // The literal compared here is the same name setData gives to the campus tag
                    // it inserts, so clicking that tag opens the school bar route. Any other tag
                    // opens the tag square with "#" prefixed to its name and its id.
                    if(TextUtils.equals(tag.name,"校园吧")){
                        RingRouter.instance().route("/square/schoolBar").navigate();
                    }else{
                        RingRouter.instance().route("/square/tagSquareActivity")
                                .withString("topic", "#"+tag.name)
                                .withLong("tagId", tag.id)
                                .navigate();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        });
        return viewHolder;
    }

    /**
     * Empty hook called once per new holder, before the tag view is set up.
     */
    protected void onViewHolderCreated(MartianAdapterViewHolder<Post> viewHolder) {

    }

    /**
     * Empty hook called at the end of setAttachment and again at the end of setData, so a subclass
     * override runs for each bind.
     */
    protected void setDataExtra(MartianAdapterViewHolder<Post> viewHolder, Post item) {

    }

    protected void setNoMore() {

    }

    /**
     * Inner class, so it reads the adapter's source, sceneCode, pageParams and Activity reference
     * directly.
     */
    public class ViewHolder extends MartianAdapterViewHolder<Post> {
        private ViewGroup parent;
        /**
         * The CommonView registered on the Activity lifecycle by this holder's last bind, kept so
         * the next bind can unregister it.
         */
        private LifecycleObserver lifecycleObserver;

        public ViewHolder(ViewGroup parent) {
            super(parent, itemLayout());
            this.parent = parent;
        }

        /**
         * Returns true when a CommonView was built and placed in the attachment container, and
         * false when the post has no globalViewModel or no view exists for its bizNewType.
         * Visibility and height are restored first because an earlier bind of this recycled holder
         * may have collapsed the row.
         */
        private boolean setCommonView(Post item){
            if(itemView.getVisibility()!=View.VISIBLE){
                itemView.setVisibility(View.VISIBLE);
            }
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if(layoutParams.height==0){
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }

            Post.GlobalViewModel globalViewModel = item.globalViewModel;
            if(globalViewModel!=null){

                int bizNewType = globalViewModel.bizNewType;


                // The view is chosen by bizNewType with the fixed scene "home" and the adapter's
                // source, and is then fed the raw bizJson.
                CommonView commonView = CommonViewManager.getInstance().createCommonView(getContext(), bizNewType, "home", source);
                if(commonView!=null){
                    commonView.bindData(globalViewModel.bizJson);
                    if(commonView instanceof PostData){
                        // The whole post is turned into JSON off the main thread and handed to the
                        // view on the main thread. Any error is dropped, so the view then simply
                        // never receives the post JSON.
                        Observable<String> just = Observable.create(emitter-> emitter.onNext(GsonTool.entityToJson(item)));
                        just.subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread())
                                .subscribe(json->((PostData)commonView).setPostJson(json), e->{});
                    }
                    LinearLayout postAttachment = getView(R.id.post_attachment);
                    postAttachment.setVisibility(View.VISIBLE);
                    // Cleared before adding so a recycled row does not keep the previous post's
                    // attachment views next to the new one.
                    postAttachment.removeAllViews();

                    postAttachment.addView(commonView.getView());
                    // The observer added by this holder's previous bind is removed before the new
                    // one is added, so old views are not kept by the lifecycle.
                    if(commonView instanceof LifecycleObserver){
                        if (activityWeakReference != null && activityWeakReference.get() != null) {
                            Activity activity = activityWeakReference.get();
                            if (activity instanceof FragmentActivity) {
                                if (((FragmentActivity) activity).getLifecycle() != null) {
                                    if (lifecycleObserver != null) {
                                        ((FragmentActivity) activity).getLifecycle()
                                                .removeObserver(lifecycleObserver);
                                    }
                                    lifecycleObserver = (LifecycleObserver) commonView;
                                    ((FragmentActivity) activity).getLifecycle()
                                            .addObserver(lifecycleObserver);
                                }
                            }
                        }
                    }
                    return true;
                }else{
                    // A globalViewModel with no matching CommonView collapses the row to GONE and
                    // height 0, so the list shows no empty gap for it. The restore at the top of
                    // this method undoes this on the next bind.
                    itemView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams1 = itemView.getLayoutParams();
                    layoutParams1.height = 0;
                    itemView.setLayoutParams(layoutParams1);
                }
            }
            return false;
        }
        /**
         * Rebuilds the attachment container from nothing on each bind, and decides its final
         * visibility only at the end from whether anything was shown.
         */
        private void setAttachment(Post post) {
            TextViewFixTouchConsume postContent = getView(R.id.post_content);
            LinearLayout mImageLl = getView(R.id.post_attachment);
            mImageLl.removeAllViews();

            List<Attachment> attachments = post.attachments;
            boolean attachmentIsVisible = false;
            List<String> webGif = new ArrayList<>();
            if (post.type == Media.MUSIC_STORY) {
                // 音乐故事帖保持附件区域可见
                attachmentIsVisible = true;
            } else if (attachments != null && attachments.size() > 0 && !post.belongToImgVotePost()) {
                mImageLl.setVisibility(View.VISIBLE);
                View attachView = null;
                // First pass: the flag turns true if any one attachment has fileDuration equal to
                // 1000, a URL ending in ".gif", or a width or height under 300. For example, a
                // 1080x200 image sets it. The flag is only passed on to the imageSetAttachment,
                // videoView and addAttachmentView hooks, whose base versions ignore it.
                boolean allHasNumberTag = false;
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment attachment = attachments.get(i);
                    if ((attachment.fileDuration == 1000) ||
                            (!TextUtils.isEmpty(attachment.getFileUrl()) && attachment.getFileUrl().endsWith(".gif")) ||
                            (attachment.fileWidth < 300 || attachment.fileHeight < 300)) {
                        allHasNumberTag = true;
                        break;
                    }
                }
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment attachment = attachments.get(i);

                    // Attachments with a null type are skipped and add no view.
                    if(attachment.type!=null){
                        webGif.add(attachment.getFileUrl());
                        switch (attachment.type) {
                            case IMAGE:
                                final PostImageView postImageView = new PostImageView(getContext());
                                attachView = postImageView;
                                attachView.setTag(R.id.key_file_type, Media.IMAGE);
                                // Copied into a final local so the click lambda sees this
                                // attachment's index.
                                final int pos = i;
                                attachView.setOnClickListener(v -> {
                                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostImage", "pId", String.valueOf(post.id));
                                    Rect bound = new Rect();
                                    Point point = new Point();
                                    postImageView.getGlobalVisibleRect(bound, point);
                                    // The rect's top is replaced with the global y offset and its
                                    // bottom recomputed from the view height. For example, a point
                                    // y of 400 and a height of 300 give top 400 and bottom 700.
                                    bound.top = point.y;
                                    bound.bottom = bound.top + postImageView.getHeight();
                                    ArrayList<Rect> rectList = new ArrayList<>();
                                    ArrayList<String> imageUrlList = new ArrayList<>();
                                    // Builds pos + 1 entries so the entry at index pos lines up
                                    // with this image's index; every entry is the same rect and
                                    // the URL stored in the image's tag. For pos 2 the lists hold
                                    // three copies each.
                                    for (int index = 0; index < pos + 1; index++) {
                                        rectList.add(bound);
                                        imageUrlList.add((String) postImageView.getTag(cn.syvefen.android.square.R.id.key_post_pre_url));
                                    }
                                    BrowseParams browseParams = new BrowseParams(post, pos, "USER_HOME", rectList, imageUrlList);
                                    RingRouter.instance().route("/square/BrowseActivity")
                                            .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                            .withParcelable("param", browseParams)
                                            .withString("sceneCode",sceneCode)
                                            .navigate(getContext());
                                });
                                OfficialTags officialTags = post.officialTags;
                                // Null officialTags count as no answer tag.
                                boolean hasAnswerTag = officialTags!=null && officialTags.getAnswerTag();
                                imageSetAttachment(postImageView, attachment, allHasNumberTag, i == 0, hasAnswerTag);
                                break;
                            // Audio views are chosen in order: an audioMojiUrl gives the
                            // audio-video view; else the experiment value 'a' plus newAudioView()
                            // gives the 238x180dp creation view; else a cover URL gives a pooled
                            // audio-photo view; else a pooled plain audio view.
                            case AUDIO:
                                SquareAudioVideoPostView m;
                                if (!TextUtils.isEmpty(attachment.audioMojiUrl)) {
                                    m = new SquareAudioVideoPostView(getContext());
                                    attachView = m;
                                    m.reset();
                                    m.setAudioAttachment(post, true, source, "homePageSelf");
                                    m.setOnFullClickListener(v -> {
                                        // Both shared flags are reset to false before playback, as
                                        // in the other audio click handlers in this adapter.
                                        CommonConstants.isRandomMusic = false;
                                        CommonConstants.isPraiseMusic = false;
                                        m.playOrPause();
                                    });
                                } else if (ExpCompact.getValue("210075", char.class) == 'a' && attachment.newAudioView()) {
                                    NewAudioViewWithCreate bodyView = new NewAudioViewWithCreate(postContent.getContext());
                                    attachView = bodyView;
                                    bodyView.bindPost(post, "HomePage_TAMain");
                                    attachView.setLayoutParams(new ViewGroup.LayoutParams((int) ScreenUtils.dpToPx(238), (int) ScreenUtils.dpToPx(180)));
                                } else if(!TextUtils.isEmpty(attachment.audioCoverUrl)){
                                    attachView = setAttachmentAudioPhoto(post, mImageLl);
                                    break;
                                }else{
                                    attachView = setAttachmentAudio(post, mImageLl);
                                }
                                break;
                            // The inflated layout decides the path: an SLNVideoView under
                            // videoPlayer, with the Activity still alive, gets a controller. Any
                            // other case is treated as a JZVideoPlayerSimple with a thumbnail and
                            // a watermark label.
                            case VIDEO:
                                attachView = videoView(attachment, allHasNumberTag, i == 0);
                                View videoPlayerView = attachView.findViewById(cn.syvefen.android.square.R.id.videoPlayer);
                                if((videoPlayerView instanceof SLNVideoView) && activityWeakReference!=null && activityWeakReference.get()!=null){
                                    videoPlayerView.setVisibility(View.VISIBLE);
                                    final ViewGroup.LayoutParams layoutParams = videoPlayerView.getLayoutParams();
                                    SLNVideoView videoView = (SLNVideoView)videoPlayerView;
                                    // The controller gets the player's current layout width and
                                    // height plus the post, the attachment and pageParams.
                                    SquareNewVideoController videoController = new SquareNewVideoController(activityWeakReference.get(), post,
                                            attachment,  layoutParams.width, layoutParams.height, pageParams);
                                    videoView.prepare(videoController);
                                    // The player is prepared muted and then paused, so nothing
                                    // plays in the list; a tap goes to videoClick with this
                                    // attachment's index.
                                    videoView.muteMode(true);

                                    final int index = i;
                                    ViewExtKt.singleClick(videoPlayerView, 1000, view -> {
                                        videoClick(post, index);
                                        return null;
                                    });
                                    videoView.pause();
                                }else {
                                    WaterPrintUtils.setImageLabel(attachView.findViewById(R.id.iv_label), attachment.ext, R.drawable.img_camera_water,
                                            R.drawable.img_camera_water_black);
                                    final JZVideoPlayerSimple videoPlayer = attachView.findViewById(R.id.videoPlayer);
                                    videoPlayer.setShowStartBtn(true);
                                    videoPlayer.setUp(attachment.getUrl()+"?-s", 1, "");
                                    final int index = i;
                                    videoPlayer.setOnClickListener(v -> {
                                        videoClick(post, index);
                                    });
                                    videoPlayer.setMute(true);
                                    Context context = CornerStone.getContext();
                                    // Auto-start happens only on Wi-Fi, for the post at adapter
                                    // position 0, and only when it has exactly one attachment; it
                                    // is done by clicking the player's own start button.
                                    if ("WIFI".equals(NetUtils.getNetworkTypeName(context)) && UserHomeListAdapter.this.getPosition(post) == 0 && 1 == attachments.size())
                                        videoPlayer.startButton.performClick();
                                    // Cover width is the screen width minus 66dp; for example, a
                                    // 1080px-wide screen at density 3 gives 1080 - 198 = 882px. A
                                    // post without a cover URL gets a frame taken from the video
                                    // file instead.
                                    int maxWidth = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(66));
                                    String url = TextUtils.isEmpty(attachment.videoCoverUrl)?CDNHelper.getVideoFrameUrl(attachment.fileUrl, maxWidth):CDNHelper.getCDNUrl(attachment.videoCoverUrl,maxWidth);
                                    if(!StringUtils.isEmpty(url)){
                                        Glide.with(getContext()).load(url).transform(new GlideRoundTransform(10))
                                                .placeholder(R.drawable.c_sq_image_preview_video_default)
                                                .error(R.drawable.c_sq_image_preview_video_default)
                                                .into(videoPlayer.thumbImageView);
                                    }
                                    attachView.setTag(R.id.key_file_type, Media.VIDEO);
                                }
                                break;
                        }
                        // attachView is declared outside the loop, so the view built in this
                        // iteration gets the attachment as its plain tag before it is added
                        // through the hook.
                        if(attachView!=null) {
                            attachView.setTag(attachment);
                            addAttachmentView(mImageLl, attachView, allHasNumberTag);
                            attachmentIsVisible = true;
                        }
                    }
                }
            }

            // A music story stays visible even though nothing was added to the container in this
            // method.
            mImageLl.setVisibility(attachmentIsVisible ? View.VISIBLE : View.GONE);
            setDataExtra(this,post);
        }

        /**
         * With the immersive UI the video preview opens at the tapped index; isFromHomePage is
         * passed as true only for VIDEO posts shown on one of the home page ids. Otherwise the
         * image browser opens with rects and preview URLs collected from the holder's parent.
         */
        private void videoClick(Post post, int index){
            PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostVideo", "pId", String.valueOf(post.id));

            if(SquareABUtils.isImmerseImageNewUI()){
                RingRouter.instance().route("/square/videoPlayPreviewActivity")
                        .withLong("postId", post.id)
                        .withSerializable("post",post)
                        .withString("source", "USER_HOME")
                        .withInt("targetIndex",index)
                        .withBoolean("isFromHomePage",post.type==Media.VIDEO&& isFromHomePage())
                        .navigate(getContext());
            }else{
                BrowseParams browseParams = new BrowseParams(post, index, "USER_HOME", ImagePreviewHelper.getViewRect(parent), ImagePreviewHelper.getPreList(parent));
                RingRouter.instance().route("/square/BrowseActivity").withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).withParcelable("param", browseParams).navigate(getContext());
            }
        }

        /**
         * Binds in a fixed order: row tags and the click handler, the emoji watcher, the link
         * area, the vote, header icons, time, visibility, tags, location and content. It then
         * tries setCommonView and falls back to setAttachment only when that returns false, and
         * ends with the setDataExtra hook.
         */
        @Override
        public void setData(Post item) {
            super.setData(item);
            // Both tags are set on the row view before any click so the click path can read the
            // source and the bound post from it.
            itemView.setTag(R.id.key_post_source, "USER_HOME");
            itemView.setTag(R.id.key_item_post, item);

            // Row click: a private post only shows a dialog and records nothing. A music story
            // opens the story detail for its song id, and any other post opens post detail with
            // USER_HOME as source. The click event is recorded after either navigation.
            Consumer<Object> consumer = o -> {
                if (item == null) {
                    return;
                }
                if (item.visibility == PostVisibility.PRIVATE){
                    DialogUtils.y(getContext(), "仅本人可看！");
                    return;
                }

                if(item.type==Media.MUSIC_STORY){//语音故事
                    SongInfoModel songInfoModel = new SongInfoModel();
                    songInfoModel.songId = item.songInfoResModel.songId;
                    MusicParams musicId = new MusicParams(songInfoModel, item.id, source);
                    RingRouter.instance().route("/music/StoryDetail")
                            .withParcelable("musicParams", musicId)
                            .withBoolean("showComments", true)
                            .withSerializable("showPost", item)
                            .navigate();
                }else {
                    SLogKt.SLogApi.e("User_Others", "他人主页点击帖子进入详情。postId："+item.id);
                    RingRouter.instance().route("/post/postDetailActivity")
                            .withSerializable("post", item)
                            .withLong("KEY_POST_ID", item.id)
                            .withString("source", "USER_HOME")
                            .withString("sourceType", "homePageSelf")
                            .withBoolean("openKeyboard", false)
                            .withString("sceneCode", sceneCode)
                            .navigate();
                }
                PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostDetail", "pId", String.valueOf(item.id));
            };

            // Attaches the consumer as the click handler of the whole row.
            RxUtils.clicks(consumer, itemView);

            View postFirst = getView(R.id.post_first);
            TextViewFixTouchConsume content = getView(R.id.post_content);
            // A single watcher is kept per view, so recycled rows do not accumulate watchers.
            if (content.getTag(R.id.post_content) == null) {
                // The watcher gets the text view, 1dp in pixels and 255 as its arguments; the tag
                // check above keeps it to one per view.
                EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(content, (int) ScreenUtils.dpToPx(1), 255);
                content.addTextChangedListener(emojiTextWatcher);
                content.setTag(R.id.post_content, emojiTextWatcher);
            }
            View layoutActivity = getView(R.id.layout_activity);
            TextView tvActivityName = getView(R.id.tv_activity_name);
            // The link area text falls back to a default string when jumpContent is empty. A tap
            // does nothing when jumpUrl is empty, so no tracking event is sent in that case.
            if(item.hasRoute()){
                layoutActivity.setVisibility(View.VISIBLE);
                if(item.unifyJumpRouteModel != null && !TextUtils.isEmpty(item.unifyJumpRouteModel.jumpContent)){
                    tvActivityName.setText(item.unifyJumpRouteModel.jumpContent);
                }else{
                    tvActivityName.setText(R.string.c_square_view_detail);
                }

                layoutActivity.setOnClickListener((view)->{
                    Post.UnifyJumpModel jumpRouteModel = item.unifyJumpRouteModel;
                    if(jumpRouteModel != null && !TextUtils.isEmpty(jumpRouteModel.jumpUrl)){
                        String jumpUrl = item.unifyJumpRouteModel.jumpUrl;
                        // Home page URLs use SINGLE_TOP | CLEAR_TOP, so an existing home page
                        // instance in the task is brought forward instead of stacked again; other
                        // URLs navigate normally from the top Activity.
                        if(jumpUrl.contains("/common/homepage")){
                            RingRouter.instance().build(jumpUrl).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(AppListenerHelper.getTopActivity());
                        }else{
                            RingRouter.instance().build(jumpUrl).navigate(AppListenerHelper.getTopActivity());
                        }
                        SquareEventV2.trackClickSquare_LinkClk(String.valueOf(item.id), pageParams);
                    }
                });
            }else{
                layoutActivity.setVisibility(View.GONE);
            }
            VoteOperateView vovVote = getView(R.id.vov_vote);
            TextView tvVotedNumberOfPeople = getView(R.id.tv_voted_number_of_people);
            PostVoteInfo voteItemListModel = item.voteItemListModel;
            //投票普通帖处理
            if (voteItemListModel == null || EmptyUtils.collectionIsEmpty(voteItemListModel.getVoteItemModels())) {
                //隐藏投票相关逻辑
                ViewTools.viewShowHideSwitch(tvVotedNumberOfPeople, false);
                ViewTools.viewShowHideSwitch(vovVote, false);
            } else {
                // The vote view is given the count text view to update, and its callback only
                // records the click event.
                ViewTools.viewShowHideSwitch(vovVote, true);
                ViewTools.viewShowHideSwitch(tvVotedNumberOfPeople, true);
                vovVote.setVotedNumberOfPeopleTv(tvVotedNumberOfPeople);
                vovVote.setParams(item,false,source, -1);
            vovVote.setCallback(new VoteOperateView.Callback() {
                @Override
                public void onVoteOptionCheckAreaClick(VoteOptionShowItem optionItem) {
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostVote", "pId", String.valueOf(item.id));
                }
            });
            }

            TextView time = getView(R.id.post_time);
            TextView open = getView(R.id.post_open);
            LinearLayout llPosition = getView(R.id.ll_position);
            TextView tvLocation = getView(R.id.tv_location);
            LinearLayout mImageLl = getView(R.id.post_attachment);
            LinearLayout postPublic = getView(R.id.post_public);
            ImageView ivPoint = getView(R.id.point);
            ImageView ivTop = getView(R.id.top);
            LinearLayout postPrivate = getView(R.id.post_private);

            // In me mode a non-null visibility always shows its label and counts as open.
            // Otherwise the row is open unless visibility is PRIVATE, so a null visibility counts
            // as open and another user's PRIVATE post shows the private layout.
            boolean isOpen;

            // getPosition looks the item up in the data list, so only the first post shows the
            // first-item marker.
            if (UserHomeListAdapter.this.getPosition(item) == 0) {
                postFirst.setVisibility(View.VISIBLE);
            } else {
                postFirst.setVisibility(View.GONE);
            }

            // setLeftStatus right below sets the same pin and dot views again and also handles the
            // mood icon, so its result is what finally shows; this branch adds only the anchor tip
            // for pinned posts.
            if (item.topped) {
                ivPoint.setVisibility(View.GONE);
                ivTop.setVisibility(View.VISIBLE);
                doMarkTopTipPop(ivTop);
            } else {
                ivPoint.setVisibility(View.VISIBLE);
                ivTop.setVisibility(View.GONE);
            }
            setLeftStatus(this, item);

            time.setText(timeViewContent(item));

            PostVisibility visibility = item.visibility;
            if (visibility != null && isMeMode) {
                open.setVisibility(View.VISIBLE);
                open.setText(visibility.showText);
                isOpen = true;
            } else {
                open.setVisibility(View.GONE);
                isOpen = visibility != PostVisibility.PRIVATE;
            }
            FlowTagView flowTagView = getView(R.id.flowTagView);
            flowTagView.onBind(item.tags);
            SchoolCampusModel campusModel = item.campusModel;
            // The campus tag is inserted at index 0 after the regular tags are bound, so it shows
            // first; it takes the school id and the name literal that the tag-click handler routes
            // on.
            if(campusModel!=null && !TextUtils.isEmpty(campusModel.name)){
                Tag tag = new Tag();
                tag.id = item.campusModel.schoolId;
                tag.name = "校园吧";
                flowTagView.add(tag,0);
            }
            PositionInfo geoPositionInfo = item.geoPositionInfo;
            if (geoPositionInfo != null && geoPositionInfo.showPosition) {
                llPosition.setVisibility(View.VISIBLE);
                // The position is wrapped in bold and teletype HTML tags before display. When
                // hidden, INVISIBLE keeps the row's space so the layout does not shift.
                tvLocation.setText(Html.fromHtml("<b><tt>" + geoPositionInfo.position + "</tt></b>"));
            } else {
                llPosition.setVisibility(View.INVISIBLE);
                tvLocation.setText("");
            }
            if (isOpen) {
                postPublic.setVisibility(View.VISIBLE);
                postPrivate.setVisibility(View.GONE);
            } else {
                postPublic.setVisibility(View.GONE);
                postPrivate.setVisibility(View.VISIBLE);
            }

            content.setOnLongClickListener(MILongClickFix.fixLongClick());
            content.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                // When content is present, the second setText replaces the first, so the shown
                // text is the at-mention spannable built from the post and pageParams.
                if (StringUtils.isEmpty(item.content)) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(RingSmileUtils.getSmiledText(getContext(), item.content, (int) content.getTextSize()));
                    content.setText(RingSmileUtils.getAtSpannable(item, getContext(), pageParams.id(), pageParams));
                }
            // A CommonView takes the place of ordinary attachments; setAttachment runs only when
            // no common view was built.
            if(!setCommonView(item)){
                setAttachment(item);
            }

            setDataExtra(this,item);
        }
    }

    /**
     * Base version only binds the attachment; the number-tag, first-item and answer-tag flags are
     * for subclasses.
     */
    protected void imageSetAttachment(PostImageView mImage, Attachment attachment, boolean hasNumberTag, boolean in, boolean hasAnswerTag) {
        mImage.setAttachment(attachment);
    }

    /**
     * Base version appends the view at the end of the container with its own layout params.
     */
    protected void addAttachmentView(LinearLayout mImageLl, View attachView, boolean hasNumberTag) {
        mImageLl.addView(attachView);
    }

    /**
     * Takes a pooled view when one exists, otherwise inflates one and gives it a play/stop toggle
     * listener once, at inflation. Every call then resets the view, sets this adapter as callback
     * and binds the post.
     */
    private View setAttachmentAudio(Post post, LinearLayout mImageLl) {
        final View attachView;
        if (audioViews.size() > 0) {
            attachView = audioViews.remove(0);
        } else {
            attachView = inflater.inflate(R.layout.c_usr_item_user_post_audio, mImageLl, false);
            attachView.setId(R.id.post_audio_view);
            attachView.setOnClickListener(v -> {
                PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(0));
                CommonConstants.isRandomMusic = false;
                CommonConstants.isPraiseMusic = false;
                AudioPostView audioView = (AudioPostView) attachView;
                if (audioView.isPlaying()) {
                    audioView.stopPlay();
                } else {
                    audioView.startPlay();
                }
            });
        }
        attachView.setTag(R.id.key_file_type, Media.AUDIO);
        AudioPostView audioPostView = (AudioPostView) attachView;
        audioPostView.reset();
        audioPostView.setCallback(this);
        audioPostView.setAudioAttachment(post, true, source, "homePageSelf");
        return attachView;
    }
        /**
         * A pinned post shows only the pin. Otherwise a non-empty weather string shows the mood
         * icon from MoodSelectView and hides the dot, and an empty one shows the dot. The user
         * background frame is hidden on every call.
         */
        private void setLeftStatus(MartianAdapterViewHolder<Post> holder, Post item){
            View iviRoot = holder.getView(R.id.top);
            ImageView iviMood = holder.getView(R.id.ivMood);

            ImageView iviPoint = holder.getView(R.id.point);
            holder.getView(R.id.frame_user_bg).setVisibility(View.GONE);

            if (item.topped) {
                iviPoint.setVisibility(View.GONE);
                iviMood.setVisibility(View.GONE);
                iviRoot.setVisibility(View.VISIBLE);
            } else {
                iviRoot.setVisibility(View.GONE);
                if(TextUtils.isEmpty(item.weather)){
                    iviPoint.setVisibility(View.VISIBLE);
                    iviMood.setVisibility(View.GONE);
                }else{
                    iviPoint.setVisibility(View.GONE);
                    iviMood.setVisibility(View.VISIBLE);
                    iviMood.setImageResource(MoodSelectView.getMoodRes(item.weather));
                }
            }
        }
    /**
     * Same pool-or-inflate pattern as setAttachmentAudio; the three click listeners are set only
     * at inflation. Each call resets the view, sets display model 2, shows the first attachment's
     * cover when there is one and binds the post.
     */
    private View setAttachmentAudioPhoto(Post post, LinearLayout mImageLl) {
        final AudioPhotoPostView attachView;
        if (audioPhotoViews.size() > 0) {
            attachView = audioPhotoViews.remove(0);
        } else {
            attachView = (AudioPhotoPostView) inflater.inflate(R.layout.c_usr_item_user_post_audio_photo, mImageLl, false);
            attachView.setId(R.id.post_audio_view);
            attachView.setOnAudioPhotoClickListener(new SimpleAudioPhotoClickListener() {
                @Override
                public void onAudioClick() {
                    super.onAudioClick();
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(0),"audioType", "audio");
                    CommonConstants.isRandomMusic = false;
                    CommonConstants.isPraiseMusic = false;
                    attachView.playOrPause();
                }

                @Override
                public void onAudioPhotoClick() {
                    super.onAudioPhotoClick();
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(0));
                    CommonConstants.isRandomMusic = false;
                    CommonConstants.isPraiseMusic = false;
                    attachView.playOrPause();
                }

                @Override
                public void onMakeMusicClick(Post post) {
                    super.onMakeMusicClick(post);
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(1));
                }
            });
        }

        attachView.setTag(R.id.key_file_type, Media.AUDIO);
        attachView.reset();
        attachView.setDisplayModel(2);
        if(post.getFirstAttachment()!=null)
            attachView.updateAudioPhoto(post.getFirstAttachment().audioCoverUrl);
        attachView.setAudioAttachment(post, true, source, "homePageSelf");
        return attachView;
    }

    /**
     * 加入音乐商店View
     */
    protected void addMusicStoreView(LinearLayout mImageLl, View attachView) {
        // The container's width is forced to match its parent, and the view is added full width at
        // a fixed 66dp height.
        mImageLl.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mImageLl.addView(attachView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ScreenUtils.dpToPx(66)));
    }


    /**
     * Inflated with a null parent, so the layout root's own layout attributes are not turned into
     * layout params; the container assigns them when the view is added.
     */
    protected View videoView(Attachment attachment, boolean hasNumberTag, boolean i) {
        return inflater.inflate(R.layout.item_home_video, null);
    }

    /**
     * Formats createTime with the given pattern, then two spaces, then the weather string or
     * nothing when it is empty.
     */
    protected String timeViewContent(Post item) {
        return DateFormatUtils.formatTimeString(item.createTime, "yyyy-MM-dd HH:mm:ss") + "  " + (StringUtils.isEmpty(item.weather) ? "" : item.weather);
    }

    /**
     * Runs only when the AB string value equals "a", with "c" as the default, and only when the
     * adapter's context is a UserHomeActivity; it registers the pin icon as an anchor keyed by
     * this adapter's userId.
     */
    private void doMarkTopTipPop(View ivTop) {
        if (!"a".equals(ABConsts.getStringValue("211026", "c"))) {
            return;
        }
        if (getContext() instanceof UserHomeActivity) {
            ((UserHomeActivity) getContext()).addAnchorView(userId, ivTop);
        }
    }

    /**
     * "my" is true when DataCenter.getUserIdEcpt() equals the post's authorIdEcpt, and the source
     * depends on isMeMode; the attachment index is passed on with a flag marking the open as an
     * attachment click.
     */
    private void toDetail(Post p, int index) {
        RingRouter.instance()
                .route("/post/postDetail")
                .withLong("KEY_POST_ID", p.id)
                .withSerializable("post", p)
                .withBoolean("openKeyboard", false)
                .withBoolean("my", DataCenter.getUserIdEcpt().equals(p.authorIdEcpt))
                .withString("source", isMeMode ? "USER_HOME" : "USER_COLLECT")
                .withString("sourceType", "squareRecommend")
                .withBoolean("isFromRecommend", false)
                .withString("algExt", p.algExt)
                .withInt("key_attach_index", index)
                .withBoolean("key_attach_click", true)
                .navigate();
    }

    /**
     * Empty hook left for subclasses.
     */
    public void setDataAdExtra(Post item) {
    }

    /**
     * Called by audio views through AudioPostView.Callback; it records the same audio event as the
     * photo view's create click, with mode 1.
     */
    @Override
    public void onPartakeCreateBtnClick(Post post) {
        PlatformUBTRecorder.onEvent("clk", "HomeTAMain_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(1));
    }

    /**
     * False when pageParams is unset; otherwise true only for the three listed page ids.
     */
    private boolean isFromHomePage() {
        if(pageParams==null){
            return false;
        }
        return "HomePage_Main".equals(pageParams.id()) || "HomePage_TAMain".equals(pageParams.id()) || "RingmateSpace_Main".equals(pageParams.id());
    }
}
