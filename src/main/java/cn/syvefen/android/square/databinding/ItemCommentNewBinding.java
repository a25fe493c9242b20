/*
 * Binds the item_comment_new layout, whose root is a LinearLayout, to typed fields for eleven
 * children found by id plus the root itself. inflate creates the tree, optionally adds it to a
 * parent, and passes its root to bind. bind looks each id up in order and throws a
 * NullPointerException naming the first one that is absent. It builds the object only when all are
 * found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;

import com.vanniktech.emoji.TextViewFixTouchConsume;

import androidx.viewbinding.ViewBindings;

public final class ItemCommentNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView itemCommentFollownum;

    @NonNull
    public final FrameLayout itemCommentHeadBg;

    @NonNull
    public final ImageView itemCommentIcon;

    @NonNull
    public final TextView itemCommentName;

    /**
     * Typed as the emoji library's TextViewFixTouchConsume, so the layout must declare that class,
     * or a subclass, at item_comment_text; otherwise the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextViewFixTouchConsume itemCommentText;

    @NonNull
    public final TextView itemCommentTime;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout llFloor;

    /**
     * Refers to the same LinearLayout object as rootView and getRoot, not to a child, so changes
     * made through either reference affect the same view.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final View viewDivide;

    /**
     * Private, so only bind creates instances, and only after every lookup has returned non-null.
     */
    private ItemCommentNewBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView image,
            @NonNull TextView itemCommentFollownum, @NonNull FrameLayout itemCommentHeadBg,
            @NonNull ImageView itemCommentIcon, @NonNull TextView itemCommentName,
            @NonNull TextViewFixTouchConsume itemCommentText, @NonNull TextView itemCommentTime,
            @NonNull ImageView ivLike, @NonNull ImageView ivVip, @NonNull LinearLayout llFloor,
            @NonNull LinearLayout llRoot, @NonNull View viewDivide) {
        this.rootView = rootView;
        this.image = image;
        this.itemCommentFollownum = itemCommentFollownum;
        this.itemCommentHeadBg = itemCommentHeadBg;
        this.itemCommentIcon = itemCommentIcon;
        this.itemCommentName = itemCommentName;
        this.itemCommentText = itemCommentText;
        this.itemCommentTime = itemCommentTime;
        this.ivLike = ivLike;
        this.ivVip = ivVip;
        this.llFloor = llFloor;
        this.llRoot = llRoot;
        this.viewDivide = viewDivide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root for bind. parent
        // is passed only so that matching LayoutParams are built.
        View root = inflater.inflate(R.layout.item_comment_new, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentNewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw after this block, with id still holding the id
        // that failed. The earliest missing id in this order is the one reported.
        missingId: {
            id = R.id.image;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.item_comment_follownum;
            TextView itemCommentFollownum = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentFollownum == null) {
                break missingId;
            }

            id = R.id.item_comment_head_bg;
            FrameLayout itemCommentHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentHeadBg == null) {
                break missingId;
            }

            id = R.id.item_comment_icon;
            ImageView itemCommentIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentIcon == null) {
                break missingId;
            }

            id = R.id.item_comment_name;
            TextView itemCommentName = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentName == null) {
                break missingId;
            }

            id = R.id.item_comment_text;
            TextViewFixTouchConsume itemCommentText = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentText == null) {
                break missingId;
            }

            id = R.id.item_comment_time;
            TextView itemCommentTime = ViewBindings.findChildViewById(rootView, id);
            if (itemCommentTime == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.llFloor;
            LinearLayout llFloor = ViewBindings.findChildViewById(rootView, id);
            if (llFloor == null) {
                break missingId;
            }

            // The root is not looked up; it is cast directly. This step can never break out, but a
            // root that is not a LinearLayout throws ClassCastException here, before viewDivide is
            // checked.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.viewDivide;
            View viewDivide = ViewBindings.findChildViewById(rootView, id);
            if (viewDivide == null) {
                break missingId;
            }

            // rootView and llRoot are passed as the same object.
            return new ItemCommentNewBinding((LinearLayout) rootView, image, itemCommentFollownum,
                    itemCommentHeadBg, itemCommentIcon, itemCommentName, itemCommentText,
                    itemCommentTime, ivLike, ivVip, llFloor, llRoot, viewDivide);
        }
        // Converts the failed numeric id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
