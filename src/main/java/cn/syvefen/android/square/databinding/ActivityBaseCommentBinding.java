/*
 * Binds the activity_base_comment layout, which pairs an EasyRecyclerView list with a
 * CommentMediaMenu input area inside a FrameLayout root. Callers get an instance only through
 * inflate or bind. bind looks up each required id below the root and stops at the first one not
 * found, throwing a NullPointerException that names it; otherwise it passes every view to the
 * private constructor. The root is stored twice, as rootView and as the public field root, and
 * both refer to one FrameLayout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.CommentMediaMenu;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseCommentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CommentMediaMenu inputMenu;
    @NonNull
    public final ImageView ivCommentinputBg;
    @NonNull
    public final EasyRecyclerView recycler;
    /**
     * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RelativeLayout wrapper;

    private ActivityBaseCommentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull CommentMediaMenu inputMenu,
            @NonNull ImageView ivCommentinputBg, @NonNull EasyRecyclerView recycler,
            @NonNull FrameLayout root, @NonNull RelativeLayout wrapper) {
        this.rootView = rootView;
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.inputMenu = inputMenu;
        this.ivCommentinputBg = ivCommentinputBg;
        this.recycler = recycler;
        this.root = root;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's XML layout params have no container to be resolved against and
        // the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here, and the explicit addView does the attaching,
        // which needs a non-null parent when attachToParent is true. bind runs afterwards, so a
        // failed bind leaves the root already added.
        View root = inflater.inflate(R.layout.activity_base_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseCommentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every null check share one exit; the block can only be left early
        // through break, so the code after it handles the failure case alone.
        missingId: {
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
            // The cast throws ClassCastException if the layout puts a class other than
            // CommentMediaMenu under input_menu.
            CommentMediaMenu inputMenu = (CommentMediaMenu) ViewBindings.findChildViewById(rootView, id);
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

            // Cast from the root itself, so a root that is not a FrameLayout fails here with
            // ClassCastException before the wrapper lookup runs.
            FrameLayout root = (FrameLayout) rootView;

            // Example: a layout lacking wrapper passes the first five checks and the root cast,
            // leaves id at R.id.wrapper, and produces a message with that resource name.
            id = R.id.wrapper;
            RelativeLayout wrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            return new ActivityBaseCommentBinding((FrameLayout) rootView, container,
                    coordinatorLayout, inputMenu, ivCommentinputBg, recycler, root, wrapper);
        }
        // getResourceName turns the stored int id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
