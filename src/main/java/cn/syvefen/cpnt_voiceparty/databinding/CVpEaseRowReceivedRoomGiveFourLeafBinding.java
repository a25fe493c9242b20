/*
 * Binds the child views of the c_vp_ease_row_received_room_give_four_leaf layout, which has a
 * getter and a sender avatar and name, to typed final fields. Both inflate overloads create the
 * view tree and pass its root to bind. bind looks up each required child by id in a fixed order,
 * casts it to its declared class, and passes the results to the private constructor. The root must
 * be a RelativeLayout and is stored twice, as rootView and as llSend. The first child that is
 * missing ends bind with a NullPointerException naming its id, so a caller either gets every view
 * or nothing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpEaseRowReceivedRoomGiveFourLeafBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final ImageView ivUserheadGetter;

    @NonNull
    public final ImageView ivUserheadSender;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Holds the root itself, not a separate child; bind assigns it by casting the view it was
     * given.
     */
    @NonNull
    public final RelativeLayout llSend;

    @NonNull
    public final TextView tvSignatureNameGetter;

    @NonNull
    public final TextView tvSignatureNameSender;

    private CVpEaseRowReceivedRoomGiveFourLeafBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bubble,
            @NonNull ImageView ivUserheadGetter, @NonNull ImageView ivUserheadSender,
            @NonNull LinearLayout llContent, @NonNull RelativeLayout llSend,
            @NonNull TextView tvSignatureNameGetter, @NonNull TextView tvSignatureNameSender) {
        // All fields are final and set once here, so a binding always refers to the view tree it
        // was built from.
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivUserheadGetter = ivUserheadGetter;
        this.ivUserheadSender = ivUserheadSender;
        this.llContent = llContent;
        this.llSend = llSend;
        this.tvSignatureNameGetter = tvSignatureNameGetter;
        this.tvSignatureNameSender = tvSignatureNameSender;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveFourLeafBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveFourLeafBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only supplies layout params, and the
        // explicit addView below handles attachment.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_give_four_leaf, parent, false);
        // A true flag requires a non-null parent, since parent.addView is called without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveFourLeafBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Any break jumps past the return to the exception after this block; reaching the return
        // means all six id lookups found a view.
        missingId: {
            id = R.id.bubble;
            // findChildViewById searches below rootView; a view with this id but a different class
            // fails the cast with ClassCastException, not the missing-view error.
            LinearLayout bubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_userhead_getter;
            ImageView ivUserheadGetter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserheadGetter == null) {
                break missingId;
            }

            id = R.id.iv_userhead_sender;
            ImageView ivUserheadSender = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserheadSender == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // No lookup takes place, so id is not updated here; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            RelativeLayout llSend = (RelativeLayout) rootView;

            id = R.id.tv_signature_name_getter;
            TextView tvSignatureNameGetter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureNameGetter == null) {
                break missingId;
            }

            id = R.id.tv_signature_name_sender;
            TextView tvSignatureNameSender = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureNameSender == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomGiveFourLeafBinding((RelativeLayout) rootView, bubble,
                    ivUserheadGetter, ivUserheadSender, llContent, llSend, tvSignatureNameGetter,
                    tvSignatureNameSender);
        }
        // For example, if every lookup succeeds except tv_signature_name_sender, id is
        // R.id.tv_signature_name_sender, and getResourceName gives its full package:type/name
        // string, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
