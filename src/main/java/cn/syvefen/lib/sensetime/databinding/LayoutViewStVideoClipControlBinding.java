/*
 * Binds the layout_view_st_video_clip_control layout to typed fields: an ImageView and a SeekBar
 * under a ConstraintLayout root. inflate builds the view tree and hands it to bind, which resolves
 * iv_preview and then sb_ratio by id. It then either constructs the binding or throws
 * NullPointerException with the resource name of the id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutViewStVideoClipControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPreview;

    /**
     * Handed over as found in the layout; no listener or range is set here, so the caller
     * configures it.
     */
    @NonNull
    public final SeekBar sbRatio;

    private LayoutViewStVideoClipControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPreview, @NonNull SeekBar sbRatio) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.sbRatio = sbRatio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewStVideoClipControlBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewStVideoClipControlBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_view_st_video_clip_control, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it before bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is iv_preview, then sb_ratio, so if both are absent the exception names
     * iv_preview.
     */
    @NonNull
    public static LayoutViewStVideoClipControlBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_preview;
            ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.sb_ratio;
            SeekBar sbRatio = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbRatio == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to succeed, matching getRoot's
            // return type.
            return new LayoutViewStVideoClipControlBinding((ConstraintLayout) rootView, ivPreview,
                    sbRatio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
