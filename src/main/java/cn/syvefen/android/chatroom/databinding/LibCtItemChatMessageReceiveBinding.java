/*
 * Binds the received-message row, a ConstraintLayout root holding an avatar view, a FrameLayout
 * content container, a ViewStub, a timestamp, a nickname, two ring-shaped labels and a flag image.
 * inflate builds the tree and passes it to bind. bind resolves nine child ids in sequence and
 * stores the root as both rootView and itemRoot. The first id that resolves to null stops the
 * chain and is reported by its resource name in a NullPointerException.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import androidx.viewbinding.ViewBindings;

public final class LibCtItemChatMessageReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View baseBlockView;

    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;

    @NonNull
    public final FrameLayout container;

    /**
     * Same instance as the root view, obtained by a cast in bind, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout itemRoot;

    /**
     * Holds the ViewStub itself, not any view it may later inflate. Once a ViewStub inflates, it
     * removes itself from its parent, so this reference then no longer points at a view in the
     * hierarchy.
     */
    @NonNull
    public final ViewStub layoutHeadPromt;

    @NonNull
    public final ImageView superStarFlag;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final RingShapeTextView tvLabel;

    @NonNull
    public final TextView tvNikename;

    @NonNull
    public final RingShapeTextView tvNikenameFlag;

    private LibCtItemChatMessageReceiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull View baseBlockView,
            @NonNull ChatAvatarTouchAnimatorView chatAvatar,
            @NonNull FrameLayout container,
            @NonNull ConstraintLayout itemRoot,
            @NonNull ViewStub layoutHeadPromt,
            @NonNull ImageView superStarFlag,
            @NonNull TextView timestamp,
            @NonNull RingShapeTextView tvLabel,
            @NonNull TextView tvNikename,
            @NonNull RingShapeTextView tvNikenameFlag) {
        this.rootView = rootView;
        this.baseBlockView = baseBlockView;
        this.chatAvatar = chatAvatar;
        this.container = container;
        this.itemRoot = itemRoot;
        this.layoutHeadPromt = layoutHeadPromt;
        this.superStarFlag = superStarFlag;
        this.timestamp = timestamp;
        this.tvLabel = tvLabel;
        this.tvNikename = tvNikename;
        this.tvNikenameFlag = tvNikenameFlag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCtItemChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCtItemChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always handed to the inflater as false, and the root is added manually
        // afterwards. A true flag with a null parent therefore cannot work.
        View root = inflater.inflate(R.layout.lib_ct_item_chat_message_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCtItemChatMessageReceiveBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a failed lookup this value identifies the
        // missing view for the message.
        int id;
        missingId: {
            id = R.id.baseBlockView;
            View baseBlockView = ViewBindings.findChildViewById(rootView, id);
            if (baseBlockView != null) {
                id = R.id.chat_avatar;
                ChatAvatarTouchAnimatorView chatAvatar = ViewBindings.findChildViewById(rootView, id);
                if (chatAvatar != null) {
                    id = R.id.container;
                    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        // The root is cast without a lookup, leaving id at R.id.container. A root
                        // of another type throws ClassCastException at this point.
                        ConstraintLayout itemRoot = (ConstraintLayout) rootView;
                        id = R.id.layout_head_promt;
                        // Looked up as a ViewStub, so bind expects the stub not yet inflated. In
                        // the inflate path the tree is fresh from the layout, so the stub is still
                        // in place.
                        ViewStub layoutHeadPromt = ViewBindings.findChildViewById(rootView, id);
                        if (layoutHeadPromt != null) {
                            id = R.id.super_star_flag;
                            ImageView superStarFlag = ViewBindings.findChildViewById(rootView, id);
                            if (superStarFlag != null) {
                                id = R.id.timestamp;
                                TextView timestamp = ViewBindings.findChildViewById(rootView, id);
                                if (timestamp != null) {
                                    id = R.id.tv_label;
                                    RingShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (tvLabel != null) {
                                        id = R.id.tv_nikename;
                                        TextView tvNikename = ViewBindings.findChildViewById(rootView, id);
                                        if (tvNikename != null) {
                                            id = R.id.tv_nikename_flag;
                                            RingShapeTextView tvNikenameFlag = ViewBindings.findChildViewById(rootView, id);
                                            if (tvNikenameFlag != null) {
                                                // Reached only when all nine lookups returned
                                                // non-null views; the root fills both the rootView
                                                // and itemRoot slots.
                                                return new LibCtItemChatMessageReceiveBinding((ConstraintLayout) rootView, baseBlockView, chatAvatar, container, itemRoot, layoutHeadPromt, superStarFlag, timestamp, tvLabel, tvNikename, tvNikenameFlag);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Entered only when some required view was null; the break skips to the error code
            // after the block.
            break missingId;
        }
        // Converts the last attempted id into its resource name, so for example a missing
        // tv_nikename_flag is reported by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
