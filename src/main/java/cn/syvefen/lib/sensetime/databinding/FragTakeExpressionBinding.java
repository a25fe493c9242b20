/*
 * Gives typed access to the views of R.layout.frag_take_expression, whose root must be a
 * TouchRelativeLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up each required child id in a fixed order and stops at the first one it cannot find;
 * otherwise it hands every view to the private constructor, which only stores them. All fields are
 * final, so a binding stays tied to the one view tree it was built from.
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

public final class FragTakeExpressionBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; rlRoot holds this same object.
     */
    @NonNull
    private final TouchRelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final FrameLayout captureLayout;

    @NonNull
    public final CaptureButton captureView;

    @NonNull
    public final ImageView guideView;

    @NonNull
    public final ChangeTintImageView ivBeautify;

    @NonNull
    public final ImageView ivBeautifyDown;

    @NonNull
    public final ChangeTintImageView ivClose;

    @NonNull
    public final ChangeTintImageView ivDecals;

    @NonNull
    public final ImageView ivDecalsDown;

    /**
     * Typed as FlashView, so bind's cast throws ClassCastException if the layout puts another view
     * class under R.id.ivFlash.
     */
    @NonNull
    public final FlashView ivFlash;

    @NonNull
    public final ImageView ivStartStop;

    @NonNull
    public final RingLoadingCircleView lavBeautify;

    @NonNull
    public final RingLoadingCircleView lavDecals;

    @NonNull
    public final LinearLayout llBeauty;

    @NonNull
    public final LinearLayout llDecals;

    @NonNull
    public final LinearLayout llDeleteFace;

    @NonNull
    public final LinearLayout llEditFace;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llFlash;

    @NonNull
    public final LinearLayout llSwitchCamera;

    @NonNull
    public final RelativeLayout operateView;

    /**
     * This field is not looked up by id. bind sets it to the root view itself, so it is the same
     * object getRoot returns and can never trigger the missing-view error.
     */
    @NonNull
    public final TouchRelativeLayout rlRoot;

    @NonNull
    public final LottieAnimationView switchCamera;

    @NonNull
    public final ChangeTintImageView tvFilter;

    /**
     * Private, so instances come only from bind. Several neighbouring parameters share a type
     * (ivBeautify, ivClose and ivDecals, for example), so a swapped argument in bind's constructor
     * call would still compile but store the wrong view. The argument order there must track this
     * parameter list exactly.
     */
    private FragTakeExpressionBinding(@NonNull TouchRelativeLayout rootView,
            @NonNull RelativeLayout bottomLayout, @NonNull FrameLayout captureLayout,
            @NonNull CaptureButton captureView, @NonNull ImageView guideView,
            @NonNull ChangeTintImageView ivBeautify, @NonNull ImageView ivBeautifyDown,
            @NonNull ChangeTintImageView ivClose, @NonNull ChangeTintImageView ivDecals,
            @NonNull ImageView ivDecalsDown, @NonNull FlashView ivFlash,
            @NonNull ImageView ivStartStop, @NonNull RingLoadingCircleView lavBeautify,
            @NonNull RingLoadingCircleView lavDecals, @NonNull LinearLayout llBeauty,
            @NonNull LinearLayout llDecals, @NonNull LinearLayout llDeleteFace,
            @NonNull LinearLayout llEditFace, @NonNull LinearLayout llFilter,
            @NonNull LinearLayout llFlash, @NonNull LinearLayout llSwitchCamera,
            @NonNull RelativeLayout operateView, @NonNull TouchRelativeLayout rlRoot,
            @NonNull LottieAnimationView switchCamera, @NonNull ChangeTintImageView tvFilter) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.captureLayout = captureLayout;
        this.captureView = captureView;
        this.guideView = guideView;
        this.ivBeautify = ivBeautify;
        this.ivBeautifyDown = ivBeautifyDown;
        this.ivClose = ivClose;
        this.ivDecals = ivDecals;
        this.ivDecalsDown = ivDecalsDown;
        this.ivFlash = ivFlash;
        this.ivStartStop = ivStartStop;
        this.lavBeautify = lavBeautify;
        this.lavDecals = lavDecals;
        this.llBeauty = llBeauty;
        this.llDecals = llDecals;
        this.llDeleteFace = llDeleteFace;
        this.llEditFace = llEditFace;
        this.llFilter = llFilter;
        this.llFlash = llFlash;
        this.llSwitchCamera = llSwitchCamera;
        this.operateView = operateView;
        this.rlRoot = rlRoot;
        this.switchCamera = switchCamera;
        this.tvFilter = tvFilter;
    }

    /**
     * Narrows ViewBinding's View return type to the TouchRelativeLayout the binding was built on.
     */
    @Override
    @NonNull
    public TouchRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragTakeExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout attributes take no effect until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragTakeExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params, and attaching is always left to the
        // addView below. parent must therefore be non-null when attachToParent is true, or that
        // call throws NullPointerException.
        View root = inflater.inflate(R.layout.frag_take_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attaching, so if an id is missing the exception is thrown while
        // the root is already a child of parent.
        return bind(root);
    }

    /**
     * Accepts any view tree inflated from this layout, not only one made by inflate. Besides the
     * missing-view error, it throws ClassCastException if rootView is not a TouchRelativeLayout or
     * if a child under a bound id has another class.
     */
    @NonNull
    public static FragTakeExpressionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id always holds the most recently tried id, so on a break it names the first missing
        // view. For example, if ivClose and tvFilter are both absent, the block breaks at ivClose
        // and tvFilter is never searched.
        missingId: {
            // Each lookup searches the views below rootView; a null result means the id does not
            // occur in the tree.
            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.captureLayout;
            FrameLayout captureLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (captureLayout == null) {
                break missingId;
            }

            id = R.id.captureView;
            CaptureButton captureView = (CaptureButton) ViewBindings.findChildViewById(rootView, id);
            if (captureView == null) {
                break missingId;
            }

            id = R.id.guideView;
            ImageView guideView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.ivBeautify;
            ChangeTintImageView ivBeautify = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBeautify == null) {
                break missingId;
            }

            id = R.id.ivBeautifyDown;
            ImageView ivBeautifyDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBeautifyDown == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ChangeTintImageView ivClose = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivDecals;
            ChangeTintImageView ivDecals = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDecals == null) {
                break missingId;
            }

            id = R.id.ivDecalsDown;
            ImageView ivDecalsDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDecalsDown == null) {
                break missingId;
            }

            id = R.id.ivFlash;
            FlashView ivFlash = (FlashView) ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.ivStartStop;
            ImageView ivStartStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStartStop == null) {
                break missingId;
            }

            id = R.id.lavBeautify;
            RingLoadingCircleView lavBeautify = (RingLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
            if (lavBeautify == null) {
                break missingId;
            }

            id = R.id.lavDecals;
            RingLoadingCircleView lavDecals = (RingLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
            if (lavDecals == null) {
                break missingId;
            }

            id = R.id.ll_beauty;
            LinearLayout llBeauty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBeauty == null) {
                break missingId;
            }

            id = R.id.ll_Decals;
            LinearLayout llDecals = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDecals == null) {
                break missingId;
            }

            id = R.id.ll_delete_face;
            LinearLayout llDeleteFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDeleteFace == null) {
                break missingId;
            }

            id = R.id.ll_edit_face;
            LinearLayout llEditFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEditFace == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.ll_flash;
            LinearLayout llFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFlash == null) {
                break missingId;
            }

            id = R.id.ll_switch_camera;
            LinearLayout llSwitchCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSwitchCamera == null) {
                break missingId;
            }

            id = R.id.operateView;
            RelativeLayout operateView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            // Taken between operateView and switchCamera to follow field order. As a plain cast of
            // the root it has no null check, and it can fail only with ClassCastException.
            TouchRelativeLayout rlRoot = (TouchRelativeLayout) rootView;

            id = R.id.switch_camera;
            LottieAnimationView switchCamera = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            ChangeTintImageView tvFilter = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view, so no argument is null, which
            // matches the @NonNull fields. rootView and rlRoot are passed as the same object.
            return new FragTakeExpressionBinding((TouchRelativeLayout) rootView, bottomLayout,
                    captureLayout, captureView, guideView, ivBeautify, ivBeautifyDown, ivClose,
                    ivDecals, ivDecalsDown, ivFlash, ivStartStop, lavBeautify, lavDecals, llBeauty,
                    llDecals, llDeleteFace, llEditFace, llFilter, llFlash, llSwitchCamera,
                    operateView, rlRoot, switchCamera, tvFilter);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // names the view instead of a number. It throws Resources.NotFoundException if the id has
        // no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The layout mismatch is reported as an unchecked NullPointerException, and bind returns
        // nothing in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
