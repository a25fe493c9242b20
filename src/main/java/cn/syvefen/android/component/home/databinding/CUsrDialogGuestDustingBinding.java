/*
 * Binds the c_usr_dialog_guest_dusting layout: a ConstraintLayout root holding a plain view, a
 * frame container, an icon and a tip text view. bind looks up the four children by id in order and
 * throws a NullPointerException naming the first one it cannot find, so any returned instance has
 * all fields set. Both inflate overloads inflate the layout and delegate to bind.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogGuestDustingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class for this id without breaking the
     * binding.
     */
    @NonNull
    public final View drawer;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTip;

    private CUsrDialogGuestDustingBinding(@NonNull ConstraintLayout rootView, @NonNull View drawer,
            @NonNull FrameLayout flContainer, @NonNull ImageView ivIcon, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.flContainer = flContainer;
        this.ivIcon = ivIcon;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogGuestDustingBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.drawer;
            // No cast is needed, so this lookup can fail only by returning null.
            View drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }

            id = R.id.fl_container;
            // A view with this id that is not a FrameLayout throws ClassCastException, which is
            // not caught here.
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only after all four children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CUsrDialogGuestDustingBinding((ConstraintLayout) rootView, drawer, flContainer,
                    ivIcon, tvTip);
        }
        // Example: if iv_icon is missing, drawer and fl_container are found, id holds
        // R.id.iv_icon, the message names it, and tv_tip is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CUsrDialogGuestDustingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogGuestDustingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the inflated root, which bind requires.
        View root = inflater.inflate(R.layout.c_usr_dialog_guest_dusting, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
