/*
 * Binds the c_ct_fra_all_group_list layout: a ConstraintLayout root holding a RecyclerView and an
 * included title bar. bind first finds the RecyclerView, then finds the included view by id and
 * hands it to CCtLayoutTitlebarSelectFriendBinding.bind. topBar is therefore a nested binding, and
 * the title bar's own views are reached through it rather than through this class.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraAllGroupListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Nested binding built from the view with id top_bar; its own checks run inside its bind call.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtFraAllGroupListBinding(@NonNull final ConstraintLayout rootView,
                                      @NonNull final RecyclerView recycleView,
                                      @NonNull final CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFraAllGroupListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it with
     * addView after inflating with attach set to false.
     */
    @NonNull
    public static CCtFraAllGroupListBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup parent,
                                                    final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.c_ct_fra_all_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraAllGroupListBinding bind(@NonNull final View root) {
        // recycleView is checked first, so when both it and top_bar are missing, the message names
        // recycleView.
        RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycleView);
        if (recycleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recycleView)));
        }
        // The included view is fetched as a plain View and only its presence is checked here; its
        // class is left to the nested bind.
        View topBarView = ViewBindings.findChildViewById(root, R.id.top_bar);
        if (topBarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.top_bar)));
        }
        // Any exception thrown inside the nested bind propagates out of this method before the
        // outer binding is built.
        CCtLayoutTitlebarSelectFriendBinding topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBarView);
        return new CCtFraAllGroupListBinding((ConstraintLayout) root, recycleView, topBar);
    }
}
