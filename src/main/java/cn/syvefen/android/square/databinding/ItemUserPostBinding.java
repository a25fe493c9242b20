/*
 * Binds the item_user_post layout, whose root is a LinearLayout, to eight typed child views. Both
 * inflate methods pass their result to bind, which looks up each child ID in turn. It stops at the
 * first ID it cannot find and throws a NullPointerException naming it; otherwise the private
 * constructor stores the root and children in final fields that never change afterwards.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * 帖子视图
 */
public final class ItemUserPostBinding implements ViewBinding {
    /**
     * Reached only through getRoot; typed to match the LinearLayout cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameUserBg;

    @NonNull
    public final ImageView ivMood;

    @NonNull
    public final ImageView point;

    @NonNull
    public final LinearLayout postBottomContent;

    /**
     * Plain View, so any widget type with the post_space ID satisfies the lookup.
     */
    @NonNull
    public final View postSpace;

    @NonNull
    public final LinearLayout postTopContent;

    @NonNull
    public final CircleImageView squareItemIcon;

    @NonNull
    public final LinearLayout userSquareContent;

    /**
     * Called only from bind. The parameter order must follow the argument list there, since
     * several parameters share the LinearLayout or ImageView type and a swap would still compile.
     */
    private ItemUserPostBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameUserBg,
            @NonNull ImageView ivMood, @NonNull ImageView point,
            @NonNull LinearLayout postBottomContent, @NonNull View postSpace,
            @NonNull LinearLayout postTopContent, @NonNull CircleImageView squareItemIcon,
            @NonNull LinearLayout userSquareContent) {
        this.rootView = rootView;
        this.frameUserBg = frameUserBg;
        this.ivMood = ivMood;
        this.point = point;
        this.postBottomContent = postBottomContent;
        this.postSpace = postSpace;
        this.postTopContent = postTopContent;
        this.squareItemIcon = squareItemIcon;
        this.userSquareContent = userSquareContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params for the root, but the inflater never attaches to it. When
     * attachToParent is true, addView does the attaching, so parent must then be non-null.
     */
    @NonNull
    public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserPostBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.frame_user_bg;
            FrameLayout frameUserBg = ViewBindings.findChildViewById(rootView, id);
            if (frameUserBg == null) {
                break missingId;
            }

            id = R.id.ivMood;
            ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
            if (ivMood == null) {
                break missingId;
            }

            // If point is absent, frameUserBg and ivMood have already been found and id equals
            // R.id.point at the break. The message then ends in id/point, and the IDs after it go
            // unchecked.
            id = R.id.point;
            ImageView point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = R.id.post_bottom_content;
            LinearLayout postBottomContent = ViewBindings.findChildViewById(rootView, id);
            if (postBottomContent == null) {
                break missingId;
            }

            id = R.id.post_space;
            View postSpace = ViewBindings.findChildViewById(rootView, id);
            if (postSpace == null) {
                break missingId;
            }

            id = R.id.post_top_content;
            LinearLayout postTopContent = ViewBindings.findChildViewById(rootView, id);
            if (postTopContent == null) {
                break missingId;
            }

            id = R.id.square_item_icon;
            CircleImageView squareItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (squareItemIcon == null) {
                break missingId;
            }

            id = R.id.user_square_content;
            LinearLayout userSquareContent = ViewBindings.findChildViewById(rootView, id);
            if (userSquareContent == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all eight lookups succeed; a root of another
            // type then throws ClassCastException instead of the missing-view error.
            return new ItemUserPostBinding((LinearLayout) rootView, frameUserBg, ivMood, point,
                    postBottomContent, postSpace, postTopContent, squareItemIcon, userSquareContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
