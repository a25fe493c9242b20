/*
 * Wraps a dialog layout whose root is a TouchSlideLinearLayout holding a LinearLayout container, a
 * slide bar view and two TextViews. The inflate overloads create the tree and pass it to bind.
 * bind checks four ids in order and builds the instance only when all are found. If one is
 * missing, it throws naming that id. The root is reached through getRoot(), typed as
 * TouchSlideLinearLayout.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutUserAccountDialogFragmentBinding implements ViewBinding {
    /**
     * The root keeps the TouchSlideLinearLayout type, so callers can use its own methods through
     * getRoot() without casting.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * Typed as plain View, so the lookup succeeds for any view with this id.
     */
    @NonNull
    public final View slideBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvManage;

    private CUsrLayoutUserAccountDialogFragmentBinding(@NonNull TouchSlideLinearLayout rootView, @NonNull LinearLayout container,
            @NonNull View slideBar, @NonNull TextView tvCancel, @NonNull TextView tvManage) {
        this.rootView = rootView;
        this.container = container;
        this.slideBar = slideBar;
        this.tvCancel = tvCancel;
        this.tvManage = tvManage;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutUserAccountDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached tree, which fits code that supplies the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutUserAccountDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching happens in the next step, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_layout_user_account_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutUserAccountDialogFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the four lookups so that the failure path can report the
        // failing one.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            // findChildViewById searches only below the root, so a root carrying this id would not
            // match.
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_manage;
            TextView tvManage = ViewBindings.findChildViewById(rootView, id);
            if (tvManage == null) {
                break missingId;
            }

            // Throws ClassCastException if the root handed to bind is not a
            // TouchSlideLinearLayout.
            return new CUsrLayoutUserAccountDialogFragmentBinding((TouchSlideLinearLayout) rootView, container, slideBar, tvCancel,
                    tvManage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
