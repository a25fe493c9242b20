/*
 * Binds the bubble bottom card layout: a RelativeLayout root holding an avatar view and two text
 * views. inflate creates the root and passes it to bind, which looks up the three children in
 * order, reuses the root as tipRootView and throws on the first missing child. rootView and
 * tipRootView therefore refer to the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutBubbleBottomCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final TextView goChatTv;

    @NonNull
    public final TextView tipDescTv;

    @NonNull
    public final RelativeLayout tipRootView;

    private CCtLayoutBubbleBottomCardBinding(@NonNull RelativeLayout rootView,
            @NonNull RingAvatarView avatarView, @NonNull TextView goChatTv,
            @NonNull TextView tipDescTv, @NonNull RelativeLayout tipRootView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.goChatTv = goChatTv;
        this.tipDescTv = tipDescTv;
        this.tipRootView = tipRootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubbleBottomCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubbleBottomCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is attached afterwards only if
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_bottom_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubbleBottomCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break leaves id at the failed lookup: for example, with avatarView present but
        // goChatTv absent, id is R.id.goChatTv when the exception is built and tipDescTv is never
        // searched.
        missingId: {
            id = R.id.avatarView;
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.goChatTv;
            TextView goChatTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goChatTv == null) {
                break missingId;
            }

            id = R.id.tipDescTv;
            TextView tipDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipDescTv == null) {
                break missingId;
            }

            // tipRootView is the root itself, taken by cast because the child search never returns
            // the view it starts from; a root that is not a RelativeLayout fails here with
            // ClassCastException.
            RelativeLayout tipRootView = (RelativeLayout) rootView;

            return new CCtLayoutBubbleBottomCardBinding((RelativeLayout) rootView, avatarView,
                    goChatTv, tipDescTv, tipRootView);
        }
        // The message names the first of the three looked-up ids that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
