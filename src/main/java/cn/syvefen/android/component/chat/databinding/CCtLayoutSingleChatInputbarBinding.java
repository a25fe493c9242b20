/*
 * Wraps the single-chat input bar layout, whose root view is itself the InputBar, so there are no
 * child lookups. The inflate overloads load the layout and pass its root to bind. bind casts the
 * root and stores the same object as both rootView and inputBar.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.InputBar;

public final class CCtLayoutSingleChatInputbarBinding implements ViewBinding {
    @NonNull
    private final InputBar rootView;

    @NonNull
    public final InputBar inputBar;

    private CCtLayoutSingleChatInputbarBinding(@NonNull InputBar rootView,
            @NonNull InputBar inputBar) {
        this.rootView = rootView;
        this.inputBar = inputBar;
    }

    @Override
    @NonNull
    public InputBar getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutSingleChatInputbarBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // whose @NonNull fields are null. The exception message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class makes this cast throw ClassCastException.
        InputBar inputBar = (InputBar) rootView;

        return new CCtLayoutSingleChatInputbarBinding((InputBar) rootView, inputBar);
    }

    @NonNull
    public static CCtLayoutSingleChatInputbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutSingleChatInputbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created without attaching so the parent only supplies layout params. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.c_ct_layout_single_chat_inputbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
