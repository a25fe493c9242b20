package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * The type C vp item medal binding.
 */
public final class CVpItemMedalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final ConstraintLayout rlItem;

    @NonNull
    public final TextView tvMedalName;

    @NonNull
    public final TextView tvMedalTime;

    @NonNull
    public final TextView tvPick;

    private CVpItemMedalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMedal,
            @NonNull ConstraintLayout rlItem, @NonNull TextView tvMedalName,
            @NonNull TextView tvMedalTime, @NonNull TextView tvPick) {
        this.rootView = rootView;
        this.ivMedal = ivMedal;
        this.rlItem = rlItem;
        this.tvMedalName = tvMedalName;
        this.tvMedalTime = tvMedalTime;
        this.tvPick = tvPick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate c vp item medal binding.
     *
     * @param inflater the inflater
     * @return the c vp item medal binding
     */
    @NonNull
    public static CVpItemMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate c vp item medal binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the c vp item medal binding
     */
    @NonNull
    public static CVpItemMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; attaching to parent is done afterwards only on request.
        View root = inflater.inflate(R.layout.c_vp_item_medal, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind c vp item medal binding.
     *
     * @param rootView the root view
     * @return the c vp item medal binding
     */
    @NonNull
    public static CVpItemMedalBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // ivMedal is checked first, so it is reported if it and later views are both missing.
            id = R.id.ivMedal;
            ImageView ivMedal = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            // rlItem is the root cast to ConstraintLayout, so it is always present and the same
            // view as rootView.
            ConstraintLayout rlItem = (ConstraintLayout) rootView;

            id = R.id.tvMedalName;
            TextView tvMedalName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMedalName == null) {
                break missingId;
            }

            id = R.id.tvMedalTime;
            TextView tvMedalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMedalTime == null) {
                break missingId;
            }

            id = R.id.tvPick;
            TextView tvPick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPick == null) {
                break missingId;
            }

            return new CVpItemMedalBinding((ConstraintLayout) rootView, ivMedal, rlItem,
                    tvMedalName, tvMedalTime, tvPick);
        }
        // Reached only by break; id names the first required child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
