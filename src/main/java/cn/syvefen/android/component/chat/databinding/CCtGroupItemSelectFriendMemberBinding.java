/*
 * Binds a selectable member row: a ConstraintLayout root with an avatar, a check-box image,
 * another image, a name text view and two shaped text views. bind finds six children by ID in
 * order and exposes the root twice, as getRoot() and as itemAll, before building the binding. A
 * missing child stops the search and raises an exception naming it. Both inflate overloads finish
 * by calling bind.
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

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupItemSelectFriendMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final ConstraintLayout itemAll;

    @NonNull
    public final ImageView ivEnter;

    @NonNull
    public final TextView name;

    @NonNull
    public final RingShapeTextView tagView;

    @NonNull
    public final RingShapeTextView tvLabel;

    /**
     * Private, so instances only come from bind. itemAll and rootView receive the same object.
     */
    private CCtGroupItemSelectFriendMemberBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar, @NonNull ImageView checkBox, @NonNull ConstraintLayout itemAll, @NonNull ImageView ivEnter, @NonNull TextView name, @NonNull RingShapeTextView tagView, @NonNull RingShapeTextView tvLabel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.itemAll = itemAll;
        this.ivEnter = ivEnter;
        this.name = name;
        this.tagView = tagView;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupItemSelectFriendMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupItemSelectFriendMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used here only to compute layout params. The view is added to parent by hand
        // below when attachToParent is true, and that needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_group_item_select_friend_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupItemSelectFriendMemberBinding bind(@NonNull View rootView) {

        // id holds the first required view that could not be found
        int id;
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The ID resource is check_box while the field is checkBox, so renaming either side
            // changes this lookup.
            id = R.id.check_box;
            ImageView checkBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // itemAll is not searched for: it is the root itself, cast without touching id. It can
            // therefore never be the view named in the missing-ID message, and itemAll and
            // getRoot() return the same instance.
            ConstraintLayout itemAll = (ConstraintLayout) rootView;

            id = R.id.ivEnter;
            ImageView ivEnter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEnter == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tagView;
            RingShapeTextView tagView = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            // tv_label is the last lookup. If tagView was already missing, this line is never
            // reached and the message names tagView instead.
            id = R.id.tv_label;
            RingShapeTextView tvLabel = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast repeats the one made for
            // itemAll and cannot fail here, since that earlier cast already succeeded.
            return new CCtGroupItemSelectFriendMemberBinding((ConstraintLayout) rootView, avatar, checkBox, itemAll, ivEnter, name, tagView, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
