/*
 * Binds the views of the frag_normal layout to typed fields, so callers can use them without
 * looking each one up by id. The inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind looks up every required child by id, stops at the first one it
 * cannot find, and throws an exception naming that id. Only when every lookup succeeds does it
 * call the private constructor, which stores each reference once. The root view must be a
 * TouchRelativeLayout, and it is exposed both through getRoot and through the rlRoot field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;
import cn.syvefen.lib.sensetime.view.ClockonStickerContainer;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only by bind, after each lookup has been checked for null. Every public
 * field therefore holds a live view from the same inflated tree for the life of the binding.
 */
public final class FragNormalBinding implements ViewBinding {
    @NonNull
    private final TouchRelativeLayout rootView;

    @NonNull
    public final BeautifyFilterExtendView beatifyFilterView;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Declared as plain View, so bind stores whatever class the layout uses for this id without a
     * cast.
     */
    @NonNull
    public final View circle;

    @NonNull
    public final LinearLayout circleLayout;

    /**
     * Bound as a RelativeLayout; the view of type ClockonStickerContainer is rvClockon, found
     * under a different id.
     */
    @NonNull
    public final RelativeLayout clockonStickerContainer;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout flAlbum;

    /**
     * Bound as a RelativeLayout, so code that casts it to FrameLayout would fail at run time.
     */
    @NonNull
    public final RelativeLayout flPreview;

    @NonNull
    public final FrameLayout flStroke;

    @NonNull
    public final LinearLayout functionLayout;

    @NonNull
    public final RecyclerView functionRecycler;

    @NonNull
    public final ImageView guideView;

    @NonNull
    public final FrameLayout hiddenView;

    @NonNull
    public final ImageView imgAlertPaster;

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivBlurSwitch;

    @NonNull
    public final ImageView ivCartoon;

    @NonNull
    public final LottieAnimationView ivClockonGuide;

    @NonNull
    public final ChangeTintImageView ivClose;

    @NonNull
    public final ChangeTintImageView ivDecals;

    @NonNull
    public final ImageView ivEditBubble;

    @NonNull
    public final FlashView ivFlash;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivStartStop;

    @NonNull
    public final ImageView ivStop;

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
    public final FrameLayout mask;

    @NonNull
    public final RelativeLayout operateView;

    @NonNull
    public final PlaceHolderAudio placeAudio;

    @NonNull
    public final PlaceHolderCamera placeCamera;

    @NonNull
    public final TextView recordTime;

    @NonNull
    public final RelativeLayout rlBottomNormal;

    @NonNull
    public final RelativeLayout rlCover;

    /**
     * Not looked up by id: bind casts the root view itself, so this field and getRoot() return the
     * same object.
     */
    @NonNull
    public final TouchRelativeLayout rlRoot;

    @NonNull
    public final RoundProgressBar roundProgressBar1;

    /**
     * Typed as plain View like circle, so bind does no cast for this id and any view class in the
     * layout is accepted.
     */
    @NonNull
    public final View roundProgressBarTemp;

    /**
     * The ClockonStickerContainer for the layout id rv_clockon, separate from the RelativeLayout
     * held in clockonStickerContainer.
     */
    @NonNull
    public final ClockonStickerContainer rvClockon;

    @NonNull
    public final LottieAnimationView switchCamera;

    @NonNull
    public final TextSurface textSurface;

    /**
     * An image view despite the tv prefix, so TextView methods such as setText are not available
     * on it; the same holds for tvFilter, tvLineIndicatior and tvSize.
     */
    @NonNull
    public final ChangeTintImageView tvBeautify;

    @NonNull
    public final TextView tvCoverB;

    @NonNull
    public final TextView tvCoverL;

    @NonNull
    public final TextView tvCoverR;

    @NonNull
    public final TextView tvCoverT;

    @NonNull
    public final ChangeTintImageView tvFilter;

    @NonNull
    public final ImageView tvLineIndicatior;

    @NonNull
    public final TextView tvRecordingVideoPrivilegeTips;

    @NonNull
    public final ImageView tvSize;

    /**
     * Bound from the layout id video_view; bind casts it to SLMediaVideoView, so the layout must
     * declare that class or a subclass for this id.
     */
    @NonNull
    public final SLMediaVideoView videoView;

    /**
     * Private so that only bind can build an instance. The order of the arguments must match the
     * call at the end of bind. Many neighbouring parameters share a type, such as the four
     * TextViews tvCoverB, tvCoverL, tvCoverR and tvCoverT, so swapping two of them still compiles
     * but wires the wrong view to a field.
     */
    private FragNormalBinding(@NonNull TouchRelativeLayout rootView, @NonNull BeautifyFilterExtendView beatifyFilterView,
                              @NonNull RelativeLayout bottomLayout, @NonNull View circle,
                              @NonNull LinearLayout circleLayout, @NonNull RelativeLayout clockonStickerContainer,
                              @NonNull FrameLayout container, @NonNull FrameLayout flAlbum,
                              @NonNull RelativeLayout flPreview, @NonNull FrameLayout flStroke,
                              @NonNull LinearLayout functionLayout, @NonNull RecyclerView functionRecycler,
                              @NonNull ImageView guideView, @NonNull FrameLayout hiddenView,
                              @NonNull ImageView imgAlertPaster, @NonNull ImageView ivAlbum,
                              @NonNull ImageView ivBlurSwitch, @NonNull ImageView ivCartoon,
                              @NonNull LottieAnimationView ivClockonGuide, @NonNull ChangeTintImageView ivClose,
                              @NonNull ChangeTintImageView ivDecals, @NonNull ImageView ivEditBubble,
                              @NonNull FlashView ivFlash, @NonNull ImageView ivMusic, @NonNull ImageView ivStartStop,
                              @NonNull ImageView ivStop, @NonNull LinearLayout llBeauty,
                              @NonNull LinearLayout llDecals, @NonNull LinearLayout llDeleteFace,
                              @NonNull LinearLayout llEditFace, @NonNull LinearLayout llFilter,
                              @NonNull LinearLayout llFlash, @NonNull LinearLayout llSize,
                              @NonNull LinearLayout llSwitchCamera, @NonNull ImageView longClickGuideView,
                              @NonNull FrameLayout mask, @NonNull RelativeLayout operateView,
                              @NonNull PlaceHolderAudio placeAudio, @NonNull PlaceHolderCamera placeCamera,
                              @NonNull TextView recordTime, @NonNull RelativeLayout rlBottomNormal,
                              @NonNull RelativeLayout rlCover, @NonNull TouchRelativeLayout rlRoot,
                              @NonNull RoundProgressBar roundProgressBar1, @NonNull View roundProgressBarTemp,
                              @NonNull ClockonStickerContainer rvClockon, @NonNull LottieAnimationView switchCamera,
                              @NonNull TextSurface textSurface, @NonNull ChangeTintImageView tvBeautify,
                              @NonNull TextView tvCoverB, @NonNull TextView tvCoverL, @NonNull TextView tvCoverR,
                              @NonNull TextView tvCoverT, @NonNull ChangeTintImageView tvFilter,
                              @NonNull ImageView tvLineIndicatior, @NonNull TextView tvRecordingVideoPrivilegeTips,
                              @NonNull ImageView tvSize, @NonNull SLMediaVideoView videoView) {
        // Only references are stored; no view is copied, so changes made through a field show in
        // the live layout.
        this.rootView = rootView;
        this.beatifyFilterView = beatifyFilterView;
        this.bottomLayout = bottomLayout;
        this.circle = circle;
        this.circleLayout = circleLayout;
        this.clockonStickerContainer = clockonStickerContainer;
        this.container = container;
        this.flAlbum = flAlbum;
        this.flPreview = flPreview;
        this.flStroke = flStroke;
        this.functionLayout = functionLayout;
        this.functionRecycler = functionRecycler;
        this.guideView = guideView;
        this.hiddenView = hiddenView;
        this.imgAlertPaster = imgAlertPaster;
        this.ivAlbum = ivAlbum;
        this.ivBlurSwitch = ivBlurSwitch;
        this.ivCartoon = ivCartoon;
        this.ivClockonGuide = ivClockonGuide;
        this.ivClose = ivClose;
        this.ivDecals = ivDecals;
        this.ivEditBubble = ivEditBubble;
        this.ivFlash = ivFlash;
        this.ivMusic = ivMusic;
        this.ivStartStop = ivStartStop;
        this.ivStop = ivStop;
        this.llBeauty = llBeauty;
        this.llDecals = llDecals;
        this.llDeleteFace = llDeleteFace;
        this.llEditFace = llEditFace;
        this.llFilter = llFilter;
        this.llFlash = llFlash;
        this.llSize = llSize;
        this.llSwitchCamera = llSwitchCamera;
        this.longClickGuideView = longClickGuideView;
        this.mask = mask;
        this.operateView = operateView;
        this.placeAudio = placeAudio;
        this.placeCamera = placeCamera;
        this.recordTime = recordTime;
        this.rlBottomNormal = rlBottomNormal;
        this.rlCover = rlCover;
        this.rlRoot = rlRoot;
        this.roundProgressBar1 = roundProgressBar1;
        this.roundProgressBarTemp = roundProgressBarTemp;
        this.rvClockon = rvClockon;
        this.switchCamera = switchCamera;
        this.textSurface = textSurface;
        this.tvBeautify = tvBeautify;
        this.tvCoverB = tvCoverB;
        this.tvCoverL = tvCoverL;
        this.tvCoverR = tvCoverR;
        this.tvCoverT = tvCoverT;
        this.tvFilter = tvFilter;
        this.tvLineIndicatior = tvLineIndicatior;
        this.tvRecordingVideoPrivilegeTips = tvRecordingVideoPrivilegeTips;
        this.tvSize = tvSize;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public TouchRelativeLayout getRoot() {
        // Returns the narrower TouchRelativeLayout type in place of ViewBinding's View, so callers
        // can use its methods without a cast.
        return rootView;
    }

    @NonNull
    public static FragNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result. The inflater then has no parent
        // to build layout params for the root, so whoever adds the root to a container must supply
        // them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here even when attachToParent is true. The inflater
        // therefore returns the layout's own root rather than the parent, and that root is what
        // bind needs. Passing parent still lets the inflater create layout params that fit the
        // parent's type.
        View root = inflater.inflate(R.layout.frag_normal, parent, false);
        // Attaching by hand after inflation gives the same tree as attaching during inflation.
        // However, attachToParent true with a null parent throws a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation reaches bind only through this call, so a layout missing any required id makes
        // both inflate overloads throw.
        return bind(root);
    }

    /**
     * Accepts any view already inflated from frag_normal, for example a fragment's view that was
     * inflated elsewhere. If a view with one of these ids has a different class than expected, its
     * cast throws ClassCastException instead of taking the missing-id path.
     */
    @NonNull
    public static FragNormalBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the id that failed.
        // For example, if circle is absent, the lookups for beatifyFilterView and bottomLayout
        // succeed, id becomes R.id.circle, the block is left, and the error names circle.
        missingId: {
        id = R.id.beatifyFilterView;
        // ViewBindings.findChildViewById looks for the id under rootView and returns null when it
        // is absent; the result is then cast to the field's declared type.
        BeautifyFilterExtendView beatifyFilterView = (BeautifyFilterExtendView) ViewBindings.findChildViewById(rootView, id);
        if (beatifyFilterView == null) break missingId;

        id = R.id.bottomLayout;
        RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) break missingId;

        id = R.id.circle;
        // No cast here, because the field is declared as View.
        View circle = ViewBindings.findChildViewById(rootView, id);
        if (circle == null) break missingId;

        id = R.id.circleLayout;
        LinearLayout circleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (circleLayout == null) break missingId;

        id = R.id.clockonStickerContainer;
        RelativeLayout clockonStickerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (clockonStickerContainer == null) break missingId;

        id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) break missingId;

        id = R.id.flAlbum;
        FrameLayout flAlbum = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flAlbum == null) break missingId;

        id = R.id.flPreview;
        RelativeLayout flPreview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (flPreview == null) break missingId;

        // Resource ids are written with underscores while the fields are in camel case. For
        // example, fl_stroke maps to flStroke and ll_Decals maps to llDecals, so renaming an id in
        // the layout changes both the R.id name and the field name.
        id = R.id.fl_stroke;
        FrameLayout flStroke = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flStroke == null) break missingId;

        id = R.id.functionLayout;
        LinearLayout functionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (functionLayout == null) break missingId;

        id = R.id.functionRecycler;
        RecyclerView functionRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (functionRecycler == null) break missingId;

        id = R.id.guideView;
        ImageView guideView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (guideView == null) break missingId;

        id = R.id.hiddenView;
        FrameLayout hiddenView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (hiddenView == null) break missingId;

        id = R.id.img_alert_paster;
        ImageView imgAlertPaster = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgAlertPaster == null) break missingId;

        id = R.id.ivAlbum;
        ImageView ivAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAlbum == null) break missingId;

        id = R.id.iv_blur_switch;
        ImageView ivBlurSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBlurSwitch == null) break missingId;

        id = R.id.iv_cartoon;
        ImageView ivCartoon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCartoon == null) break missingId;

        id = R.id.iv_clockon_guide;
        LottieAnimationView ivClockonGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (ivClockonGuide == null) break missingId;

        id = R.id.ivClose;
        ChangeTintImageView ivClose = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) break missingId;

        id = R.id.ivDecals;
        ChangeTintImageView ivDecals = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivDecals == null) break missingId;

        id = R.id.iv_edit_bubble;
        ImageView ivEditBubble = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivEditBubble == null) break missingId;

        id = R.id.ivFlash;
        FlashView ivFlash = (FlashView) ViewBindings.findChildViewById(rootView, id);
        if (ivFlash == null) break missingId;

        id = R.id.iv_music;
        ImageView ivMusic = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivMusic == null) break missingId;

        id = R.id.ivStartStop;
        ImageView ivStartStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivStartStop == null) break missingId;

        id = R.id.ivStop;
        ImageView ivStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivStop == null) break missingId;

        id = R.id.ll_beauty;
        LinearLayout llBeauty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llBeauty == null) break missingId;

        id = R.id.ll_Decals;
        LinearLayout llDecals = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llDecals == null) break missingId;

        id = R.id.ll_delete_face;
        LinearLayout llDeleteFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llDeleteFace == null) break missingId;

        id = R.id.ll_edit_face;
        LinearLayout llEditFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llEditFace == null) break missingId;

        id = R.id.ll_filter;
        LinearLayout llFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llFilter == null) break missingId;

        id = R.id.ll_flash;
        LinearLayout llFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llFlash == null) break missingId;

        id = R.id.ll_size;
        LinearLayout llSize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llSize == null) break missingId;

        id = R.id.ll_switch_camera;
        LinearLayout llSwitchCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llSwitchCamera == null) break missingId;

        id = R.id.longClickGuideView;
        ImageView longClickGuideView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (longClickGuideView == null) break missingId;

        id = R.id.mask;
        FrameLayout mask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (mask == null) break missingId;

        id = R.id.operateView;
        RelativeLayout operateView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (operateView == null) break missingId;

        id = R.id.placeAudio;
        PlaceHolderAudio placeAudio = (PlaceHolderAudio) ViewBindings.findChildViewById(rootView, id);
        if (placeAudio == null) break missingId;

        id = R.id.placeCamera;
        PlaceHolderCamera placeCamera = (PlaceHolderCamera) ViewBindings.findChildViewById(rootView, id);
        if (placeCamera == null) break missingId;

        id = R.id.recordTime;
        TextView recordTime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (recordTime == null) break missingId;

        id = R.id.rlBottomNormal;
        RelativeLayout rlBottomNormal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlBottomNormal == null) break missingId;

        id = R.id.rl_cover;
        RelativeLayout rlCover = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlCover == null) break missingId;

        // No id is assigned and no lookup happens, because the root itself is used. If the root is
        // not a TouchRelativeLayout, the cast throws ClassCastException, which does not pass
        // through the missing-id message.
        TouchRelativeLayout rlRoot = (TouchRelativeLayout) rootView;

        id = R.id.roundProgressBar1;
        RoundProgressBar roundProgressBar1 = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (roundProgressBar1 == null) break missingId;

        id = R.id.roundProgressBarTemp;
        // Like circle, stored as an untyped View with no cast.
        View roundProgressBarTemp = ViewBindings.findChildViewById(rootView, id);
        if (roundProgressBarTemp == null) break missingId;

        id = R.id.rv_clockon;
        ClockonStickerContainer rvClockon = (ClockonStickerContainer) ViewBindings.findChildViewById(rootView, id);
        if (rvClockon == null) break missingId;

        id = R.id.switch_camera;
        LottieAnimationView switchCamera = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (switchCamera == null) break missingId;

        id = R.id.textSurface;
        TextSurface textSurface = (TextSurface) ViewBindings.findChildViewById(rootView, id);
        if (textSurface == null) break missingId;

        id = R.id.tvBeautify;
        ChangeTintImageView tvBeautify = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
        if (tvBeautify == null) break missingId;

        id = R.id.tv_cover_b;
        TextView tvCoverB = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCoverB == null) break missingId;

        id = R.id.tv_cover_l;
        TextView tvCoverL = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCoverL == null) break missingId;

        id = R.id.tv_cover_r;
        TextView tvCoverR = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCoverR == null) break missingId;

        id = R.id.tv_cover_t;
        TextView tvCoverT = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCoverT == null) break missingId;

        id = R.id.tvFilter;
        ChangeTintImageView tvFilter = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
        if (tvFilter == null) break missingId;

        id = R.id.tv_line_indicatior;
        ImageView tvLineIndicatior = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (tvLineIndicatior == null) break missingId;

        id = R.id.tv_recording_video_privilege_tips;
        TextView tvRecordingVideoPrivilegeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvRecordingVideoPrivilegeTips == null) break missingId;

        id = R.id.tvSize;
        ImageView tvSize = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (tvSize == null) break missingId;

        id = R.id.video_view;
        SLMediaVideoView videoView = (SLMediaVideoView) ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) break missingId;

        // Reached only when no lookup returned null. The explicit cast of rootView repeats the one
        // done for rlRoot, so the private root field and rlRoot end up holding one object.
        return new FragNormalBinding((TouchRelativeLayout) rootView, beatifyFilterView,
                bottomLayout, circle, circleLayout, clockonStickerContainer,
                container, flAlbum, flPreview, flStroke,
                functionLayout, functionRecycler, guideView, hiddenView,
                imgAlertPaster, ivAlbum, ivBlurSwitch, ivCartoon,
                ivClockonGuide, ivClose, ivDecals, ivEditBubble,
                ivFlash, ivMusic, ivStartStop, ivStop,
                llBeauty, llDecals, llDeleteFace, llEditFace,
                llFilter, llFlash, llSize, llSwitchCamera,
                longClickGuideView, mask, operateView, placeAudio,
                placeCamera, recordTime, rlBottomNormal, rlCover,
                rlRoot, roundProgressBar1, roundProgressBarTemp, rvClockon,
                switchCamera, textSurface, tvBeautify, tvCoverB,
                tvCoverL, tvCoverR, tvCoverT, tvFilter,
                tvLineIndicatior, tvRecordingVideoPrivilegeTips, tvSize, videoView);
        }
        // Reached only by a break, and then id is the first missing view's id.
        // Resources.getResourceName turns it into the full name in package:type/entry form, which
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps bind from ever returning a binding with a null field; callers get an
        // exception instead of a partly filled object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        
    }
}
