/*
 * Binds the contact list fragment layout: a RelativeLayout root holding a ContactIndexBar and an
 * EasyRecyclerView. inflate creates c_st_frag_contact and hands it to bind, which looks up both
 * children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.view.ContactIndexBar;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CStFragContactBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ContactIndexBar cnbContact;

    /**
     * Held as EasyRecyclerView, so code using it gets that library's API; bind configures nothing
     * on it.
     */
    @NonNull
    public final EasyRecyclerView listCommon;

    private CStFragContactBinding(@NonNull RelativeLayout rootView,
            @NonNull ContactIndexBar cnbContact, @NonNull EasyRecyclerView listCommon) {
        this.rootView = rootView;
        this.cnbContact = cnbContact;
        this.listCommon = listCommon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStFragContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStFragContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView so the inflated layout, not the parent, goes to bind.
        View root = inflater.inflate(R.layout.c_st_frag_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStFragContactBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            id = R.id.cnb_contact;
            // The generic result is cast to ContactIndexBar on assignment, so a view with this ID
            // of another class throws ClassCastException rather than returning null.
            ContactIndexBar cnbContact = ViewBindings.findChildViewById(rootView, id);
            if (cnbContact == null) {
                break missingId;
            }

            id = R.id.list_common;
            EasyRecyclerView listCommon = ViewBindings.findChildViewById(rootView, id);
            if (listCommon == null) {
                break missingId;
            }

            // Reached only when both children exist; a root that is not a RelativeLayout fails
            // this cast.
            return new CStFragContactBinding((RelativeLayout) rootView, cnbContact, listCommon);
        }
        // id holds whichever of cnb_contact or list_common failed, with cnb_contact taking
        // precedence when both are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
