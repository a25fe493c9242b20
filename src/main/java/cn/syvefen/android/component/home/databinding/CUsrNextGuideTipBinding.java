/*
 * Wraps the c_usr_next_guide_tip layout, a ConstraintLayout root with one TextView, so callers
 * reach the text view through a field instead of repeating lookups. Both inflate overloads end in
 * bind, which finds the child by id and throws a NullPointerException naming the id if the child
 * is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrNextGuideTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cUsrTextTip;

    private CUsrNextGuideTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cUsrTextTip) {
        this.rootView = rootView;
        this.cUsrTextTip = cUsrTextTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrNextGuideTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrNextGuideTipBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the parent supply layout parameters without adding the
        // view; addView then attaches it, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_next_guide_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrNextGuideTipBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.c_usr_text_tip;
            TextView cUsrTextTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cUsrTextTip == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view of another type throws
            // ClassCastException here.
            return new CUsrNextGuideTipBinding((ConstraintLayout) rootView, cUsrTextTip);
        }
        // getResourceName turns the numeric id into its package:type/entry name, for example one
        // ending in id/c_usr_text_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
