/*
 * Binds the views of the layout c_st_activity_modify_sign_ssr, whose root is a LinearLayout, to
 * typed final fields. It looks up the same six modify_sign ids as CStActivityModifySignBinding
 * plus a seventh, tvRuleTitle. inflate creates the tree and passes the root to bind. bind checks
 * each id in order and builds the binding only when all seven are present, so no field is ever
 * null.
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

public final class CStActivityModifySignSsrBinding implements ViewBinding {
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
     * The one view this binding requires beyond the six modify_sign ids; a tree that satisfies
     * CStActivityModifySignBinding.bind but lacks tvRuleTitle fails here.
     */
    @NonNull
    public final TextView tvRuleTitle;

    /**
     * Private so that instances come only from bind, after all seven references have been checked
     * against null.
     */
    private CStActivityModifySignSsrBinding(@NonNull LinearLayout rootView, @NonNull ImageView modifySignBackBtn,
                                            @NonNull EditText modifySignContent, @NonNull ImageView modifySignIcon,
                                            @NonNull TextView modifySignOkBtn, @NonNull TextView modifySignSize,
                                            @NonNull TextView modifySignTitleText,
                                            @NonNull TextView tvRuleTitle) {
        this.rootView = rootView;
        this.modifySignBackBtn = modifySignBackBtn;
        this.modifySignContent = modifySignContent;
        this.modifySignIcon = modifySignIcon;
        this.modifySignOkBtn = modifySignOkBtn;
        this.modifySignSize = modifySignSize;
        this.modifySignTitleText = modifySignTitleText;
        this.tvRuleTitle = tvRuleTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the view handed to bind, typed as LinearLayout; after inflate it is the inflated
        // root rather than the parent.
        return rootView;
    }

    @NonNull
    public static CStActivityModifySignSsrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStActivityModifySignSsrBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent is used only for layout params and the inflated root is
        // returned for bind; the add below needs parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_st_activity_modify_sign_ssr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStActivityModifySignSsrBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is then reported.
        int id;
        missingId: {
            // Checks run in this order and the first null stops them, so with modify_sign_ok_btn
            // and tvRuleTitle both absent only modify_sign_ok_btn is reported.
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

            // Looked up last, so tvRuleTitle is named only when all six modify_sign views exist.
            id = R.id.tvRuleTitle;
            TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRuleTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all seven lookups succeed; a root of another
            // type throws a ClassCastException here.
            return new CStActivityModifySignSsrBinding((LinearLayout) rootView, modifySignBackBtn, modifySignContent, modifySignIcon, modifySignOkBtn, modifySignSize, modifySignTitleText, tvRuleTitle);
        }
        // id holds the value whose lookup returned null, rendered by getResourceName as
        // package:id/entry, for example ending in id/tvRuleTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
