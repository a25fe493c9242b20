/*
 * Binds the c_vp_dialog_wriggle_egg_buy_success layout: a ConstraintLayout root with five required
 * children exposed as typed final fields. The inflate overloads inflate the layout and hand the
 * root to bind. bind finds each child by id in field order and builds the binding only when all
 * five are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogWriggleEggBuySuccessBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvGift;

    @NonNull
    public final TextView tvLook;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind with all five children already checked for null.
     */
    private CVpDialogWriggleEggBuySuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull RecyclerView rvGift,
            @NonNull TextView tvLook, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.rvGift = rvGift;
        this.tvLook = tvLook;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are ignored and the view stays detached until
     * the caller adds it.
     */
    @NonNull
    public static CVpDialogWriggleEggBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogWriggleEggBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. parent, if given, only supplies layout params, and
        // attaching is done by the addView below.
        View root = inflater.inflate(R.layout.c_vp_dialog_wriggle_egg_buy_success, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogWriggleEggBuySuccessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the order ivBg, ivClose, rvGift, tvLook, tvTitle, and the earliest
            // missing one is reported. A view of another class at an id throws ClassCastException
            // instead.
            id = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvGift;
            RecyclerView rvGift = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGift == null) {
                break missingId;
            }

            id = R.id.tvLook;
            TextView tvLook = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException on this cast.
            return new CVpDialogWriggleEggBuySuccessBinding((ConstraintLayout) rootView, ivBg,
                    ivClose, rvGift, tvLook, tvTitle);
        }
        // id is the one whose lookup just returned null. getResourceName expands it for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
