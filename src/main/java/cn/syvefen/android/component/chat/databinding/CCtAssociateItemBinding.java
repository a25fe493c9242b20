/*
 * Binds c_ct_associate_item, a RelativeLayout root holding one required text view named text.
 * inflate creates the tree and calls bind. bind returns the binding or throws NullPointerException
 * with the resource name of the missing view.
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

public final class CCtAssociateItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    private CCtAssociateItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtAssociateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtAssociateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes only the layout params here; attaching happens below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_associate_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtAssociateItemBinding bind(@NonNull View rootView) {
        // Only one child is required, so the check and the throw are inline rather than in a
        // labeled block.
        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast follows the successful lookup, so a non-RelativeLayout root fails here with
        // ClassCastException.
        return new CCtAssociateItemBinding((RelativeLayout) rootView, text);
    }
}
