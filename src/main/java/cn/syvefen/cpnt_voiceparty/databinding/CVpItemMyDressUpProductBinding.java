/*
 * Inflates the c_vp_item_my_dress_up_product layout and wraps its ConstraintLayout root with four
 * children, ivIcon, ivSelected, tvOverTime and tvUse, as final public fields. The inflate
 * overloads build the view tree and hand it to bind. bind looks up each child in a fixed order and
 * either returns a complete binding or throws naming the first absent id. As a result, a binding
 * never holds a null child.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMyDressUpProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Typed only as View, so callers get just the View methods on ivSelected unless they cast.
     */
    @NonNull
    public final View ivSelected;

    @NonNull
    public final TextView tvOverTime;

    @NonNull
    public final TextView tvUse;

    /**
     * Reached only from bind, with all four children already checked as non-null.
     */
    private CVpItemMyDressUpProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
                                           @NonNull View ivSelected, @NonNull TextView tvOverTime, @NonNull TextView tvUse) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelected = ivSelected;
        this.tvOverTime = tvOverTime;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root comes back detached and without
     * layout parameters from a container.
     */
    @NonNull
    public static CVpItemMyDressUpProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMyDressUpProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with false keeps the parent's layout parameters without attaching, so
        // attachment happens once below; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.c_vp_item_my_dress_up_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMyDressUpProductBinding bind(@NonNull View rootView) {
        // Lookup order is ivIcon, ivSelected, tvOverTime, then tvUse, and id tracks the current
        // one, so only the first missing view is reported.
        int id;
        id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.ivSelected;
            View ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected != null) {
                id = R.id.tvOverTime;
                TextView tvOverTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvOverTime != null) {
                    id = R.id.tvUse;
                    TextView tvUse = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvUse != null) {
                        // Casting rootView throws ClassCastException if the inflated root is not a
                        // ConstraintLayout.
                        return new CVpItemMyDressUpProductBinding((ConstraintLayout) rootView, ivIcon, ivSelected,
                                tvOverTime, tvUse);
                    }
                }
            }
        }
        // Example: with ivIcon and ivSelected present but tvOverTime and tvUse absent, the chain
        // stops at tvOverTime, so the exception names that id and not tvUse.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
