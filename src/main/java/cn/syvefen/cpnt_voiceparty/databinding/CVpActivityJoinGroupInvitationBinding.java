/*
 * Binds the join-group-invitation layout to typed fields for its two buttons, group avatar, group
 * name and two tip texts. inflate builds the view tree and passes it to bind, which looks up the
 * six ids in a fixed order and builds the binding only when all are present. The first absent id
 * ends bind with a NullPointerException naming that resource.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityJoinGroupInvitationBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the given view to ConstraintLayout, so another root type fails
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnJoinGroup;

    @NonNull
    public final ImageView ivGroupAvatar;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvSubTip;

    @NonNull
    public final TextView tvTip;

    /**
     * Only bind calls this, after all six lookups succeeded, so every argument is non-null.
     */
    private CVpActivityJoinGroupInvitationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnJoinGroup,
            @NonNull ImageView ivGroupAvatar, @NonNull TextView tvGroupName,
            @NonNull TextView tvSubTip, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnJoinGroup = btnJoinGroup;
        this.ivGroupAvatar = ivGroupAvatar;
        this.tvGroupName = tvGroupName;
        this.tvSubTip = tvSubTip;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityJoinGroupInvitationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityJoinGroupInvitationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that attaching is done only by the explicit addView below.
        View root = inflater.inflate(R.layout.c_vp_activity_join_group_invitation, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityJoinGroupInvitationBinding bind(@NonNull View rootView) {
        int id;
        // A break anywhere in this block skips the constructor call and goes to the throw;
        // btnCancel is looked up first and tvTip last, so with several views absent the earliest
        // in that order is named.
        missingId: {
            // The id is set before each lookup so that, after a break, it still identifies the
            // view that failed.
            id = R.id.btnCancel;
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnJoinGroup;
            TextView btnJoinGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnJoinGroup == null) {
                break missingId;
            }

            id = R.id.ivGroupAvatar;
            ImageView ivGroupAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGroupAvatar == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tvSubTip;
            TextView tvSubTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTip == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when all six views were found.
            return new CVpActivityJoinGroupInvitationBinding((ConstraintLayout) rootView, btnCancel,
                    btnJoinGroup, ivGroupAvatar, tvGroupName, tvSubTip, tvTip);
        }
        // Maps the failing numeric id to its package:type/entry name, so the message shows the
        // view's name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
