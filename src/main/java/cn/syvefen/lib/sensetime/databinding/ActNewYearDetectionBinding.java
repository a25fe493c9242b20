/*
 * Binds the act_new_year_detection layout, whose FrameLayout root holds a navigation bar, an
 * ImageView, a MateImageView, two Lottie animation views and three TextViews. Either inflate
 * overload inflates the layout unattached, optionally adds it to the parent, and hands the root to
 * bind. bind resolves each child by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws, naming the first id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ActNewYearDetectionBinding implements ViewBinding {
    /**
     * Same object as flContentView; both are the layout root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    @NonNull
    public final FrameLayout flContentView;

    @NonNull
    public final ImageView ivCameraImage;

    @NonNull
    public final MateImageView ivMiddle;

    @NonNull
    public final LottieAnimationView lavDetectionLoading;

    @NonNull
    public final LottieAnimationView lavDetectionSuccess;

    @NonNull
    public final TextView tvDetectionDesc;

    @NonNull
    public final TextView tvLoadingDesc;

    @NonNull
    public final TextView tvRetry;

    private ActNewYearDetectionBinding(@NonNull FrameLayout rootView,
            @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flContentView,
            @NonNull ImageView ivCameraImage, @NonNull MateImageView ivMiddle,
            @NonNull LottieAnimationView lavDetectionLoading,
            @NonNull LottieAnimationView lavDetectionSuccess, @NonNull TextView tvDetectionDesc,
            @NonNull TextView tvLoadingDesc, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.cnbTitle = cnbTitle;
        this.flContentView = flContentView;
        this.ivCameraImage = ivCameraImage;
        this.ivMiddle = ivMiddle;
        this.lavDetectionLoading = lavDetectionLoading;
        this.lavDetectionSuccess = lavDetectionSuccess;
        this.tvDetectionDesc = tvDetectionDesc;
        this.tvLoadingDesc = tvLoadingDesc;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNewYearDetectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; callers place getRoot() into a container
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNewYearDetectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root even when a parent is given,
        // which bind needs; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.act_new_year_detection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNewYearDetectionBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup so that the break carries it out of the block. For
        // example, with cnbTitle, ivCameraImage and ivMiddle present but lavDetectionLoading
        // missing, bind stops there and reports R.id.lavDetectionLoading without checking the
        // views after it.
        missingId: {
            id = R.id.cnbTitle;
            CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle == null) {
                break missingId;
            }

            // The root is reused as flContentView; if the root is not a FrameLayout this cast
            // throws ClassCastException, but only after cnbTitle has been found.
            FrameLayout flContentView = (FrameLayout) rootView;

            id = R.id.ivCameraImage;
            ImageView ivCameraImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraImage == null) {
                break missingId;
            }

            id = R.id.ivMiddle;
            MateImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddle == null) {
                break missingId;
            }

            id = R.id.lavDetectionLoading;
            // A view with this id but another type throws ClassCastException here, since the
            // generic lookup's cast is unchecked.
            LottieAnimationView lavDetectionLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavDetectionLoading == null) {
                break missingId;
            }

            id = R.id.lavDetectionSuccess;
            LottieAnimationView lavDetectionSuccess = ViewBindings.findChildViewById(rootView, id);
            if (lavDetectionSuccess == null) {
                break missingId;
            }

            id = R.id.tvDetectionDesc;
            TextView tvDetectionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionDesc == null) {
                break missingId;
            }

            id = R.id.tvLoadingDesc;
            TextView tvLoadingDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingDesc == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // All children were found; the root is passed both as rootView and as flContentView.
            return new ActNewYearDetectionBinding((FrameLayout) rootView, cnbTitle, flContentView,
                    ivCameraImage, ivMiddle, lavDetectionLoading, lavDetectionSuccess,
                    tvDetectionDesc, tvLoadingDesc, tvRetry);
        }
        // Resolves the failing numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
