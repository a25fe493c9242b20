/*
 * Wraps one inflated layout in typed fields: a FrameLayout root that holds an ImageView and a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by id and creates an instance only when every lookup succeeds. Otherwise it throws
 * an exception that names the id it could not find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutRingmateEnterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconRingmate;

    @NonNull
    public final RelativeLayout rootLay;

    private CUsrLayoutRingmateEnterBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconRingmate, @NonNull RelativeLayout rootLay) {
        this.rootView = rootView;
        this.iconRingmate = iconRingmate;
        this.rootLay = rootLay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutRingmateEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutRingmateEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can derive layout params from it, while attaching
        // is deferred to the next step; a true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_layout_ringmate_enter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutRingmateEnterBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so leaving the block early makes the message below name that
        // view; if icon_ringmate is found but rootLay is not, the message names rootLay.
        int id;
        missingId: {
            id = R.id.icon_ringmate;
            // findChildViewById searches the root's descendants, not the root itself, and yields
            // null when nothing matches.
            ImageView iconRingmate = ViewBindings.findChildViewById(rootView, id);
            if (iconRingmate == null) {
                break missingId;
            }

            id = R.id.rootLay;
            RelativeLayout rootLay = ViewBindings.findChildViewById(rootView, id);
            if (rootLay == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the view given to bind is not a FrameLayout.
            return new CUsrLayoutRingmateEnterBinding((FrameLayout) rootView, iconRingmate, rootLay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
