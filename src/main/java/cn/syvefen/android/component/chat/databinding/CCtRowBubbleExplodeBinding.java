/*
 * Binds the three child views of the c_ct_row_bubble_explode row layout to fields under a
 * ConstraintLayout root. inflate creates the view tree and bind resolves img_head, tv_content and
 * tv_title in that order, throwing on the first that is absent; only a fully resolved set reaches
 * the private constructor.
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

public final class CCtRowBubbleExplodeBinding implements ViewBinding {
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final ConstraintLayout rootView;

    private CCtRowBubbleExplodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgHead,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowBubbleExplodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowBubbleExplodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so attaching is done once by addView below; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_row_bubble_explode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowBubbleExplodeBinding bind(@NonNull View rootView) {
        int id;
        // Any break jumps to the throw below with id naming the missing view; for example, if only
        // tv_title is absent, the first two lookups pass and the message names tv_title.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; any other type throws
            // ClassCastException.
            return new CCtRowBubbleExplodeBinding((ConstraintLayout) rootView, imgHead, tvContent,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
