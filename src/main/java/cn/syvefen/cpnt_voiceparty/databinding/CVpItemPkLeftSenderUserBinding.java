/*
 * Inflates the c_vp_item_pk_left_sender_user layout and holds its ConstraintLayout root with two
 * children: the avatar avLeftSenderHead and the name label tvSenderName. inflate builds the tree
 * and calls bind. bind looks up the avatar, then the name, and throws naming the first id it
 * cannot find. A returned binding therefore always has both children.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemPkLeftSenderUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avLeftSenderHead;

    @NonNull
    public final TextView tvSenderName;

    /**
     * Only bind constructs instances, after both lookups succeed.
     */
    private CVpItemPkLeftSenderUserBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RingAvatarView avLeftSenderHead, @NonNull TextView tvSenderName) {
        this.rootView = rootView;
        this.avLeftSenderHead = avLeftSenderHead;
        this.tvSenderName = tvSenderName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent leaves the root unattached and without layout parameters supplied by a
     * container.
     */
    @NonNull
    public static CVpItemPkLeftSenderUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemPkLeftSenderUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // false keeps the inflater from attaching, so the single addView below decides it; that
        // call needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_pk_left_sender_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemPkLeftSenderUserBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress, so it names the missing view when the checks fall
        // through.
        int id;
        id = R.id.avLeftSenderHead;
        RingAvatarView avLeftSenderHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avLeftSenderHead != null) {
            id = R.id.tvSenderName;
            TextView tvSenderName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSenderName != null) {
                // The root cast throws ClassCastException if the layout root is not a
                // ConstraintLayout.
                return new CVpItemPkLeftSenderUserBinding((ConstraintLayout) rootView, avLeftSenderHead,
                        tvSenderName);
            }
        }
        // Example: if avLeftSenderHead is absent, tvSenderName is never looked up and the message
        // names avLeftSenderHead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
