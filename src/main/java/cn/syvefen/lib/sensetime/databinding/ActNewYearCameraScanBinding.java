/*
 * Binds the act_new_year_camera_scan layout: a FrameLayout root holding a navigation bar, an
 * image, four Lottie animation views, a LinearLayout, a TouchedGLTextureView and a TextView. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves each required
 * child by id in a fixed order. It then either builds the binding through the private constructor
 * or throws, naming the first missing view. Fields are final and filled once.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.capture.widget.TouchedGLTextureView;

import androidx.viewbinding.ViewBindings;

public final class ActNewYearCameraScanBinding implements ViewBinding {
    /**
     * Root returned by getRoot; flContentView is the same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    @NonNull
    public final FrameLayout flContentView;

    @NonNull
    public final ImageView ivCameraDesc;

    @NonNull
    public final LottieAnimationView lavCircleLoading;

    @NonNull
    public final LottieAnimationView lavCircleNoFace;

    @NonNull
    public final LottieAnimationView lavCountDown;

    @NonNull
    public final LottieAnimationView lavSwitch;

    @NonNull
    public final LinearLayout llPermission;

    @NonNull
    public final TouchedGLTextureView ttvPreview;

    @NonNull
    public final TextView tvOpen;

    private ActNewYearCameraScanBinding(@NonNull FrameLayout rootView,
            @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flContentView,
            @NonNull ImageView ivCameraDesc, @NonNull LottieAnimationView lavCircleLoading,
            @NonNull LottieAnimationView lavCircleNoFace, @NonNull LottieAnimationView lavCountDown,
            @NonNull LottieAnimationView lavSwitch, @NonNull LinearLayout llPermission,
            @NonNull TouchedGLTextureView ttvPreview, @NonNull TextView tvOpen) {
        this.rootView = rootView;
        this.cnbTitle = cnbTitle;
        this.flContentView = flContentView;
        this.ivCameraDesc = ivCameraDesc;
        this.lavCircleLoading = lavCircleLoading;
        this.lavCircleNoFace = lavCircleNoFace;
        this.lavCountDown = lavCountDown;
        this.lavSwitch = lavSwitch;
        this.llPermission = llPermission;
        this.ttvPreview = ttvPreview;
        this.tvOpen = tvOpen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNewYearCameraScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNewYearCameraScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so that inflate returns the layout root, not the parent;
        // attaching, if requested, is done by hand and requires parent to be non-null.
        View root = inflater.inflate(R.layout.act_new_year_camera_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNewYearCameraScanBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the id that was not found;
        // lookups run in field order and stop at the first miss. For example, if cnbTitle is
        // present but lavCountDown is absent, the views before it are found, id is
        // R.id.lavCountDown, and the exception names that resource.
        missingId: {
            id = R.id.cnbTitle;
            CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle == null) {
                break missingId;
            }

            // No lookup here: flContentView is the root cast to FrameLayout. The cast runs only
            // after cnbTitle is found, so a missing cnbTitle is reported before a wrong root type
            // raises ClassCastException.
            FrameLayout flContentView = (FrameLayout) rootView;

            id = R.id.ivCameraDesc;
            ImageView ivCameraDesc = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraDesc == null) {
                break missingId;
            }

            id = R.id.lavCircleLoading;
            // A view found with this id but of another type fails with ClassCastException at the
            // assignment, since the generic lookup casts without checking.
            LottieAnimationView lavCircleLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavCircleLoading == null) {
                break missingId;
            }

            id = R.id.lavCircleNoFace;
            LottieAnimationView lavCircleNoFace = ViewBindings.findChildViewById(rootView, id);
            if (lavCircleNoFace == null) {
                break missingId;
            }

            id = R.id.lavCountDown;
            LottieAnimationView lavCountDown = ViewBindings.findChildViewById(rootView, id);
            if (lavCountDown == null) {
                break missingId;
            }

            id = R.id.lavSwitch;
            LottieAnimationView lavSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lavSwitch == null) {
                break missingId;
            }

            id = R.id.llPermission;
            LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
            if (llPermission == null) {
                break missingId;
            }

            id = R.id.ttvPreview;
            TouchedGLTextureView ttvPreview = ViewBindings.findChildViewById(rootView, id);
            if (ttvPreview == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is passed twice, as rootView and
            // as flContentView.
            return new ActNewYearCameraScanBinding((FrameLayout) rootView, cnbTitle,
                    flContentView, ivCameraDesc, lavCircleLoading, lavCircleNoFace, lavCountDown,
                    lavSwitch, llPermission, ttvPreview, tvOpen);
        }
        // Only a break reaches here; getResourceName turns the numeric id into its
        // package:type/entry name for the message, and the error is thrown as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
