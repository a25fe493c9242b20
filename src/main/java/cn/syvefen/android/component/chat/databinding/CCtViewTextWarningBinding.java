/*
 * Wraps a RelativeLayout inflated from c_ct_view_text_warning and keeps its one child, the
 * TextView text, so callers can reach it without looking it up by id. Both inflate overloads end
 * in bind, which finds the child and builds the object through the private constructor. If the
 * child is missing, construction stops with a NullPointerException that names the id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewTextWarningBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    private CCtViewTextWarningBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewTextWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewTextWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the parent supply layout params
        // but still returns the layout's own root, which bind needs. Attaching is then done by
        // hand, so a parent must be passed whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_view_text_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewTextWarningBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new CCtViewTextWarningBinding((RelativeLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
