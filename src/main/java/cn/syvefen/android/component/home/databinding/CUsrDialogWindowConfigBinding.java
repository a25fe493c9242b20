/*
 * Holds direct references to the views of a dialog layout: a LinearLayout root plus two ImageView
 * children, ivClose and ivMain. Both inflate overloads build the view tree and pass it to bind,
 * which finds each child by id and constructs the holder. bind can also wrap a tree inflated
 * elsewhere. All fields are final, so one holder always refers to one view tree.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogWindowConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivMain;

    private CUsrDialogWindowConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                          @NonNull ImageView ivMain) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivMain = ivMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogWindowConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogWindowConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root. Attaching
        // happens separately below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_dialog_window_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogWindowConfigBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so when a lookup returns null the break lands here
        // and the exception names that view. ivClose is checked first, so it is the one reported
        // when both are absent.
        missingId:
        {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivMain;
            ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            return new CUsrDialogWindowConfigBinding((LinearLayout) rootView, ivClose, ivMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
