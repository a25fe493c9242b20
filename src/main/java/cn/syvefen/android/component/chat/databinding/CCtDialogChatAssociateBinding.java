/*
 * Binds the c_ct_dialog_chat_associate layout, a FrameLayout root with two images, a LinearLayout
 * and four text views, into non-null public fields. Callers either use inflate, which builds the
 * layout and forwards the root to bind, or call bind on an existing root. bind walks the seven
 * children in a fixed order, keeps the id of the current step, and either builds the binding or
 * throws naming the first child it could not find.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogChatAssociateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView openBtn;
    @NonNull
    public final TextView txtAsscoiateDesc;
    @NonNull
    public final TextView txtTips;
    @NonNull
    public final TextView txtTitle;

    /**
     * Called only from bind once all seven lookups have returned views, so each field is non-null.
     */
    private CCtDialogChatAssociateBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView imgHead, @NonNull LinearLayout llContent, @NonNull TextView openBtn,
            @NonNull TextView txtAsscoiateDesc, @NonNull TextView txtTips, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgHead = imgHead;
        this.llContent = llContent;
        this.openBtn = openBtn;
        this.txtAsscoiateDesc = txtAsscoiateDesc;
        this.txtTips = txtTips;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogChatAssociateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and then calling addView keeps the parent's layout params
     * while leaving attachment to the flag; a true flag needs a non-null parent.
     */
    @NonNull
    public static CCtDialogChatAssociateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_associate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child must exist below rootView with the cast type shown, for example ll_content as a
     * LinearLayout; a view of another type under that id throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public static CCtDialogChatAssociateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // Ids mix snake case and camel case (img_close, imgHead, openBtn), and each lookup
            // uses the id exactly as spelled in R.
            id = R.id.imgHead;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.openBtn;
            TextView openBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (openBtn == null) {
                break missingId;
            }

            id = R.id.txt_asscoiate_desc;
            TextView txtAsscoiateDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAsscoiateDesc == null) {
                break missingId;
            }

            id = R.id.txt_tips;
            TextView txtTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTips == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Only reached after the seven checks pass; the root cast requires a FrameLayout.
            return new CCtDialogChatAssociateBinding((FrameLayout) rootView, imgClose, imgHead, llContent, openBtn,
                    txtAsscoiateDesc, txtTips, txtTitle);
        }
        // For example, if txt_tips is the first absent child, id still equals R.id.txt_tips here
        // and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
