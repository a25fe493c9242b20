/*
 * Binds the detection screen's layout and keeps direct references to its title bar, two images,
 * two Lottie animations and three text views, so callers avoid repeated lookups. Either inflate
 * overload builds the view tree from R.layout.l_cm_meta_universe_detection_activity and passes it
 * to bind. bind can also take a view that was inflated elsewhere. It resolves each child by ID and
 * stops at the first one that is missing. The root FrameLayout is stored twice: as rootView behind
 * getRoot, and as the public flContentView.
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
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaUniverseDetectionActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    /**
     * This is the same object as rootView. bind passes the root for both, so it never looks up
     * this ID among the children.
     */
    @NonNull
    public final FrameLayout flContentView;

    @NonNull
    public final ImageView ivCameraImage;

    @NonNull
    public final ImageView ivMiddle;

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

    /**
     * The constructor is private, so instances come only from bind, which checks every argument
     * against null before calling it.
     */
    private LCmMetaUniverseDetectionActivityBinding(@NonNull FrameLayout rootView, @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flContentView, @NonNull ImageView ivCameraImage, @NonNull ImageView ivMiddle, @NonNull LottieAnimationView lavDetectionLoading, @NonNull LottieAnimationView lavDetectionSuccess, @NonNull TextView tvDetectionDesc, @NonNull TextView tvLoadingDesc, @NonNull TextView tvRetry) {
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

    @NonNull
    public static LCmMetaUniverseDetectionActivityBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When a lookup returns null, id still holds the ID
        // that was missing, and the exception below names that view.
        int id = R.id.cnbTitle;
        CommonNavigateBar commonNavigateBar = (CommonNavigateBar)ViewBindings.findChildViewById(view, id);
        if (commonNavigateBar != null) {
            // The root is cast only after the title bar is found. If the root is not a
            // FrameLayout, this line throws ClassCastException instead of the missing-view error.
            FrameLayout frameLayout = (FrameLayout)view;
            id = R.id.ivCameraImage;
            ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView1 != null) {
                id = R.id.ivMiddle;
                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.lavDetectionLoading;
                    LottieAnimationView lottieAnimationView1 = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                    if (lottieAnimationView1 != null) {
                        id = R.id.lavDetectionSuccess;
                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                        if (lottieAnimationView2 != null) {
                            id = R.id.tvDetectionDesc;
                            TextView textView1 = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView1 != null) {
                                id = R.id.tvLoadingDesc;
                                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tvRetry;
                                    TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null)
                                        return new LCmMetaUniverseDetectionActivityBinding(frameLayout, commonNavigateBar, frameLayout, imageView1, imageView2, lottieAnimationView1, lottieAnimationView2, textView1, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the eight lookups returned null. For example, if
        // tvRetry is absent, id equals R.id.tvRetry and getResourceName turns it into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LCmMetaUniverseDetectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LCmMetaUniverseDetectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root itself, which bind
        // needs. A non-null parent still supplies layout params, and attaching happens separately
        // below.
        View view = inflater.inflate(R.layout.l_cm_meta_universe_detection_activity, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
