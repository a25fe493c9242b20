/*
 * Fills a caller-supplied parent with the views of layout_invite_offsite_group_share_view and
 * exposes them through typed fields. There is a single inflate method, and it requires the parent:
 * the layout is inflated directly into that parent, which then serves as the root passed to bind.
 * bind looks up the avatar, group card, tip and user name views in order. It throws, naming the
 * first id that is absent, unless all four are found.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.GroupCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Provides access to the View with the ID that
 * matches the name of the variable in the layout.
 **/
public final class LayoutInviteOffsiteGroupShareViewBinding implements ViewBinding {
    /**
     * A plain View with no cast, because the root is whatever parent the caller passed to inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final GroupCardView groupCardView;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvUserName;

    private LayoutInviteOffsiteGroupShareViewBinding(@NonNull View rootView,
            @NonNull RingAvatarView avatarView, @NonNull GroupCardView groupCardView,
            @NonNull TextView tvTip, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.groupCardView = groupCardView;
        this.tvTip = tvTip;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteOffsiteGroupShareViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order is avatarView, groupCardView, tvTip, tvUserName. If tvTip is absent, id stays
        // at R.id.tvTip and tvUserName is not searched.
        missingId: {
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.groupCardView;
            GroupCardView groupCardView = ViewBindings.findChildViewById(rootView, id);
            if (groupCardView == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // rootView is stored as given, so getRoot returns the caller's parent and not a view
            // created by this layout.
            return new LayoutInviteOffsiteGroupShareViewBinding(rootView, avatarView, groupCardView,
                    tvTip, tvUserName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutInviteOffsiteGroupShareViewBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This explicit check makes a null parent fail right away, before inflation begins.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate with a non-null parent attaches the inflated views to it. That
        // is why the children can be found under parent on the next line.
        inflater.inflate(R.layout.layout_invite_offsite_group_share_view, parent);
        // The children are searched under the parent, not under the value that inflate returns.
        return bind(parent);
    }
}
