/*
 * Binds the c_ct_dialog_chat_canvideo_old layout into the same five typed children as the canvideo
 * binding, under a ConstraintLayout root. inflate builds the tree from that layout and forwards
 * the root to bind, which looks the children up in a fixed order and throws naming the first
 * missing one, so a returned binding always has every field set.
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

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogChatCanvideoOldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnDialogClose;
    @NonNull
    public final TextView btnKnow;
    @NonNull
    public final ConstraintLayout dialogParent;
    @NonNull
    public final TextView layoutContent;
    @NonNull
    public final TextView title;

    /**
     * Only bind invokes this, after all five views were found.
     */
    private CCtDialogChatCanvideoOldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDialogClose,
            @NonNull TextView btnKnow, @NonNull ConstraintLayout dialogParent, @NonNull TextView layoutContent,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnDialogClose = btnDialogClose;
        this.btnKnow = btnKnow;
        this.dialogParent = dialogParent;
        this.layoutContent = layoutContent;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the returned root is detached.
     */
    @NonNull
    public static CCtDialogChatCanvideoOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout resource differs from the canvideo binding, but attachment works the same way:
     * addView is called on parent only when attachToParent is true, so parent must be non-null
     * then.
     */
    @NonNull
    public static CCtDialogChatCanvideoOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_canvideo_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root holding btn_dialog_close, btn_know, dialog_parent,
     * layout_content and title with the types cast below; these are the same R.id constants the
     * canvideo binding uses.
     */
    @NonNull
    public static CCtDialogChatCanvideoOldBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // The close image is checked first, so if several children are missing,
            // btn_dialog_close is the one reported.
            id = R.id.btn_dialog_close;
            ImageView btnDialogClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnDialogClose == null) {
                break missingId;
            }

            id = R.id.btn_know;
            TextView btnKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnKnow == null) {
                break missingId;
            }

            id = R.id.dialog_parent;
            ConstraintLayout dialogParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogParent == null) {
                break missingId;
            }

            id = R.id.layout_content;
            TextView layoutContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reaching this return means no lookup broke out; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CCtDialogChatCanvideoOldBinding((ConstraintLayout) rootView, btnDialogClose, btnKnow,
                    dialogParent, layoutContent, title);
        }
        // getResourceName turns the id saved by the failed step into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
