/*
 * Binds the c_usr_item_follow_group layout to a holder of its chat text, group avatar, name, split
 * view and root. Inflating and binding an existing view both end in bind. bind looks up the four
 * child ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that id's resource name. Fields are final and set only through the
 * private constructor.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrItemFollowGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView chatText;

    @NonNull
    public final ImageView groupAvatar;

    /**
     * This field is the same object as rootView and is not found by an id lookup.
     */
    @NonNull
    public final ConstraintLayout itemAll;

    @NonNull
    public final TextView name;

    /**
     * This field is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View split;

    private CUsrItemFollowGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chatText, @NonNull ImageView groupAvatar,
            @NonNull ConstraintLayout itemAll, @NonNull TextView name, @NonNull View split) {
        this.rootView = rootView;
        this.chatText = chatText;
        this.groupAvatar = groupAvatar;
        this.itemAll = itemAll;
        this.name = name;
        this.split = split;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemFollowGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemFollowGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only. Attaching is decided by
        // attachToParent on the next lines, and a true value requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_item_follow_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemFollowGroupBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first miss, report its resource name.
        int id;
        missingId: {
            id = R.id.chat_text;
            TextView chatText = ViewBindings.findChildViewById(rootView, id);
            if (chatText == null) {
                break missingId;
            }

            id = R.id.group_avatar;
            ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }

            // The root is reused for itemAll, so this step cannot fail on a missing id. It throws
            // ClassCastException instead if the root is not a ConstraintLayout.
            ConstraintLayout itemAll = (ConstraintLayout) rootView;

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            return new CUsrItemFollowGroupBinding((ConstraintLayout) rootView, chatText,
                    groupAvatar, itemAll, name, split);
        }
        // The id that caused the break is turned into its resource name. For example, a missing
        // split view reports the name for R.id.split.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
