/*
 * Binds the share-discount layout, a LinearLayout root holding a required TextView with id
 * tv_deadline, to a typed object. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind resolves the required child and throws if it is absent, and it can also
 * wrap a view inflated by other means.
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

public final class CCtLayoutTobeSuperstarShareDiscountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind passes the cast root for both parameters.
     */
    @NonNull
    public final LinearLayout llSuperStarShowinfo;

    @NonNull
    public final TextView tvDeadline;

    private CCtLayoutTobeSuperstarShareDiscountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSuperStarShowinfo,
            @NonNull TextView tvDeadline) {
        this.rootView = rootView;
        this.llSuperStarShowinfo = llSuperStarShowinfo;
        this.tvDeadline = tvDeadline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTobeSuperstarShareDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTobeSuperstarShareDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the root gets layout params from it; the next step does the
        // attaching, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.c_ct_layout_tobe_superstar_share_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutTobeSuperstarShareDiscountBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout raises ClassCastException here, before any child
        // lookup.
        LinearLayout llSuperStarShowinfo = (LinearLayout) rootView;

        int id = R.id.tv_deadline;
        // Searches the root's descendants for the id; null means the inflated tree has no such
        // view.
        TextView tvDeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDeadline != null) {
            return new CCtLayoutTobeSuperstarShareDiscountBinding((LinearLayout) rootView, llSuperStarShowinfo, tvDeadline);
        }
        // Resolves the numeric id to its full resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
