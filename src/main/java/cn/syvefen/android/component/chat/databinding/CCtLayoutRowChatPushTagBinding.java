/*
 * Binds the push-tag row layout, whose one required child is the LinearLayout at ll_tv. It follows
 * the same path as the other bindings: inflate feeds bind, and bind throws with the resource name
 * when that child is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutRowChatPushTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llTv;

    private CCtLayoutRowChatPushTagBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTv) {
        this.rootView = rootView;
        this.llTv = llTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowChatPushTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutRowChatPushTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root to the parent afterwards, so the root stays
        // this layout's own root. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.c_ct_layout_row_chat_push_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutRowChatPushTagBinding bind(@NonNull View rootView) {
        int id;
        // If ll_tv is not found, control breaks out with id still set to it, so the exception
        // below names ll_tv.
        missingId: {
            id = R.id.ll_tv;
            LinearLayout llTv = ViewBindings.findChildViewById(rootView, id);
            if (llTv == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new CCtLayoutRowChatPushTagBinding((ConstraintLayout) rootView, llTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
