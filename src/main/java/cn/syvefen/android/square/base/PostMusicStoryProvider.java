/*
 * Binds a music-story Post to a list header: author avatar and name, time, like count and like
 * button, VIP and SSR badges, text content, and an empty-comments placeholder. The provider keeps
 * caller-set state (comment count, show-content and jump-home flags) plus the context and post
 * stored on each bind, which the holder's init reads. A like tap takes one of two paths chosen by
 * the constructor's showComments flag: a post like through LikePostNet, or a song interaction
 * through MusicStoryService. Both paths change the item's likes and liked fields in place, refresh
 * the label, play the animation and pass the item to OnPraiseClick.
 */
package cn.syvefen.android.square.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.musicstory.MusicStoryService;
import cn.syvefen.android.square.net.LikePostNet;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.lib.basic.utils.DateFormatUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class PostMusicStoryProvider extends ItemProvider<Post, PostMusicStoryProvider.DetailVh> {

    private OnPraiseClick mOnPraiseClick;
    private Context context;
    private Post post;
    private int commentCount = 0;
    private boolean mShowContent = true;
    private boolean mShowComments;
    private boolean mCanJumpHome;
    public PostMusicStoryProvider(boolean showComments, OnPraiseClick onPraiseClick) {
        this.mShowComments = showComments;
        this.mOnPraiseClick = onPraiseClick;
    }

    /**
     * Non-positive counts give "", counts below 1000 give plain digits, and larger counts are cut
     * down (not rounded) to one decimal of thousands with a "k". For example, 1999 becomes 19.99,
     * floors to 19, and gives "1.9k".
     */
    private String getLikeNumbers(long likeNumbers) {
        String num;
        if (likeNumbers <= 0) {
            num = "";
        } else if (likeNumbers < 1000) {
            num = String.valueOf(likeNumbers);
        } else {
            double tempNum = Math.floor((double) likeNumbers / 1000.0d * 10.0d) / 10.0d;
            num = String.format("%.1fk", tempNum);
        }
        return num;
    }

    public void setCanJumpHome(boolean canJumpHome) {
        mCanJumpHome = canJumpHome;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void showContent(boolean showContent){
        mShowContent = showContent;
    }

    @Override
    public void onBindViewHolder(Context context, Post item, DetailVh vh, int index) {
        this.context = context;
        this.post = item;
        vh.setData(item);
        vh.tvContent.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
        // If the router has no HeadHelperService, the avatar is left as it was.
        HeadHelperService service = RingRouter.instance().service(HeadHelperService.class);
        if (service != null) {
            // Official posts use the anonymous avatar setter. Note that the two setters take their
            // arguments in different orders.
            if (item.officialTag == 1) {
                service.setAnonymousRingAvatar(item.avatarName, item.avatarColor, vh.ringHeader);
            } else {
                service.setNewAvatar(vh.ringHeader, item.avatarName, item.avatarColor);
            }
        }
        vh.ringHeader.setOnClickListener(view -> {
            // official posts don't open a homepage
            if (item.officialTag == 1) {
                return;
            }
            // With jumping off, avatar taps on non-official posts do nothing.
            if (mCanJumpHome) {
                // For the user's own post, this opens the common homepage with home_idex 3, using
                // clear-top and single-top flags so an existing instance is reused. Otherwise it
                // opens the author's user page keyed by authorIdEcpt.
                if (DataCenter.getUserIdEcpt().equals(item.authorIdEcpt)) {
                    RingRouter.instance().route("/common/homepage")
                            .withInt("home_idex", 3)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigate(AppListenerHelper.getTopActivity());
                } else {
                    RingRouter.instance().route("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", item.authorIdEcpt).navigate();
                }
            }
        });
        // The name, with its "(我)" suffix and colour, is updated only when a signature exists.
        // With no signature, the name is cleared so a recycled holder shows no stale name.
        if (!TextUtils.isEmpty(item.signature)) {
            if (DataCenter.getUserIdEcpt().equals(item.authorIdEcpt)) {
                vh.tvName.setText(String.format("%s(我)", item.signature));
            } else {
                vh.tvName.setText(item.signature);
            }
            // Super-VIP authors with showSuperVIP get color_F2C058. Everyone else gets one of two
            // fixed colours picked by the night-mode preference, with a different pair for the
            // user's own posts and for others' posts.
            if (item.authorIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                vh.tvName.setTextColor((item.superVIP && item.showSuperVIP) ? context.getResources().getColor(R.color.color_F2C058)
                        : (SPUtils.getBoolean(R.string.sp_night_mode)?  0xFF20A6AF : 0xFF25D4D0));
            } else {
                vh.tvName.setTextColor((item.superVIP && item.showSuperVIP) ? context.getResources().getColor(R.color.color_F2C058)
                        : (SPUtils.getBoolean(R.string.sp_night_mode)?  0xFF686881 : 0xFFBABABA));
            }
        } else {
            vh.tvName.setText("");
        }
        vh.tvTime.setText(DateFormatUtils.formatTimeDifferential(item.createTime, "M月d日 HH:mm"));
        vh.tvFollowNum.setText(getLikeNumbers(item.likes));
        vh.ivVip.setVisibility((item.superVIP && item.showSuperVIP) ? View.VISIBLE : View.GONE);
        vh.ivSSR.setVisibility(item.isSsr() ? View.VISIBLE : View.GONE);
        // Set from liked on every bind so a recycled holder does not keep another post's icon.
        vh.lotLike.setImageResource(item.liked ? R.drawable.icon_post_like_selected: R.drawable.icon_post_like);
        // The listener is replaced on each bind and captures this item and holder, so taps always
        // act on the bound post.
        vh.lotLike.setOnClickListener(v -> {
            if (!mShowComments) {
                // Disabled while the request runs so repeat taps cannot send overlapping requests.
                // The callback turns it back on.
                v.setEnabled(false);
                LikePostNet.likePost(item.liked, item.id, item.likeType, "", (liked, selfNumber) -> {
                    v.setEnabled(true);
                    // The count moves by the selfNumber the callback reports rather than by a
                    // fixed one.
                    item.likes += selfNumber;
                    item.liked = liked;
                    vh.tvFollowNum.setText(getLikeNumbers(item.likes));
                    vh.lotLike.playAnimation();
                   mOnPraiseClick.onPraise(item);
                });
            } else {
                // Sends the opposite of the current state: 2 when already liked, 1 when not.
                int type = item.liked ? 2 : 1;
                SongInfoModel songInfoResModel = item.songInfoResModel;
                // With no song info, nothing is sent and the view stays enabled.
                if (songInfoResModel == null) {
                    return;
                }
                v.setEnabled(false);
                MusicStoryService.songInteract(songInfoResModel.songId, songInfoResModel.songMId, type, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        v.setEnabled(true);
                        // The count is adjusted before liked is flipped. For example, a liked item
                        // with 10 likes becomes 9 and not liked.
                        if (item.liked) {
                            item.likes -= 1;
                        } else {
                            item.likes += 1;
                        }
                        vh.tvFollowNum.setText(getLikeNumbers(item.likes));
                        item.liked = !item.liked;
                        vh.lotLike.playAnimation();
                        mOnPraiseClick.onPraise(item);
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        super.onError(errCode, msg);
                        // The view is disabled while the request runs, so it is re-enabled here
                        // on error.
                        v.setEnabled(true);
                    }
                });
            }
        });
    }

    @NonNull
    @Override
    public DetailVh onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DetailVh(parent,R.layout.post_music_header);
    }

    /**
     * Called after either like path succeeds, with the item already updated.
     */
    public interface OnPraiseClick {
       void onPraise(Post item);
    }

    class DetailVh extends MartianAdapterViewHolder<Post> {
        private RingAvatarView ringHeader;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvFollowNum;
        private LottieAnimationView lotLike;
        private LinearLayout flContent;
        private TextView tvContent;
        private View segmentingLine;
        private RelativeLayout emptyLayout;
        private ImageView emptyIv;
        private ImageView ivVip;
        private ImageView ivSSR;

        /**
         * Every view is looked up once here, and the emoji watcher is attached once, so rebinds do
         * not add more watchers.
         */
        DetailVh(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ringHeader = (RingAvatarView) getView(R.id.ring_header);
            tvFollowNum = (TextView) getView(R.id.item_comment_follownum);
            lotLike = (LottieAnimationView) getView(R.id.lotLike);
            tvName = (TextView) getView(R.id.item_comment_name);
            tvTime = (TextView) getView(R.id.item_comment_time);
            flContent = (LinearLayout) getView(R.id.fl_content);
            tvContent = (TextView) getView(R.id.tv_content);
            tvContent.addTextChangedListener(new EmojiTextWatcher(tvContent, (int) ScreenUtils.dpToPx(1), 255));
            segmentingLine = getView(R.id.segmentingLine);
            emptyLayout = (RelativeLayout) getView(R.id.detail_nomore);
            emptyIv = (ImageView) getView(R.id.detail_nomore_empty);
            ivVip = (ImageView) getView(R.id.iv_vip);
            ivSSR = (ImageView) getView(R.id.ivSsr);
        }

        private void init() {
            Post data = getData();
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The placeholder shows only when commentCount is exactly 0. Content that is null,
            // empty or only whitespace clears the text so a recycled holder shows nothing stale.
            emptyLayout.setVisibility(commentCount == 0 ? View.VISIBLE : View.GONE);
            if (data.content != null && !data.content.isEmpty() && !data.content.trim().equals("")) {
                tvContent.setText(RingSmileUtils.getAtSpannable(data, context, ""));
            } else {
                tvContent.setText(null);
            }

        }

        @Override
        public void setData(Post data) {
            // super.setData must run before init, which reads getData().
            super.setData(data);
            init();
        }
    }
}
