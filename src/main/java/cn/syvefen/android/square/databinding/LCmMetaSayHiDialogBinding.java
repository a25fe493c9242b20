/*
 * Binds the l_cm_meta_say_hi_dialog layout, whose root is a RelativeLayout, to seven child views
 * plus a second reference to the root. inflate builds the tree and hands it to bind, which looks
 * up the seven child IDs in order and throws a NullPointerException naming the first one missing.
 * metaGuestSquareSayHiDialog is not looked up at all: it is the root itself, so it and rootView
 * refer to the same object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.MyEditText;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaSayHiDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MyEditText editText;

    @NonNull
    public final LinearLayout emojiArea;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final ImageView ivEmoji;

    /**
     * Same object as rootView; a change made through either reference affects the one root view.
     */
    @NonNull
    public final RelativeLayout metaGuestSquareSayHiDialog;

    @NonNull
    public final LinearLayout sendTipsListArea;

    @NonNull
    public final TextView tvSend;

    private LCmMetaSayHiDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout container, @NonNull MyEditText editText,
            @NonNull LinearLayout emojiArea, @NonNull LinearLayout inputContainer,
            @NonNull ImageView ivEmoji, @NonNull RelativeLayout metaGuestSquareSayHiDialog,
            @NonNull LinearLayout sendTipsListArea, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.container = container;
        this.editText = editText;
        this.emojiArea = emojiArea;
        this.inputContainer = inputContainer;
        this.ivEmoji = ivEmoji;
        this.metaGuestSquareSayHiDialog = metaGuestSquareSayHiDialog;
        this.sendTipsListArea = sendTipsListArea;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaSayHiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaSayHiDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the dialog layout's root, which bind casts to
        // RelativeLayout. attachToParent true then adds it with addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.l_cm_meta_say_hi_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaSayHiDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.editText;
            MyEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.emojiArea;
            LinearLayout emojiArea = ViewBindings.findChildViewById(rootView, id);
            if (emojiArea == null) {
                break missingId;
            }

            id = R.id.inputContainer;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.ivEmoji;
            ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivEmoji == null) {
                break missingId;
            }

            // There is no lookup or null check here, because findChildViewById skips the root
            // itself and could not find the root's own ID. The cast reuses rootView instead. id
            // stays at R.id.ivEmoji, which is harmless because it is reassigned before the next
            // possible break.
            RelativeLayout metaGuestSquareSayHiDialog = (RelativeLayout) rootView;

            id = R.id.sendTipsListArea;
            LinearLayout sendTipsListArea = ViewBindings.findChildViewById(rootView, id);
            if (sendTipsListArea == null) {
                break missingId;
            }

            id = R.id.tvSend;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // rootView is cast a second time here. A root that is not a RelativeLayout has already
            // thrown ClassCastException at the earlier cast, after the first five lookups.
            return new LCmMetaSayHiDialogBinding((RelativeLayout) rootView, container, editText,
                    emojiArea, inputContainer, ivEmoji, metaGuestSquareSayHiDialog,
                    sendTipsListArea, tvSend);
        }
        // getResourceName gives the package:type/entry name of the ID that failed, so a missing
        // tvSend view gives a message ending in id/tvSend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
