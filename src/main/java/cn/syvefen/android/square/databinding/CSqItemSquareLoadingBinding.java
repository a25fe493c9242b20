/*
 * Binds the c_sq_item_square_loading layout, a ConstraintLayout holding one avatar view and six
 * numbered views that are all held as plain View. inflate creates the tree, bind checks the seven
 * ids in order and either throws for the first missing one or passes them all to the constructor,
 * and getRoot returns the bound root. Because every field is typed View, any widget type in the
 * layout satisfies the lookups.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqItemSquareLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the layout may use any widget type for this id without a cast
     * failing.
     */
    @NonNull
    public final View ivLoadingAvatar;

    @NonNull
    public final View ivLoadingPlace1;

    @NonNull
    public final View ivLoadingPlace2;

    @NonNull
    public final View ivLoadingPlace3;

    @NonNull
    public final View ivLoadingPlace4;

    @NonNull
    public final View ivLoadingPlace5;

    @NonNull
    public final View ivLoadingPlace6;

    /**
     * Reached only from bind once all seven lookups have returned non-null, so no field is ever
     * null.
     */
    private CSqItemSquareLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull View ivLoadingAvatar, @NonNull View ivLoadingPlace1, @NonNull View ivLoadingPlace2, @NonNull View ivLoadingPlace3, @NonNull View ivLoadingPlace4, @NonNull View ivLoadingPlace5, @NonNull View ivLoadingPlace6) {
        this.rootView = rootView;
        this.ivLoadingAvatar = ivLoadingAvatar;
        this.ivLoadingPlace1 = ivLoadingPlace1;
        this.ivLoadingPlace2 = ivLoadingPlace2;
        this.ivLoadingPlace3 = ivLoadingPlace3;
        this.ivLoadingPlace4 = ivLoadingPlace4;
        this.ivLoadingPlace5 = ivLoadingPlace5;
        this.ivLoadingPlace6 = ivLoadingPlace6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqItemSquareLoadingBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // The avatar is checked first, then places 1 to 6. For example, if ivLoadingPlace4 is
        // missing, four lookups pass, the fifth breaks out, and the message names ivLoadingPlace4.
        missingId: {
            id = R.id.ivLoadingAvatar;
            View ivLoadingAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingAvatar == null) {
                break missingId;
            }

            id = R.id.ivLoadingPlace1;
            View ivLoadingPlace1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingPlace1 == null) {
                break missingId;
            }

            id = R.id.ivLoadingPlace2;
            View ivLoadingPlace2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingPlace2 == null) {
                break missingId;
            }

            id = R.id.ivLoadingPlace3;
            View ivLoadingPlace3 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingPlace3 == null) {
                break missingId;
            }

            id = R.id.ivLoadingPlace4;
            View ivLoadingPlace4 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingPlace4 == null) {
                break missingId;
            }

            id = R.id.ivLoadingPlace5;
            View ivLoadingPlace5 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingPlace5 == null) {
                break missingId;
            }

            id = R.id.ivLoadingPlace6;
            View ivLoadingPlace6 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingPlace6 == null) {
                break missingId;
            }

            // Only the root is cast, to ConstraintLayout, and only after every child is found. A
            // different root type surfaces as a ClassCastException here.
            return new CSqItemSquareLoadingBinding((ConstraintLayout) rootView, ivLoadingAvatar,
                    ivLoadingPlace1, ivLoadingPlace2, ivLoadingPlace3, ivLoadingPlace4,
                    ivLoadingPlace5, ivLoadingPlace6);
        }
        // Converts the id left over from the failed lookup into its package:type/entry name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CSqItemSquareLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached and the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqItemSquareLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root parent-based layout
        // params without adding it. The next step adds it only when attachToParent is true, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.c_sq_item_square_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
