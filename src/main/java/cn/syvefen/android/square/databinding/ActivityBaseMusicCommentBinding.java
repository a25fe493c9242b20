/*
 * Binds the activity_base_music_comment layout: an EasyRecyclerView list, a MusicStoryMediaMenu
 * input area, and a reply bar built from a ConstraintLayout and two TextViews, all inside a
 * FrameLayout root. inflate creates the view tree and hands its root to bind. bind resolves ten
 * public fields in sequence, nine by id lookup and one by casting the root. The first id not found
 * ends the sequence with a NullPointerException naming it; otherwise the private constructor
 * receives every view at once, so an instance never has an unset field. The root is held both as
 * rootView and as the public root field.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.MusicStoryMediaMenu;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseMusicCommentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout clReply;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Typed as MusicStoryMediaMenu, so bind's cast rejects any other class under input_menu with
     * ClassCastException.
     */
    @NonNull
    public final MusicStoryMediaMenu inputMenu;
    @NonNull
    public final ImageView ivCommentinputBg;
    @NonNull
    public final EasyRecyclerView recycler;
    /**
     * Same object as rootView, obtained by casting the root rather than searching for an id.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvReplyNum;
    @NonNull
    public final RelativeLayout wrapper;

    /**
     * Private, so bind is the only caller, and the argument order must match the order bind passes
     * the views in.
     */
    private ActivityBaseMusicCommentBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clReply, @NonNull FrameLayout container,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull MusicStoryMediaMenu inputMenu,
            @NonNull ImageView ivCommentinputBg, @NonNull EasyRecyclerView recycler,
            @NonNull FrameLayout root, @NonNull TextView tvReply, @NonNull TextView tvReplyNum,
            @NonNull RelativeLayout wrapper) {
        this.rootView = rootView;
        this.clReply = clReply;
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.inputMenu = inputMenu;
        this.ivCommentinputBg = ivCommentinputBg;
        this.recycler = recycler;
        this.root = root;
        this.tvReply = tvReply;
        this.tvReplyNum = tvReplyNum;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseMusicCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseMusicCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so the inflater only uses parent for layout params; parent
        // must be non-null when attachToParent is true, and a bind that fails afterwards leaves
        // the root already attached.
        View root = inflater.inflate(R.layout.activity_base_music_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseMusicCommentBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it holds the id that was not found.
        int id;
        // All nine null checks break to this label, and the return inside it is reached only once
        // every lookup has succeeded.
        missingId: {
            id = R.id.cl_reply;
            ConstraintLayout clReply = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clReply == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.input_menu;
            MusicStoryMediaMenu inputMenu = (MusicStoryMediaMenu) ViewBindings.findChildViewById(rootView, id);
            if (inputMenu == null) {
                break missingId;
            }

            id = R.id.iv_commentinput_bg;
            ImageView ivCommentinputBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCommentinputBg == null) {
                break missingId;
            }

            id = R.id.recycler;
            EasyRecyclerView recycler = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException when rootView is not a FrameLayout,
            // before the reply views are checked.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.tv_reply;
            TextView tvReply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            // Example: if tv_reply is present but tv_reply_num is missing, seven views resolve by
            // id, id stays R.id.tv_reply_num, the views already found are discarded, and the
            // exception names that resource.
            id = R.id.tv_reply_num;
            TextView tvReplyNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReplyNum == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            return new ActivityBaseMusicCommentBinding((FrameLayout) rootView, clReply, container,
                    coordinatorLayout, inputMenu, ivCommentinputBg, recycler, root, tvReply,
                    tvReplyNum, wrapper);
        }
        // Reports only the first absent id, even when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
