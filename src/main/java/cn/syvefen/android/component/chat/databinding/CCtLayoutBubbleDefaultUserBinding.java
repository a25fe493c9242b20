/*
 * Binds the default user bubble layout, a LinearLayout root with an avatar view and two text
 * views. Both inflate overloads end in bind, which finds the children in the order avatar, chat
 * text, user name and constructs the binding only when all three exist; otherwise it throws naming
 * the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutBubbleDefaultUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final TextView chatTv;

    @NonNull
    public final TextView userNameTv;

    /**
     * Private so that bind is the only path creating a binding, which keeps every field non-null
     * once constructed.
     */
    private CCtLayoutBubbleDefaultUserBinding(@NonNull LinearLayout rootView,
            @NonNull RingAvatarView avatarView, @NonNull TextView chatTv,
            @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.chatTv = chatTv;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubbleDefaultUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller is expected to add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubbleDefaultUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // bind receives the inflated root, not parent, because attachToRoot is false here.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_default_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubbleDefaultUserBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If chatTv is absent, avatarView was already found, id is R.id.chatTv at the break, and
        // userNameTv is never searched.
        missingId: {
            id = R.id.avatarView;
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.chatTv;
            TextView chatTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chatTv == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a LinearLayout, otherwise
            // ClassCastException is thrown after all lookups succeeded.
            return new CCtLayoutBubbleDefaultUserBinding((LinearLayout) rootView, avatarView,
                    chatTv, userNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
