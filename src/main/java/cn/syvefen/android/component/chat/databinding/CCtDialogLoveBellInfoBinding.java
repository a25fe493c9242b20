/*
 * Inflates the c_ct_dialog_love_bell_info layout and binds its RecyclerView, title TextView and
 * two plain View children under a ConstraintLayout root. bind looks the four ids up in order and
 * builds the binding only when all of them exist. Otherwise it throws naming the first missing id.
 * getRoot returns the root that bind cast.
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

public final class CCtDialogLoveBellInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView bellInfoList;

    /**
     * Declared as a plain View, so a view of any class with id bottom_shadow satisfies bind; the
     * same holds for tab.
     */
    @NonNull
    public final View bottomShadow;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final View tab;

    /**
     * Reachable only from bind, after all four lookups have returned non-null views.
     */
    private CCtDialogLoveBellInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView bellInfoList, @NonNull View bottomShadow, @NonNull TextView dialogTitle, @NonNull View tab) {
        this.rootView = rootView;
        this.bellInfoList = bellInfoList;
        this.bottomShadow = bottomShadow;
        this.dialogTitle = dialogTitle;
        this.tab = tab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogLoveBellInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogLoveBellInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate never lets the inflater attach, so bind always gets the new root; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_ct_dialog_love_bell_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogLoveBellInfoBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bell_info_list;
            // The lookup result is cast to RecyclerView on assignment, so a view with this id but
            // another class throws ClassCastException rather than breaking out.
            RecyclerView bellInfoList = ViewBindings.findChildViewById(rootView, id);
            if (bellInfoList == null) {
                break missingId;
            }

            id = R.id.bottom_shadow;
            View bottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadow == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.tab;
            View tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            return new CCtDialogLoveBellInfoBinding((ConstraintLayout) rootView, bellInfoList,
                    bottomShadow, dialogTitle, tab);
        }
        // With dialog_title absent, id still holds R.id.dialog_title after the break, so the
        // message ends with package:id/dialog_title; tab is not checked in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
