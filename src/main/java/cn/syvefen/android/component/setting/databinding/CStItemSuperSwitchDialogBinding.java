/*
 * Binds a dialog item made of a ConstraintLayout root with an EditText and a content TextView.
 * inflate creates the view and forwards it to bind. bind looks up the two children by id and
 * returns a binding only if both exist; otherwise it throws with the name of the missing id.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStItemSuperSwitchDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSuper;

    @NonNull
    public final TextView tvContent;

    private CStItemSuperSwitchDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSuper, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.etSuper = etSuper;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemSuperSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemSuperSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens afterwards when
        // requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.c_st_item_super_switch_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemSuperSwitchDialogBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing id is reported below.
        int id;
        // There are two lookups: et_super first, then tv_content. If both are missing, the message
        // names et_super, because the block breaks at the first null.
        missingId: {
            id = R.id.et_super;
            // If the view with this id is a plain TextView rather than an EditText, this cast
            // throws ClassCastException. It does not take the missing-id path.
            EditText etSuper = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSuper == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Control reaches this point only after both children were found. A root that is not a
            // ConstraintLayout fails at this cast.
            return new CStItemSuperSwitchDialogBinding((ConstraintLayout) rootView, etSuper,
                    tvContent);
        }
        // id still holds the lookup that returned null when the break jumped here. It is converted
        // to a readable resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
