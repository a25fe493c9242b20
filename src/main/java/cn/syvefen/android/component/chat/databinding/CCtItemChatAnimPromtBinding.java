/*
 * Binds the c_ct_item_chat_anim_promt layout, a FrameLayout root around one TextView exposed as
 * text. inflate creates the tree and calls bind, which searches for that child, casts the root,
 * and throws naming the id if the child is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatAnimPromtBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView text;

    private CCtItemChatAnimPromtBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatAnimPromtBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.text;
            // A view with id text that is not a TextView throws ClassCastException here.
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new CCtItemChatAnimPromtBinding((FrameLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemChatAnimPromtBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent only supplies LayoutParams for the root; adding it is left to the next
        // step.
        View root = inflater.inflate(R.layout.c_ct_item_chat_anim_promt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatAnimPromtBinding inflate(@NonNull LayoutInflater inflater) {
        // Used when the caller will attach the view itself, since no parent is available.
        return inflate(inflater, null, false);
    }
}
