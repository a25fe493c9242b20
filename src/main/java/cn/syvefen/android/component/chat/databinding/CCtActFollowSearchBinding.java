/*
 * Gives typed access to the views of the c_ct_act_follow_search layout, whose root is a
 * FrameLayout. inflate builds the tree and passes its root to bind, which requires three views by
 * id in the order followList, searchLayout, tvSearchEmpty and throws a NullPointerException naming
 * the first one missing; otherwise it builds the binding through the private constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActFollowSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView followList;

    @NonNull
    public final CommonSearchView searchLayout;

    @NonNull
    public final TextView tvSearchEmpty;

    private CCtActFollowSearchBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView followList, @NonNull CommonSearchView searchLayout,
            @NonNull TextView tvSearchEmpty) {
        this.rootView = rootView;
        this.followList = followList;
        this.searchLayout = searchLayout;
        this.tvSearchEmpty = tvSearchEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActFollowSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActFollowSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for the root's layout params; addView below does the attaching so
        // bind gets root rather than parent.
        View root = inflater.inflate(R.layout.c_ct_act_follow_search, parent, false);
        // With attachToParent true a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActFollowSearchBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a break reports the view that is missing.
        int id;
        // Stops at the first missing id; if follow_list and tv_search_empty were both absent, only
        // follow_list would be reported.
        missingId: {
            id = R.id.follow_list;
            RecyclerView followList = ViewBindings.findChildViewById(rootView, id);
            if (followList == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tv_search_empty;
            TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmpty == null) {
                break missingId;
            }

            // The root must be a FrameLayout, and searchLayout a CommonSearchView, or a
            // ClassCastException is thrown instead of the missing-view error.
            return new CCtActFollowSearchBinding((FrameLayout) rootView, followList, searchLayout,
                    tvSearchEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
