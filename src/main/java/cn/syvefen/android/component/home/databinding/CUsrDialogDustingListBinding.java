/*
 * Wraps the c_usr_dialog_dusting_list layout, whose root is itself an EasyRecyclerView, so bind
 * has no children to look up. It only checks the root for null and casts it. Both inflate
 * overloads inflate the layout and hand the result to bind.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CUsrDialogDustingListBinding implements ViewBinding {
    @NonNull
    private final EasyRecyclerView rootView;

    @NonNull
    public final EasyRecyclerView rvDustingList;

    private CUsrDialogDustingListBinding(@NonNull EasyRecyclerView rootView,
            @NonNull EasyRecyclerView rvDustingList) {
        this.rootView = rootView;
        this.rvDustingList = rvDustingList;
    }

    @Override
    @NonNull
    public EasyRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogDustingListBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently and give a binding with null fields, so a null root
        // is rejected here instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The list field and the root are the same object; a root of another type throws
        // ClassCastException.
        EasyRecyclerView rvDustingList = (EasyRecyclerView) rootView;

        return new CUsrDialogDustingListBinding((EasyRecyclerView) rootView, rvDustingList);
    }

    @NonNull
    public static CUsrDialogDustingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogDustingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; bind receives the inflated
        // EasyRecyclerView, not the parent.
        View root = inflater.inflate(R.layout.c_usr_dialog_dusting_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
