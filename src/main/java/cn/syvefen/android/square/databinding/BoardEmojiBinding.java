/*
 * Holds typed references to the views of the emoji board layout, whose root must be a FrameLayout.
 * Both inflate overloads create the layout and pass its root to bind. bind looks up each of eleven
 * child views by id in a fixed order and builds the binding only once every one of them has been
 * found. The first missing view stops binding with a NullPointerException that carries the
 * resource name of its id. The fields are final, so a binding keeps the views that were found when
 * bind ran.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.EmojiPagerView;

import androidx.viewbinding.ViewBindings;

public final class BoardEmojiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RelativeLayout bottomLay;
    @NonNull
    public final ImageView emojiDelete;
    @NonNull
    public final ImageView emoticomAdd;
    @NonNull
    public final ImageView emoticomManage;
    @NonNull
    public final LinearLayout iconContainer;
    @NonNull
    public final ImageView imgEmoji;
    @NonNull
    public final ImageView imgEmojiCustom;
    @NonNull
    public final ImageView imgEmojiTuya;
    @NonNull
    public final LinearLayout llFaceContainer;
    @NonNull
    public final EmojiPagerView pagerView;
    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private BoardEmojiBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bottomLay,
            @NonNull ImageView emojiDelete, @NonNull ImageView emoticomAdd,
            @NonNull ImageView emoticomManage, @NonNull LinearLayout iconContainer,
            @NonNull ImageView imgEmoji, @NonNull ImageView imgEmojiCustom,
            @NonNull ImageView imgEmojiTuya, @NonNull LinearLayout llFaceContainer,
            @NonNull EmojiPagerView pagerView, @NonNull HorizontalScrollView scrollView) {
        this.rootView = rootView;
        this.bottomLay = bottomLay;
        this.emojiDelete = emojiDelete;
        this.emoticomAdd = emoticomAdd;
        this.emoticomManage = emoticomManage;
        this.iconContainer = iconContainer;
        this.imgEmoji = imgEmoji;
        this.imgEmojiCustom = imgEmojiCustom;
        this.imgEmojiTuya = imgEmojiTuya;
        this.llFaceContainer = llFaceContainer;
        this.pagerView = pagerView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoardEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout
        // parameters from the parent without adding the root to it. Attachment is done separately
        // below.
        View root = inflater.inflate(R.layout.board_emoji, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a child id is missing, the failure comes after the
        // root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static BoardEmojiBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. When a lookup returns null and breaks out, id names
        // exactly the view that was missing, and the later lookups are skipped. For example, if
        // img_emoji is absent, the five earlier views are found, binding stops at the sixth
        // lookup, and the message names img_emoji's resource.
        missingId: {
            id = R.id.bottomLay;
            RelativeLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
            if (bottomLay == null) {
                break missingId;
            }

            id = R.id.emoji_delete;
            ImageView emojiDelete = ViewBindings.findChildViewById(rootView, id);
            if (emojiDelete == null) {
                break missingId;
            }

            id = R.id.emoticom_add;
            ImageView emoticomAdd = ViewBindings.findChildViewById(rootView, id);
            if (emoticomAdd == null) {
                break missingId;
            }

            id = R.id.emoticom_manage;
            ImageView emoticomManage = ViewBindings.findChildViewById(rootView, id);
            if (emoticomManage == null) {
                break missingId;
            }

            id = R.id.iconContainer;
            LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.img_emoji;
            ImageView imgEmoji = ViewBindings.findChildViewById(rootView, id);
            if (imgEmoji == null) {
                break missingId;
            }

            id = R.id.img_emoji_custom;
            ImageView imgEmojiCustom = ViewBindings.findChildViewById(rootView, id);
            if (imgEmojiCustom == null) {
                break missingId;
            }

            id = R.id.img_emoji_tuya;
            ImageView imgEmojiTuya = ViewBindings.findChildViewById(rootView, id);
            if (imgEmojiTuya == null) {
                break missingId;
            }

            id = R.id.ll_face_container;
            LinearLayout llFaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFaceContainer == null) {
                break missingId;
            }

            id = R.id.pager_view;
            // The result is cast to the variable's type. A view with this id that is not an
            // EmojiPagerView therefore fails with a ClassCastException rather than the
            // missing-view error.
            EmojiPagerView pagerView = ViewBindings.findChildViewById(rootView, id);
            if (pagerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root is cast only here, after all children are found. A root that is not a
            // FrameLayout throws a ClassCastException at this point.
            return new BoardEmojiBinding((FrameLayout) rootView, bottomLay, emojiDelete,
                    emoticomAdd, emoticomManage, iconContainer, imgEmoji, imgEmojiCustom,
                    imgEmojiTuya, llFaceContainer, pagerView, scrollView);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
