/*
 * Wraps the view_place_holder view tree in an object that holds its ConstraintLayout root and six
 * child views found by ID: three ImageViews, a nested ConstraintLayout and two TextViews. Both
 * inflate overloads end in bind, which also serves callers that already have an inflated tree.
 * bind either fills every field or throws, so the fields are never null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ViewPlaceHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconPermission;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    /**
     * operateView is a ConstraintLayout inside the root, bound from R.id.operateView. It is a
     * separate view from the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout operateView;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView tvPermission;

    /**
     * Private. Only bind calls it, after all six lookups have succeeded.
     */
    private ViewPlaceHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconPermission,
                                   @NonNull ImageView ivBack, @NonNull ImageView ivClose,
                                   @NonNull ConstraintLayout operateView, @NonNull TextView titleOne,
                                   @NonNull TextView tvPermission) {
        this.rootView = rootView;
        this.iconPermission = iconPermission;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.operateView = operateView;
        this.titleOne = titleOne;
        this.tvPermission = tvPermission;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params, because attachToRoot is false.
        // Attaching happens in the next step, which throws NullPointerException if attachToParent
        // is true and parent is null.
        View root = inflater.inflate(R.layout.view_place_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPlaceHolderBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the first absent view in
        // the order icon_permission, ivBack, ivClose, operateView, title_one, tvPermission.
        missingId: {
            id = R.id.icon_permission;
            ImageView iconPermission = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconPermission == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.operateView;
            ConstraintLayout operateView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            id = R.id.title_one;
            TextView titleOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleOne == null) {
                break missingId;
            }

            id = R.id.tvPermission;
            TextView tvPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, and any other root type throws
            // ClassCastException.
            return new ViewPlaceHolderBinding((ConstraintLayout) rootView, iconPermission, ivBack,
                    ivClose, operateView, titleOne, tvPermission);
        }
        // Reached only through a break. The resource name of the ID still held in id is put into
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
