/*
 * Binds the chat note item layout, whose FrameLayout root holds one required TextView, to a typed
 * binding. Either inflate overload inflates the layout and passes its root to bind, which looks up
 * the text view and builds the binding or throws.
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

public final class CCtItemChatNoteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView text;

    private CCtItemChatNoteBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The root is added by hand after
     * inflation, so bind sees the item root.
     */
    @NonNull
    public static CCtItemChatNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatNoteBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.text;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
        // With only one lookup, the missing case is checked directly rather than through nesting,
        // and the message names R.id.text.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if the layout root is not a FrameLayout.
        return new CCtItemChatNoteBinding((FrameLayout) rootView, text);
    }
}
