/*
 * Gives typed access to the RecyclerView and TextView of layout
 * c_ct_fragment_group_select_classify, held beside their ConstraintLayout root. Either inflate
 * overload creates the view tree and passes it to bind. bind can also be called on a view inflated
 * elsewhere. It looks up each required child in turn and either returns a holder with fixed
 * references or throws naming the first child it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentGroupSelectClassifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvComplete;

    private CCtFragmentGroupSelectClassifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvComplete) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvComplete = tvComplete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentGroupSelectClassifyBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentGroupSelectClassifyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here so that root is the layout's own top view rather than the parent.
        // The optional attach is done by hand afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_group_select_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentGroupSelectClassifyBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if recyclerView
            // is absent, tvComplete is never searched for.
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            TextView tvComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, which throws ClassCastException if the
            // layout's root is some other class.
            return new CCtFragmentGroupSelectClassifyBinding((ConstraintLayout) rootView,
                    recyclerView, tvComplete);
        }
        // For example, a missing tvComplete leaves id at R.id.tvComplete, and getResourceName
        // turns it into the package:id/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
