/*
 * Wraps the chat ban layout, whose root is a single TextView, so callers can inflate it or bind an
 * existing view and read that TextView back through getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtViewChatBanBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CCtViewChatBanBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static CCtViewChatBanBinding bind(@NonNull View rootView) {
        // The explicit null check gives an exception naming the argument. A non-null view that is
        // not a TextView fails instead with ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CCtViewChatBanBinding((TextView) rootView);
    }

    @NonNull
    public static CCtViewChatBanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewChatBanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; attaching
        // happens separately, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_view_chat_ban, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
