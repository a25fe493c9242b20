/*
 * Turns the c_usr_switch_layout tree into typed references: inflate builds the tree, optionally
 * adds it to a parent, and passes its root to bind, which finds both required children or throws
 * naming the first missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrSwitchLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View icon;

    @NonNull
    public final TextView msgNum;

    private CUsrSwitchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View icon,
                                    @NonNull TextView msgNum) {
        this.rootView = rootView;
        this.icon = icon;
        this.msgNum = msgNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters resolve against it; attaching
        // is done separately below so bind gets the layout's own root, and a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_switch_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrSwitchLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so when a lookup returns null and control falls
        // out of this block, the exception names that id; for example a present icon with no
        // msg_num reports msg_num.
        missingId: {
            id = R.id.icon;
            View icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.msg_num;
                TextView msgNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (msgNum != null) {
                    return new CUsrSwitchLayoutBinding((ConstraintLayout) rootView, icon, msgNum);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
