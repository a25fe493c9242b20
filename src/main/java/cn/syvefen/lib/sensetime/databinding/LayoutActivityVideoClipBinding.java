/*
 * Binds the views of layout_activity_video_clip, whose root is a ConstraintLayout, to typed
 * fields. inflate builds the layout and hands its root to bind, and bind can also be called on a
 * root inflated elsewhere. bind resolves eight child views in a fixed order and casts the root
 * once. It stops at the first missing id and throws a NullPointerException naming it, so a
 * returned binding has every field set. The root is stored twice, as rootView and as rootLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.media.video.edit.clip.view.view.SLVideoTimelineView;

import androidx.viewbinding.ViewBindings;

public final class LayoutActivityVideoClipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageView ivPlayControl;

    @NonNull
    public final RelativeLayout layoutSurfaceView;

    @NonNull
    public final RelativeLayout llTopMenu;

    @NonNull
    public final RelativeLayout rlBottom;

    /**
     * Same object as the root: bind assigns it by a cast, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as SLVideoTimelineView, so the view with this id must be of that class or bind fails
     * with ClassCastException.
     */
    @NonNull
    public final SLVideoTimelineView slClipView;

    @NonNull
    public final TextView tvNextStep;

    @NonNull
    public final TextView videoShootTip;

    /**
     * Reachable only from bind, after every lookup has succeeded.
     */
    private LayoutActivityVideoClipBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageButton ibBack, @NonNull ImageView ivPlayControl,
                                           @NonNull RelativeLayout layoutSurfaceView,
                                           @NonNull RelativeLayout llTopMenu, @NonNull RelativeLayout rlBottom,
                                           @NonNull ConstraintLayout rootLayout, @NonNull SLVideoTimelineView slClipView,
                                           @NonNull TextView tvNextStep, @NonNull TextView videoShootTip) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.ivPlayControl = ivPlayControl;
        this.layoutSurfaceView = layoutSurfaceView;
        this.llTopMenu = llTopMenu;
        this.rlBottom = rlBottom;
        this.rootLayout = rootLayout;
        this.slClipView = slClipView;
        this.tvNextStep = tvNextStep;
        this.videoShootTip = videoShootTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivityVideoClipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached and without layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivityVideoClipBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here because inflating with true would return the
        // parent rather than the layout root; the parent is still used to build layout params.
        View root = inflater.inflate(R.layout.layout_activity_video_clip, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivityVideoClipBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ib_back;
            // Searches the root's descendants only; a match of the wrong class throws
            // ClassCastException at this assignment.
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.iv_play_control;
            ImageView ivPlayControl = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayControl == null) {
                break missingId;
            }

            id = R.id.layout_surface_view;
            RelativeLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSurfaceView == null) {
                break missingId;
            }

            id = R.id.ll_top_menu;
            RelativeLayout llTopMenu = ViewBindings.findChildViewById(rootView, id);
            if (llTopMenu == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            // Cast instead of looked up, since findChildViewById never matches the root itself; a
            // root that is not a ConstraintLayout fails here, after the five earlier lookups have
            // succeeded.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.sl_clip_View;
            SLVideoTimelineView slClipView = ViewBindings.findChildViewById(rootView, id);
            if (slClipView == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.video_shoot_tip;
            TextView videoShootTip = ViewBindings.findChildViewById(rootView, id);
            if (videoShootTip == null) {
                break missingId;
            }

            // The root cast repeats the one above, so rootView and rootLayout end up as the same
            // object.
            return new LayoutActivityVideoClipBinding((ConstraintLayout) rootView, ibBack, ivPlayControl,
                    layoutSurfaceView, llTopMenu, rlBottom, rootLayout, slClipView, tvNextStep, videoShootTip);
        }
        // Reached only by break, when id names the first missing view. For example, if rl_bottom
        // is absent while ib_back through ll_top_menu exist, the message carries rl_bottom's
        // resource name and the later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
