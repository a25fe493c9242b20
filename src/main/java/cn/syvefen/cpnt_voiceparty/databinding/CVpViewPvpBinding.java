/*
 * Gives typed access to the layout c_vp_view_pvp: two ConstraintLayout containers, a
 * RoundImageView, an ImageView and four TextViews. inflate puts the layout's views into a required
 * parent and binds against that parent, so getRoot returns the caller's container. bind checks the
 * eight children in a fixed order, and each must exist and match its cast. The first missing one
 * raises a NullPointerException with its resource name.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewPvpBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final ConstraintLayout floatContainer;

    @NonNull
    public final RoundImageView ivBg;

    @NonNull
    public final ImageView ivPvpSetting;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvPvpTitle;

    @NonNull
    public final TextView tvStageButton;

    @NonNull
    public final TextView tvStatePrompt;

    private CVpViewPvpBinding(@NonNull View rootView, @NonNull ConstraintLayout cardContainer, @NonNull ConstraintLayout floatContainer, @NonNull RoundImageView ivBg, @NonNull ImageView ivPvpSetting, @NonNull TextView tvExit, @NonNull TextView tvPvpTitle, @NonNull TextView tvStageButton, @NonNull TextView tvStatePrompt) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.floatContainer = floatContainer;
        this.ivBg = ivBg;
        this.ivPvpSetting = ivPvpSetting;
        this.tvExit = tvExit;
        this.tvPvpTitle = tvPvpTitle;
        this.tvStageButton = tvStageButton;
        this.tvStatePrompt = tvStatePrompt;
    }

    @Override
    @NonNull 
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPvpBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation alone cannot stop a null caller, so this explicit check fails before
        // inflation with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a parent and no attach flag adds the views to that parent. The binding
        // below then searches under it.
        inflater.inflate(R.layout.c_vp_view_pvp, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so a failure after the block can still name the view it
        // came from.
        int id;
        // The lookups run from cardContainer to tvStatePrompt. For example, if both containers
        // exist but ivBg does not, the break leaves id as R.id.ivBg and ivPvpSetting onward are
        // skipped.
        missingId: {
            id = R.id.cardContainer;
            ConstraintLayout cardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.floatContainer;
            ConstraintLayout floatContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (floatContainer == null) {
                break missingId;
            }

            id = R.id.ivBg;
            // The cast needs a RoundImageView here. A view of another type with this id throws
            // ClassCastException instead of taking the missing-id path.
            RoundImageView ivBg = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivPvpSetting;
            ImageView ivPvpSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPvpSetting == null) {
                break missingId;
            }

            id = R.id.tvExit;
            TextView tvExit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tvPvpTitle;
            TextView tvPvpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPvpTitle == null) {
                break missingId;
            }

            id = R.id.tvStageButton;
            TextView tvStageButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStageButton == null) {
                break missingId;
            }

            id = R.id.tvStatePrompt;
            TextView tvStatePrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatePrompt == null) {
                break missingId;
            }

            // This line is reached only when all eight lookups returned views. The arguments
            // follow the constructor's parameter order.
            return new CVpViewPvpBinding(rootView, cardContainer, floatContainer, ivBg, ivPvpSetting,
                    tvExit, tvPvpTitle, tvStageButton, tvStatePrompt);
        }
        // getResourceName gives the full package:type/entry name, so the message points at the
        // exact id in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
