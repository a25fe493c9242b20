/*
 * Binds the scroll user bubble layout directly into a caller-supplied parent, which becomes the
 * binding's root. inflate attaches the inflated layout to parent and then calls bind on parent, so
 * the ten views are found among parent's descendants rather than under a separately inflated root.
 * bind checks them in a fixed order and throws naming the first missing id; getRoot returns
 * whatever view bind received, with no cast.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * Unlike the other bindings here, the root is typed View and there is no parentless inflate
 * overload: the only inflate needs an existing container.
 */
public final class CCtLayoutBubbleScrollUserBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was given to bind; it is not the view
     * inflated from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final FrameLayout contentContainerFl;

    @NonNull
    public final LinearLayout contentContainerLl;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final ImageView moodIv;

    @NonNull
    public final TextView moodTv;

    @NonNull
    public final ImageView skipIv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView userNameTv;

    private CCtLayoutBubbleScrollUserBinding(@NonNull View rootView, @NonNull ImageView arrowIv,
            @NonNull RingAvatarView avatarView, @NonNull FrameLayout contentContainerFl,
            @NonNull LinearLayout contentContainerLl, @NonNull TextView countTv,
            @NonNull ImageView moodIv, @NonNull TextView moodTv, @NonNull ImageView skipIv,
            @NonNull TextView timeTv, @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.avatarView = avatarView;
        this.contentContainerFl = contentContainerFl;
        this.contentContainerLl = contentContainerLl;
        this.countTv = countTv;
        this.moodIv = moodIv;
        this.moodTv = moodTv;
        this.skipIv = skipIv;
        this.timeTv = timeTv;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The explicit null check fails at the call site with the message parent before the inflater
     * runs.
     */
    @NonNull
    public static CCtLayoutBubbleScrollUserBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated layout to parent and returns parent, so
        // its return value is not needed here.
        inflater.inflate(R.layout.c_ct_layout_bubble_scroll_user, parent);
        // Calling inflate twice on the same parent adds the layout twice, and bind then returns
        // the first matching views in child order.
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutBubbleScrollUserBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run arrowIv through userNameTv in this order; for example, if moodIv is missing,
        // five views were found, id is R.id.moodIv, and the remaining four are never searched.
        missingId: {
            id = R.id.arrowIv;
            ImageView arrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.avatarView;
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.contentContainerFl;
            FrameLayout contentContainerFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainerFl == null) {
                break missingId;
            }

            id = R.id.contentContainerLl;
            LinearLayout contentContainerLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainerLl == null) {
                break missingId;
            }

            id = R.id.countTv;
            TextView countTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.moodIv;
            ImageView moodIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moodIv == null) {
                break missingId;
            }

            id = R.id.moodTv;
            TextView moodTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moodTv == null) {
                break missingId;
            }

            id = R.id.skipIv;
            ImageView skipIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (skipIv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // rootView is passed through uncast, so bind accepts any View; a root that is not a
            // ViewGroup yields no children and fails on arrowIv.
            return new CCtLayoutBubbleScrollUserBinding(rootView, arrowIv, avatarView,
                    contentContainerFl, contentContainerLl, countTv, moodIv, moodTv, skipIv, timeTv,
                    userNameTv);
        }
        // id holds the lookup that failed, so the message names exactly one of the ten ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
