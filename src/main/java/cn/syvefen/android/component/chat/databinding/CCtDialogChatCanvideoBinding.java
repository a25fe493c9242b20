/*
 * Binds the c_ct_dialog_chat_canvideo layout, a ConstraintLayout root holding a close image, three
 * text views and a nested ConstraintLayout, into non-null fields. inflate builds the tree and
 * hands its root to bind, which checks the five children in order and either returns the binding
 * or throws naming the first one that is absent.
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

public final class CCtDialogChatCanvideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnDialogClose;
    @NonNull
    public final TextView btnKnow;
    /**
     * Looked up by the dialog_parent id, separately from the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout dialogParent;
    @NonNull
    public final TextView layoutContent;
    @NonNull
    public final TextView title;

    private CCtDialogChatCanvideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDialogClose,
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

    @NonNull
    public static CCtDialogChatCanvideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to inflate only for layout params, then adds the root with addView if
     * attachToParent is true, in which case parent must not be null.
     */
    @NonNull
    public static CCtDialogChatCanvideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_canvideo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout and contain each of the five ids with the matching
     * widget type; a wrong type throws ClassCastException, not the missing-view error.
     */
    @NonNull
    public static CCtDialogChatCanvideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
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

            // title is checked last, so it appears in the error only when the four earlier
            // children were all found.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new CCtDialogChatCanvideoBinding((ConstraintLayout) rootView, btnDialogClose, btnKnow, dialogParent,
                    layoutContent, title);
        }
        // For example, with btn_know absent the block exits at that step and the message carries
        // the resource name of btn_know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
