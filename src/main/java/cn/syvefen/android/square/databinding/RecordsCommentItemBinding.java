/*
 * Binds the records_comment_item layout, a ConstraintLayout with nineteen required descendants of
 * several widget types, including RingAvatarView, MateImageView and a CardView. The inflate
 * overloads turn the layout into views and hand the root to bind. bind resolves every id in a
 * fixed order and returns a binding only when all of them are found. A tree lacking any of them
 * fails at bind time with a NullPointerException naming the first absent id, so no caller ever
 * receives a binding with a null field.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class RecordsCommentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView commentContent;

    @NonNull
    public final TextView commentSubContent;

    @NonNull
    public final LinearLayout postAudio;

    @NonNull
    public final TextView postAudioTime;

    @NonNull
    public final TextView postContent;

    @NonNull
    public final MateImageView postImage;

    /**
     * The only CardView field; the view under the postLayout id must be a CardView, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CardView postLayout;

    @NonNull
    public final ImageView postOthers;

    @NonNull
    public final LinearLayout recordCommentLayout;

    @NonNull
    public final LinearLayout recordCommentReply;

    @NonNull
    public final TextView recordCommentTime;

    @NonNull
    public final TextView recordCommentTips;

    @NonNull
    public final LinearLayout recordMainContent;

    @NonNull
    public final LinearLayout recordSubContent;

    /**
     * RingAvatarView here and MateImageView for postImage are the two field types that come from
     * outside the platform and AndroidX libraries.
     */
    @NonNull
    public final RingAvatarView userAvatar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userSSR;

    @NonNull
    public final ImageView userVip;

    @NonNull
    public final ImageView videoPlay;

    /**
     * The parameter list mirrors the field list one to one. Adding a view means extending the
     * fields, this signature, the assignments below, and the lookup and constructor call in bind
     * together.
     */
    private RecordsCommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentContent,
            @NonNull TextView commentSubContent, @NonNull LinearLayout postAudio, @NonNull TextView postAudioTime,
            @NonNull TextView postContent, @NonNull MateImageView postImage, @NonNull CardView postLayout,
            @NonNull ImageView postOthers, @NonNull LinearLayout recordCommentLayout,
            @NonNull LinearLayout recordCommentReply, @NonNull TextView recordCommentTime,
            @NonNull TextView recordCommentTips, @NonNull LinearLayout recordMainContent,
            @NonNull LinearLayout recordSubContent, @NonNull RingAvatarView userAvatar, @NonNull TextView userName,
            @NonNull ImageView userSSR, @NonNull ImageView userVip, @NonNull ImageView videoPlay) {
        this.rootView = rootView;
        this.commentContent = commentContent;
        this.commentSubContent = commentSubContent;
        this.postAudio = postAudio;
        this.postAudioTime = postAudioTime;
        this.postContent = postContent;
        this.postImage = postImage;
        this.postLayout = postLayout;
        this.postOthers = postOthers;
        this.recordCommentLayout = recordCommentLayout;
        this.recordCommentReply = recordCommentReply;
        this.recordCommentTime = recordCommentTime;
        this.recordCommentTips = recordCommentTips;
        this.recordMainContent = recordMainContent;
        this.recordSubContent = recordSubContent;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.userSSR = userSSR;
        this.userVip = userVip;
        this.videoPlay = videoPlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordsCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordsCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation and attachment are kept separate so the value passed to bind is always the
        // layout's own root, never the parent.
        View root = inflater.inflate(R.layout.records_comment_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordsCommentItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        // The nineteen lookups run in the ids' alphabetical order, and each break leaves id at the
        // failing entry. For example, if every view exists except userVip, the seventeen lookups
        // before it succeed, id becomes R.id.userVip, and videoPlay is never looked up.
        missingId: {
            id = R.id.commentContent;
            TextView commentContent = ViewBindings.findChildViewById(rootView, id);
            if (commentContent == null) {
                break missingId;
            }

            id = R.id.commentSubContent;
            TextView commentSubContent = ViewBindings.findChildViewById(rootView, id);
            if (commentSubContent == null) {
                break missingId;
            }

            id = R.id.postAudio;
            LinearLayout postAudio = ViewBindings.findChildViewById(rootView, id);
            if (postAudio == null) {
                break missingId;
            }

            id = R.id.postAudioTime;
            TextView postAudioTime = ViewBindings.findChildViewById(rootView, id);
            if (postAudioTime == null) {
                break missingId;
            }

            id = R.id.postContent;
            TextView postContent = ViewBindings.findChildViewById(rootView, id);
            if (postContent == null) {
                break missingId;
            }

            id = R.id.postImage;
            // A view with this id that is not a MateImageView throws ClassCastException at this
            // assignment instead of reaching the missing-view message.
            MateImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }

            id = R.id.postLayout;
            CardView postLayout = ViewBindings.findChildViewById(rootView, id);
            if (postLayout == null) {
                break missingId;
            }

            id = R.id.postOthers;
            ImageView postOthers = ViewBindings.findChildViewById(rootView, id);
            if (postOthers == null) {
                break missingId;
            }

            id = R.id.recordCommentLayout;
            LinearLayout recordCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordCommentLayout == null) {
                break missingId;
            }

            id = R.id.recordCommentReply;
            LinearLayout recordCommentReply = ViewBindings.findChildViewById(rootView, id);
            if (recordCommentReply == null) {
                break missingId;
            }

            id = R.id.recordCommentTime;
            TextView recordCommentTime = ViewBindings.findChildViewById(rootView, id);
            if (recordCommentTime == null) {
                break missingId;
            }

            id = R.id.recordCommentTips;
            TextView recordCommentTips = ViewBindings.findChildViewById(rootView, id);
            if (recordCommentTips == null) {
                break missingId;
            }

            id = R.id.recordMainContent;
            LinearLayout recordMainContent = ViewBindings.findChildViewById(rootView, id);
            if (recordMainContent == null) {
                break missingId;
            }

            id = R.id.recordSubContent;
            LinearLayout recordSubContent = ViewBindings.findChildViewById(rootView, id);
            if (recordSubContent == null) {
                break missingId;
            }

            id = R.id.userAvatar;
            // Same type rule as postImage: the view found here must be a RingAvatarView.
            RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.userSSR;
            ImageView userSSR = ViewBindings.findChildViewById(rootView, id);
            if (userSSR == null) {
                break missingId;
            }

            id = R.id.userVip;
            ImageView userVip = ViewBindings.findChildViewById(rootView, id);
            if (userVip == null) {
                break missingId;
            }

            id = R.id.videoPlay;
            ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
            if (videoPlay == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null; the cast then requires a
            // ConstraintLayout root.
            return new RecordsCommentItemBinding((ConstraintLayout) rootView, commentContent, commentSubContent,
                    postAudio, postAudioTime, postContent, postImage, postLayout, postOthers, recordCommentLayout,
                    recordCommentReply, recordCommentTime, recordCommentTips, recordMainContent, recordSubContent,
                    userAvatar, userName, userSSR, userVip, videoPlay);
        }
        // id still holds the entry that broke out of the block, so the message names that single
        // missing view even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
