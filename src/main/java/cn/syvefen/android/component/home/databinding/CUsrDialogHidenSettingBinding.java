/*
 * Binds the c_usr_dialog_hiden_setting layout, whose root is a ConstraintLayout, to a Switch and a
 * TextView. inflate creates the view tree and then hands it to bind, which finds both children or
 * throws naming the missing one. getRoot gives the view to show.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogHidenSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An android.widget.Switch, so its checked state and listener are read and set through that
     * platform class.
     */
    @NonNull
    public final Switch switchButton;

    @NonNull
    public final TextView tvContent;

    private CUsrDialogHidenSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Switch switchButton, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogHidenSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogHidenSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root rather than parent,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.c_usr_dialog_hiden_setting, parent, false);
        // parent must be non-null when this flag is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogHidenSettingBinding bind(@NonNull View rootView) {
        int id;
        // switchButton is looked up before tvContent; if both are absent, only switchButton is
        // reported.
        missingId: {
            id = R.id.switchButton;
            Switch switchButton = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
            return new CUsrDialogHidenSettingBinding((ConstraintLayout) rootView, switchButton, tvContent);
        }
        // Converts the last id tried into its resource name for the message, such as one ending in
        // id/tvContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
