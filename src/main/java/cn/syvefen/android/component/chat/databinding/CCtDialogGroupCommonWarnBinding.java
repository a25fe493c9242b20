/*
 * Binds the two TextViews of the c_ct_dialog_group_common_warn layout, under a RelativeLayout
 * root, to public fields. inflate hands the inflated root to bind, which finds tv_confirm and then
 * tv_title. It either builds the instance or throws a NullPointerException naming the first absent
 * id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogGroupCommonWarnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogGroupCommonWarnBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogGroupCommonWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogGroupCommonWarnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false applies parent's layout params yet
        // returns the layout root, which bind needs. With attachToParent true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_dialog_group_common_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogGroupCommonWarnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires the layout root to be a RelativeLayout and throws
            // ClassCastException otherwise. Both children were checked non-null above.
            return new CCtDialogGroupCommonWarnBinding((RelativeLayout) rootView, tvConfirm, tvTitle
            );
        }
        // Reached only after a break, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
