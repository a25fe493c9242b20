/*
 * Binds the push-guest user list layout: a ConstraintLayout root with an empty view, a gift-queue
 * frame and its text, a refresh layout and a RecyclerView field named rvBannedUsers. Either
 * inflate overload creates c_vp_fragment_push_guest_user and forwards it to bind. bind requires
 * all five children, checking them one by one, and only then calls the private constructor. The
 * resulting fields are final and non-null. A missing child ends binding with an exception naming
 * its resource id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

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

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentPushGuestUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    /**
     * Holder around tvSendGiftJumpQueue. Both are bound separately, so either can be shown, hidden
     * or styled without looking the other up.
     */
    @NonNull
    public final FrameLayout flSendGiftJumpQueue;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBannedUsers;

    @NonNull
    public final TextView tvSendGiftJumpQueue;

    private CVpFragmentPushGuestUserBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull CommonEmptyView emptyView,
                                            @NonNull FrameLayout flSendGiftJumpQueue,
                                            @NonNull SwipeRefreshLayout refreshLayout,
                                            @NonNull RecyclerView rvBannedUsers,
                                            @NonNull TextView tvSendGiftJumpQueue) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.flSendGiftJumpQueue = flSendGiftJumpQueue;
        this.refreshLayout = refreshLayout;
        this.rvBannedUsers = rvBannedUsers;
        this.tvSendGiftJumpQueue = tvSendGiftJumpQueue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentPushGuestUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached, so the caller is responsible for placing getRoot() in a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentPushGuestUserBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching while still using parent for layout params.
        // attachToParent true requires a non-null parent or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_vp_fragment_push_guest_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attachment has already happened when bind runs. If bind throws, the root stays in
        // parent.
        return bind(root);
    }

    @NonNull
    public static CVpFragmentPushGuestUserBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported
        int id;
        // Checks go emptyView, flSendGiftJumpQueue, refreshLayout, rvBannedUsers,
        // tvSendGiftJumpQueue. If, say, both refreshLayout and the text view are missing,
        // refreshLayout is reported because it comes first.
        missingId: {
            id = R.id.emptyView;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.flSendGiftJumpQueue;
            FrameLayout flSendGiftJumpQueue = ViewBindings.findChildViewById(rootView, id);
            if (flSendGiftJumpQueue == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvBannedUsers;
            RecyclerView rvBannedUsers = ViewBindings.findChildViewById(rootView, id);
            if (rvBannedUsers == null) {
                break missingId;
            }

            id = R.id.tvSendGiftJumpQueue;
            TextView tvSendGiftJumpQueue = ViewBindings.findChildViewById(rootView, id);
            if (tvSendGiftJumpQueue == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout,
            // even though all five children were found.
            return new CVpFragmentPushGuestUserBinding((ConstraintLayout) rootView, emptyView,
                    flSendGiftJumpQueue, refreshLayout, rvBannedUsers, tvSendGiftJumpQueue);
        }
        // Only reached after a break. The failed id is mapped to its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
