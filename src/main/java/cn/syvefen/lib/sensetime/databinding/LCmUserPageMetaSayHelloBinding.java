/*
 * Binds the views of the l_cm_user_page_meta_say_hello layout to typed fields, either by inflating
 * that layout or by wrapping a root that was inflated elsewhere. Both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id. Otherwise it hands every view
 * to the private constructor. The root is a LinearLayoutCompat that also serves as flMetaSayHello,
 * and no field changes after construction.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.meta.view.MessageBoardFlipView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmUserPageMetaSayHelloBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Not a child lookup: bind assigns the root view itself here, so this field and getRoot()
     * return the same object.
     */
    @NonNull
    public final LinearLayoutCompat flMetaSayHello;

    @NonNull
    public final MessageBoardFlipView flipMsgBoard;

    @NonNull
    public final ImageView ivSayHelloEmoji;

    @NonNull
    public final LinearLayoutCompat llSayHelloTip;

    @NonNull
    public final LinearLayoutCompat llcMsgBoard;

    @NonNull
    public final RingAvatarView savMeAvatar;

    @NonNull
    public final TextView tvNoMsgTip;

    @NonNull
    public final TextView tvSayHelloTip;

    /**
     * Private, so instances come only from bind, which has already checked that no view is null.
     */
    private LCmUserPageMetaSayHelloBinding(@NonNull LinearLayoutCompat rootView,
                                           @NonNull LinearLayoutCompat flMetaSayHello, @NonNull MessageBoardFlipView flipMsgBoard,
                                           @NonNull ImageView ivSayHelloEmoji, @NonNull LinearLayoutCompat llSayHelloTip,
                                           @NonNull LinearLayoutCompat llcMsgBoard, @NonNull RingAvatarView savMeAvatar,
                                           @NonNull TextView tvNoMsgTip, @NonNull TextView tvSayHelloTip) {
        this.rootView = rootView;
        this.flMetaSayHello = flMetaSayHello;
        this.flipMsgBoard = flipMsgBoard;
        this.ivSayHelloEmoji = ivSayHelloEmoji;
        this.llSayHelloTip = llSayHelloTip;
        this.llcMsgBoard = llcMsgBoard;
        this.savMeAvatar = savMeAvatar;
        this.tvNoMsgTip = tvNoMsgTip;
        this.tvSayHelloTip = tvSayHelloTip;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmUserPageMetaSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and is returned
        // detached; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmUserPageMetaSayHelloBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when attaching is requested, because
        // inflating with true would return the parent instead of the layout root; the parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.l_cm_user_page_meta_say_hello, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view fails only after the root has already been
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static LCmUserPageMetaSayHelloBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast rather than looked up because findChildViewById searches only below
            // the root; a root that is not a LinearLayoutCompat throws ClassCastException here.
            LinearLayoutCompat flMetaSayHello = (LinearLayoutCompat) rootView;

            id = R.id.flipMsgBoard;
            // The view type is inferred from the assignment, so a view with this id but of another
            // class throws ClassCastException rather than yielding null.
            MessageBoardFlipView flipMsgBoard = ViewBindings.findChildViewById(rootView, id);
            if (flipMsgBoard == null) {
                break missingId;
            }

            id = R.id.ivSayHelloEmoji;
            ImageView ivSayHelloEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivSayHelloEmoji == null) {
                break missingId;
            }

            id = R.id.llSayHelloTip;
            LinearLayoutCompat llSayHelloTip = ViewBindings.findChildViewById(rootView, id);
            if (llSayHelloTip == null) {
                break missingId;
            }

            id = R.id.llcMsgBoard;
            LinearLayoutCompat llcMsgBoard = ViewBindings.findChildViewById(rootView, id);
            if (llcMsgBoard == null) {
                break missingId;
            }

            id = R.id.savMeAvatar;
            RingAvatarView savMeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (savMeAvatar == null) {
                break missingId;
            }

            id = R.id.tvNoMsgTip;
            TextView tvNoMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMsgTip == null) {
                break missingId;
            }

            id = R.id.tvSayHelloTip;
            TextView tvSayHelloTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSayHelloTip == null) {
                break missingId;
            }

            return new LCmUserPageMetaSayHelloBinding((LinearLayoutCompat) rootView, flMetaSayHello,
                    flipMsgBoard, ivSayHelloEmoji, llSayHelloTip, llcMsgBoard, savMeAvatar, tvNoMsgTip,
                    tvSayHelloTip);
        }
        // Reached only through a break, when id still holds the lookup that failed. For example,
        // if ivSayHelloEmoji is missing, id is R.id.ivSayHelloEmoji and the later lookups never
        // ran; getResourceName turns that id into its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
