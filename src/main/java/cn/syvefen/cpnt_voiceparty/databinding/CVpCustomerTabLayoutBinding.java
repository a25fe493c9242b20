/*
 * Binds the c_vp_customer_tab_layout layout, whose ConstraintLayout root must contain an
 * ImageView, a TextView and a plain View, each found by id and stored in a final field. inflate
 * builds the tree and passes it to bind. bind either returns the binding or throws, naming the
 * first id it could not find.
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

public final class CVpCustomerTabLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTabRightIcon;

    @NonNull
    public final TextView tvTab;

    /**
     * The field is typed as plain View, so a widget of any class with this id satisfies bind.
     */
    @NonNull
    public final View viewLine;

    private CVpCustomerTabLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTabRightIcon, @NonNull TextView tvTab, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivTabRightIcon = ivTabRightIcon;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpCustomerTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpCustomerTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching happens on the next
        // lines, and only if attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_customer_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpCustomerTabLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run in the order iv_tab_right_icon, tv_tab, viewLine. A layout missing both
        // tv_tab and viewLine therefore reports tv_tab.
        missingId: {
            id = R.id.iv_tab_right_icon;
            ImageView ivTabRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTabRightIcon == null) {
                break missingId;
            }

            id = R.id.tv_tab;
            TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.viewLine;
            // There is no cast here, unlike the other lookups, so this check can fail only when
            // the view is absent, never because of its type.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The ConstraintLayout cast on the root runs only after all three children are found.
            return new CVpCustomerTabLayoutBinding((ConstraintLayout) rootView, ivTabRightIcon,
                    tvTab, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
