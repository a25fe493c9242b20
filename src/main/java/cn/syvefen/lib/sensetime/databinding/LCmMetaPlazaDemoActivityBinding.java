/*
 * Binds the l_cm_meta_plaza_demo_activity layout, which has a FrameLayout root and three
 * TextViews. inflate builds the tree and passes the root to bind. bind takes llContent from the
 * root itself rather than from a child lookup, then resolves tvOther, tvPlaza and tvSelf in that
 * order. Only when all three are found does it build the binding. A missing text view raises a
 * NullPointerException that names its id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaPlazaDemoActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout llContent;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvPlaza;

    @NonNull
    public final TextView tvSelf;

    private LCmMetaPlazaDemoActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llContent,
                                            @NonNull TextView tvOther, @NonNull TextView tvPlaza,
                                            @NonNull TextView tvSelf) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvOther = tvOther;
        this.tvPlaza = tvPlaza;
        this.tvSelf = tvSelf;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaDemoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaDemoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens after inflation so that bind
        // always receives the layout root.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_demo_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaDemoActivityBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId:
        {
            // No lookup is made for llContent. The root is cast and used directly, so a root that
            // is not a FrameLayout throws ClassCastException here, before any child is searched.
            FrameLayout llContent = (FrameLayout) rootView;

            // The first id written to id is tvOther, so the error path always has a real id to
            // report.
            id = R.id.tvOther;
            TextView tvOther = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tvPlaza;
            TextView tvPlaza = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlaza == null) {
                break missingId;
            }

            id = R.id.tvSelf;
            TextView tvSelf = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelf == null) {
                break missingId;
            }

            // rootView and llContent are passed as the same object, giving getRoot and llContent a
            // single view between them.
            return new LCmMetaPlazaDemoActivityBinding((FrameLayout) rootView, llContent, tvOther, tvPlaza,
                    tvSelf);
        }
        // If tvOther and tvPlaza resolve but tvSelf does not, id is R.id.tvSelf and that name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
