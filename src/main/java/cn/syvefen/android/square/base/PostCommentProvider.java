/*
 * Renders each comment row of a post's comment list and handles the actions on it: liking, opening
 * the author's home page, previewing an attached image, and a long-press menu that replies,
 * copies, reports, deletes or mutes. The first hotCount positions are treated as hot comments and
 * the rest as the full list. A section header, a "see all hot" link, a sort icon and a floor
 * number are derived from the position. The host sets the adapter, post, page owner, source and
 * counters through setters before rows are bound, because binding reads the adapter's data and the
 * click handlers read post.id. Avatar and like taps go through onClick, which reads the comment
 * and holder back from view tags written during binding. Like requests and server deletes go
 * through CommentApiService and change the adapter's list when they answer.
 */
package cn.syvefen.android.square.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.model.api.cons.Role;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.api.CommentApiService;
import cn.syvefen.android.square.comment.bean.CommentFile;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.event.EventSortHotComment;
import cn.syvefen.android.square.event.eventhelper.PostInfoUpdateHelper;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.post.PostHelper;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.track.PostDetailEventUtilsV2;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.track.MusicStoryTrackEvent;
import cn.syvefen.android.square.utils.MILongClickFix;
import cn.syvefen.android.square.utils.SeedsDialogHelper;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ClipboardUtil;
import cn.syvefen.lib.basic.utils.DateFormatUtils;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belnonor.lightadapter.LightAdapter;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.vanniktech.emoji.TextViewFixTouchConsume;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import com.belnonor.lightadapter.multiType.ItemProvider;

/**
 * Item provider for a LightAdapter multi-type list. It is also the click listener for every
 * holder's avatar and like view, so one instance serves all the rows it creates.
 */
public class PostCommentProvider extends ItemProvider<CommentInfo, PostCommentProvider.CommentVh> implements View.OnClickListener {

    /**
     * When false, the "see all hot" link stays hidden even on the last hot comment.
     */
    private boolean isShowMore = true;
    /**
     * A value above zero means the list is shown truncated to this many rows: section headers and
     * "see all hot" are suppressed, and the "show all" bar appears on the row at targetSize - 1.
     * Zero or less means the full list.
     */
    private int targetSize = 0;
    /**
     * Number of leading positions treated as hot comments; position hotCount is the first regular
     * comment and gets floor 1.
     */
    private int hotCount = 0;
    private LightAdapter<CommentInfo> adapter;
    /**
     * Overwritten on every bind, so the menu, delete and mute dialogs use the context of the most
     * recently bound row. It is cast to Activity and, for the menu, to FragmentActivity, so it
     * must be one.
     */
    private Context context;
    private boolean isShowTime;
    /**
     * Colour for the replied-to name, chosen from the night-mode preference once at construction;
     * a later theme change is not picked up by this instance.
     */
    private ForegroundColorSpan redSpan;
    private DeleteCommentListener deleteCommentListener;
    /**
     * Kept non-null by setSource. "MUSIC_STORY_PREVIEW" hides floor numbers, and the value is
     * passed on as the chat source when chatSource is empty.
     */
    private String source = "";
    /**
     * "post_detail" selects the post-detail tracking calls in onClick, doLike and the report
     * action; any other value uses the full-detail calls.
     */
    private String pageOwner = "";
    /**
     * Minimal post snapshot. Its id is read by the like, delete, report, image preview and "show
     * all" handlers, and its comment count is decremented here on delete.
     */
    public PostCommonBean post;
    private String chatSource;
    /**
     * When false, taps on an avatar do nothing.
     */
    private boolean canJumpToUserHome = true;
    /**
     * Told about every like tap by a logged-in user, before the id check and the request.
     */
    private LikeEvent likeEvent;
    private boolean recommendPost; // whether this is a recommended hot post
    private boolean isFromMusic;

    private Callback callback; // closes the hosting dialog before jumping to the own homepage

    /**
     * Full post passed to the user home page, the image long-press handler and the newer report
     * dialog; may be null.
     */
    private Post postDetail;

    /**
     * mSource stays 0 with this constructor, so like taps also fire the post music story tracking
     * event in doLike.
     */
    public PostCommentProvider(boolean isShowTime) {
        this.isShowTime = isShowTime;
        redSpan = new ForegroundColorSpan(SPUtils.getBoolean(R.string.sp_night_mode) ? 0xFF20A6AF : 0xFF25D4D0);
    }

    public PostCommentProvider(boolean isShowTime, Callback callback) {
        this.isShowTime = isShowTime;
        redSpan = new ForegroundColorSpan(SPUtils.getBoolean(R.string.sp_night_mode) ? 0xFF20A6AF : 0xFF25D4D0);
        this.callback = callback;
    }

    /**
     * isFromMusic switches to the music comment layout. An mSource of 1 selects music story list
     * tracking on like and suppresses the generic full-detail like event, while 0 selects the post
     * music story event.
     */
    public PostCommentProvider(boolean isShowTime, boolean isFromMusic, int mSource) {
        this.isFromMusic = isFromMusic;
        this.isShowTime = isShowTime;
        this.mSource = mSource;
        redSpan = new ForegroundColorSpan(SPUtils.getBoolean(R.string.sp_night_mode) ? 0xFF20A6AF : 0xFF25D4D0);
    }

    public String getChatSource() {
        return chatSource;
    }

    public void setAdapter(LightAdapter<CommentInfo> adapter) {
        this.adapter = adapter;
    }

    public void setDeleteCommentListener(DeleteCommentListener deleteCommentListener) {
        this.deleteCommentListener = deleteCommentListener;
    }

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public void setPageOwner(String pageOwner) {
        this.pageOwner = pageOwner;
    }

    public void setPost(PostCommonBean post) {
        this.post = post;
    }

    public void setPostDetail(Post postDetail) {
        this.postDetail = postDetail;
    }

    public void setChatSource(String chatSource) {
        this.chatSource = chatSource;
    }

    public void setCanJumpToUserHome(boolean canJumpToUserHome) {
        this.canJumpToUserHome = canJumpToUserHome;
    }

    public void setLikeEvent(LikeEvent likeEvent) {
        this.likeEvent = likeEvent;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public void setRecommendPost(boolean recommendPost) {
        this.recommendPost = recommendPost;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setTargetSize(int targetSize) {
        this.targetSize = targetSize;
    }

    public int getTargetSize() {
        return targetSize;
    }

    /**
     * Receives the post id as a string, plus "1" when the tap will like the comment or "0" when it
     * will unlike it.
     */
    interface LikeEvent {
        void onLikeClick(String postId, String canLike);
    }

    @Override
    public CommentVh onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Either layout must contain item_comment_icon, lotLike and item_comment_text, since
        // CommentVh calls methods on those views in its constructor.
        if (isFromMusic) {
            return new CommentVh(inflater.inflate(R.layout.item_music_comment, viewGroup, false));
        }
        return new CommentVh(inflater.inflate(R.layout.item_comment, viewGroup, false));

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final Context context, final CommentInfo data, final CommentVh holder, final int position) {
        // The bound comment is kept on the holder so doLike can later tell whether this holder has
        // since been rebound to another comment.
        this.context = context;
        holder.commentData = data;

        // This holds only when position equals hotCount, hotCount is at least 1 and the list isn't
        // truncated, which is the first regular comment after the hot ones. Because position <
        // hotCount is then false, the label is the all-comments string. Example: with hotCount 3,
        // position 3 shows the header.
        if (position > 0 && position > hotCount - 1 && position <= hotCount && targetSize <= 0) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.typeTv.setText(context.getString(position < hotCount ? R.string.hot_comment_only : R.string.all_comment_only));
        } else {
            // Row 0 carries the top header. It is labelled hot when hot comments exist, and hidden
            // when the list is truncated or has no hot comments; other rows hide it.
            if (position > 0) {
                holder.topLayout.setVisibility(View.GONE);
            } else {
                holder.typeTv.setText(context.getString(hotCount > 0 ? R.string.hot_comment_only : R.string.all_comment_only));
                holder.topLayout.setVisibility(targetSize > 0 || hotCount <= 0 ? View.GONE : View.VISIBLE);
            }
        }
        // Hot rows hide the sort icon, and the last hot row shows "see all hot" unless the list is
        // truncated or isShowMore is false. Example: with hotCount 3 and targetSize 0, only
        // position 2 shows it. Positions beyond the adapter's data fall to the regular branch.
        if (position <= hotCount - 1 && adapter.getDatas().size() > position) {
            try {
                holder.seeAllHot.setVisibility(targetSize <= 0 && position == hotCount - 1 && isShowMore ? View.VISIBLE : View.GONE);
                holder.sortImg.setVisibility(View.GONE);
            } catch (Exception e) {
                holder.seeAllHot.setVisibility(View.GONE);
                holder.sortImg.setVisibility(View.VISIBLE);
                holder.sortImg.setOnClickListener(v ->
                        MartianEvent.post(new EventSortHotComment(0)));
            }

        } else {
            // Regular rows show the sort icon; its tap posts a sort event with 0 for whoever
            // listens on the event bus.
            holder.seeAllHot.setVisibility(View.GONE);
            holder.sortImg.setVisibility(View.VISIBLE);
            holder.sortImg.setOnClickListener(v ->
                    MartianEvent.post(new EventSortHotComment(0)));
        }
        // Reflects the type field: 0 gives the down arrow, any other value the up arrow. setType
        // does not rebind, so a change appears at the next bind.
        holder.sortImg.setImageResource(type == 0 ? R.drawable.comment_sort_down : R.drawable.comment_sort_up);
        // In a truncated list the "show all" bar sits under the last kept row, for example
        // position 4 when targetSize is 5.
        if (targetSize > 0 && position == targetSize - 1) {
            holder.showAllLayout.setVisibility(View.VISIBLE);
        } else {
            holder.showAllLayout.setVisibility(View.GONE);
        }

        // Tapping "show all" posts a sort event with 1 and, on an IO thread, marks this post's
        // notices as read in the local notice database; post must be set by then.
        RxUtils.clicks(o -> {
                    MartianEvent.post(new EventSortHotComment(1));

                    // "show all" clicked: mark the notices of this post as read
                    AsyncHelper.runOnIOThread(() -> {
                        NoticeDbManager.getInstance().getNoticeDataBase().noticeDao().setReadNotice(post.id, true);
                    });
                },
                holder.showAllLayout);

        // Opens the hot comment page with the post id, the post's encrypted author id and the
        // source; ignored while no post is set.
        holder.seeAllHot.setOnClickListener(v -> {
            if (post == null) return;
            SquarePostEventUtilsV2.trackClickPostDetail_AllHotComment();
            RingRouter.instance().route("/post/hotCommentActivity").withLong("postId", post.id).withString("authorIdEcpt", post.authorIdEcpt).withString("key_chatsource", source).navigate();

        });
        // By precedence this reads: author id empty, or author neither the post author nor the
        // current user. Those get the plain colour, while the post author and current user get the
        // accent in night mode. In day mode both cases share one grey. A shown super VIP overrides
        // both with the color_F2C058 resource.
        if (TextUtils.isEmpty(data.authorIdEcpt) || !(post != null && data.authorIdEcpt.equals(post.authorIdEcpt) || data.authorIdEcpt.equals(DataCenter.getUserIdEcpt()))) {
            holder.name.setTextColor(data.superVIP && data.showSuperVIP  ? context.getResources().getColor(R.color.color_F2C058) : SPUtils.getBoolean(R.string.sp_night_mode) ? 0xFF686881 : 0xFFBABABA);
        } else {
            holder.name.setTextColor(data.superVIP && data.showSuperVIP ? context.getResources().getColor(R.color.color_F2C058) : SPUtils.getBoolean(R.string.sp_night_mode) ? 0xFF20A6AF : 0xFFBABABA);
        }
        // The current user's own comments get a fixed suffix after the nickname.
        if (DataCenter.getUserIdEcpt().equals(data.authorIdEcpt)) {
            holder.name.setText(String.format("%s(\u6211)", data.authorNickName));
        } else {
            holder.name.setText(data.authorNickName);
        }
        // The medal icon loads asynchronously and is skipped when the hosting activity is
        // finished, since Glide cannot start a load for a destroyed activity.
        if (data.hasSuperMedal()){
            if(!GlideUtils.isActivityFinished(context)) {
                holder.ivVip.setVisibility(View.VISIBLE);
                Glide.with(holder.ivVip).load(data.superVIPMedal.getIconUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable dw, @Nullable Transition<? super Drawable> transition) {
                        if (dw == null) {
                            return;
                        }
                        int width = dw.getIntrinsicWidth();
                        int height = dw.getIntrinsicHeight();
                        ViewGroup.LayoutParams layoutParams = holder.ivVip.getLayoutParams();
                        // Height is fixed at 24 dp. The width is scaled to keep the drawable's
                        // aspect ratio.
                        layoutParams.height = Dp2pxUtils.dip2px(24);
                        // Example: a 120 x 40 px drawable, with a 24 dp height of 72 px on a 3x
                        // screen, gets width 120 / 40 * 72 = 216 px.
                        layoutParams.width = (int) (1.0f * width / height * layoutParams.height);
                        holder.ivVip.setLayoutParams(layoutParams);
                        holder.ivVip.setImageDrawable(dw);
                        // A GIF drawable set by hand on the view does not animate until started.
                        if (dw instanceof GifDrawable) {
                            ((GifDrawable) dw).start();
                        }
                    }
                });
            }
        } else {
            // Without a medal, the static royal icon is used and shown only for a displayed super
            // VIP. The size is reset to 24 x 24 dp because a recycled holder may still carry a
            // medal's scaled width.
            holder.ivVip.setVisibility(data.superVIP && data.showSuperVIP ? View.VISIBLE : View.GONE);
            holder.ivVip.setImageResource(R.drawable.ic_vip_royal_small);

            ViewGroup.LayoutParams layoutParams = holder.ivVip.getLayoutParams();
            layoutParams.height = layoutParams.width = Dp2pxUtils.dip2px(24);
            holder.ivVip.setLayoutParams(layoutParams);
        }

        // Official and anonymous comments share the anonymous avatar path. It uses the
        // experiment's avatar when that experiment is on and gives a non-empty image, otherwise
        // the service's anonymous avatar from the avatar name and colour. A null service leaves
        // the avatar unchanged.
        if (data.officialTag == 1 || !TextUtils.isEmpty(data.state) && data.state.equals("ANONYMOUS")) {
            String bizAvatar = SquareABUtils.getAnonymousAvatar();
            if(SquareABUtils.inAnonymousAvatar() && !TextUtils.isEmpty(bizAvatar)) {
                HeadHelper.setNewAvatar(holder.icon, bizAvatar);
            } else {
                HeadHelperService service = RingRouter.instance().service(HeadHelperService.class);
                if (null != service) service.setNewAnonymousUserAvatar(holder.icon, data.authorAvatarName, data.authorAvatarColor);
            }
        } else {
            // Named authors get their own avatar plus a guardian pendant sized 30 dp.
            HeadHelperService service = RingRouter.instance().service(HeadHelperService.class);
            if (null != service){
                service.setNewAvatar(holder.icon, data.authorAvatarName, data.authorAvatarColor);
                service.setAvatarGuardianPendant(data.commodityUrl, holder.icon, (int) ScreenUtils.dpToPx(30));
            }
        }

        // onClick reads the comment back from this tag; the like view also carries the holder so
        // doLike can refresh that row's count.
        holder.icon.setTag(R.id.key_data, data);
        // Stops any like animation left over from the comment previously bound to this recycled
        // holder.
        holder.like.clearAnimation();
        if (data.liked) {
            holder.like.setImageResource(R.drawable.icon_post_like_selected);
        } else {
            holder.like.setImageResource(R.drawable.icon_post_like);
        }
        holder.like.setTag(R.id.key_data, data);
        holder.like.setTag(R.id.key_hold, holder);

        holder.likeSize.setText(data.getLikeNumbers());

        // The link movement method lets at-mention spans in the text be tapped; a long-click
        // listener is also set on the text.
        holder.comment.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        holder.comment.setOnLongClickListener(MILongClickFix.fixLongClick());

        // A replyToId of 0 means a top-level comment, shown as its content with at-mentions.
        if (data.replyToId == 0) {
            holder.comment.setText(RingSmileUtils.getAtSpannable(data.atInfoModels, data.content, (Activity) context, chatSource));
        } else {
            String name;
            // Replies are prefixed with the reply label and a target: the "me" string for the
            // current user, the topic-owner string for the post author, otherwise the replied-to
            // nickname.
            if (DataCenter.getUserIdEcpt().equals(data.replyToAuthorIdEcpt)) {
                name = context.getString(R.string.me_only);
            } else if (!TextUtils.isEmpty(data.replyToAuthorIdEcpt) && post != null && data.replyToAuthorIdEcpt.equals(post.authorIdEcpt)) {
                name = context.getString(R.string.topicer);
            } else {
                name = data.replyToNickName;
            }
            // A null nickname becomes the literal "null" so the span arithmetic below has a length
            // to use.
            if (null == name) {
                name = "null";
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.reply_only) + name + ":");
            // The accent span runs from index 2 to 2 + name length, so it covers the name only
            // when the reply label is two characters long. For the name "Ann" it spans indices 2
            // to 5.
            ssb.setSpan(redSpan, 2, name.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(RingSmileUtils.getAtSpannable(data.atInfoModels, data.content, (Activity) context, chatSource));
            holder.comment.setText(ssb);
        }

        // floor number
        if (position >= hotCount && !data.isAdd) {
            if (holder.size != null) {
                holder.size.setVisibility(View.VISIBLE);
            }
            try {
                if (holder.size != null) {
                    holder.size.setText(position + 1 - hotCount + context.getString(R.string.floor_only));
                }
            } catch (Exception ignore) {
            }
        } else {
            if (holder.size != null) {
                holder.size.setVisibility(View.GONE);
            }
        }

        // Music story previews never show a floor number, whatever the branch above chose.
        if ("MUSIC_STORY_PREVIEW".equals(source)) {
            if (holder.size != null) {
                holder.size.setVisibility(View.GONE);
            }
        }

        // When times are off the text is cleared rather than hidden, so a recycled holder shows no
        // stale time.
        if (isShowTime) {
            holder.time.setText(DateFormatUtils.formatTimeDifferential(data.createTime, "M\u6708d\u65e5 HH:mm"));
        } else {
            holder.time.setText("");
        }

        // Shown only when the author has a school name; otherwise hidden so a recycled row keeps
        // no previous author's school.
        if (holder.itemSchoolName != null) {
            if (!TextUtils.isEmpty(data.authorSchoolName)) {
                if (holder.itemSchoolName != null) {
                    holder.itemSchoolName.setVisibility(View.VISIBLE);
                    holder.itemSchoolName.setText(TextUtils.isEmpty(data.authorSchoolName) ? "" : data.authorSchoolName);
                }
            } else {
                if (holder.itemSchoolName != null) {
                    holder.itemSchoolName.setVisibility(View.GONE);
                }
            }
        }
        // image
        holder.image.setVisibility(ListUtils.isEmpty(data.fileModels) ? View.GONE : View.VISIBLE);
        // Only the first attached file is displayed, previewed and offered on long press; taps by
        // visitors do nothing.
        if (!ListUtils.isEmpty(data.fileModels)) {
            holder.image.setOnClickListener(view -> {
                if (DataCenter.isVisitor()) {
                    return;
                }
                ArrayList<String> photos0bjs = new ArrayList<>(Collections.singleton(data.fileModels.get(0).url));
                ArrayList<Rect> startRect = new ArrayList<>();
                startRect.add(ImagePreviewHelper.getViewRect(view));
                // The preview also receives the comment and the post id, so post must be set
                // before this tap.
                RingRouter.instance().route("/imgpreview/commonImgPreActivity")
                        .withSerializable("KEY_PHOTO", photos0bjs)
                        .withInt("KEY_TYPE", 2)
                        .withSerializable("KEY_START_RECT", startRect)
                        .withSerializable("KEY_COMMENTINFO", data)
                        .withLong("KEY_POST_ID", post.id)
                        .navigate(context);
            });

            holder.image.setOnLongClickListener(view -> {
                CommentImageLongClick longClick = new CommentImageLongClick(context, data, data.fileModels.get(0).url, postDetail);
                longClick.imageCommentLongClick();
                return true;
            });

            CommentFile file = data.fileModels.get(0);
            // The preview box comes from calculateInSampleSize. It is placed below the comment
            // text, or below the name and time row when the text is empty, with a 10 dp gap.
            int[] sampleSize = calculateInSampleSize(data.fileModels.get(0));

            // scaled down to fit into 222x143 dp
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sampleSize[0], sampleSize[1]);
            if (holder.comment.getText().length() > 0) {
                params.addRule(RelativeLayout.BELOW, R.id.item_comment_text);
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.nameTimeLayout);
            }
            params.topMargin = Dp2pxUtils.dip2px(10f);
            holder.image.setLayoutParams(params);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.placeholder_loading);
            options.transform(new GlideRoundTransform(6));
            // Exceptions from setting up the Glide request are caught and printed, so one bad
            // image does not stop the rest of the row from binding.
            if (holder.image.getContext() != null) {
                try {
                    Glide.with(holder.image)
                            .asDrawable()
                            .apply(options)
                            .load(file.url)
                            .into(holder.image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Visible only for comments whose isSsr() is true.
        holder.ivSsr.setVisibility(data.isSsr() ? View.VISIBLE : View.GONE);
        // Barrage (message board) comments drop the list chrome: header, floor, show-all,
        // see-all-hot and likes. They show the current-comment and all-comment labels on a plain
        // background. These views are used without null checks, so the layout bound for barrage
        // comments must contain them.
        if (data.isBarrage) {
            holder.topLayout.setVisibility(View.GONE);
            holder.currentComment.setVisibility(View.VISIBLE);
            holder.size.setVisibility(View.GONE);
            holder.showAllLayout.setVisibility(View.GONE);
            holder.seeAllHot.setVisibility(View.GONE);

            // hide likes
            holder.like.setVisibility(View.GONE);
            holder.likeSize.setVisibility(View.GONE);

            holder.allComment.setVisibility(View.VISIBLE);
            holder.itemContent.setBackground(null);
        } else {
            // Non-barrage rows hide the message-board labels when the layout has them.
            if (holder.currentComment != null) {
                holder.currentComment.setVisibility(View.GONE);
            }
            if (holder.allComment != null) {
                holder.allComment.setVisibility(View.GONE);
            }
        }
        // With hot comments present, the all-comment label is hidden, even on a barrage row.
        if (hotCount > 0 && holder.allComment != null) {
            holder.allComment.setVisibility(View.GONE);
        }
        // Runs last so that, for recommended posts, floor, see-all-hot, header and current-comment
        // label are hidden whatever the earlier steps chose.
        if (recommendPost) { // recommended hot posts hide some features
            holder.size.setVisibility(View.GONE);
            holder.seeAllHot.setVisibility(View.GONE);
            holder.topLayout.setVisibility(View.GONE);
            holder.currentComment.setVisibility(View.GONE);
        }
    }

    /**
     * Get preview image size
     *
     * @param pic Picture entity
     * @return width and height of the preview, or the default size when the picture has none
     */
    private int[] calculateInSampleSize(CommentFile pic) {
        int imgWidth = pic.width;
        int imgHeight = pic.height;

        // A missing width or height (0) falls back to the full 222 x 143 dp box.
        if (imgHeight == 0 || imgWidth == 0) {
            return new int[]{(int) ScreenUtils.dpToPx(222), (int) ScreenUtils.dpToPx(143)};
        }

        // Each pass scales the image down while keeping its aspect ratio, fitting the height first
        // and then the width; images already inside the box come back unchanged and are never
        // enlarged. Example on a 3x screen (limits 666 x 429 px): 1000 x 500 becomes 858 x 429,
        // then 666 x 333, which fits.
        while (imgHeight > ScreenUtils.dpToPx(143) || imgWidth > ScreenUtils.dpToPx(222)) {
            if (imgHeight > ScreenUtils.dpToPx(143)) {
                imgWidth = (int) (imgWidth * ScreenUtils.dpToPx(143) / imgHeight);
                imgHeight = (int) ScreenUtils.dpToPx(143);
            } else if (imgWidth > ScreenUtils.dpToPx(222)) {
                imgHeight = (int) (imgHeight * ScreenUtils.dpToPx(222) / imgWidth);
                imgWidth = (int) ScreenUtils.dpToPx(222);
            }
        }

        return new int[]{imgWidth, imgHeight};
    }

    @Override
    public void onClick(View view) {
        // Both values come from tags set in onBindViewHolder. The avatar carries no holder tag, so
        // holderComment is null on that path, where it is not used.
        CommentInfo dataComment = (CommentInfo) view.getTag(R.id.key_data);
        CommentVh holderComment = (CommentVh) view.getTag(R.id.key_hold);
        int id = view.getId();
        if (id == R.id.lotLike) {
            doLike(dataComment, holderComment);
        } else if (id == R.id.item_comment_icon) {
            // Anonymous and official authors have no home page to open.
            if (!TextUtils.isEmpty(dataComment.state) && dataComment.state.equals("ANONYMOUS")) {
                return;
            }
            if (dataComment.officialTag == 1) {
                return;
            }
            if (canJumpToUserHome) {
                // Tapping your own avatar first closes the hosting dialog through the callback.
                // After 100 ms it routes to the main home page with tab index 3, from the current
                // top activity.
                if (DataCenter.getUserIdEcpt().equals(dataComment.authorIdEcpt)) {
                    if (callback != null) {
                        callback.closeDialog();
                    }
                    view.postDelayed(() -> RingRouter.instance().route("/common/homepage").withInt("home_idex", 3).withFlags(603979776).navigate(AppListenerHelper.getTopActivity()), 100);
                } else {
                    // Other users' pages get chatSource when it is set, otherwise source, under
                    // both source keys, plus postDetail.
                    RingRouter.instance().route("/user/userHomeActivity")
                            .withString("KEY_USER_ID_ECPT", dataComment.authorIdEcpt)
                            .withString("KEY_SOURCE", !TextUtils.isEmpty(chatSource) ? chatSource : source)
                            .withString("KEY_CHAT_SOURCE", !TextUtils.isEmpty(chatSource) ? chatSource : source)
                            .withSerializable("KEY_POST", postDetail)
                            .navigate();
                    // Post-detail pages record an avatar click with the post author's id; other
                    // pages call the full-detail comment tracking method.
                    if (source != null) {
                        if ("post_detail".equals(pageOwner)) {
                            if (post != null) {
                                SquarePostEventUtilsV2.trackClickPostDetail_CommentAvatarV1(post.authorIdEcpt, "100");
                            }
                        } else {
                            SquarePostEventUtilsV2.trackClickPostFullDetail_CommentLike();
                        }
                    }
                }
            }
        }


    }

    /**
     * Delete
     *
     * @param data Added comment
     */
    private void doDeleteComment(final CommentInfo data) {
        if (data == null) {
            return;
        }
        // Comments flagged isAdd are removed from the list and counted down locally without a
        // server call.
        if (data.isAdd) {
            adapter.removeDataNew(data);
            post.comments -= 1;

            MateToast.showToast(CornerStone.getContext().getString(R.string.delete_only) + CornerStone.getContext().getString(R.string.success_only));
            if (deleteCommentListener != null) {
                deleteCommentListener.onCommentDelete();
            }
            return;
        }
        // Server path: a progress dialog stays up until the delete answers. On success the comment
        // is removed, the list refreshed, the post count decremented and the listener told.
        // Dismissal is guarded so it cannot throw out of the callback once the window is gone.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.show();
        CommentApiService.delete(data.id, post.id, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                Post updateRequest = new Post();

                updateRequest.authorIdEcpt = post.authorIdEcpt;
                updateRequest.id = post.id;
                updateRequest.comments = post.comments;
                adapter.removeDataNew(data);
                adapter.notifyDataSetChanged();
                post.comments -= 1;
                MateToast.showToast(CornerStone.getContext().getString(R.string.delete_only) + CornerStone.getContext().getString(R.string.success_only));
                if (deleteCommentListener != null) {
                    deleteCommentListener.onCommentDelete();
                }
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure only the dialog closes; the comment stays in the list.
                super.onError(errorCode, errorMessage);
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void doLike(CommentInfo data, CommentVh holder) {
        // Visitors get a login prompt instead of a like.
        if (DataCenter.isVisitor()) {
            VisitorUtils.showLoginDialog("\u767b\u5f55\u5373\u53ef\u70b9\u8d5e");
            return;
        }

        // "1" when the comment is currently unliked, meaning this tap will like it.
        String canLike = data.liked ? "0" : "1";
        if (likeEvent != null) {
            likeEvent.onLikeClick(String.valueOf(post.id), canLike);
        }

        // Comments with id 0 stop here: the listener has been told, but no tracking, animation or
        // request follows.
        if (data.id == 0) return;

        // Switching on a String throws on null, so pageOwner must have been given a non-null
        // value.
        switch (pageOwner) {
            case "post_detail":
                SquarePostEventUtilsV2.trackClickPostDetail_CommentLikeV1("100", data.id, data.liked ? 2 : 1);
                break;
            default:
                if (mSource != 1) {
                    SquarePostEventUtilsV2.trackClickPostFullDetail_CommentLike();
                }
                break;
        }
        // mSource 1 and 0 each add a music story like event; other values add none.
        if (mSource == 1) {
            MusicStoryTrackEvent.trackClickMusicStoryList_CommentLike(post.id, !data.liked ? "1" : "0");
        }
        if (mSource == 0) {
            MusicStoryTrackEvent.trackClickPostMusicStory_CommentLike(post.id, !data.liked ? "1" : "0");
        }

        // The animation plays before the server answers. targetLiked records the intended state so
        // the response can be checked against it.
        holder.like.playAnimation();
        final boolean targetLiked = !data.liked;
        CommentApiService.likeComment(post.id, data.id, targetLiked, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure, the comment with the same id is removed from the adapter's data.
                super.onError(errorCode, errorMessage);
                CommentInfo info = null;

                for (CommentInfo commentInfo : adapter.getDatas()) {
                    if (commentInfo.id == data.id) {
                        info = commentInfo;
                        break;
                    }
                }

                if (info != null) {
                    adapter.removeDataNew(info);
                }
            }

            @Override
            public void onNext(Object o) {
                // Does nothing if the comment already reached the target state. Otherwise liked
                // flips and likes moves by one. If the holder was rebound to another comment, the
                // whole list refreshes rather than writing the count into the wrong row. Finally
                // an UpdateComment event carries the comment.
                if (data.liked == targetLiked) return;
                if (data.liked) {
                    data.liked = false;
                    data.likes -= 1;
                    if (holder.commentData.id != data.id) {
                        adapter.notifyDataSetChanged();
                    } else {
                        holder.likeSize.setText(data.getLikeNumbers());
                    }
                } else {
                    data.liked = true;
                    data.likes += 1;
                    if (holder.commentData.id != data.id) {
                        adapter.notifyDataSetChanged();
                    } else {
                        holder.likeSize.setText(data.getLikeNumbers());
                    }
                }
                MartianEvent.post(new PostInfoUpdateHelper.UpdateComment(data));
            }

        });
    }

    /**
     * Forbid Say
     *
     * @param data CommentInfo
     */
    private void doProhibit(final CommentInfo data) {
        // A null comment is ignored. Otherwise a confirmation dialog appears, and confirming calls
        // prohibit with the author's encrypted id and 1 under a progress dialog. Success shows a
        // toast; the list is not changed.
        if (data == null) {
            return;
        }
        DialogUtils.C(context, CornerStone.getContext().getString(R.string.fobbid_other_comment) + "\uff1f", "", new DialogUtils.OnBtnClick() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure() {
                final ProgressDialog dialog = new ProgressDialog(context);
                dialog.show();
                CommentApiService.prohibit(data.authorIdEcpt, 1, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        dialog.dismiss();
                        ToastUtils.show(CornerStone.getContext().getString(R.string.operate_only) + CornerStone.getContext().getString(R.string.success_only));

                    }

                });
            }
        });
    }

    /**
     * Holds one row's views. Icon and like forward taps to the provider's onClick, and a long
     * press opens the action menu for non-barrage comments, swallowing any exception raised while
     * building it.
     */
    public class CommentVh extends RecyclerView.ViewHolder {
        TextView typeTv;
        ImageView sortImg;
        RingAvatarView icon;
        TextView name;
        LottieAnimationView like;
        TextViewFixTouchConsume comment;
        TextView likeSize;
        LinearLayout showAllLayout;
        LinearLayout topLayout;
        TextView size;
        TextView time;
        TextView itemSchoolName;
        TextView seeAllHot;
        ImageView image;
        ImageView ivVip;
        /*-- message board --*/
        TextView currentComment;
        TextView allComment;
        View itemContent;

        /**
         * Comment last bound to this holder; read by the long-press menu, doLike and trackExp, so
         * it is null until the first bind.
         */
        CommentInfo commentData;
        ImageView ivSsr;

        CommentVh(View itemView) {
            super(itemView);
            currentComment = itemView.findViewById(R.id.current_barrage_comment);
            allComment = itemView.findViewById(R.id.all_comment);
            itemContent = itemView.findViewById(R.id.item_content);

            icon = itemView.findViewById(R.id.item_comment_icon);
            typeTv = itemView.findViewById(R.id.typeTv);
            sortImg = itemView.findViewById(R.id.sortImg);
            topLayout = itemView.findViewById(R.id.topLayout);
            image = itemView.findViewById(R.id.image);
            ivVip = itemView.findViewById(R.id.iv_vip);
            icon.setOnClickListener(PostCommentProvider.this);
            seeAllHot = itemView.findViewById(R.id.seeAllHot);
            showAllLayout = itemView.findViewById(R.id.showAllLayout);
            name = itemView.findViewById(R.id.item_comment_name);
            like = itemView.findViewById(R.id.lotLike);
            like.setOnClickListener(PostCommentProvider.this);
            likeSize = itemView.findViewById(R.id.item_comment_follownum);
            comment = itemView.findViewById(R.id.item_comment_text);
            // Emoji rendering on the comment text, with a 1 dp value and 255 passed to the
            // watcher.
            comment.addTextChangedListener(new EmojiTextWatcher(comment, (int) ScreenUtils.dpToPx(1), 255));
            size = itemView.findViewById(R.id.item_comment_size);
            time = itemView.findViewById(R.id.item_comment_time);
            itemSchoolName = itemView.findViewById(R.id.item_comment_school_name);
            itemView.setOnLongClickListener(v -> {
                try {
                    if (commentData != null && !commentData.isBarrage) {
                        showMenu(commentData);
                    }
                } catch (Exception ignored) {

                }
                return true;
            });

            ivSsr = itemView.findViewById(R.id.ivSsr);
        }

        private void showMenu(CommentInfo comment) {

            // Hides the keyboard and gives a 50 ms vibration before the menu opens; the stored
            // context must be an Activity.
            KeyboardHelper.showKeyboard((Activity) context, false);

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);

            // build the menu items
            ArrayList<String> items = new ArrayList<>();

            // Reply needs a post and someone else's comment, copy needs non-empty content, and
            // report is offered only on others' comments.
            if (post != null && !DataCenter.getUserIdEcpt().equals(comment.authorIdEcpt)) {
                items.add(CornerStone.getContext().getString(R.string.music_reply)); // reply
            }
            if (!TextUtils.isEmpty(comment.content)) { // copy
                items.add(CornerStone.getContext().getString(R.string.copy_only));
            }
            if (!DataCenter.getUserIdEcpt().equals(comment.authorIdEcpt)) { // report
                items.add(CornerStone.getContext().getString(R.string.square_report));
            }
            // Delete is added at most once: for your own comment, for any comment on your own
            // post, or for an admin.
            if (DataCenter.getUserIdEcpt().equals(comment.authorIdEcpt)) { // delete comment
                items.add(CornerStone.getContext().getString(R.string.delete_only));
            } else if (post != null && DataCenter.getUserIdEcpt().equals(post.authorIdEcpt)) {
                items.add(CornerStone.getContext().getString(R.string.delete_only));
            } else if (DataCenter.getUser().role == Role.ADMIN) {
                items.add(CornerStone.getContext().getString(R.string.delete_only));
            }
            // Mute is offered only to the post author, on another user's anonymous comment.
            if (post != null && DataCenter.getUserIdEcpt().equals(post.authorIdEcpt)) {
                if (!DataCenter.getUserIdEcpt().equals(comment.authorIdEcpt)) {
                    if ("ANONYMOUS".equals(comment.state)) {
                        items.add(CornerStone.getContext().getString(R.string.fobbid_nick)); // mute
                    }
                }
            }

            CommentMenuDialog dialog = CommentMenuDialog.Companion.newInstance(items);
            // Actions are matched by their label text, so each label string must be distinct.
            dialog.setItemClickListener((action, view, position1) -> {
                dialog.dismiss();
                if (CornerStone.getContext().getString(R.string.music_reply).equals(action)) {
                    // reply by triggering the item's own click
                    itemView.postDelayed(itemView::performClick, 200);
                } else if (CornerStone.getContext().getString(R.string.copy_only).equals(action)) { // copy
                    ClipboardUtil.copyToClipboard(context, comment.content);
                    MateToast.showToast(CornerStone.getContext().getString(R.string.copy_only) + CornerStone.getContext().getString(R.string.success_only));
                } else if (CornerStone.getContext().getString(R.string.square_report).equals(action)) { // report
                    // When the comment-report experiment is on, the newer report dialog is used.
                    // Otherwise a complaint is filed, with a toast on success and the comment
                    // removed from the list when the complaint result is false.
                    if (SquareABUtils.inCommentReport()) {
                        SeedsDialogHelper.reportComment(postDetail, comment);
                    } else {
                        PostHelper.doCommentComplaint(comment, post.id, complained -> {
                            if (complained) {
                                MateToast.showToast(CornerStone.getContext().getString(R.string.square_report) + CornerStone.getContext().getString(R.string.success_only));
                            } else {
                                adapter.removeDataNew(comment);
                            }
                        });
                    }
                    // Report tracking follows pageOwner like the other events, passing the comment
                    // id as a string.
                    switch (pageOwner) {
                        case "post_detail":
                            SquarePostEventUtilsV2.trackClickPostDetail_CommentReportV1(comment.id + "", "100");
                            break;
                        default:
                            SquarePostEventUtilsV2.trackClickPostFullDetail_CommentReport(comment.id + "");
                            break;
                    }
                } else if (CornerStone.getContext().getString(R.string.delete_only).equals(action)) { // delete
                    doDeleteComment(comment);
                } else if (CornerStone.getContext().getString(R.string.fobbid_nick).equals(action)) { // mute
                    doProhibit(comment);
                }
                return false;
            });
            // The menu is a fragment dialog, so the stored context must be a FragmentActivity.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");

        }

        /**
         * Records an exposure for the bound comment with its id and tonality type; call it only
         * after the holder has been bound.
         */
        public void trackExp() {
            PostDetailEventUtilsV2.trackExpoCommentExpoV1(commentData.id + "", "100", commentData.tonalityType, null);

            SLogKt.SLogApi.dOnlyPrint("PostCommentProvider", "trackExp id == " + commentData.id);
        }
    }

    /**
     * Changes only the sort icon chosen at the next bind; no refresh is triggered.
     */
    public void setType(int type) {
        this.type = type;
    }

    private int type = 0;
    /**
     * Tracking source for likes, set only by the three-argument constructor; 0 otherwise.
     */
    private int mSource;

    /**
     * Called after a successful delete, for local and server deletes alike.
     */
    public interface DeleteCommentListener {
        void onCommentDelete();
    }

    /**
     * Serializable post snapshot used by the handlers above; the comments count is changed in
     * place on delete.
     */
    public static class PostCommonBean implements Serializable {
        public long id;
        public String authorIdEcpt;
        public long comments;
        public boolean superVIP;
        public PostCommonBean(long id, String authorIdEcpt, long comments,boolean superVIP) {
            this.id = id;
            this.authorIdEcpt = authorIdEcpt;
            this.comments = comments;
            this.superVIP = superVIP;
        }
    }

    /**
     * Lets the host close its dialog before the own-homepage navigation in onClick.
     */
    public interface Callback {
        void closeDialog();
    }
}
