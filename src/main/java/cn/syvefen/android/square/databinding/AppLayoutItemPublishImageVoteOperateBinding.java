/*
 * Holds typed references to the eight views of the app_layout_item_publish_image_vote_operate
 * layout, and that layout's root must be a ConstraintLayout. Both inflate methods inflate the
 * layout and then hand its root to bind, which can also be used directly on a root inflated
 * elsewhere. bind resolves each id in field order. It either returns a binding with all eight
 * fields set or throws a NullPointerException naming the first id it could not find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class AppLayoutItemPublishImageVoteOperateBinding implements ViewBinding {
    /**
     * Private. getRoot returns it typed as ConstraintLayout, so no cast is needed by callers.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVoteInfo;

    @NonNull
    public final ImageView ivCheckedIcon;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llCenterNumber;

    @NonNull
    public final ProgressBar pbSelectPercentProgress;

    @NonNull
    public final TextView tvCenterNumber;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvScale;

    private AppLayoutItemPublishImageVoteOperateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clVoteInfo,
            @NonNull ImageView ivCheckedIcon,
            @NonNull ImageView ivImg,
            @NonNull LinearLayout llCenterNumber,
            @NonNull ProgressBar pbSelectPercentProgress,
            @NonNull TextView tvCenterNumber,
            @NonNull TextView tvNumber,
            @NonNull TextView tvScale) {
        this.rootView = rootView;
        this.clVoteInfo = clVoteInfo;
        this.ivCheckedIcon = ivCheckedIcon;
        this.ivImg = ivImg;
        this.llCenterNumber = llCenterNumber;
        this.pbSelectPercentProgress = pbSelectPercentProgress;
        this.tvCenterNumber = tvCenterNumber;
        this.tvNumber = tvNumber;
        this.tvScale = tvScale;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppLayoutItemPublishImageVoteOperateBinding inflate(@NonNull LayoutInflater inflater) {
        // Works like the three-argument form with a null parent and no attaching, so the root gets
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppLayoutItemPublishImageVoteOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater derive layout params for the root from
        // it while still returning the root. The root is attached by hand only when attachToParent
        // is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.app_layout_item_publish_image_vote_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppLayoutItemPublishImageVoteOperateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break leaves id naming the view that was
        // just found missing.
        missingId: {
            id = R.id.cl_vote_info;
            ConstraintLayout clVoteInfo = ViewBindings.findChildViewById(rootView, id);
            if (clVoteInfo == null) {
                break missingId;
            }

            // iv_checked_icon, pb_select_percent_progress, tv_number and tv_scale are also looked
            // up by the text vote binding. Each lookup searches only under the rootView it is
            // given, so the two layouts do not interfere.
            id = R.id.iv_checked_icon;
            ImageView ivCheckedIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckedIcon == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ll_center_number;
            LinearLayout llCenterNumber = ViewBindings.findChildViewById(rootView, id);
            if (llCenterNumber == null) {
                break missingId;
            }

            id = R.id.pb_select_percent_progress;
            ProgressBar pbSelectPercentProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbSelectPercentProgress == null) {
                break missingId;
            }

            id = R.id.tv_center_number;
            TextView tvCenterNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCenterNumber == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_scale;
            TextView tvScale = ViewBindings.findChildViewById(rootView, id);
            if (tvScale == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A root of another type throws
            // ClassCastException here even when all eight ids resolve.
            return new AppLayoutItemPublishImageVoteOperateBinding((ConstraintLayout) rootView,
                    clVoteInfo, ivCheckedIcon, ivImg, llCenterNumber, pbSelectPercentProgress,
                    tvCenterNumber, tvNumber, tvScale);
        }
        // Turns the numeric id into its resource name so the message is readable. Only the failure
        // path reaches this.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
