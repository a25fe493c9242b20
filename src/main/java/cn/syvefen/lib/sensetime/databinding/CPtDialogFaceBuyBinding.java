/*
 * Binds the delete, outdue and pay text views of the c_pt_dialog_face_buy layout, whose root is a
 * RelativeLayout. inflate creates the tree and delegates to bind. bind yields a binding only with
 * all three views present, and otherwise throws naming the missing one.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class CPtDialogFaceBuyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvOutdue;
    @NonNull
    public final TextView tvPay;

    private CPtDialogFaceBuyBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDelete,
            @NonNull TextView tvOutdue, @NonNull TextView tvPay) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvOutdue = tvOutdue;
        this.tvPay = tvPay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CPtDialogFaceBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CPtDialogFaceBuyBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; attaching happens separately
        // through addView, so parent cannot be null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_pt_dialog_face_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CPtDialogFaceBuyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // The id variable is updated before each lookup, so after a break it still holds the id
        // that failed; for example, a layout lacking only tv_pay fails with id equal to
        // R.id.tv_pay.
        missingId: {
            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_outdue;
            TextView tvOutdue = ViewBindings.findChildViewById(rootView, id);
            if (tvOutdue == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            // Unlike the other dialog bindings, this cast expects a RelativeLayout root; a
            // different root type throws ClassCastException.
            return new CPtDialogFaceBuyBinding((RelativeLayout) rootView, tvDelete, tvOutdue,
                    tvPay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
