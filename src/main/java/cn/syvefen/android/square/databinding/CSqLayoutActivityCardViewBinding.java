/*
 * Binds the c_sq_layout_activity_card_view layout, whose views are inflated directly into a
 * caller-supplied parent rather than under a root of their own. inflate adds the layout to parent
 * and then binds parent itself, so getRoot returns that parent and the three lookups search
 * beneath it. A missing id stops bind with an exception that names it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutActivityCardViewBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever container bind received, not a root of this
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivActivityPic;

    @NonNull
    public final TextView tvActivityDesc;

    @NonNull
    public final TextView tvActivityTitle;

    private CSqLayoutActivityCardViewBinding(@NonNull View rootView, @NonNull ImageView ivActivityPic, @NonNull TextView tvActivityDesc, @NonNull TextView tvActivityTitle) {
        this.rootView = rootView;
        this.ivActivityPic = ivActivityPic;
        this.tvActivityDesc = tvActivityDesc;
        this.tvActivityTitle = tvActivityTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutActivityCardViewBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.ivActivityPic;
            ImageView ivActivityPic = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityPic == null) {
                break missingId;
            }

            id = R.id.tvActivityDesc;
            TextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityDesc == null) {
                break missingId;
            }

            id = R.id.tvActivityTitle;
            TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTitle == null) {
                break missingId;
            }

            // No cast is applied to rootView, so any View type is accepted as the root.
            return new CSqLayoutActivityCardViewBinding(rootView, ivActivityPic, tvActivityDesc,
                    tvActivityTitle);
        }
        // Turns the id of the absent view into its package:type/entry name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CSqLayoutActivityCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required here, unlike the other bindings, and a null is rejected before
        // inflation with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent adds the inflated views to parent.
        inflater.inflate(R.layout.c_sq_layout_activity_card_view, parent);
        // parent, not the inflated result, is bound, so getRoot returns the caller's container and
        // the lookups find the newly added views beneath it.
        return bind(parent);
    }
}
