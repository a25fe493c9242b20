/*
 * Binds the c_ct_item_buzz_guidance layout, a ConstraintLayout holding an EmojiTextView and a
 * FrameLayout, to typed fields. inflate creates the tree and passes it to bind, which searches for
 * content_text then fl_content and throws with the first missing id's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemBuzzGuidanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as the emoji library's EmojiTextView, so a plain TextView with this id would throw
     * ClassCastException in bind.
     */
    @NonNull
    public final EmojiTextView contentText;
    @NonNull
    public final FrameLayout flContent;

    private CCtItemBuzzGuidanceBinding(@NonNull ConstraintLayout rootView, @NonNull EmojiTextView contentText,
                                       @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemBuzzGuidanceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.content_text;
            EmojiTextView contentText = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                // Breaking here leaves id at R.id.content_text, so fl_content is not searched and
                // the message names content_text.
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // Built only after both children were found.
            return new CCtItemBuzzGuidanceBinding((ConstraintLayout) rootView, contentText, flContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemBuzzGuidanceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the method binds the layout's own root, not parent.
        View root = inflater.inflate(R.layout.c_ct_item_buzz_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBuzzGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a view that has no parent yet; attachToParent is false, so parent
        // is never touched.
        return inflate(inflater, null, false);
    }
}
