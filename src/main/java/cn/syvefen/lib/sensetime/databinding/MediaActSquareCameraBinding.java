/*
 * Binds the media_act_square_camera layout to typed fields: a ScrollConstraintLayout, a ViewPager,
 * a FrameLayout and two TextViews under a ConstraintLayout root. inflate builds the tree and hands
 * the root to bind, which looks up the five children in a fixed order. bind then either constructs
 * the binding or throws NullPointerException naming the first id it could not find, so every field
 * of a constructed binding is non-null and final.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.ScrollConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class MediaActSquareCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollConstraintLayout clTab;

    /**
     * Resolved from R.id.container, an id that MediaActCameraContainerBinding casts to
     * FrameLayout; this layout must declare a ViewPager under that id or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ViewPager container;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvHand;

    private MediaActSquareCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollConstraintLayout clTab, @NonNull ViewPager container,
            @NonNull FrameLayout fragmentContainer, @NonNull TextView tvCamera,
            @NonNull TextView tvHand) {
        this.rootView = rootView;
        this.clTab = clTab;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.tvCamera = tvCamera;
        this.tvHand = tvHand;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaActSquareCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The root is attached with addView
     * before bind runs, so if a child is absent the exception is thrown after the root is already
     * in parent.
     */
    @NonNull
    public static MediaActSquareCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's root, not the parent, which is the
        // view bind needs to search and cast.
        View root = inflater.inflate(R.layout.media_act_square_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaActSquareCameraBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookup order is cl_tab, container, fragment_container, tv_camera, tv_hand; for example,
        // if tv_camera and tv_hand are both absent, the exception names tv_camera.
        missingId: {
            id = R.id.cl_tab;
            ScrollConstraintLayout clTab = (ScrollConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTab == null) {
                break missingId;
            }

            id = R.id.container;
            ViewPager container = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.tv_camera;
            TextView tvCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_hand;
            TextView tvHand = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHand == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null; rootView is cast, not looked
            // up, so it must itself be a ConstraintLayout.
            return new MediaActSquareCameraBinding((ConstraintLayout) rootView, clTab, container,
                    fragmentContainer, tvCamera, tvHand);
        }
        // Only reached through a break, so id is the first absent view's id, turned into its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
