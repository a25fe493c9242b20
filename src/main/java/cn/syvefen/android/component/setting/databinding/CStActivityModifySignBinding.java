/*
 * Binds the views of the layout c_st_activity_modify_sign, whose root is a LinearLayout, to six
 * typed final fields. inflate creates the tree and calls bind. bind finds each required child in a
 * fixed order and throws at the first one missing, so a returned binding never holds a null view.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStActivityModifySignBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView modifySignBackBtn;

    @NonNull
    public final EditText modifySignContent;

    @NonNull
    public final ImageView modifySignIcon;

    @NonNull
    public final TextView modifySignOkBtn;

    @NonNull
    public final TextView modifySignSize;

    @NonNull
    public final TextView modifySignTitleText;

    /**
     * Private so that only bind, after its null checks, can create instances.
     */
    private CStActivityModifySignBinding(@NonNull LinearLayout rootView, @NonNull ImageView modifySignBackBtn,
                                         @NonNull EditText modifySignContent, @NonNull ImageView modifySignIcon,
                                         @NonNull TextView modifySignOkBtn, @NonNull TextView modifySignSize,
                                         @NonNull TextView modifySignTitleText) {
        this.rootView = rootView;
        this.modifySignBackBtn = modifySignBackBtn;
        this.modifySignContent = modifySignContent;
        this.modifySignIcon = modifySignIcon;
        this.modifySignOkBtn = modifySignOkBtn;
        this.modifySignSize = modifySignSize;
        this.modifySignTitleText = modifySignTitleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the view passed to bind, typed as LinearLayout; after inflate this is the
        // inflated root, not the parent.
        return rootView;
    }

    @NonNull
    public static CStActivityModifySignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStActivityModifySignBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params and the call returns the
        // inflated root for bind; attachToParent then requires a non-null parent for the explicit
        // add.
        View root = inflater.inflate(R.layout.c_st_activity_modify_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStActivityModifySignBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is then reported.
        int id;
        missingId: {
            // The first null in this order ends the search, so with modify_sign_icon and
            // modify_sign_size both absent only modify_sign_icon is named.
            id = R.id.modify_sign_back_btn;
            ImageView modifySignBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (modifySignBackBtn == null) {
                break missingId;
            }

            id = R.id.modify_sign_content;
            EditText modifySignContent = ViewBindings.findChildViewById(rootView, id);
            if (modifySignContent == null) {
                break missingId;
            }

            id = R.id.modify_sign_icon;
            ImageView modifySignIcon = ViewBindings.findChildViewById(rootView, id);
            if (modifySignIcon == null) {
                break missingId;
            }

            id = R.id.modify_sign_ok_btn;
            TextView modifySignOkBtn = ViewBindings.findChildViewById(rootView, id);
            if (modifySignOkBtn == null) {
                break missingId;
            }

            id = R.id.modify_sign_size;
            TextView modifySignSize = ViewBindings.findChildViewById(rootView, id);
            if (modifySignSize == null) {
                break missingId;
            }

            id = R.id.modify_sign_title_text;
            TextView modifySignTitleText = ViewBindings.findChildViewById(rootView, id);
            if (modifySignTitleText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six views are found; a root of
            // another type throws a ClassCastException here.
            return new CStActivityModifySignBinding((LinearLayout) rootView, modifySignBackBtn, modifySignContent, modifySignIcon, modifySignOkBtn, modifySignSize, modifySignTitleText);
        }
        // id still holds the failing lookup's id; getResourceName renders it as package:id/entry,
        // giving for example a message ending in id/modify_sign_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
