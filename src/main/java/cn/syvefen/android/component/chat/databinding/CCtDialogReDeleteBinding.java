/*
 * Binds the c_ct_dialog_re_delete layout, a LinearLayout root holding a LinearLayout and a
 * TextView, to typed fields. The inflate methods inflate the layout and pass its root to bind,
 * which finds both children and builds the instance.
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

public final class CCtDialogReDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView deleteTv;

    private CCtDialogReDeleteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView deleteTv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.deleteTv = deleteTv;
    }

    /**
     * Tries contentLayout first, then deleteTv. For example, if contentLayout exists but deleteTv
     * does not, id still holds R.id.deleteTv, and the exception names it.
     */
    @NonNull
    public static CCtDialogReDeleteBinding bind(@NonNull View view) {
        int id = R.id.contentLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.deleteTv;
            TextView deleteTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (deleteTv != null) {
                // A root that is not a LinearLayout throws ClassCastException here.
                return new CCtDialogReDeleteBinding((LinearLayout) view, contentLayout, deleteTv);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtDialogReDeleteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates unattached, then adds the view to viewGroup only when attachToParent is true. In
     * that case viewGroup must be non-null.
     */
    @NonNull
    public static CCtDialogReDeleteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_re_delete, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
