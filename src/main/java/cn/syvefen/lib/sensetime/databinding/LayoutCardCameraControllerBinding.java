/*
 * Wraps the camera-controller layout, whose root is a TouchRelativeLayout, and exposes fifteen
 * public view fields: fourteen children found by id, and rlRoot, which is the root itself. Either
 * inflate overload creates the view tree and hands its root to bind. bind looks up each child by
 * id in a fixed order and builds the instance through the private constructor. An absent child
 * stops bind with a NullPointerException naming that id's resource, and a root of another type
 * fails the cast. All fields are final and set once, so the references stay tied to the tree they
 * were found in.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LayoutCardCameraControllerBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to TouchRelativeLayout; getRoot hands back this same object.
     */
    @NonNull
    private final TouchRelativeLayout rootView;
    @NonNull
    public final FrameLayout captureLayout;
    @NonNull
    public final CaptureButton captureView;
    @NonNull
    public final FrameLayout flStroke;
    @NonNull
    public final ChangeTintImageView ivBeautify;
    @NonNull
    public final ImageView ivBeautifyDown;
    @NonNull
    public final ChangeTintImageView ivClose;
    @NonNull
    public final FlashView ivFlash;
    @NonNull
    public final ImageView ivStartStop;
    @NonNull
    public final RingLoadingCircleView lavBeautify;
    @NonNull
    public final LinearLayout llBeauty;
    @NonNull
    public final LinearLayout llFlash;
    @NonNull
    public final LinearLayout llSwitchCamera;
    @NonNull
    public final RelativeLayout operateView;
    /**
     * Same object as rootView, because bind casts the root instead of looking up an id for it.
     */
    @NonNull
    public final TouchRelativeLayout rlRoot;
    @NonNull
    public final LottieAnimationView switchCamera;

    /**
     * Only bind calls this, and only after every lookup has found a view, so no argument is ever
     * null.
     */
    private LayoutCardCameraControllerBinding(@NonNull TouchRelativeLayout rootView,
            @NonNull FrameLayout captureLayout, @NonNull CaptureButton captureView,
            @NonNull FrameLayout flStroke, @NonNull ChangeTintImageView ivBeautify,
            @NonNull ImageView ivBeautifyDown, @NonNull ChangeTintImageView ivClose,
            @NonNull FlashView ivFlash, @NonNull ImageView ivStartStop,
            @NonNull RingLoadingCircleView lavBeautify, @NonNull LinearLayout llBeauty,
            @NonNull LinearLayout llFlash, @NonNull LinearLayout llSwitchCamera,
            @NonNull RelativeLayout operateView, @NonNull TouchRelativeLayout rlRoot,
            @NonNull LottieAnimationView switchCamera) {
        this.rootView = rootView;
        this.captureLayout = captureLayout;
        this.captureView = captureView;
        this.flStroke = flStroke;
        this.ivBeautify = ivBeautify;
        this.ivBeautifyDown = ivBeautifyDown;
        this.ivClose = ivClose;
        this.ivFlash = ivFlash;
        this.ivStartStop = ivStartStop;
        this.lavBeautify = lavBeautify;
        this.llBeauty = llBeauty;
        this.llFlash = llFlash;
        this.llSwitchCamera = llSwitchCamera;
        this.operateView = operateView;
        this.rlRoot = rlRoot;
        this.switchCamera = switchCamera;
    }

    @Override
    @NonNull
    public TouchRelativeLayout getRoot() {
        // Returns the root held since construction, not a fresh lookup.
        return rootView;
    }

    @NonNull
    public static LayoutCardCameraControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardCameraControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps it
        // detached, so attaching happens only in the step below.
        View root = inflater.inflate(R.layout.layout_card_camera_controller, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the returned binding wraps the same root that was just
        // added.
        return bind(root);
    }

    @NonNull
    public static LayoutCardCameraControllerBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // Lookups run top to bottom, so when several children are absent the error names the first
        // in this order; a tree lacking both ivClose and ivFlash reports ivClose.
        missingId: {
            id = R.id.captureLayout;
            FrameLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
            if (captureLayout == null) {
                break missingId;
            }

            id = R.id.captureView;
            CaptureButton captureView = ViewBindings.findChildViewById(rootView, id);
            if (captureView == null) {
                break missingId;
            }

            id = R.id.fl_stroke;
            FrameLayout flStroke = ViewBindings.findChildViewById(rootView, id);
            if (flStroke == null) {
                break missingId;
            }

            id = R.id.ivBeautify;
            ChangeTintImageView ivBeautify = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautify == null) {
                break missingId;
            }

            id = R.id.ivBeautifyDown;
            ImageView ivBeautifyDown = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautifyDown == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ChangeTintImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivFlash;
            FlashView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.ivStartStop;
            ImageView ivStartStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStartStop == null) {
                break missingId;
            }

            id = R.id.lavBeautify;
            RingLoadingCircleView lavBeautify = ViewBindings.findChildViewById(rootView, id);
            if (lavBeautify == null) {
                break missingId;
            }

            id = R.id.ll_beauty;
            LinearLayout llBeauty = ViewBindings.findChildViewById(rootView, id);
            if (llBeauty == null) {
                break missingId;
            }

            id = R.id.ll_flash;
            LinearLayout llFlash = ViewBindings.findChildViewById(rootView, id);
            if (llFlash == null) {
                break missingId;
            }

            id = R.id.ll_switch_camera;
            LinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (llSwitchCamera == null) {
                break missingId;
            }

            id = R.id.operateView;
            RelativeLayout operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            // No lookup is made here, since rlRoot is the root itself. This step can fail only
            // with a ClassCastException if the root is another type, and that happens before
            // switchCamera is checked.
            TouchRelativeLayout rlRoot = (TouchRelativeLayout) rootView;

            id = R.id.switch_camera;
            LottieAnimationView switchCamera = ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found a view. The root is cast again for
            // rootView, so rootView and rlRoot end up as the same object.
            return new LayoutCardCameraControllerBinding((TouchRelativeLayout) rootView,
                    captureLayout, captureView, flStroke, ivBeautify, ivBeautifyDown, ivClose,
                    ivFlash, ivStartStop, lavBeautify, llBeauty, llFlash, llSwitchCamera,
                    operateView, rlRoot, switchCamera);
        }
        // id still holds the value set just before the failed lookup. getResourceName turns it
        // into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
