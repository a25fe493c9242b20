/*
 * Binds the c_ct_fra_group_square layout: a ConstraintLayout root with a FrameLayout, a
 * RecyclerView, a SwipeRefreshLayout, a TextView and an included title bar. inflate inflates the
 * layout and calls bind, which looks up five children by id. For the title bar, bind hands the
 * found view to CCtLayoutTitlebarSelectFriendBinding.bind, so topBar is a nested binding rather
 * than a plain view. Only when all lookups succeed does the private constructor run.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraGroupSquareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flCreateGroup;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Holds the binding made from the view with id top_bar rather than that view itself.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    @NonNull
    public final TextView tvCreateGroup;

    private CCtFraGroupSquareBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull FrameLayout flCreateGroup, @NonNull RecyclerView recycleView,
                                     @NonNull SwipeRefreshLayout refreshLayout, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar,
                                     @NonNull TextView tvCreateGroup) {
        this.rootView = rootView;
        this.flCreateGroup = flCreateGroup;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.tvCreateGroup = tvCreateGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraGroupSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraGroupSquareBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false in every case; attachment, when asked for, happens
        // through addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_fra_group_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraGroupSquareBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            id = R.id.flCreateGroup;
            FrameLayout flCreateGroup = ViewBindings.findChildViewById(rootView, id);
            if (flCreateGroup == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Typed as a plain View because only the id is checked here; typed access comes from
            // the nested binding built next.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Built before tvCreateGroup is looked up, so the nested bind runs even when
            // tvCreateGroup turns out to be missing.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            id = R.id.tvCreateGroup;
            TextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateGroup == null) {
                break missingId;
            }

            // The cast expects rootView to be the layout's ConstraintLayout root; any other root
            // type throws ClassCastException.
            return new CCtFraGroupSquareBinding((ConstraintLayout) rootView, flCreateGroup, recycleView,
                    refreshLayout, binding_topBar, tvCreateGroup);
        }
        // For example, a missing refreshLayout leaves id at R.id.refreshLayout, and its resource
        // name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
