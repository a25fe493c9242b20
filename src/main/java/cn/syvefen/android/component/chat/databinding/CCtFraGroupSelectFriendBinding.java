/*
 * Binds the c_ct_fra_group_select_friend layout: a FrameLayout root holding a RecyclerView and a
 * TextView. inflate creates the root, optionally attaches it to the given parent, and passes it to
 * bind, which finds both children by id. The fields are final and set once by the private
 * constructor, which only bind calls.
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

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraGroupSelectFriendBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvMember;

    @NonNull
    public final TextView tvSearchEmpty;

    /**
     * Reached only from bind after both lookups succeeded, so neither field is null.
     */
    private CCtFraGroupSelectFriendBinding(@NonNull FrameLayout rootView,
                                           @NonNull RecyclerView rvMember, @NonNull TextView tvSearchEmpty) {
        this.rootView = rootView;
        this.rvMember = rvMember;
        this.tvSearchEmpty = tvSearchEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraGroupSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraGroupSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while leaving the root detached until the addView below.
        View root = inflater.inflate(R.layout.c_ct_fra_group_select_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraGroupSelectFriendBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            // rv_member is tried first; if both children are missing, the message names rv_member.
            id = R.id.rv_member;
            RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
            if (rvMember == null) {
                break missingId;
            }

            id = R.id.tv_search_empty;
            TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmpty == null) {
                break missingId;
            }

            return new CCtFraGroupSelectFriendBinding((FrameLayout) rootView, rvMember,
                    tvSearchEmpty);
        }
        // getResourceName turns the failed id into its resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
