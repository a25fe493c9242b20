/*
 * Holds typed references to the views of the item_music_comment layout. The inflate overloads
 * build the layout from resources and pass its root to bind. bind looks up sixteen child views by
 * id and stores them in final public fields, next to the LinearLayout root. It stops at the first
 * id it cannot find and throws a NullPointerException naming that resource, so a binding object
 * exists only when every listed view is present. No field is ever reassigned, so one instance
 * stays tied to one inflated view tree, and callers read the fields directly.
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
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.RoundedImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import androidx.viewbinding.ViewBindings;

public final class ItemMusicCommentBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private and reachable only through getRoot, which returns
     * it typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView itemCommentFollownum;

    @NonNull
    public final RingAvatarView itemCommentIcon;

    @NonNull
    public final TextView itemCommentName;

    @NonNull
    public final TextView itemCommentSize;

    /**
     * Typed as TextViewFixTouchConsume from com.vanniktech.emoji rather than a plain TextView, so
     * bind's cast needs the layout to declare that class, or a subclass, for this id.
     */
    @NonNull
    public final TextViewFixTouchConsume itemCommentText;

    @NonNull
    public final TextView itemCommentTime;

    @NonNull
    public final ImageView ivSsr;

    @NonNull
    public final ImageView ivVip;

    /**
     * A LottieAnimationView, so callers can drive a Lottie animation here instead of setting a
     * static drawable.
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

    /**
     * Private, so instances come only from bind, and only after every argument was found in the
     * tree.
     */
    private ItemMusicCommentBinding(@NonNull LinearLayout rootView,
                                    @NonNull RoundedImageView image,
                                    @NonNull TextView itemCommentFollownum,
                                    @NonNull RingAvatarView itemCommentIcon,
                                    @NonNull TextView itemCommentName,
                                    @NonNull TextView itemCommentSize,
                                    @NonNull TextViewFixTouchConsume itemCommentText,
                                    @NonNull TextView itemCommentTime,
                                    @NonNull ImageView ivSsr,
                                    @NonNull ImageView ivVip,
                                    @NonNull LottieAnimationView lotLike,
                                    @NonNull LinearLayout nameTimeLayout,
                                    @NonNull TextView seeAllHot,
                                    @NonNull LinearLayout showAllLayout,
                                    @NonNull ImageView sortImg,
                                    @NonNull LinearLayout topLayout,
                                    @NonNull TextView typeTv) {
        this.rootView = rootView;
        this.image = image;
        this.itemCommentFollownum = itemCommentFollownum;
        this.itemCommentIcon = itemCommentIcon;
        this.itemCommentName = itemCommentName;
        this.itemCommentSize = itemCommentSize;
        this.itemCommentText = itemCommentText;
        this.itemCommentTime = itemCommentTime;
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
        // Returns the same LinearLayout that bind received. Placing it in a container is the
        // caller's job unless inflate already attached it.
        return rootView;
    }

    @NonNull
    public static ItemMusicCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes have no parent type to build
        // LayoutParams for, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand afterwards. parent is
        // still passed so LayoutParams are built for its type, and the value returned is the
        // layout's own root rather than parent.
        View root = inflater.inflate(R.layout.item_music_comment, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicCommentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Every failed lookup breaks out of this labelled block. That skips the return and falls
        // through to the exception code below.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss. If image and
            // item_comment_follownum are found but item_comment_icon is not, id is left at
            // R.id.item_comment_icon and later ids are never checked.
            id = R.id.image;
            RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.item_comment_size;
            TextView itemCommentSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentSize == null) {
                break missingId;
            }

            id = R.id.item_comment_text;
            // Each cast assumes the layout declares a compatible view class for the id. A mismatch
            // throws ClassCastException, not the missing-view error below.
            TextViewFixTouchConsume itemCommentText = (TextViewFixTouchConsume) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentText == null) {
                break missingId;
            }

            id = R.id.item_comment_time;
            TextView itemCommentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemCommentTime == null) {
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

            // Reached only when all sixteen lookups succeeded. The root is cast to LinearLayout,
            // so a tree with a different root type fails with ClassCastException here.
            return new ItemMusicCommentBinding((LinearLayout) rootView, image, itemCommentFollownum,
                    itemCommentIcon, itemCommentName, itemCommentSize, itemCommentText,
                    itemCommentTime, ivSsr, ivVip, lotLike, nameTimeLayout, seeAllHot,
                    showAllLayout, sortImg, topLayout, typeTv);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
