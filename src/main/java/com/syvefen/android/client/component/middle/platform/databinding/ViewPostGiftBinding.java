/*
 * Gives typed access to the views of the view_post_gift layout, using the same inflate-then-bind
 * flow as the other binding. inflate() builds the tree and passes its root to bind(). bind() looks
 * up seven children in order: three RingAvatarView slots, then four TextViews. It returns a
 * binding only when all seven exist under a RelativeLayout root. The first missing child stops the
 * lookup and becomes a NullPointerException carrying that child's resource name, so a layout edit
 * that drops or renames any of these IDs fails here at bind time rather than later.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class ViewPostGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RingAvatarView ivGiftUser1;

    @NonNull
    public final RingAvatarView ivGiftUser2;

    @NonNull
    public final RingAvatarView ivGiftUser3;

    @NonNull
    public final TextView tvPower;

    @NonNull
    public final TextView tvPowerCount;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvSendCount;

    private ViewPostGiftBinding(@NonNull RelativeLayout rootView, @NonNull RingAvatarView ivGiftUser1,
            @NonNull RingAvatarView ivGiftUser2, @NonNull RingAvatarView ivGiftUser3, @NonNull TextView tvPower,
            @NonNull TextView tvPowerCount, @NonNull TextView tvSend, @NonNull TextView tvSendCount) {
        this.rootView = rootView;
        this.ivGiftUser1 = ivGiftUser1;
        this.ivGiftUser2 = ivGiftUser2;
        this.ivGiftUser3 = ivGiftUser3;
        this.tvPower = tvPower;
        this.tvPowerCount = tvPowerCount;
        this.tvSend = tvSend;
        this.tvSendCount = tvSendCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the detached case: no parent, not attached, so no parent layout params are
     * applied during inflation.
     */
    @NonNull
    public static ViewPostGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPostGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false and attaches manually, so bind() receives the layout root
        // and not the parent. With attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.view_post_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPostGiftBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up. After a break it still holds the missing one,
        // and the error message is built from it.
        int id;
        // Each null lookup breaks out of this block, so the constructor runs only when every view
        // was found.
        missingId: {
            // Lookups run in field order. If ivGiftUser2 and tvSend were both absent, only
            // ivGiftUser2 would be reported, since the search stops at the first gap.
            id = R.id.ivGiftUser1;
            RingAvatarView ivGiftUser1 = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftUser1 == null) {
                break missingId;
            }
            id = R.id.ivGiftUser2;
            RingAvatarView ivGiftUser2 = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftUser2 == null) {
                break missingId;
            }
            id = R.id.ivGiftUser3;
            RingAvatarView ivGiftUser3 = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftUser3 == null) {
                break missingId;
            }
            id = R.id.tvPower;
            TextView tvPower = ViewBindings.findChildViewById(rootView, id);
            if (tvPower == null) {
                break missingId;
            }
            id = R.id.tvPowerCount;
            TextView tvPowerCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerCount == null) {
                break missingId;
            }
            id = R.id.tvSend;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }
            id = R.id.tvSendCount;
            TextView tvSendCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCount == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a RelativeLayout and throws
            // ClassCastException otherwise.
            return new ViewPostGiftBinding((RelativeLayout) rootView, ivGiftUser1, ivGiftUser2, ivGiftUser3, tvPower,
                    tvPowerCount, tvSend, tvSendCount);
        }
        // Resolves the int ID to its full resource name so the exception shows which child is
        // absent instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
