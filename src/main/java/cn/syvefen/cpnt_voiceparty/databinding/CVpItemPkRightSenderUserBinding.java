/*
 * Inflates the c_vp_item_pk_right_sender_user layout and holds its ConstraintLayout root with the
 * avatar avRightSenderHead and the name label tvSenderName. Both inflate overloads hand the new
 * tree to bind. bind finds the avatar first and then the name, and throws with the resource name
 * of the first one missing. Each field is final and non-null once a binding exists.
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

public final class CVpItemPkRightSenderUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avRightSenderHead;

    @NonNull
    public final TextView tvSenderName;

    /**
     * Private; bind calls it only after both children have been found.
     */
    private CVpItemPkRightSenderUserBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull RingAvatarView avRightSenderHead, @NonNull TextView tvSenderName) {
        this.rootView = rootView;
        this.avRightSenderHead = avRightSenderHead;
        this.tvSenderName = tvSenderName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating without a parent returns a detached root that has no layout parameters from a
     * container.
     */
    @NonNull
    public static CVpItemPkRightSenderUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemPkRightSenderUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The inflater is told not to attach, so attaching happens once in addView below, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.c_vp_item_pk_right_sender_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemPkRightSenderUserBinding bind(@NonNull View rootView) {
        // Reassigning id before each lookup lets the throw below report exactly the view that was
        // not found.
        int id;
        id = R.id.avRightSenderHead;
        // A view with this id that is not a RingAvatarView makes the cast throw ClassCastException
        // instead.
        RingAvatarView avRightSenderHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avRightSenderHead != null) {
            id = R.id.tvSenderName;
            TextView tvSenderName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSenderName != null) {
                return new CVpItemPkRightSenderUserBinding((ConstraintLayout) rootView, avRightSenderHead,
                        tvSenderName);
            }
        }
        // Example: avatar found, tvSenderName missing, so id equals R.id.tvSenderName and that
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
