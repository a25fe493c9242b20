/*
 * Binds the item_comment layout, a LinearLayout root, to twenty typed view fields of mixed
 * classes, including TextViews, LinearLayouts, ImageViews, a RoundImageView, a RingAvatarView, a
 * TextViewFixTouchConsume and a LottieAnimationView. inflate always ends in bind, which looks up
 * every child by id in the order the fields are declared. Each is cast to the type of its field,
 * and all of them go to the private constructor. The first lookup that returns null ends the
 * search and is reported by resource name in a NullPointerException; otherwise the binding only
 * holds the references.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import androidx.viewbinding.ViewBindings;

/**
 * Once bind returns, all twenty public fields are non-null and fixed for this binding's lifetime,
 * so callers need no null checks on them.
 */
public final class ItemCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allComment;

    @NonNull
    public final TextView currentBarrageComment;

    /**
     * Typed as RoundImageView rather than ImageView; bind casts to this class, so a plain
     * ImageView under R.id.image would fail with ClassCastException.
     */
    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView itemCommentFollownum;

    /**
     * Declared as RingAvatarView, so the view with id item_comment_icon must be that class or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final RingAvatarView itemCommentIcon;

    @NonNull
    public final TextView itemCommentName;

    @NonNull
    public final TextView itemCommentSchoolName;

    @NonNull
    public final TextView itemCommentSize;

    /**
     * Typed as TextViewFixTouchConsume, not TextView, so callers get that class's own methods
     * without casting; bind's cast requires the layout to use it.
     */
    @NonNull
    public final TextViewFixTouchConsume itemCommentText;

    @NonNull
    public final TextView itemCommentTime;

    @NonNull
    public final LinearLayout itemContent;

    @NonNull
    public final ImageView ivSsr;

    @NonNull
    public final ImageView ivVip;

    /**
     * A LottieAnimationView, so callers can drive it through the Lottie animation API rather than
     * treating it as a plain image.
     */
    @NonNull
    public final LottieAnimationView lotLike;

    @NonNull
    public final LinearLayout nameTimeLayout;

    @NonNull
    public final TextView seeAllHot;

    @NonNull
    public final LinearLayout showAllLayout;

    @NonNull
    public final ImageView sortImg;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView typeTv;

    private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView allComment,
            @NonNull TextView currentBarrageComment, @NonNull RoundImageView image,
            @NonNull TextView itemCommentFollownum, @NonNull RingAvatarView itemCommentIcon,
            @NonNull TextView itemCommentName, @NonNull TextView itemCommentSchoolName,
            @NonNull TextView itemCommentSize, @NonNull TextViewFixTouchConsume itemCommentText,
            @NonNull TextView itemCommentTime, @NonNull LinearLayout itemContent,
            @NonNull ImageView ivSsr, @NonNull ImageView ivVip,
            @NonNull LottieAnimationView lotLike, @NonNull LinearLayout nameTimeLayout,
            @NonNull TextView seeAllHot, @NonNull LinearLayout showAllLayout,
            @NonNull ImageView sortImg, @NonNull LinearLayout topLayout, @NonNull TextView typeTv) {
        this.rootView = rootView;
        this.allComment = allComment;
        this.currentBarrageComment = currentBarrageComment;
        this.image = image;
        this.itemCommentFollownum = itemCommentFollownum;
        this.itemCommentIcon = itemCommentIcon;
        this.itemCommentName = itemCommentName;
        this.itemCommentSchoolName = itemCommentSchoolName;
        this.itemCommentSize = itemCommentSize;
        this.itemCommentText = itemCommentText;
        this.itemCommentTime = itemCommentTime;
        this.itemContent = itemContent;
        this.ivSsr = ivSsr;
        this.ivVip = ivVip;
        this.lotLike = lotLike;
        this.nameTimeLayout = nameTimeLayout;
        this.seeAllHot = seeAllHot;
        this.showAllLayout = showAllLayout;
        this.sortImg = sortImg;
        this.topLayout = topLayout;
        this.typeTv = typeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the root is returned detached and without
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the inflater returns the layout root, which bind needs.
        // Attaching, if asked for, is done below with addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        // On the first missing child, fall through and report its resource name.
        int id;
        // id is set before each lookup, so a break leaves it on the failing id. For example, if
        // the first eleven children through item_content exist but ivSsr does not, the block exits
        // with id equal to R.id.ivSsr. The remaining eight ids, from iv_vip to typeTv, are not
        // searched.
        missingId: {
            id = R.id.all_comment;
            // A view that exists under this id but has another class makes the cast throw
            // ClassCastException instead of reaching the missing-view report; only a null result
            // takes the break.
            TextView allComment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (allComment == null) {
                break missingId;
            }

            id = R.id.current_barrage_comment;
            TextView currentBarrageComment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentBarrageComment == null) {
                break missingId;
            }

            id = R.id.image;
            RoundImageView image = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.item_comment_follownum;
            TextView itemCommentFollownum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentFollownum == null) {
                break missingId;
            }

            id = R.id.item_comment_icon;
            RingAvatarView itemCommentIcon = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentIcon == null) {
                break missingId;
            }

            id = R.id.item_comment_name;
            TextView itemCommentName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentName == null) {
                break missingId;
            }

            id = R.id.item_comment_school_name;
            TextView itemCommentSchoolName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentSchoolName == null) {
                break missingId;
            }

            id = R.id.item_comment_size;
            TextView itemCommentSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentSize == null) {
                break missingId;
            }

            id = R.id.item_comment_text;
            TextViewFixTouchConsume itemCommentText = (TextViewFixTouchConsume) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentText == null) {
                break missingId;
            }

            id = R.id.item_comment_time;
            TextView itemCommentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentTime == null) {
                break missingId;
            }

            id = R.id.item_content;
            LinearLayout itemContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.ivSsr;
            ImageView ivSsr = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSsr == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.lotLike;
            LottieAnimationView lotLike = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotLike == null) {
                break missingId;
            }

            id = R.id.nameTimeLayout;
            LinearLayout nameTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameTimeLayout == null) {
                break missingId;
            }

            id = R.id.seeAllHot;
            TextView seeAllHot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seeAllHot == null) {
                break missingId;
            }

            id = R.id.showAllLayout;
            LinearLayout showAllLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (showAllLayout == null) {
                break missingId;
            }

            id = R.id.sortImg;
            ImageView sortImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sortImg == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.typeTv;
            TextView typeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            // Reached only after all twenty lookups returned views; the root cast throws
            // ClassCastException unless the layout root is a LinearLayout.
            return new ItemCommentBinding((LinearLayout) rootView, allComment,
                    currentBarrageComment, image, itemCommentFollownum, itemCommentIcon,
                    itemCommentName, itemCommentSchoolName, itemCommentSize, itemCommentText,
                    itemCommentTime, itemContent, ivSsr, ivVip, lotLike, nameTimeLayout, seeAllHot,
                    showAllLayout, sortImg, topLayout, typeTv);
        }
        // The readable name from getResourceName, in package:type/entry form, goes into the
        // message so the missing id can be found in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
