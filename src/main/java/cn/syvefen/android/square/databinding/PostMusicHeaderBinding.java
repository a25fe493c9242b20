/*
 * Binds the post_music_header layout, a LinearLayout root holding twelve views found by id: a
 * RelativeLayout, three ImageViews, four TextViews, a LottieAnimationView, a RingAvatarView, a
 * plain View and an EmojiTextView. inflate builds the tree and passes it to bind, which walks
 * those ids in a fixed order with one nested null check per view. The binding is constructed only
 * once all twelve are found. The root also fills flContent, so that field and getRoot return the
 * same view. Any missing view aborts binding with the id of the first one absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class PostMusicHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout detailNomore;

    @NonNull
    public final ImageView detailNomoreEmpty;

    @NonNull
    public final LinearLayout flContent;

    @NonNull
    public final TextView itemCommentFollownum;

    @NonNull
    public final TextView itemCommentName;

    @NonNull
    public final TextView itemCommentTime;

    @NonNull
    public final ImageView ivSsr;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LottieAnimationView lotLike;

    @NonNull
    public final RingAvatarView ringHeader;

    @NonNull
    public final View segmentingLine;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final TextView tvReplyTitle;

    /**
     * Private, so instances come only from bind, which passes each view after its null check. The
     * parameter order here matches the argument order at that single call site.
     */
    private PostMusicHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout detailNomore, @NonNull ImageView detailNomoreEmpty,
            @NonNull LinearLayout flContent, @NonNull TextView itemCommentFollownum,
            @NonNull TextView itemCommentName, @NonNull TextView itemCommentTime,
            @NonNull ImageView ivSsr, @NonNull ImageView ivVip,
            @NonNull LottieAnimationView lotLike, @NonNull RingAvatarView ringHeader,
            @NonNull View segmentingLine, @NonNull EmojiTextView tvContent,
            @NonNull TextView tvReplyTitle) {
        this.rootView = rootView;
        this.detailNomore = detailNomore;
        this.detailNomoreEmpty = detailNomoreEmpty;
        this.flContent = flContent;
        this.itemCommentFollownum = itemCommentFollownum;
        this.itemCommentName = itemCommentName;
        this.itemCommentTime = itemCommentTime;
        this.ivSsr = ivSsr;
        this.ivVip = ivVip;
        this.lotLike = lotLike;
        this.ringHeader = ringHeader;
        this.segmentingLine = segmentingLine;
        this.tvContent = tvContent;
        this.tvReplyTitle = tvReplyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout parameters only. The view is attached by the addView below, so
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.post_music_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostMusicHeaderBinding bind(@NonNull View rootView) {
        // A missing child breaks out to the error below, which names its id.
        int id;
        // id is reassigned just before each lookup and left unchanged on failure, which lets the
        // code after this labeled block name the missing view. The order is detail_nomore,
        // detail_nomore_empty, item_comment_follownum, item_comment_name, item_comment_time,
        // ivSsr, iv_vip, lotLike, ring_header, segmentingLine, tv_content, tv_reply_title.
        missingId: {
            id = R.id.detail_nomore;
            RelativeLayout detailNomore = ViewBindings.findChildViewById(rootView, id);
            if (detailNomore != null) {
                id = R.id.detail_nomore_empty;
                ImageView detailNomoreEmpty = ViewBindings.findChildViewById(rootView, id);
                if (detailNomoreEmpty != null) {
                    // flContent is taken from the root by cast rather than found by id, so it sits
                    // between the lookups without a null check of its own.
                    LinearLayout flContent = (LinearLayout) rootView;
                    id = R.id.item_comment_follownum;
                    TextView itemCommentFollownum = ViewBindings.findChildViewById(rootView, id);
                    if (itemCommentFollownum != null) {
                        id = R.id.item_comment_name;
                        TextView itemCommentName = ViewBindings.findChildViewById(rootView, id);
                        if (itemCommentName != null) {
                            id = R.id.item_comment_time;
                            TextView itemCommentTime = ViewBindings.findChildViewById(rootView, id);
                            if (itemCommentTime != null) {
                                id = R.id.ivSsr;
                                ImageView ivSsr = ViewBindings.findChildViewById(rootView, id);
                                if (ivSsr != null) {
                                    id = R.id.iv_vip;
                                    ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
                                    if (ivVip != null) {
                                        // For example, if lotLike and ring_header are both absent,
                                        // this lookup returns null and id stays R.id.lotLike. The
                                        // break is then reached and the message names lotLike;
                                        // ring_header is never tried.
                                        id = R.id.lotLike;
                                        LottieAnimationView lotLike = ViewBindings.findChildViewById(rootView, id);
                                        if (lotLike != null) {
                                            id = R.id.ring_header;
                                            RingAvatarView ringHeader = ViewBindings.findChildViewById(rootView, id);
                                            if (ringHeader != null) {
                                                id = R.id.segmentingLine;
                                                View segmentingLine = ViewBindings.findChildViewById(rootView, id);
                                                if (segmentingLine != null) {
                                                    id = R.id.tv_content;
                                                    EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvContent != null) {
                                                        id = R.id.tv_reply_title;
                                                        TextView tvReplyTitle = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvReplyTitle != null) {
                                                            // Reached only after all twelve lookups succeed; the
                                                            // root is cast to LinearLayout again for the getRoot
                                                            // field.
                                                            return new PostMusicHeaderBinding((LinearLayout) rootView, detailNomore, detailNomoreEmpty, flContent, itemCommentFollownum, itemCommentName, itemCommentTime, ivSsr, ivVip, lotLike, ringHeader, segmentingLine, tvContent, tvReplyTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Each null result falls through the closing braces to this break.
            break missingId;
        }
        // ViewBindings.findChildViewById returns null rather than throwing, so this is where a
        // failed lookup becomes an exception. getResourceName supplies the full resource name for
        // the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with that resource name; if only tv_reply_title is missing, it ends
        // with the tv_reply_title resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
