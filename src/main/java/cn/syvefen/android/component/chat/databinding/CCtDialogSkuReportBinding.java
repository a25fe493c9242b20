/*
 * Binds the c_ct_dialog_sku_report layout into typed fields: a LinearLayout root with a
 * LinearLayout contentLayout and three TextViews. inflate builds the tree from that layout and
 * bind looks up the four IDs in a fixed order, so callers either get a binding with every field
 * set or a NullPointerException naming the first missing ID.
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

public final class CCtDialogSkuReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView piliangTv;

    @NonNull
    public final TextView topTv;

    private CCtDialogSkuReportBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView deleteTv,
            @NonNull TextView piliangTv, @NonNull TextView topTv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.deleteTv = deleteTv;
        this.piliangTv = piliangTv;
        this.topTv = topTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSkuReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root attached to no parent; without a parent the layout_ attributes declared
        // on the layout's root are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSkuReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_sku_report, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the view is added after the
            // parent's existing children.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSkuReportBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Each lookup overwrites id before searching, so after a break it still holds the ID
            // that failed and the code after the block can name it.
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.deleteTv;
            TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.piliangTv;
            TextView piliangTv = ViewBindings.findChildViewById(rootView, id);
            if (piliangTv == null) {
                break missingId;
            }

            id = R.id.topTv;
            TextView topTv = ViewBindings.findChildViewById(rootView, id);
            if (topTv == null) {
                break missingId;
            }

            // The constructor runs only after all four lookups succeed; the cast requires a
            // LinearLayout root.
            return new CCtDialogSkuReportBinding((LinearLayout) rootView, contentLayout, deleteTv,
                    piliangTv, topTv);
        }
        // Builds the message from the resource name, so a missing topTv gives text ending in
        // id/topTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
