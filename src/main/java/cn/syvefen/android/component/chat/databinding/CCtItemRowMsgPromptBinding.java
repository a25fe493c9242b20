/*
 * Binds the prompt message row: title, content, left and right text views, and two divider views.
 * bind looks up the six children by ID in order and either builds the holder or throws a
 * NullPointerException naming the first absent one. Both inflate overloads end in bind, and the
 * ConstraintLayout root is available through getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemRowMsgPromptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Both split fields are plain View, so only base View operations are available on them without
     * a cast.
     */
    @NonNull
    public final View vHorizontalSplit;

    @NonNull
    public final View vSplit;

    private CCtItemRowMsgPromptBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvContent, @NonNull TextView tvLeft, @NonNull TextView tvRight,
            @NonNull TextView tvTitle, @NonNull View vHorizontalSplit, @NonNull View vSplit) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.vHorizontalSplit = vHorizontalSplit;
        this.vSplit = vSplit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRowMsgPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowMsgPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the method gets the layout root back instead of the
        // parent.
        View root = inflater.inflate(R.layout.c_ct_item_row_msg_prompt, parent, false);
        // A null parent combined with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowMsgPromptBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any null lookup breaks to the throw below with id set to that view's ID.
        // For example, if v_horizontal_split is missing, tv_content through tv_title have already
        // been found and v_split is never searched.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_horizontal_split;
            View vHorizontalSplit = ViewBindings.findChildViewById(rootView, id);
            if (vHorizontalSplit == null) {
                break missingId;
            }

            id = R.id.v_split;
            View vSplit = ViewBindings.findChildViewById(rootView, id);
            if (vSplit == null) {
                break missingId;
            }

            // Only reached after all six lookups returned non-null views; the cast requires a
            // ConstraintLayout root.
            return new CCtItemRowMsgPromptBinding((ConstraintLayout) rootView, tvContent, tvLeft,
                    tvRight, tvTitle, vHorizontalSplit, vSplit);
        }
        // The resource name makes the message show which layout ID was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
