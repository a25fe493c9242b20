/*
 * Binds the dusting-guest item layout, a ConstraintLayout root holding a FrameLayout head area, a
 * RingAvatarView and two TextViews. inflate builds the tree and passes it to bind. bind looks up
 * avatar, headLayout, tv_time and tv_wish_word in that order and throws a NullPointerException
 * naming the first missing one. The root is exposed twice, through getRoot() and through
 * llAdPostRoot.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrItemDustingGuestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final FrameLayout headLayout;

    /**
     * The same object as rootView; bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout llAdPostRoot;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWishWord;

    private CUsrItemDustingGuestBinding(@NonNull ConstraintLayout rootView,
        @NonNull RingAvatarView avatar, @NonNull FrameLayout headLayout,
        @NonNull ConstraintLayout llAdPostRoot, @NonNull TextView tvTime,
        @NonNull TextView tvWishWord) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.headLayout = headLayout;
        this.llAdPostRoot = llAdPostRoot;
        this.tvTime = tvTime;
        this.tvWishWord = tvWishWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemDustingGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemDustingGuestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here; whether the root is attached depends
        // on attachToParent alone.
        View root = inflater.inflate(R.layout.c_usr_item_dusting_guest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemDustingGuestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.headLayout;
            FrameLayout headLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            // No lookup here, so this step cannot break out of the block; a root that is not a
            // ConstraintLayout throws ClassCastException before tv_time is checked.
            ConstraintLayout llAdPostRoot = (ConstraintLayout) rootView;

            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Last check: reaching the return means all four lookups succeeded and the root cast
            // passed.
            id = R.id.tv_wish_word;
            TextView tvWishWord = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWishWord == null) {
                break missingId;
            }

            return new CUsrItemDustingGuestBinding((ConstraintLayout) rootView, avatar, headLayout,
                llAdPostRoot, tvTime, tvWishWord);
        }
        // id still holds the lookup that returned null, so the message names that view; for
        // example, a missing tv_time is reported even if tv_wish_word is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
