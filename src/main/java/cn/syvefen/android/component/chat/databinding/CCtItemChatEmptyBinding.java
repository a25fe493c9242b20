/*
 * Inflates or wraps the empty chat item layout, whose ConstraintLayout root has no children the
 * binding needs. Apart from the root check, bind only casts the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CCtItemChatEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root with no layout params from any parent.
     */
    @NonNull
    public static CCtItemChatEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView runs only when attachToParent is true, and then parent must not be null.
     */
    @NonNull
    public static CCtItemChatEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no child ids to resolve, this can fail only on a null root or a root that is not a
     * ConstraintLayout.
     */
    @NonNull
    public static CCtItemChatEmptyBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CCtItemChatEmptyBinding((ConstraintLayout) rootView);
    }
}
