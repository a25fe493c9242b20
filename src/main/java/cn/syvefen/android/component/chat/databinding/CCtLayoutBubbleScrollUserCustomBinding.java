/*
 * Binds the views of the bubble scroll user-custom layout into typed fields. Unlike bindings that
 * create their own root, inflate adds the layout's views straight into the supplied parent and
 * then calls bind on that parent, so the parent becomes rootView. bind looks up each required
 * child by ID in field order and stops at the first absent one, throwing with that ID's resource
 * name. Only when all eleven are present does it call the private constructor, which stores them.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutBubbleScrollUserCustomBinding implements ViewBinding {
    /**
     * Root the views were looked up under; when built through inflate this is the caller's parent,
     * not a view created here.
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
    public final RelativeLayout contentContainerRl;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final TextView descTv;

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

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private CCtLayoutBubbleScrollUserCustomBinding(@NonNull View rootView, @NonNull ImageView arrowIv,
            @NonNull RingAvatarView avatarView, @NonNull FrameLayout contentContainerFl,
            @NonNull RelativeLayout contentContainerRl, @NonNull TextView countTv, @NonNull TextView descTv,
            @NonNull ImageView moodIv, @NonNull TextView moodTv, @NonNull ImageView skipIv,
            @NonNull TextView timeTv, @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.avatarView = avatarView;
        this.contentContainerFl = contentContainerFl;
        this.contentContainerRl = contentContainerRl;
        this.countTv = countTv;
        this.descTv = descTv;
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

    @NonNull
    public static CCtLayoutBubbleScrollUserCustomBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_ct_layout_bubble_scroll_user_custom, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutBubbleScrollUserCustomBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress and is set before each search, so after a break
        // out of the block it names the view that was not found.
        int id;
        // Labelled block: each failed lookup breaks to the code after it and skips the return,
        // while the success path returns from inside.
        missingId: {
            id = R.id.arrowIv;
            // findChildViewById searches the views under rootView, not rootView itself, and
            // returns null when nothing matches.
            ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            // Example: if arrowIv is found but avatarView is not, id is now R.id.avatarView, the
            // block is left here, and the exception names avatarView; later views are never looked
            // up.
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.contentContainerFl;
            FrameLayout contentContainerFl = ViewBindings.findChildViewById(rootView, id);
            if (contentContainerFl == null) {
                break missingId;
            }

            id = R.id.contentContainerRl;
            RelativeLayout contentContainerRl = ViewBindings.findChildViewById(rootView, id);
            if (contentContainerRl == null) {
                break missingId;
            }

            id = R.id.countTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.descTv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.moodIv;
            ImageView moodIv = ViewBindings.findChildViewById(rootView, id);
            if (moodIv == null) {
                break missingId;
            }

            id = R.id.moodTv;
            TextView moodTv = ViewBindings.findChildViewById(rootView, id);
            if (moodTv == null) {
                break missingId;
            }

            id = R.id.skipIv;
            ImageView skipIv = ViewBindings.findChildViewById(rootView, id);
            if (skipIv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            return new CCtLayoutBubbleScrollUserCustomBinding(rootView, arrowIv, avatarView, contentContainerFl,
                    contentContainerRl, countTv, descTv, moodIv, moodTv, skipIv, timeTv, userNameTv);
        }
        // Turns the numeric ID into its resource name so the message is readable; this is reached
        // only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
