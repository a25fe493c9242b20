/*
 * Binds the c_ct_row_good_gift_return layout, a LinearLayout root with one required TextView
 * child, tv_change. With a single lookup, bind needs no labeled block: it checks the one view
 * directly and throws if it is absent, otherwise it builds the binding.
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

public final class CCtRowGoodGiftReturnBinding implements ViewBinding {
    @NonNull
    public final TextView tvChange;
    @NonNull
    private final LinearLayout rootView;

    private CCtRowGoodGiftReturnBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChange) {
        this.rootView = rootView;
        this.tvChange = tvChange;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowGoodGiftReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowGoodGiftReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; a true attachToParent requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.c_ct_row_good_gift_return, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowGoodGiftReturnBinding bind(@NonNull View rootView) {
        int id = R.id.tv_change;
        TextView tvChange = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvChange == null) {
            // The message is the fixed prefix followed by the resource name of tv_change in
            // package:type/entry form.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout for this cast; another type throws ClassCastException.
        return new CCtRowGoodGiftReturnBinding((LinearLayout) rootView, tvChange);
    }
}
