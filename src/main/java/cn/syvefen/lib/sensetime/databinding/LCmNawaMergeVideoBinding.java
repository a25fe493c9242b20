/*
 * Binds the merge-video progress screen, exposing its title bar, background image, progress bar
 * with text, render snapshot image and a bottom view through typed fields. The inflate overloads
 * inflate the layout and defer to bind, which finds each child by id in a fixed order and builds
 * the binding only when every one is present. The container field is the ConstraintLayout root
 * itself, so it and getRoot() share one object.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmNawaMergeVideoBinding implements ViewBinding {
    /**
     * bind casts the given view to ConstraintLayout; a layout with another root type cannot be
     * bound.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Kept as plain View since bind does not cast it, so the layout may use any view class for
     * this id.
     */
    @NonNull
    public final View bottomView;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    /**
     * Not a separate child: bind assigns the root here, so changes to container act on the root
     * view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MateImageView mivBg;

    @NonNull
    public final ProgressBar pbPercent;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final MateImageView renderSnapshot;

    private LCmNawaMergeVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
                                     @NonNull CommonNavigateBar cnbTitle, @NonNull ConstraintLayout container,
                                     @NonNull MateImageView mivBg, @NonNull ProgressBar pbPercent,
                                     @NonNull TextView progressText, @NonNull MateImageView renderSnapshot) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.cnbTitle = cnbTitle;
        this.container = container;
        this.mivBg = mivBg;
        this.pbPercent = pbPercent;
        this.progressText = progressText;
        this.renderSnapshot = renderSnapshot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmNawaMergeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent layout params; the caller must attach the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmNawaMergeVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent, when present, only provides the layout
        // params, and attaching is done below on request.
        View root = inflater.inflate(R.layout.l_cm_nawa_merge_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmNawaMergeVideoBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id kept for the error message below.
        int id;
        // Each failed lookup breaks out with id left at the failing view, so with several absent
        // views only the first in this order, starting at bottomView, is reported.
        missingId: {
            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.cnbTitle;
            CommonNavigateBar cnbTitle = (CommonNavigateBar) ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle == null) {
                break missingId;
            }

            // Taken from rootView with no lookup, so it needs no null check and cannot be the
            // cause of the exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.mivBg;
            MateImageView mivBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivBg == null) {
                break missingId;
            }

            id = R.id.pbPercent;
            ProgressBar pbPercent = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbPercent == null) {
                break missingId;
            }

            id = R.id.progressText;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.renderSnapshot;
            MateImageView renderSnapshot = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (renderSnapshot == null) {
                break missingId;
            }

            // Only reached once all six lookups succeed; rootView is passed as both the root and
            // container.
            return new LCmNawaMergeVideoBinding((ConstraintLayout) rootView, bottomView, cnbTitle,
                    container, mivBg, pbPercent, progressText, renderSnapshot);
        }
        // Converts the int id to its resource name so the exception identifies the absent view by
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
