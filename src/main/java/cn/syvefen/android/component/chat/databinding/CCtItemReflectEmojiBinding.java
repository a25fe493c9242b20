/*
 * Binds the emoji item layout, whose only looked-up child is the emoji image, to a typed holder.
 * inflate creates the view tree and hands it to bind, which finds the image by ID and throws if it
 * is absent; getRoot returns the ConstraintLayout root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemReflectEmojiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivEmoji;

    private CCtItemReflectEmojiBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivEmoji) {
        this.rootView = rootView;
        this.ivEmoji = ivEmoji;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemReflectEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemReflectEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; parent only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.c_ct_item_reflect_emoji, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemReflectEmojiBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the break path is taken only when iv_emoji is missing, and id then
        // names it in the message.
        missingId: {
            id = R.id.iv_emoji;
            ImageView ivEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEmoji == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new CCtItemReflectEmojiBinding((ConstraintLayout) rootView, ivEmoji);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
