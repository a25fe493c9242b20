/*
 * Binds the c_ct_item_msg_base_container layout, whose root must be a ConstraintLayout, to a
 * binding that holds that root and one required child, tvMask. The inflate overloads inflate the
 * layout and delegate to bind, and bind throws when tvMask is absent.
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

import androidx.viewbinding.ViewBindings;

public final class CCtItemMsgBaseContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View tvMask;

    private CCtItemMsgBaseContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull View tvMask) {
        this.rootView = rootView;
        this.tvMask = tvMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemMsgBaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemMsgBaseContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the root is added to it
        // right after inflation.
        View root = inflater.inflate(R.layout.c_ct_item_msg_base_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemMsgBaseContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup. If tvMask is absent, id keeps R.id.tvMask at the break, so
            // the message names tvMask.
            id = R.id.tvMask;
            View tvMask = ViewBindings.findChildViewById(rootView, id);
            if (tvMask == null) {
                break missingId;
            }

            // The root is cast after the lookup, so a root of another type throws
            // ClassCastException here.
            return new CCtItemMsgBaseContainerBinding((ConstraintLayout) rootView, tvMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
