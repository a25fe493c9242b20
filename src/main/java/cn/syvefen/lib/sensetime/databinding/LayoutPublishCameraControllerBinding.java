/*
 * Binds the views of the publish camera controller layout to typed final fields, so callers reach
 * them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up each required child by resource id in a fixed order and passes all of them to the private
 * constructor. If any child is missing, bind throws instead of returning a partial object, so
 * every field of a returned binding is non-null. The root TouchRelativeLayout is stored twice:
 * privately for getRoot and publicly as rlRoot.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references only: nothing here sets listeners, text or visibility on any view, so all
 * behavior belongs to the caller.
 */
public final class LayoutPublishCameraControllerBinding implements ViewBinding {
    /**
     * The layout root; bind casts the view it receives to this type, and getRoot returns it.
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
    public final RecyclerView functionRecycler;

    @NonNull
    public final ImageView guideView;

    @NonNull
    public final ImageView imgAlertPaster;

    @NonNull
    public final ChangeTintImageView ivBeautify;

    @NonNull
    public final ImageView ivBeautifyDown;

    @NonNull
    public final ImageView ivCartoon;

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
    public final LinearLayout llSize;

    @NonNull
    public final LinearLayout llSwitchCamera;

    @NonNull
    public final ImageView longClickGuideView;

    @NonNull
    public final RelativeLayout operateView;

    /**
     * The binding neither sets this Chronometer's base nor starts it, so the caller drives the
     * timer.
     */
    @NonNull
    public final Chronometer recordTime;

    @NonNull
    public final ConstraintLayout recordTimeLayout;

    @NonNull
    public final RelativeLayout rlCover;

    /**
     * The same object as the private rootView: bind does not look it up by id but reuses the cast
     * root, so the layout's root element supplies both fields.
     */
    @NonNull
    public final TouchRelativeLayout rlRoot;

    @NonNull
    public final LottieAnimationView switchCamera;

    @NonNull
    public final FrameLayout tabLayout;

    /**
     * The four tvCover fields are TextViews bound from tv_cover_b, tv_cover_l, tv_cover_r and
     * tv_cover_t; because they share a type, the compiler cannot catch them being passed to the
     * constructor in the wrong order.
     */
    @NonNull
    public final TextView tvCoverB;

    @NonNull
    public final TextView tvCoverL;

    @NonNull
    public final TextView tvCoverR;

    @NonNull
    public final TextView tvCoverT;

    /**
     * Typed as ChangeTintImageView, not TextView, so callers use image APIs on it;
     * tvLineIndicatior and tvSize are likewise ImageViews.
     */
    @NonNull
    public final ChangeTintImageView tvFilter;

    @NonNull
    public final ImageView tvLineIndicatior;

    @NonNull
    public final TextView tvRecordingVideoPrivilegeTips;

    @NonNull
    public final ImageView tvSize;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup has succeeded. Arguments are positional and many share a type, so reordering
     * parameters here without matching the call in bind compiles but wires views to the wrong
     * fields.
     */
    private LayoutPublishCameraControllerBinding(@NonNull TouchRelativeLayout rootView,
            @NonNull RelativeLayout bottomLayout, @NonNull FrameLayout captureLayout,
            @NonNull CaptureButton captureView, @NonNull RecyclerView functionRecycler,
            @NonNull ImageView guideView, @NonNull ImageView imgAlertPaster,
            @NonNull ChangeTintImageView ivBeautify, @NonNull ImageView ivBeautifyDown,
            @NonNull ImageView ivCartoon, @NonNull ChangeTintImageView ivClose,
            @NonNull ChangeTintImageView ivDecals, @NonNull ImageView ivDecalsDown,
            @NonNull ImageView ivEditBubble, @NonNull FlashView ivFlash, @NonNull ImageView ivMusic,
            @NonNull ImageView ivStartStop, @NonNull RingLoadingCircleView lavBeautify,
            @NonNull RingLoadingCircleView lavDecals, @NonNull LinearLayout llBeauty,
            @NonNull LinearLayout llDecals, @NonNull LinearLayout llDeleteFace,
            @NonNull LinearLayout llEditFace, @NonNull LinearLayout llFilter,
            @NonNull LinearLayout llFlash, @NonNull LinearLayout llSize,
            @NonNull LinearLayout llSwitchCamera, @NonNull ImageView longClickGuideView,
            @NonNull RelativeLayout operateView, @NonNull Chronometer recordTime,
            @NonNull ConstraintLayout recordTimeLayout, @NonNull RelativeLayout rlCover,
            @NonNull TouchRelativeLayout rlRoot, @NonNull LottieAnimationView switchCamera,
            @NonNull FrameLayout tabLayout, @NonNull TextView tvCoverB, @NonNull TextView tvCoverL,
            @NonNull TextView tvCoverR, @NonNull TextView tvCoverT,
            @NonNull ChangeTintImageView tvFilter, @NonNull ImageView tvLineIndicatior,
            @NonNull TextView tvRecordingVideoPrivilegeTips, @NonNull ImageView tvSize) {
        // Plain assignments with no calls on the views, so constructing the binding has no visible
        // effect on the layout.
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.captureLayout = captureLayout;
        this.captureView = captureView;
        this.functionRecycler = functionRecycler;
        this.guideView = guideView;
        this.imgAlertPaster = imgAlertPaster;
        this.ivBeautify = ivBeautify;
        this.ivBeautifyDown = ivBeautifyDown;
        this.ivCartoon = ivCartoon;
        this.ivClose = ivClose;
        this.ivDecals = ivDecals;
        this.ivDecalsDown = ivDecalsDown;
        this.ivEditBubble = ivEditBubble;
        this.ivFlash = ivFlash;
        this.ivMusic = ivMusic;
        this.ivStartStop = ivStartStop;
        this.lavBeautify = lavBeautify;
        this.lavDecals = lavDecals;
        this.llBeauty = llBeauty;
        this.llDecals = llDecals;
        this.llDeleteFace = llDeleteFace;
        this.llEditFace = llEditFace;
        this.llFilter = llFilter;
        this.llFlash = llFlash;
        this.llSize = llSize;
        this.llSwitchCamera = llSwitchCamera;
        this.longClickGuideView = longClickGuideView;
        this.operateView = operateView;
        this.recordTime = recordTime;
        this.recordTimeLayout = recordTimeLayout;
        this.rlCover = rlCover;
        this.rlRoot = rlRoot;
        this.switchCamera = switchCamera;
        this.tabLayout = tabLayout;
        this.tvCoverB = tvCoverB;
        this.tvCoverL = tvCoverL;
        this.tvCoverR = tvCoverR;
        this.tvCoverT = tvCoverT;
        this.tvFilter = tvFilter;
        this.tvLineIndicatior = tvLineIndicatior;
        this.tvRecordingVideoPrivilegeTips = tvRecordingVideoPrivilegeTips;
        this.tvSize = tvSize;
    }

    /**
     * Returns the root cast in bind, the same object exposed as rlRoot, so callers can pass it to
     * setContentView or addView.
     */
    @Override
    @NonNull
    public TouchRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater does not turn the root element's layout
     * attributes into LayoutParams; the caller must supply them when adding the root somewhere.
     */
    @NonNull
    public static LayoutPublishCameraControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates first and attaches afterwards, then hands the root to bind. A missing child
     * therefore throws only after the root has already been added to parent when attachToParent is
     * true.
     */
    @NonNull
    public static LayoutPublishCameraControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater build LayoutParams for the
        // root from parent's type without adding the root yet.
        View root = inflater.inflate(R.layout.layout_publish_camera_controller, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // Even a root attached just above goes through the same lookups and the same missing-view
        // failure as a direct bind call.
        return bind(root);
    }

    /**
     * Accepts any view but needs a TouchRelativeLayout root that contains every required id. Each
     * ViewBindings.findChildViewById call searches below rootView, and a null result breaks out of
     * the labeled block with id still holding the id that failed. On success all the found views
     * go to the constructor. The order of lookups decides only which id is reported when several
     * are missing.
     */
    @NonNull
    public static LayoutPublishCameraControllerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Every successful lookup falls through to the return inside this block, so the code after
        // the block runs only after a break.
        missingId: {
            // id is updated before each lookup so that, on a break, it names exactly the view that
            // was not found.
            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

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

            id = R.id.functionRecycler;
            RecyclerView functionRecycler = ViewBindings.findChildViewById(rootView, id);
            if (functionRecycler == null) {
                break missingId;
            }

            id = R.id.guideView;
            ImageView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.img_alert_paster;
            ImageView imgAlertPaster = ViewBindings.findChildViewById(rootView, id);
            if (imgAlertPaster == null) {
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

            id = R.id.iv_cartoon;
            ImageView ivCartoon = ViewBindings.findChildViewById(rootView, id);
            if (ivCartoon == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ChangeTintImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivDecals;
            ChangeTintImageView ivDecals = ViewBindings.findChildViewById(rootView, id);
            if (ivDecals == null) {
                break missingId;
            }

            id = R.id.ivDecalsDown;
            ImageView ivDecalsDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDecalsDown == null) {
                break missingId;
            }

            id = R.id.iv_edit_bubble;
            ImageView ivEditBubble = ViewBindings.findChildViewById(rootView, id);
            if (ivEditBubble == null) {
                break missingId;
            }

            id = R.id.ivFlash;
            FlashView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.iv_music;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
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

            id = R.id.lavDecals;
            RingLoadingCircleView lavDecals = ViewBindings.findChildViewById(rootView, id);
            if (lavDecals == null) {
                break missingId;
            }

            id = R.id.ll_beauty;
            LinearLayout llBeauty = ViewBindings.findChildViewById(rootView, id);
            if (llBeauty == null) {
                break missingId;
            }

            id = R.id.ll_Decals;
            LinearLayout llDecals = ViewBindings.findChildViewById(rootView, id);
            if (llDecals == null) {
                break missingId;
            }

            id = R.id.ll_delete_face;
            LinearLayout llDeleteFace = ViewBindings.findChildViewById(rootView, id);
            if (llDeleteFace == null) {
                break missingId;
            }

            id = R.id.ll_edit_face;
            LinearLayout llEditFace = ViewBindings.findChildViewById(rootView, id);
            if (llEditFace == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.ll_flash;
            LinearLayout llFlash = ViewBindings.findChildViewById(rootView, id);
            if (llFlash == null) {
                break missingId;
            }

            id = R.id.ll_size;
            LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
            if (llSize == null) {
                break missingId;
            }

            id = R.id.ll_switch_camera;
            LinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (llSwitchCamera == null) {
                break missingId;
            }

            id = R.id.longClickGuideView;
            ImageView longClickGuideView = ViewBindings.findChildViewById(rootView, id);
            if (longClickGuideView == null) {
                break missingId;
            }

            id = R.id.operateView;
            RelativeLayout operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            id = R.id.recordTime;
            Chronometer recordTime = ViewBindings.findChildViewById(rootView, id);
            if (recordTime == null) {
                break missingId;
            }

            id = R.id.recordTimeLayout;
            ConstraintLayout recordTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordTimeLayout == null) {
                break missingId;
            }

            id = R.id.rl_cover;
            RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
            if (rlCover == null) {
                break missingId;
            }

            // The cast comes after the rl_cover lookup and before switch_camera. If the root is
            // not a TouchRelativeLayout, this throws ClassCastException instead of the
            // missing-view NullPointerException, and the later ids are never checked.
            TouchRelativeLayout rootLayout = (TouchRelativeLayout) rootView;

            // Bound as a LottieAnimationView, not as a plain ImageView, so animation calls on it
            // are available to the caller.
            id = R.id.switch_camera;
            LottieAnimationView switchCamera = ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            FrameLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_cover_b;
            TextView tvCoverB = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverB == null) {
                break missingId;
            }

            id = R.id.tv_cover_l;
            TextView tvCoverL = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverL == null) {
                break missingId;
            }

            id = R.id.tv_cover_r;
            TextView tvCoverR = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverR == null) {
                break missingId;
            }

            id = R.id.tv_cover_t;
            TextView tvCoverT = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverT == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            ChangeTintImageView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tv_line_indicatior;
            ImageView tvLineIndicatior = ViewBindings.findChildViewById(rootView, id);
            if (tvLineIndicatior == null) {
                break missingId;
            }

            id = R.id.tv_recording_video_privilege_tips;
            TextView tvRecordingVideoPrivilegeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordingVideoPrivilegeTips == null) {
                break missingId;
            }

            id = R.id.tvSize;
            ImageView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null views. rootView is cast again for
            // the private root and rootLayout fills rlRoot, so both fields hold one object.
            return new LayoutPublishCameraControllerBinding((TouchRelativeLayout) rootView,
                    bottomLayout, captureLayout, captureView, functionRecycler, guideView,
                    imgAlertPaster, ivBeautify, ivBeautifyDown, ivCartoon, ivClose, ivDecals,
                    ivDecalsDown, ivEditBubble, ivFlash, ivMusic, ivStartStop, lavBeautify,
                    lavDecals, llBeauty, llDecals, llDeleteFace, llEditFace, llFilter, llFlash,
                    llSize, llSwitchCamera, longClickGuideView, operateView, recordTime,
                    recordTimeLayout, rlCover, rootLayout, switchCamera, tabLayout, tvCoverB,
                    tvCoverL, tvCoverR, tvCoverT, tvFilter, tvLineIndicatior,
                    tvRecordingVideoPrivilegeTips, tvSize);
        }
        // Example: if captureLayout is absent, the bottomLayout lookup passes, the captureLayout
        // lookup returns null and breaks with id equal to R.id.captureLayout, and no later view is
        // searched. getResourceName then yields the full package:type/entry name, and it throws
        // Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view instead of returning null, which keeps
        // the non-null contract of the returned binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
