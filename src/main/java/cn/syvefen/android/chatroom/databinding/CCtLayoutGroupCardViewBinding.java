/*
 * Binds the five views of the layout c_ct_layout_group_card_view, including a GroupTagLayout and a
 * RingShapeTextView, to typed fields. inflate attaches the layout's content to a required parent
 * and then binds against that parent. bind looks up each id in order below the given view and
 * casts the result. It throws on the first id it cannot find, so any returned binding holds all
 * five views.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.GroupTagLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutGroupCardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView groupAvatar;
    @NonNull
    public final RingShapeTextView groupButton;
    @NonNull
    public final GroupTagLayout tagContainer;
    @NonNull
    public final TextView tvGroupDesc;
    @NonNull
    public final TextView tvGroupName;

    /**
     * Private, so bind is the only caller, and only after every lookup has succeeded.
     */
    private CCtLayoutGroupCardViewBinding(@NonNull View rootView, @NonNull ImageView groupAvatar, @NonNull RingShapeTextView groupButton, @NonNull GroupTagLayout tagContainer, @NonNull TextView tvGroupDesc, @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.groupAvatar = groupAvatar;
        this.groupButton = groupButton;
        this.tagContainer = tagContainer;
        this.tvGroupDesc = tvGroupDesc;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the parent when the binding came from inflate, so detaching it detaches all of
        // that parent's children.
        return rootView;
    }

    /**
     * The parent is required because the inflated content is attached to it; repeated calls attach
     * repeated copies.
     */
    @NonNull
    public static CCtLayoutGroupCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit runtime check, since @NonNull alone does not reject a null parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int id;
        id = R.layout.c_ct_layout_group_card_view;
        // Attaches the content to parent, because a non-null root is given, so bind on parent can
        // reach the new views.
        inflater.inflate(id, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutGroupCardViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.groupAvatar;
            ImageView groupAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }

            id = R.id.groupButton;
            RingShapeTextView groupButton = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (groupButton == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            // A view with this id that is not a GroupTagLayout fails the cast with
            // ClassCastException, not with the missing-view error.
            GroupTagLayout tagContainer = (GroupTagLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tvGroupDesc;
            TextView tvGroupDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupDesc == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // Only reached after all five lookups have found a view.
            return new CCtLayoutGroupCardViewBinding(rootView, groupAvatar, groupButton, tagContainer,
                    tvGroupDesc, tvGroupName);
        }
        // Resolves the failed id to its package:type/entry name. For example, if groupButton is
        // missing, the message ends in id/groupButton and the later ids are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning a partial binding, so every public field of a returned
        // binding is set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
