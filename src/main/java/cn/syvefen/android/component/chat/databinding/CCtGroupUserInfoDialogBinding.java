/*
 * Holds typed references to the views of the c_ct_group_user_info_dialog layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout detached and pass the new root to
 * bind. bind looks up nine required descendants by id in a fixed order and builds the holder from
 * them. Callers then use the public fields and getRoot. A missing id, or a root of another type,
 * makes binding fail with an exception rather than return a partial holder.
 */
package cn.syvefen.android.component.chat.databinding;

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
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupUserInfoDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatarPendant;

    @NonNull
    public final View background;

    /**
     * Typed as plain View, like background and userInfoRole, so any view class at that id
     * satisfies the binding.
     */
    @NonNull
    public final View iconMore;

    @NonNull
    public final TextView report;

    @NonNull
    public final TextView tvGive;

    @NonNull
    public final TextView userFollow;

    @NonNull
    public final View userInfoRole;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userVipFlag;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private CCtGroupUserInfoDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatarPendant,
            @NonNull View background,
            @NonNull View iconMore,
            @NonNull TextView report,
            @NonNull TextView tvGive,
            @NonNull TextView userFollow,
            @NonNull View userInfoRole,
            @NonNull TextView userName,
            @NonNull ImageView userVipFlag) {
        this.rootView = rootView;
        this.avatarPendant = avatarPendant;
        this.background = background;
        this.iconMore = iconMore;
        this.report = report;
        this.tvGive = tvGive;
        this.userFollow = userFollow;
        this.userInfoRole = userInfoRole;
        this.userName = userName;
        this.userVipFlag = userVipFlag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupUserInfoDialogBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        missingId: {
            id = R.id.avatar_pendant;
            // Lookups search the root's descendants in this fixed order, and the first absent id
            // is the one reported.
            RingAvatarView avatarPendant = ViewBindings.findChildViewById(rootView, id);
            if (avatarPendant == null) {
                break missingId;
            }

            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.icon_more;
            View iconMore = ViewBindings.findChildViewById(rootView, id);
            if (iconMore == null) {
                break missingId;
            }

            id = R.id.report;
            TextView report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.tv_give;
            TextView tvGive = ViewBindings.findChildViewById(rootView, id);
            if (tvGive == null) {
                break missingId;
            }

            id = R.id.user_follow;
            TextView userFollow = ViewBindings.findChildViewById(rootView, id);
            if (userFollow == null) {
                break missingId;
            }

            id = R.id.user_info_role;
            View userInfoRole = ViewBindings.findChildViewById(rootView, id);
            if (userInfoRole == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_vip_flag;
            ImageView userVipFlag = ViewBindings.findChildViewById(rootView, id);
            if (userVipFlag == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new CCtGroupUserInfoDialogBinding((ConstraintLayout) rootView, avatarPendant, background,
                    iconMore, report, tvGive, userFollow, userInfoRole, userName, userVipFlag);
        }
        // For example, with avatar_pendant found but background missing, id is R.id.background and
        // the message ends with a name of the form package:id/background.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtGroupUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated view itself is returned; parent, when given,
        // still supplies layout params.
        View root = inflater.inflate(R.layout.c_ct_group_user_info_dialog, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; parent must then be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
