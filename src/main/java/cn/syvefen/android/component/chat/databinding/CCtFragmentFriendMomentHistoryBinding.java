/*
 * Gives typed access to the single RecyclerView of the c_ct_fragment_friend_moment_history layout,
 * whose root is a ConstraintLayout. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up rv_list among the root's descendants and throws a
 * NullPointerException naming that id if it is absent.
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

public final class CCtFragmentFriendMomentHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    private CCtFragmentFriendMomentHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentFriendMomentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentFriendMomentHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only supplies layout params and addView
        // attaches the view; addView throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.c_ct_fragment_friend_moment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentFriendMomentHistoryBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup there is one failure case: id then holds R.id.rv_list, and the message
        // ends with its resource name.
        missingId: {
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // A root of any class other than ConstraintLayout fails at this cast with
            // ClassCastException.
            return new CCtFragmentFriendMomentHistoryBinding((ConstraintLayout) rootView, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
