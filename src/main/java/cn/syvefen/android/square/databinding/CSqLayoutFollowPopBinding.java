/*
 * Binds the c_sq_layout_follow_pop layout into final fields: a ConstraintLayout root holding an
 * ImageView, two TextViews and a RingAvatarView. The inflate overloads build the tree and pass its
 * root to bind. bind looks up each child by id and either returns a populated instance or throws,
 * naming the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutFollowPopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final RingAvatarView vAvatar;

    private CSqLayoutFollowPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
            @NonNull TextView tvDesc, @NonNull TextView tvFollow, @NonNull RingAvatarView vAvatar) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvDesc = tvDesc;
        this.tvFollow = tvFollow;
        this.vAvatar = vAvatar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutFollowPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutFollowPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent, and parent
        // only supplies LayoutParams. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.c_sq_layout_follow_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in the order iv_bg, tv_desc, tv_follow, v_avatar, so with tv_desc and
     * v_avatar both missing, the exception names tv_desc. The root is cast to ConstraintLayout
     * only at the return, so every child is checked before a wrong root type could fail.
     */
    @NonNull
    public static CSqLayoutFollowPopBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error can name the missing view
        int id;
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.v_avatar;
            RingAvatarView vAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (vAvatar == null) {
                break missingId;
            }

            return new CSqLayoutFollowPopBinding((ConstraintLayout) rootView, ivBg, tvDesc, tvFollow,
                    vAvatar);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
