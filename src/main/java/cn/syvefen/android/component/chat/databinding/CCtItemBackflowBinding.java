/*
 * Holds typed references to the seven views of the c_ct_item_backflow layout under a
 * ConstraintLayout root, including a GifImageView and a RingAvatarView from outside libraries.
 * inflate creates the layout detached, optionally adds it to a parent, and then calls bind. bind
 * resolves each id in order, returns a binding only when all are found, and otherwise throws a
 * NullPointerException naming the first missing id.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemBackflowBinding implements ViewBinding {
    /**
     * Root kept private for getRoot; bind casts the view it is given to ConstraintLayout, so a
     * layout with another root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as the GIF library's GifImageView, so the cast in bind fails if conversation_ringmate
     * is declared as another class.
     */
    @NonNull
    public final GifImageView conversationRingmate;
    @NonNull
    public final ImageView iconBackflowSelect;
    /**
     * Typed as RingAvatarView from the userheader package, so bind requires the img_head entry to
     * be of that class.
     */
    @NonNull
    public final RingAvatarView imgHead;
    @NonNull
    public final TextView ivChat;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView tvSub1;
    @NonNull
    public final TextView tvSub2;

    private CCtItemBackflowBinding(@NonNull ConstraintLayout rootView, @NonNull GifImageView conversationRingmate,
            @NonNull ImageView iconBackflowSelect, @NonNull RingAvatarView imgHead, @NonNull TextView ivChat,
            @NonNull TextView name, @NonNull TextView tvSub1, @NonNull TextView tvSub2) {
        this.rootView = rootView;
        this.conversationRingmate = conversationRingmate;
        this.iconBackflowSelect = iconBackflowSelect;
        this.imgHead = imgHead;
        this.ivChat = ivChat;
        this.name = name;
        this.tvSub1 = tvSub1;
        this.tvSub2 = tvSub2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemBackflowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemBackflowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the parent only shapes the root's layout parameters
        // and is not modified by the inflater.
        View root = inflater.inflate(R.layout.c_ct_item_backflow, parent, false);
        // Attaching needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBackflowBinding bind(@NonNull View rootView) {
        // Assigned before each search, so after a break it holds the id that was not found. For
        // example, a layout without tv_sub1 stops at the sixth lookup, and the message names
        // tv_sub1.
        int id;
        missingId: {
            // Views are checked in this order, and only the first missing one is reported.
            id = R.id.conversation_ringmate;
            GifImageView conversationRingmate = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (conversationRingmate == null) {
                break missingId;
            }

            id = R.id.icon_backflow_select;
            ImageView iconBackflowSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconBackflowSelect == null) {
                break missingId;
            }

            id = R.id.img_head;
            RingAvatarView imgHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ivChat;
            TextView ivChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivChat == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_sub1;
            TextView tvSub1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSub1 == null) {
                break missingId;
            }

            id = R.id.tv_sub2;
            TextView tvSub2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSub2 == null) {
                break missingId;
            }

            // Reached only when all seven views were found; the root is cast to ConstraintLayout
            // to match the private field.
            return new CCtItemBackflowBinding((ConstraintLayout) rootView, conversationRingmate,
                    iconBackflowSelect, imgHead, ivChat, name, tvSub1, tvSub2);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
