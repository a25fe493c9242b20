/*
 * Gives typed access to the views of the c_vp_item_msg_provider_text_action layout. Both inflate
 * overloads build the layout and pass its root to bind. bind finds the two TextViews among the
 * root's children and wraps them with the root. Code that already holds an inflated root calls
 * bind directly. The fields are final, and none is null once bind returns.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderTextActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvContent;

    private CVpItemMsgProviderTextActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAction, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvAction = tvAction;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderTextActionBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the first view
        // not found; tvAction is checked before tvContent.
        missingId: {
            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new CVpItemMsgProviderTextActionBinding((ConstraintLayout) rootView, tvAction,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpItemMsgProviderTextActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderTextActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself rather than the parent, which
        // is what bind needs. Attaching happens on the next lines, so a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_text_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
