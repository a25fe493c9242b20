/*
 * Binds the cartoon camera layout to typed fields, including a nested placeholder binding.
 * `inflate` builds the tree unattached, adds it to the parent on request, and calls `bind`. `bind`
 * walks the required ids in a fixed order, setting `id` before each search, and leaves the labeled
 * block at the first absent view so that the thrown message names it. If every view is found, the
 * holder keeps the ConstraintLayout root, a second reference to that root as `clBg`, and the found
 * children.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import androidx.viewbinding.ViewBindings;

public final class ActivityCartoonCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so whatever view type carries `btn_view` is accepted without a cast
     * failure.
     */
    @NonNull
    public final View btnView;

    /**
     * The same object as `rootView`, because `bind` casts the root instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout clBg;

    /**
     * A nested binding built from the `cl_placeCamera` view rather than the view itself. Its own
     * children are reached through this object's fields.
     */
    @NonNull
    public final ViewPlaceHolderBinding clPlaceCamera;

    @NonNull
    public final FrameLayout flMask;

    @NonNull
    public final FrameLayout flPhotopicker;

    /**
     * Found by the separate id `fl_placeCamera`, which is distinct from `cl_placeCamera` used for
     * the nested binding.
     */
    @NonNull
    public final FrameLayout flPlaceCamera;

    @NonNull
    public final RelativeLayout flPreview;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPhotopicker;

    @NonNull
    public final ImageView ivPop;

    @NonNull
    public final ImageView ivStroke;

    @NonNull
    public final LottieAnimationView lotSwitch;

    @NonNull
    public final SLMediaVideoView surfaceViewOverlap;

    private ActivityCartoonCameraBinding(@NonNull ConstraintLayout rootView, @NonNull View btnView,
            @NonNull ConstraintLayout clBg, @NonNull ViewPlaceHolderBinding clPlaceCamera,
            @NonNull FrameLayout flMask, @NonNull FrameLayout flPhotopicker,
            @NonNull FrameLayout flPlaceCamera, @NonNull RelativeLayout flPreview,
            @NonNull ImageView ivClose, @NonNull ImageView ivPhotopicker, @NonNull ImageView ivPop,
            @NonNull ImageView ivStroke, @NonNull LottieAnimationView lotSwitch,
            @NonNull SLMediaVideoView surfaceViewOverlap) {
        this.rootView = rootView;
        this.btnView = btnView;
        this.clBg = clBg;
        this.clPlaceCamera = clPlaceCamera;
        this.flMask = flMask;
        this.flPhotopicker = flPhotopicker;
        this.flPlaceCamera = flPlaceCamera;
        this.flPreview = flPreview;
        this.ivClose = ivClose;
        this.ivPhotopicker = ivPhotopicker;
        this.ivPop = ivPop;
        this.ivStroke = ivStroke;
        this.lotSwitch = lotSwitch;
        this.surfaceViewOverlap = surfaceViewOverlap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCartoonCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCartoonCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching by hand keeps `bind` working on
        // the inflated root, and `attachToParent` true with a null parent throws at `addView`.
        View root = inflater.inflate(R.layout.activity_cartoon_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCartoonCameraBinding bind(@NonNull View rootView) {
        // A missing view leaves this block with its id set.
        int id;
        // Only the first absent view is reported: if `fl_mask` is missing, the nine ids after it
        // are never searched.
        missingId: {
            id = R.id.btn_view;
            View btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            // `findChildViewById` searches only beneath the root, so the root is cast directly. A
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout clBg = (ConstraintLayout) rootView;

            id = R.id.cl_placeCamera;
            // Fetched as a plain View because it is handed whole to `ViewPlaceHolderBinding.bind`
            // instead of being stored.
            View clPlaceCamera = ViewBindings.findChildViewById(rootView, id);
            if (clPlaceCamera == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the nested binding is built even when a later
            // view turns out to be missing and an exception follows.
            ViewPlaceHolderBinding binding_clPlaceCamera = ViewPlaceHolderBinding.bind(clPlaceCamera);

            id = R.id.fl_mask;
            FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
            if (flMask == null) {
                break missingId;
            }

            id = R.id.fl_photopicker;
            FrameLayout flPhotopicker = ViewBindings.findChildViewById(rootView, id);
            if (flPhotopicker == null) {
                break missingId;
            }

            id = R.id.fl_placeCamera;
            FrameLayout flPlaceCamera = ViewBindings.findChildViewById(rootView, id);
            if (flPlaceCamera == null) {
                break missingId;
            }

            id = R.id.flPreview;
            RelativeLayout flPreview = ViewBindings.findChildViewById(rootView, id);
            if (flPreview == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_photopicker;
            ImageView ivPhotopicker = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotopicker == null) {
                break missingId;
            }

            id = R.id.iv_pop;
            ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
            if (ivPop == null) {
                break missingId;
            }

            id = R.id.iv_stroke;
            ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
            if (ivStroke == null) {
                break missingId;
            }

            id = R.id.lot_switch;
            // The assignment casts the generic result, so a view with this id but of another type
            // throws ClassCastException instead of taking the missing-view path.
            LottieAnimationView lotSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lotSwitch == null) {
                break missingId;
            }

            id = R.id.surfaceViewOverlap;
            SLMediaVideoView surfaceViewOverlap = ViewBindings.findChildViewById(rootView, id);
            if (surfaceViewOverlap == null) {
                break missingId;
            }

            // Reached only after all twelve lookups have succeeded. The nested binding is passed
            // in place of its raw view.
            return new ActivityCartoonCameraBinding((ConstraintLayout) rootView, btnView, clBg,
                    binding_clPlaceCamera, flMask, flPhotopicker, flPlaceCamera, flPreview, ivClose,
                    ivPhotopicker, ivPop, ivStroke, lotSwitch, surfaceViewOverlap);
        }
        // `getResourceName` returns the `package:type/entry` form, so a missing
        // `surfaceViewOverlap` yields a message ending in `:id/surfaceViewOverlap`.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
