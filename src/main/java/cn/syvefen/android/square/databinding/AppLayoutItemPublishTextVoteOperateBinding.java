/*
 * Holds typed references to the six views of the app_layout_item_publish_text_vote_operate layout,
 * and that layout's root must be a FrameLayout. Both inflate methods inflate the layout and end in
 * bind, which can also take a root inflated elsewhere. bind resolves each id in field order. It
 * either returns a binding with all six fields set or throws a NullPointerException naming the
 * first id it could not find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class AppLayoutItemPublishTextVoteOperateBinding implements ViewBinding {
    /**
     * Private. getRoot returns it typed as FrameLayout rather than plain View.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivCheckedIcon;

    @NonNull
    public final ProgressBar pbSelectPercentProgress;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvScale;

    private AppLayoutItemPublishTextVoteOperateBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clContainer,
            @NonNull ImageView ivCheckedIcon,
            @NonNull ProgressBar pbSelectPercentProgress,
            @NonNull TextView tvContent,
            @NonNull TextView tvNumber,
            @NonNull TextView tvScale) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivCheckedIcon = ivCheckedIcon;
        this.pbSelectPercentProgress = pbSelectPercentProgress;
        this.tvContent = tvContent;
        this.tvNumber = tvNumber;
        this.tvScale = tvScale;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppLayoutItemPublishTextVoteOperateBinding inflate(@NonNull LayoutInflater inflater) {
        // Works like the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppLayoutItemPublishTextVoteOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build the root's layout params from it
        // while returning the root itself. The root is added to the parent by hand only when
        // asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.app_layout_item_publish_text_vote_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppLayoutItemPublishTextVoteOperateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id. For example, if tv_content is absent, the block
        // exits with id equal to R.id.tv_content, and tv_number and tv_scale are never looked up.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_checked_icon;
            ImageView ivCheckedIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckedIcon == null) {
                break missingId;
            }

            id = R.id.pb_select_percent_progress;
            ProgressBar pbSelectPercentProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbSelectPercentProgress == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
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

            // The root is cast to FrameLayout. A root of any other type throws ClassCastException
            // here even when all six ids resolve.
            return new AppLayoutItemPublishTextVoteOperateBinding((FrameLayout) rootView, clContainer,
                    ivCheckedIcon, pbSelectPercentProgress, tvContent, tvNumber, tvScale);
        }
        // Turns the numeric id into its resource name for the exception message. This runs only
        // after a break out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
