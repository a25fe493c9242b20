/*
 * Keeps typed references to a page layout rooted at a CoordinatorLayout. It holds ad and post
 * FrameLayout containers, two guide ImageViews, a post filter and a Lottie animation view. It also
 * holds an operation banner made of a LinearLayout, an ImageView and a close TextView, plus a time
 * bar. Both inflate overloads produce the view tree and delegate to bind, which looks up ten
 * children by id in a fixed order and builds the holder. rootLay is not a child but the root
 * itself, so rootLay and getRoot() return the same object.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.PostFilterLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CUsrFragMeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final FrameLayout flAdContainer;
    @NonNull
    public final FrameLayout flPostConstainer;
    @NonNull
    public final ImageView ivGuideRingPop;
    @NonNull
    public final ImageView ivGuideRoomSetting;
    @NonNull
    public final PostFilterLayout layoutPostFilter;
    @NonNull
    public final LottieAnimationView lotView;
    @NonNull
    public final TextView operationClose;
    @NonNull
    public final ImageView operationImage;
    @NonNull
    public final LinearLayout operationLayout;
    /**
     * Same object as rootView. bind assigns it by casting the root rather than by an id lookup, so
     * it can never be reported missing.
     */
    @NonNull
    public final CoordinatorLayout rootLay;
    @NonNull
    public final HomePageTimeBarView vTimeBar;

    private CUsrFragMeBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout flAdContainer,
                              @NonNull FrameLayout flPostConstainer, @NonNull ImageView ivGuideRingPop, @NonNull ImageView ivGuideRoomSetting,
                              @NonNull PostFilterLayout layoutPostFilter, @NonNull LottieAnimationView lotView, @NonNull TextView operationClose,
                              @NonNull ImageView operationImage, @NonNull LinearLayout operationLayout, @NonNull CoordinatorLayout rootLay,
                              @NonNull HomePageTimeBarView vTimeBar) {
        this.rootView = rootView;
        this.flAdContainer = flAdContainer;
        this.flPostConstainer = flPostConstainer;
        this.ivGuideRingPop = ivGuideRingPop;
        this.ivGuideRoomSetting = ivGuideRoomSetting;
        this.layoutPostFilter = layoutPostFilter;
        this.lotView = lotView;
        this.operationClose = operationClose;
        this.operationImage = operationImage;
        this.operationLayout = operationLayout;
        this.rootLay = rootLay;
        this.vTimeBar = vTimeBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragMeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never does the attaching here. When attachToParent is true the root is
        // added with addView afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_frag_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragMeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the code after this block with id naming the view not
        // found. The lookups below run in field order, so the first absent view in that order is
        // the one reported.
        missingId:
        {
            id = R.id.fl_ad_container;
            FrameLayout flAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAdContainer == null) {
                break missingId;
            }

            id = R.id.fl_post_constainer;
            FrameLayout flPostConstainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPostConstainer == null) {
                break missingId;
            }

            id = R.id.iv_guide_ring_pop;
            ImageView ivGuideRingPop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGuideRingPop == null) {
                break missingId;
            }

            id = R.id.iv_guide_room_setting;
            ImageView ivGuideRoomSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGuideRoomSetting == null) {
                break missingId;
            }

            id = R.id.layout_post_filter;
            // PostFilterLayout and HomePageTimeBarView come from another package. The casts need
            // the views under these ids to be those types or their subclasses.
            PostFilterLayout layoutPostFilter = (PostFilterLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPostFilter == null) {
                break missingId;
            }

            id = R.id.lotView;
            LottieAnimationView lotView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotView == null) {
                break missingId;
            }

            id = R.id.operation_close;
            TextView operationClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (operationClose == null) {
                break missingId;
            }

            id = R.id.operation_image;
            ImageView operationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (operationImage == null) {
                break missingId;
            }

            id = R.id.operation_layout;
            LinearLayout operationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (operationLayout == null) {
                break missingId;
            }

            // No lookup and no change to id here: the root is simply cast. A later break therefore
            // still reports the id set for the lookup that failed.
            CoordinatorLayout rootLay = (CoordinatorLayout) rootView;

            id = R.id.v_time_bar;
            HomePageTimeBarView vTimeBar = (HomePageTimeBarView) ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar == null) {
                break missingId;
            }

            // Only reached after every lookup succeeds. rootView is passed both as the root and as
            // rootLay.
            return new CUsrFragMeBinding((CoordinatorLayout) rootView, flAdContainer, flPostConstainer, ivGuideRingPop,
                    ivGuideRoomSetting, layoutPostFilter, lotView, operationClose, operationImage, operationLayout,
                    rootLay, vTimeBar);
        }
        // getResourceName gives the id's full package:type/name string for the message. It throws
        // Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
