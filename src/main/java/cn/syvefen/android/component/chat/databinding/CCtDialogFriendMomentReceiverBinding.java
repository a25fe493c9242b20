/*
 * Binds the friend-moment-receiver dialog layout. Its root is a TouchSlideLinearLayout from the
 * common library, and it exposes a FrameLayout, a RecyclerView and a title TextView. Inflation
 * hands the new root to bind, which checks three IDs in order, casts the root, and throws an
 * exception naming the first absent child.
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
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogFriendMomentReceiverBinding implements ViewBinding {
    /**
     * Typed as TouchSlideLinearLayout, and getRoot returns that type, so callers get it without a
     * cast.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    /**
     * frList and rvList are looked up independently from the root; bind does not check whether one
     * contains the other.
     */
    @NonNull
    public final FrameLayout frList;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogFriendMomentReceiverBinding(@NonNull TouchSlideLinearLayout rootView,
            @NonNull FrameLayout frList, @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.frList = frList;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment.
     */
    @NonNull
    public static CCtDialogFriendMomentReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogFriendMomentReceiverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout root, not the parent; attachment follows
        // below.
        View root = inflater.inflate(R.layout.c_ct_dialog_friend_moment_receiver, parent, false);
        // When true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogFriendMomentReceiverBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        // Order is fr_list, rv_list, tv_title. If rv_list is absent, id is R.id.rv_list at the
        // break, tv_title is skipped, and the message names rv_list.
        missingId: {
            id = R.id.fr_list;
            FrameLayout frList = ViewBindings.findChildViewById(rootView, id);
            if (frList == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Fails with ClassCastException unless the layout root is a TouchSlideLinearLayout or
            // a subclass.
            return new CCtDialogFriendMomentReceiverBinding((TouchSlideLinearLayout) rootView,
                    frList, rvList, tvTitle);
        }
        // id is set by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
