/*
 * Binds the frag_pre_camera layout. The inflate overloads create the view tree and pass its root
 * to bind. bind resolves forty required child views by id, in a fixed order, and then builds the
 * instance through the private constructor. The root, a TouchRelativeLayout, is stored twice: once
 * as the value of getRoot and once as the public rlRoot field. Every other public field references
 * one of the resolved descendants. bind has only two outcomes: a binding with every field set, or
 * a NullPointerException naming the first id it could not find, so callers never receive a
 * partially filled instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so an instance keeps referring to
 * the same views for its whole lifetime. It never rebinds after the layout changes.
 */
public final class FragPreCameraBinding implements ViewBinding {
    /**
     * Holds the same object as rlRoot; this private copy is what getRoot returns.
     */
    @NonNull
    private final TouchRelativeLayout rootView;

    @NonNull
    public final BeautifyFilterExtendView beatifyFilterView;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Declared as plain View, so bind applies no cast for this id and accepts whatever view class
     * carries it; roundProgressBarTemp is handled the same way.
     */
    @NonNull
    public final View circle;

    @NonNull
    public final LinearLayout circleLayout;

    @NonNull
    public final ConstraintLayout flAlbum;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final RelativeLayout flPreview;

    @NonNull
    public final ImageView imgAlertPaster;

    @NonNull
    public final ImageView imgCm;

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivAlbumBg;

    @NonNull
    public final ImageView ivBlurSwitch;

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
    public final ImageView ivNew;

    @NonNull
    public final ImageView ivRole;

    @NonNull
    public final ImageView ivStartStop;

    @NonNull
    public final ImageView ivStickerBubble;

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
    public final FrameLayout mask;

    @NonNull
    public final RelativeLayout operateView;

    @NonNull
    public final PlaceHolderAudio placeAudio;

    @NonNull
    public final PlaceHolderCamera placeCamera;

    @NonNull
    public final RelativeLayout rlBottomNormal;

    @NonNull
    public final RelativeLayout rlFilter;

    /**
     * Not found by id: bind assigns the root view itself here, so rlRoot and getRoot() always
     * refer to one object.
     */
    @NonNull
    public final TouchRelativeLayout rlRoot;

    @NonNull
    public final RoundProgressBar roundProgressBar1;

    @NonNull
    public final View roundProgressBarTemp;

    @NonNull
    public final SLMediaVideoView surfaceViewOverlap;

    @NonNull
    public final TextSurface textSurface;

    @NonNull
    public final ChangeTintImageView tvBeautify;

    @NonNull
    public final ChangeTintImageView tvFilter;

    @NonNull
    public final TextView tvLongClick;

    @NonNull
    public final ImageView tvSize;

    /**
     * Performs no checks; it relies on bind to pass only non-null views. Many adjacent parameters
     * share a type (several ImageView, LinearLayout and RelativeLayout runs), so the argument
     * order in bind's call must follow this parameter order exactly. A swap would still compile
     * and silently put views in the wrong fields.
     */
    private FragPreCameraBinding(@NonNull TouchRelativeLayout rootView,
                                 @NonNull BeautifyFilterExtendView beatifyFilterView, @NonNull RelativeLayout bottomLayout,
                                 @NonNull View circle, @NonNull LinearLayout circleLayout,
                                 @NonNull ConstraintLayout flAlbum, @NonNull FrameLayout flBottom,
                                 @NonNull RelativeLayout flPreview, @NonNull ImageView imgAlertPaster,
                                 @NonNull ImageView imgCm, @NonNull ImageView ivAlbum,
                                 @NonNull ImageView ivAlbumBg, @NonNull ImageView ivBlurSwitch,
                                 @NonNull ChangeTintImageView ivClose, @NonNull ChangeTintImageView ivDecals,
                                 @NonNull ImageView ivEditBubble, @NonNull FlashView ivFlash,
                                 @NonNull ImageView ivMusic, @NonNull ImageView ivNew,
                                 @NonNull ImageView ivRole, @NonNull ImageView ivStartStop,
                                 @NonNull ImageView ivStickerBubble,
                                 @NonNull LottieAnimationView lavSwitchCamera, @NonNull LinearLayout llBeauty,
                                 @NonNull LinearLayout llDecals, @NonNull LinearLayout llDeleteFace,
                                 @NonNull LinearLayout llEditFace, @NonNull FrameLayout mask,
                                 @NonNull RelativeLayout operateView, @NonNull PlaceHolderAudio placeAudio,
                                 @NonNull PlaceHolderCamera placeCamera,
                                 @NonNull RelativeLayout rlBottomNormal, @NonNull RelativeLayout rlFilter,
                                 @NonNull TouchRelativeLayout rlRoot, @NonNull RoundProgressBar roundProgressBar1,
                                 @NonNull View roundProgressBarTemp, @NonNull SLMediaVideoView surfaceViewOverlap,
                                 @NonNull TextSurface textSurface, @NonNull ChangeTintImageView tvBeautify,
                                 @NonNull ChangeTintImageView tvFilter, @NonNull TextView tvLongClick,
                                 @NonNull ImageView tvSize) {
        this.rootView = rootView;
        this.beatifyFilterView = beatifyFilterView;
        this.bottomLayout = bottomLayout;
        this.circle = circle;
        this.circleLayout = circleLayout;
        this.flAlbum = flAlbum;
        this.flBottom = flBottom;
        this.flPreview = flPreview;
        this.imgAlertPaster = imgAlertPaster;
        this.imgCm = imgCm;
        this.ivAlbum = ivAlbum;
        this.ivAlbumBg = ivAlbumBg;
        this.ivBlurSwitch = ivBlurSwitch;
        this.ivClose = ivClose;
        this.ivDecals = ivDecals;
        this.ivEditBubble = ivEditBubble;
        this.ivFlash = ivFlash;
        this.ivMusic = ivMusic;
        this.ivNew = ivNew;
        this.ivRole = ivRole;
        this.ivStartStop = ivStartStop;
        this.ivStickerBubble = ivStickerBubble;
        this.lavSwitchCamera = lavSwitchCamera;
        this.llBeauty = llBeauty;
        this.llDecals = llDecals;
        this.llDeleteFace = llDeleteFace;
        this.llEditFace = llEditFace;
        this.mask = mask;
        this.operateView = operateView;
        this.placeAudio = placeAudio;
        this.placeCamera = placeCamera;
        this.rlBottomNormal = rlBottomNormal;
        this.rlFilter = rlFilter;
        this.rlRoot = rlRoot;
        this.roundProgressBar1 = roundProgressBar1;
        this.roundProgressBarTemp = roundProgressBarTemp;
        this.surfaceViewOverlap = surfaceViewOverlap;
        this.textSurface = textSurface;
        this.tvBeautify = tvBeautify;
        this.tvFilter = tvFilter;
        this.tvLongClick = tvLongClick;
        this.tvSize = tvSize;
    }

    /**
     * Narrows the ViewBinding return type to TouchRelativeLayout, so callers can use the root's
     * own type without casting.
     */
    @Override
    @NonNull
    public TouchRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragPreCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container LayoutParams and is attached
        // nowhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragPreCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the layout root's attributes become LayoutParams for that
        // parent. attachToRoot stays false so inflate returns the layout root rather than the
        // parent, because bind needs that root to search beneath.
        View root = inflater.inflate(R.layout.frag_pre_camera, parent, false);
        if (attachToParent) {
            // Attaching here instead of through inflate keeps the returned binding wrapping the
            // layout root, whichever value attachToParent has.
            parent.addView(root);
        }
        // The same bind path serves both freshly inflated trees and roots the caller inflated
        // elsewhere, so both get the same required-view checks.
        return bind(root);
    }

    @NonNull
    public static FragPreCameraBinding bind(@NonNull View rootView) {
        // On the first missing child view, the id is kept for the error message below.
        int id;
        missingId:
        {
            // Each lookup first stores its id, then searches. The first null breaks out, so when
            // several views are missing only the earliest in this order is reported, and views
            // already found are discarded.
            id = R.id.beatifyFilterView;
            // findChildViewById searches the views beneath rootView, so an id carried only by
            // rootView itself is not matched. A view that has the id but another class fails at
            // the cast with ClassCastException, not the missing-id error.
            BeautifyFilterExtendView beatifyFilterView = (BeautifyFilterExtendView) ViewBindings.findChildViewById(rootView, id);
            if (beatifyFilterView == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.circle;
            // No cast here, so only the absence of the id can make this step fail.
            View circle = ViewBindings.findChildViewById(rootView, id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.circleLayout;
            LinearLayout circleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (circleLayout == null) {
                break missingId;
            }

            id = R.id.flAlbum;
            ConstraintLayout flAlbum = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAlbum == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            FrameLayout flBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.flPreview;
            RelativeLayout flPreview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPreview == null) {
                break missingId;
            }

            id = R.id.img_alert_paster;
            ImageView imgAlertPaster = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgAlertPaster == null) {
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

            id = R.id.iv_blur_switch;
            ImageView ivBlurSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBlurSwitch == null) {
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

            id = R.id.ivStartStop;
            ImageView ivStartStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStartStop == null) {
                break missingId;
            }

            id = R.id.iv_sticker_bubble;
            ImageView ivStickerBubble = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStickerBubble == null) {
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

            id = R.id.mask;
            FrameLayout mask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.operateView;
            RelativeLayout operateView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            id = R.id.placeAudio;
            PlaceHolderAudio placeAudio = (PlaceHolderAudio) ViewBindings.findChildViewById(rootView, id);
            if (placeAudio == null) {
                break missingId;
            }

            id = R.id.placeCamera;
            PlaceHolderCamera placeCamera = (PlaceHolderCamera) ViewBindings.findChildViewById(rootView, id);
            if (placeCamera == null) {
                break missingId;
            }

            id = R.id.rlBottomNormal;
            RelativeLayout rlBottomNormal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomNormal == null) {
                break missingId;
            }

            id = R.id.rlFilter;
            RelativeLayout rlFilter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlFilter == null) {
                break missingId;
            }

            // The root cast sits in the middle of the sequence and has no null check, since
            // rootView is a required argument. If the root is not a TouchRelativeLayout,
            // ClassCastException is thrown here, before roundProgressBar1 and the later views are
            // checked. A missing view earlier in the order is still reported as a missing id
            // first.
            TouchRelativeLayout rlRoot = (TouchRelativeLayout) rootView;

            // Lookups resume after the root cast, continuing in the order the constructor
            // arguments list them.
            id = R.id.roundProgressBar1;
            RoundProgressBar roundProgressBar1 = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBar1 == null) {
                break missingId;
            }

            id = R.id.roundProgressBarTemp;
            // Like circle, taken as plain View without a cast.
            View roundProgressBarTemp = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBarTemp == null) {
                break missingId;
            }

            id = R.id.surfaceViewOverlap;
            SLMediaVideoView surfaceViewOverlap = (SLMediaVideoView) ViewBindings.findChildViewById(rootView, id);
            if (surfaceViewOverlap == null) {
                break missingId;
            }

            id = R.id.textSurface;
            TextSurface textSurface = (TextSurface) ViewBindings.findChildViewById(rootView, id);
            if (textSurface == null) {
                break missingId;
            }

            id = R.id.tvBeautify;
            ChangeTintImageView tvBeautify = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvBeautify == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            ChangeTintImageView tvFilter = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tv_longClick;
            TextView tvLongClick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLongClick == null) {
                break missingId;
            }

            // Last required view; once it is found no break can follow, so the return below is the
            // block's only normal exit.
            id = R.id.tvSize;
            ImageView tvSize = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, and rlRoot carries the reference
            // from the earlier cast, so both fields receive the same object. The arguments must
            // stay aligned with the constructor's parameter list.
            return new FragPreCameraBinding((TouchRelativeLayout) rootView, beatifyFilterView,
                    bottomLayout, circle, circleLayout, flAlbum, flBottom, flPreview, imgAlertPaster,
                    imgCm, ivAlbum, ivAlbumBg, ivBlurSwitch, ivClose, ivDecals, ivEditBubble, ivFlash,
                    ivMusic, ivNew, ivRole, ivStartStop, ivStickerBubble, lavSwitchCamera, llBeauty,
                    llDecals, llDeleteFace, llEditFace, mask, operateView, placeAudio, placeCamera,
                    rlBottomNormal, rlFilter, rlRoot, roundProgressBar1, roundProgressBarTemp,
                    surfaceViewOverlap, textSurface, tvBeautify, tvFilter, tvLongClick, tvSize);
        }
        // id still holds the value set just before the failed lookup. For example, if iv_music is
        // the first view not found, the resource name ends in id/iv_music; getResourceName gives
        // the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's result always complete. Code that must
        // cope with a layout lacking one of these views has to catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
