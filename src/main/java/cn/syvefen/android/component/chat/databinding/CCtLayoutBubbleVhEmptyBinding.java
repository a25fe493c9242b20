/*
 * Binding for the empty bubble view-holder layout: a LinearLayout root holding one required
 * TextView, comfirmTv. inflate builds the view detached and attaches it only on request, and bind
 * checks the child before building the object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutBubbleVhEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * TextView looked up by R.id.comfirmTv; non-null once bind returns.
     */
    @NonNull
    public final TextView comfirmTv;

    private CCtLayoutBubbleVhEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView comfirmTv) {
        this.rootView = rootView;
        this.comfirmTv = comfirmTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubbleVhEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubbleVhEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false and a null parent the view is returned detached; with true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_vh_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubbleVhEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.comfirmTv;
            // Returns null both when no matching view exists under the root and when the root is
            // not a ViewGroup, and either case leads to the exception below.
            TextView comfirmTv = ViewBindings.findChildViewById(rootView, id);
            if (comfirmTv == null) {
                break missingId;
            }

            return new CCtLayoutBubbleVhEmptyBinding((LinearLayout) rootView, comfirmTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
