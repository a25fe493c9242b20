/*
 * Binds the views of the layout_square_camera_controller layout to typed fields so callers reach
 * them without their own lookups. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up each required child by id, casts it to its declared class and passes all
 * of them to the private constructor. If any lookup comes back null, bind stops at that id and
 * throws NullPointerException naming it. So a binding object only exists when every field holds a
 * view, and getRoot returns the top-level ConstraintLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.CameraGuideView;
import cn.syvefen.lib.sensetime.view.FlashView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required view, so the object does not change after construction;
 * it keeps neither the LayoutInflater nor the parent.
 */
public final class LayoutSquareCameraControllerBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and exposed through getRoot so callers attach or
     * display the whole tree through the ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is assigned once from bind's lookups; none can be null on a
     * constructed binding because bind throws before construction when a view is missing.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final CaptureButton captureView;

    /**
     * Typed as ConstraintLayout to match the class the cast in bind expects; changing the view's
     * tag in the layout requires changing this field type and that cast together.
     */
    @NonNull
    public final ConstraintLayout flAlbum;

    @NonNull
    public final CameraGuideView guideView;

    @NonNull
    public final ImageView imgCm;

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivAlbumBg;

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

    @NonNull
    public final ImageView ivEditBubble;

    @NonNull
    public final FlashView ivFlash;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final ImageView ivRole;

    @NonNull
    public final RingLoadingCircleView lavBeautify;

    @NonNull
    public final RingLoadingCircleView lavDecals;

    @NonNull
    public final LottieAnimationView lavSwitchCamera;

    @NonNull
    public final LinearLayout llBeauty;

    @NonNull
    public final LinearLayout llDecals;

    @NonNull
    public final LinearLayout llDeleteFace;

    @NonNull
    public final LinearLayout llEditFace;

    @NonNull
    public final FrameLayout operateView;

    @NonNull
    public final Chronometer recordTime;

    @NonNull
    public final ConstraintLayout recordTimeLayout;

    @NonNull
    public final RelativeLayout rlFilter;

    @NonNull
    public final ChangeTintImageView tvFilter;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every argument was found; the constructor only stores the references and performs no checks
     * itself.
     */
    private LayoutSquareCameraControllerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bottomLayout, @NonNull CaptureButton captureView,
            @NonNull ConstraintLayout flAlbum, @NonNull CameraGuideView guideView,
            @NonNull ImageView imgCm, @NonNull ImageView ivAlbum, @NonNull ImageView ivAlbumBg,
            @NonNull ChangeTintImageView ivBeautify, @NonNull ImageView ivBeautifyDown,
            @NonNull ChangeTintImageView ivClose, @NonNull ChangeTintImageView ivDecals,
            @NonNull ImageView ivDecalsDown, @NonNull ImageView ivEditBubble,
            @NonNull FlashView ivFlash, @NonNull ImageView ivMusic, @NonNull ImageView ivNew,
            @NonNull ImageView ivRole, @NonNull RingLoadingCircleView lavBeautify,
            @NonNull RingLoadingCircleView lavDecals, @NonNull LottieAnimationView lavSwitchCamera,
            @NonNull LinearLayout llBeauty, @NonNull LinearLayout llDecals,
            @NonNull LinearLayout llDeleteFace, @NonNull LinearLayout llEditFace,
            @NonNull FrameLayout operateView, @NonNull Chronometer recordTime,
            @NonNull ConstraintLayout recordTimeLayout, @NonNull RelativeLayout rlFilter,
            @NonNull ChangeTintImageView tvFilter) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.captureView = captureView;
        this.flAlbum = flAlbum;
        this.guideView = guideView;
        this.imgCm = imgCm;
        this.ivAlbum = ivAlbum;
        this.ivAlbumBg = ivAlbumBg;
        this.ivBeautify = ivBeautify;
        this.ivBeautifyDown = ivBeautifyDown;
        this.ivClose = ivClose;
        this.ivDecals = ivDecals;
        this.ivDecalsDown = ivDecalsDown;
        this.ivEditBubble = ivEditBubble;
        this.ivFlash = ivFlash;
        this.ivMusic = ivMusic;
        this.ivNew = ivNew;
        this.ivRole = ivRole;
        this.lavBeautify = lavBeautify;
        this.lavDecals = lavDecals;
        this.lavSwitchCamera = lavSwitchCamera;
        this.llBeauty = llBeauty;
        this.llDecals = llDecals;
        this.llDeleteFace = llDeleteFace;
        this.llEditFace = llEditFace;
        this.operateView = operateView;
        this.recordTime = recordTime;
        this.recordTimeLayout = recordTimeLayout;
        this.rlFilter = rlFilter;
        this.tvFilter = tvFilter;
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor, narrowed from View so callers
     * can use ConstraintLayout methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root is inflated without parent layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static LayoutSquareCameraControllerBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step; when attachToParent is true, parent must be non-null because
     * addView is called on it.
     */
    @NonNull
    public static LayoutSquareCameraControllerBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here even when a parent is given. The parent only supplies
        // layout params for the root's layout_ attributes, and attaching is done explicitly below
        // so inflate returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.layout_square_camera_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child view is absent the exception is
        // thrown with the root already attached to parent.
        return bind(root);
    }

    /**
     * Can also bind a root inflated elsewhere from the same layout; rootView must be a
     * ConstraintLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static LayoutSquareCameraControllerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The labeled block lets every failed lookup jump to a single error path with one break
        // instead of repeating the exception per view. Leaving the block is only possible through
        // a break, since the success path returns inside it.
        missingId: {
            id = R.id.bottomLayout;
            // ViewBindings.findChildViewById is treated as returning null when no descendant has the id; the cast also
            // assumes the layout declares the view with this exact class, otherwise
            // ClassCastException.
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            // A null here stops the binding at this id; none of the later lookups run.
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.captureView;
            CaptureButton captureView = (CaptureButton) ViewBindings.findChildViewById(rootView, id);
            if (captureView == null) {
                break missingId;
            }

            id = R.id.flAlbum;
            ConstraintLayout flAlbum = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAlbum == null) {
                break missingId;
            }

            // Resource ids in this layout mix snake_case and camelCase while fields are camelCase;
            // the id constant must match the layout exactly, for example guide_view for guideView.
            id = R.id.guide_view;
            CameraGuideView guideView = (CameraGuideView) ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.img_cm;
            ImageView imgCm = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCm == null) {
                break missingId;
            }

            id = R.id.ivAlbum;
            ImageView ivAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.ivAlbumBg;
            ImageView ivAlbumBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlbumBg == null) {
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

            id = R.id.iv_edit_bubble;
            ImageView ivEditBubble = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEditBubble == null) {
                break missingId;
            }

            id = R.id.ivFlash;
            FlashView ivFlash = (FlashView) ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.iv_music;
            ImageView ivMusic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
                break missingId;
            }

            id = R.id.iv_new;
            ImageView ivNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.iv_role;
            ImageView ivRole = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRole == null) {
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

            id = R.id.lav_switch_camera;
            LottieAnimationView lavSwitchCamera = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavSwitchCamera == null) {
                break missingId;
            }

            id = R.id.ll_beauty;
            LinearLayout llBeauty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBeauty == null) {
                break missingId;
            }

            // This resource id is ll_Decals with a capital D; the constant must keep that exact
            // casing to resolve.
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

            id = R.id.operateView;
            FrameLayout operateView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            id = R.id.recordTime;
            Chronometer recordTime = (Chronometer) ViewBindings.findChildViewById(rootView, id);
            if (recordTime == null) {
                break missingId;
            }

            id = R.id.recordTimeLayout;
            ConstraintLayout recordTimeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (recordTimeLayout == null) {
                break missingId;
            }

            id = R.id.rlFilter;
            RelativeLayout rlFilter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlFilter == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            ChangeTintImageView tvFilter = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // Reached only when all 29 child lookups succeeded; rootView itself is never looked
            // up, only cast.
            return new LayoutSquareCameraControllerBinding((ConstraintLayout) rootView, bottomLayout,
                    captureView, flAlbum, guideView, imgCm, ivAlbum, ivAlbumBg, ivBeautify,
                    ivBeautifyDown, ivClose, ivDecals, ivDecalsDown, ivEditBubble, ivFlash, ivMusic,
                    ivNew, ivRole, lavBeautify, lavDecals, lavSwitchCamera, llBeauty, llDecals,
                    llDeleteFace, llEditFace, operateView, recordTime, recordTimeLayout,
                    rlFilter, tvFilter);
        }
        // Only reached through a break, so id holds the first absent view's id in lookup order.
        // For example, if both ivAlbum and ivClose are absent, only ivAlbum is reported because
        // lookups stop at the first null. getResourceName yields the full package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try/catch; an absent view fails at bind time
        // instead of later when a field would be dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
