/*
 * Binds the views of the avatar body layout to typed final fields so the calling screen can reach
 * them without its own id lookups. Control enters through either inflate overload, which inflates
 * R.layout.c_pt_fragment_avatar_body and hands the resulting root to bind. bind finds each
 * required child by id in a fixed order, throws as soon as one is missing, and otherwise passes
 * every view to the private constructor, which only stores them. The root ConstraintLayout is used
 * twice, as rootView and as bodyContent, so both names refer to one object.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.avatar.VerticalSeekBar;
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references into a single inflated view tree; every field is final and set once in the
 * constructor, so a binding never changes which views it points at, and a new binding is needed
 * for a new tree.
 */
public final class CPtFragmentAvatarBodyBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same root object here and to bodyContent.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Not a separate child: bind casts the root view itself to this field, so any change made
     * through bodyContent also affects getRoot().
     */
    @NonNull
    public final ConstraintLayout bodyContent;
    @NonNull
    public final ConstraintLayout clAIPic;
    @NonNull
    public final LottieAnimationView firstLoading;
    @NonNull
    public final FrameLayout flAvatarBuy;
    @NonNull
    public final FrameLayout flAvatarSave;
    @NonNull
    public final ImageView ivAIDownload;
    @NonNull
    public final ImageView ivAIPic;
    @NonNull
    public final ImageView ivAvatarBack;
    @NonNull
    public final ImageView ivAvatarSelectBack;
    @NonNull
    public final ImageView ivAvatarSelectNext;
    @NonNull
    public final ImageView ivCloseEdit;
    @NonNull
    public final ImageView ivClothesNew;
    @NonNull
    public final ImageView ivFaceNew;
    @NonNull
    public final ImageView ivGoDress;
    @NonNull
    public final ImageView ivHatBuild;
    @NonNull
    public final ImageView ivMetaClothes;
    @NonNull
    public final ImageView ivMetaFace;
    @NonNull
    public final ImageView ivPointBack;
    @NonNull
    public final ImageView ivPointNext;
    /**
     * Typed as MateImageView rather than ImageView, so bind's cast fails with a ClassCastException
     * if the layout puts a different view class under this id.
     */
    @NonNull
    public final MateImageView ivShare;
    @NonNull
    public final ImageView ivToBig;
    @NonNull
    public final ImageView ivToSmall;
    @NonNull
    public final LottieAnimationView lavLoading;
    @NonNull
    public final LinearLayout llAvatarPointRevert;
    @NonNull
    public final LinearLayout llAvatarRevert;
    @NonNull
    public final LinearLayout llMetaTab;
    @NonNull
    public final LinearLayout llPointOpera;
    @NonNull
    public final LinearLayout llRing;
    @NonNull
    public final LinearLayout llSlipGuide;
    @NonNull
    public final LinearLayout llStone;
    @NonNull
    public final ConstraintLayout loadError;
    @NonNull
    public final ConstraintLayout loading;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final LottieAnimationView lotSlipGuide;
    /**
     * Holds the custom EditPointLayout found under R.id.mEditPointLayout; like every other field,
     * it is cast to its declared class when bind looks it up.
     */
    @NonNull
    public final EditPointLayout mEditPointLayout;
    @NonNull
    public final RelativeLayout makeAvatarView;
    @NonNull
    public final ProgressBar pbLoad;
    @NonNull
    public final LottieAnimationView pointGuide;
    @NonNull
    public final TextView reload;
    @NonNull
    public final RelativeLayout rlAILoading;
    @NonNull
    public final RelativeLayout rlAvatarType;
    @NonNull
    public final RelativeLayout rlMetaClothes;
    @NonNull
    public final RelativeLayout rlMetaFace;
    @NonNull
    public final RecyclerView rvAvatarColor;
    @NonNull
    public final RecyclerView rvAvatarComponent;
    @NonNull
    public final RecyclerView rvAvatarType;
    @NonNull
    public final RecyclerView rvPointType;
    @NonNull
    public final SeekBar sbHor;
    /**
     * Uses the custom VerticalSeekBar class while sbHor uses the platform SeekBar; each must match
     * the view class declared in the layout, or bind's cast throws.
     */
    @NonNull
    public final VerticalSeekBar sbVer;
    @NonNull
    public final TextView tvCelian;
    @NonNull
    public final TextView tvOperation;
    @NonNull
    public final TextView tvPointReduction;
    @NonNull
    public final TextView tvReduction;
    @NonNull
    public final TextView tvRingCoin;
    @NonNull
    public final TextView tvStone;
    @NonNull
    public final TextView tvToastGuide;
    @NonNull
    public final TextView tvZhenglian;
    /**
     * Kept as a plain View, so bind needs no cast for it; it is found under R.id.view_line, whose
     * name differs from the field name.
     */
    @NonNull
    public final View viewLine;

    /**
     * Only bind calls this constructor, and it checks nothing itself: the non-null promise on
     * every field holds because bind returns before reaching here if any lookup comes back null.
     */
    private CPtFragmentAvatarBodyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bodyContent,
            @NonNull ConstraintLayout clAIPic,
            @NonNull LottieAnimationView firstLoading,
            @NonNull FrameLayout flAvatarBuy,
            @NonNull FrameLayout flAvatarSave,
            @NonNull ImageView ivAIDownload,
            @NonNull ImageView ivAIPic,
            @NonNull ImageView ivAvatarBack,
            @NonNull ImageView ivAvatarSelectBack,
            @NonNull ImageView ivAvatarSelectNext,
            @NonNull ImageView ivCloseEdit,
            @NonNull ImageView ivClothesNew,
            @NonNull ImageView ivFaceNew,
            @NonNull ImageView ivGoDress,
            @NonNull ImageView ivHatBuild,
            @NonNull ImageView ivMetaClothes,
            @NonNull ImageView ivMetaFace,
            @NonNull ImageView ivPointBack,
            @NonNull ImageView ivPointNext,
            @NonNull MateImageView ivShare,
            @NonNull ImageView ivToBig,
            @NonNull ImageView ivToSmall,
            @NonNull LottieAnimationView lavLoading,
            @NonNull LinearLayout llAvatarPointRevert,
            @NonNull LinearLayout llAvatarRevert,
            @NonNull LinearLayout llMetaTab,
            @NonNull LinearLayout llPointOpera,
            @NonNull LinearLayout llRing,
            @NonNull LinearLayout llSlipGuide,
            @NonNull LinearLayout llStone,
            @NonNull ConstraintLayout loadError,
            @NonNull ConstraintLayout loading,
            @NonNull TextView loadingText,
            @NonNull LottieAnimationView lotSlipGuide,
            @NonNull EditPointLayout mEditPointLayout,
            @NonNull RelativeLayout makeAvatarView,
            @NonNull ProgressBar pbLoad,
            @NonNull LottieAnimationView pointGuide,
            @NonNull TextView reload,
            @NonNull RelativeLayout rlAILoading,
            @NonNull RelativeLayout rlAvatarType,
            @NonNull RelativeLayout rlMetaClothes,
            @NonNull RelativeLayout rlMetaFace,
            @NonNull RecyclerView rvAvatarColor,
            @NonNull RecyclerView rvAvatarComponent,
            @NonNull RecyclerView rvAvatarType,
            @NonNull RecyclerView rvPointType,
            @NonNull SeekBar sbHor,
            @NonNull VerticalSeekBar sbVer,
            @NonNull TextView tvCelian,
            @NonNull TextView tvOperation,
            @NonNull TextView tvPointReduction,
            @NonNull TextView tvReduction,
            @NonNull TextView tvRingCoin,
            @NonNull TextView tvStone,
            @NonNull TextView tvToastGuide,
            @NonNull TextView tvZhenglian,
            @NonNull View viewLine) {
        // The assignments only copy parameters to fields of the same name; their order has no
        // effect, but each parameter must be the view for its field, which depends on the argument
        // order in bind.
        this.rootView = rootView;
        this.bodyContent = bodyContent;
        this.clAIPic = clAIPic;
        this.firstLoading = firstLoading;
        this.flAvatarBuy = flAvatarBuy;
        this.flAvatarSave = flAvatarSave;
        this.ivAIDownload = ivAIDownload;
        this.ivAIPic = ivAIPic;
        this.ivAvatarBack = ivAvatarBack;
        this.ivAvatarSelectBack = ivAvatarSelectBack;
        this.ivAvatarSelectNext = ivAvatarSelectNext;
        this.ivCloseEdit = ivCloseEdit;
        this.ivClothesNew = ivClothesNew;
        this.ivFaceNew = ivFaceNew;
        this.ivGoDress = ivGoDress;
        this.ivHatBuild = ivHatBuild;
        this.ivMetaClothes = ivMetaClothes;
        this.ivMetaFace = ivMetaFace;
        this.ivPointBack = ivPointBack;
        this.ivPointNext = ivPointNext;
        this.ivShare = ivShare;
        this.ivToBig = ivToBig;
        this.ivToSmall = ivToSmall;
        this.lavLoading = lavLoading;
        this.llAvatarPointRevert = llAvatarPointRevert;
        this.llAvatarRevert = llAvatarRevert;
        this.llMetaTab = llMetaTab;
        this.llPointOpera = llPointOpera;
        this.llRing = llRing;
        this.llSlipGuide = llSlipGuide;
        this.llStone = llStone;
        this.loadError = loadError;
        this.loading = loading;
        this.loadingText = loadingText;
        this.lotSlipGuide = lotSlipGuide;
        this.mEditPointLayout = mEditPointLayout;
        this.makeAvatarView = makeAvatarView;
        this.pbLoad = pbLoad;
        this.pointGuide = pointGuide;
        this.reload = reload;
        this.rlAILoading = rlAILoading;
        this.rlAvatarType = rlAvatarType;
        this.rlMetaClothes = rlMetaClothes;
        this.rlMetaFace = rlMetaFace;
        this.rvAvatarColor = rvAvatarColor;
        this.rvAvatarComponent = rvAvatarComponent;
        this.rvAvatarType = rvAvatarType;
        this.rvPointType = rvPointType;
        this.sbHor = sbHor;
        this.sbVer = sbVer;
        this.tvCelian = tvCelian;
        this.tvOperation = tvOperation;
        this.tvPointReduction = tvPointReduction;
        this.tvReduction = tvReduction;
        this.tvRingCoin = tvRingCoin;
        this.tvStone = tvStone;
        this.tvToastGuide = tvToastGuide;
        this.tvZhenglian = tvZhenglian;
        this.viewLine = viewLine;
    }

    /**
     * Returns the root of the inflated tree, the same object as bodyContent, which callers attach
     * to a parent or hand to the framework.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout's root gets no layout
     * parameters from a parent; the caller must attach getRoot() itself.
     */
    @NonNull
    public static CPtFragmentAvatarBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * parent.addView.
     */
    @NonNull
    public static CPtFragmentAvatarBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because inflating with true would
        // return the parent instead of the layout root. Passing parent still lets the inflater
        // build layout parameters for the root from the parent's type.
        View root = inflater.inflate(R.layout.c_pt_fragment_avatar_body, parent, false);
        // Attaches only after inflation, so the returned binding's root is the layout root either
        // way, and with attachToParent true the root is already a child of parent before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups and the missing-view check happen in bind, so both inflate paths and direct
        // bind calls follow the same rules.
        return bind(root);
    }

    /**
     * Expects a view whose tree was inflated from this layout. rootView must be a
     * ConstraintLayout, and every listed id must be found under it with the expected class, or
     * this method throws.
     */
    @NonNull
    public static CPtFragmentAvatarBodyBinding bind(@NonNull View rootView) {
        // The first cast: a root of any other class throws ClassCastException here, before any
        // child lookup runs.
        ConstraintLayout bodyContent = (ConstraintLayout) rootView;

        // Holds the id of the view being looked up, reported when it is missing.
        int id;
        // Each failed lookup leaves this labeled block through break, skipping the return and
        // landing on the throw below. The return inside the block runs only when all lookups
        // succeed. id always holds the last id tried, so the error names the view that was
        // missing.
        missingId: {
            id = R.id.clAIPic;
            // Finds the view with this id under rootView and casts it to the field's class. A null
            // result breaks out at once, so later ids are never checked and only the first missing
            // one is reported.
            ConstraintLayout clAIPic = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAIPic == null) {
                break missingId;
            }

            // The lookups run in field order; changing the order changes only which id the
            // exception names when several views are missing, not the result when all are present.
            id = R.id.firstLoading;
            LottieAnimationView firstLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (firstLoading == null) {
                break missingId;
            }

            // Both FrameLayout fields are looked up separately by their own ids; sharing one class
            // does not let one lookup stand in for the other.
            id = R.id.flAvatarBuy;
            FrameLayout flAvatarBuy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAvatarBuy == null) {
                break missingId;
            }

            id = R.id.flAvatarSave;
            FrameLayout flAvatarSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAvatarSave == null) {
                break missingId;
            }

            id = R.id.ivAIDownload;
            ImageView ivAIDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAIDownload == null) {
                break missingId;
            }

            id = R.id.ivAIPic;
            ImageView ivAIPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAIPic == null) {
                break missingId;
            }

            id = R.id.ivAvatarBack;
            ImageView ivAvatarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBack == null) {
                break missingId;
            }

            id = R.id.ivAvatarSelectBack;
            ImageView ivAvatarSelectBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarSelectBack == null) {
                break missingId;
            }

            id = R.id.ivAvatarSelectNext;
            ImageView ivAvatarSelectNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarSelectNext == null) {
                break missingId;
            }

            id = R.id.ivCloseEdit;
            ImageView ivCloseEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseEdit == null) {
                break missingId;
            }

            id = R.id.ivClothesNew;
            ImageView ivClothesNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClothesNew == null) {
                break missingId;
            }

            id = R.id.ivFaceNew;
            ImageView ivFaceNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFaceNew == null) {
                break missingId;
            }

            id = R.id.ivGoDress;
            ImageView ivGoDress = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGoDress == null) {
                break missingId;
            }

            id = R.id.ivHatBuild;
            ImageView ivHatBuild = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHatBuild == null) {
                break missingId;
            }

            id = R.id.ivMetaClothes;
            ImageView ivMetaClothes = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMetaClothes == null) {
                break missingId;
            }

            id = R.id.ivMetaFace;
            ImageView ivMetaFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMetaFace == null) {
                break missingId;
            }

            id = R.id.ivPointBack;
            ImageView ivPointBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPointBack == null) {
                break missingId;
            }

            id = R.id.ivPointNext;
            ImageView ivPointNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPointNext == null) {
                break missingId;
            }

            // If R.id.ivShare were missing, id would be set to it here, the lookup at the next
            // line would give null, the break would skip every lookup from ivToBig onward, and the
            // exception would name ivShare.
            id = R.id.ivShare;
            MateImageView ivShare = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivToBig;
            ImageView ivToBig = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToBig == null) {
                break missingId;
            }

            id = R.id.ivToSmall;
            ImageView ivToSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToSmall == null) {
                break missingId;
            }

            // The Lottie views (firstLoading, lavLoading, lotSlipGuide and pointGuide) are each
            // cast to LottieAnimationView, so the layout must declare that class for each of these
            // ids.
            id = R.id.lavLoading;
            LottieAnimationView lavLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.llAvatarPointRevert;
            LinearLayout llAvatarPointRevert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAvatarPointRevert == null) {
                break missingId;
            }

            id = R.id.llAvatarRevert;
            LinearLayout llAvatarRevert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAvatarRevert == null) {
                break missingId;
            }

            id = R.id.llMetaTab;
            LinearLayout llMetaTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMetaTab == null) {
                break missingId;
            }

            id = R.id.llPointOpera;
            LinearLayout llPointOpera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPointOpera == null) {
                break missingId;
            }

            id = R.id.llRing;
            LinearLayout llRing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRing == null) {
                break missingId;
            }

            id = R.id.llSlipGuide;
            LinearLayout llSlipGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSlipGuide == null) {
                break missingId;
            }

            id = R.id.llStone;
            LinearLayout llStone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llStone == null) {
                break missingId;
            }

            // loadError and loading are both ConstraintLayouts inside the root, distinct from the
            // root itself, which is the only view bound to bodyContent.
            id = R.id.loadError;
            ConstraintLayout loadError = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadError == null) {
                break missingId;
            }

            id = R.id.loading;
            ConstraintLayout loading = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.loadingText;
            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.lotSlipGuide;
            LottieAnimationView lotSlipGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotSlipGuide == null) {
                break missingId;
            }

            // The lookup casts to EditPointLayout; a different view class under this id throws
            // ClassCastException instead of breaking to the missing-view error.
            id = R.id.mEditPointLayout;
            EditPointLayout mEditPointLayout = (EditPointLayout) ViewBindings.findChildViewById(rootView, id);
            if (mEditPointLayout == null) {
                break missingId;
            }

            id = R.id.makeAvatarView;
            RelativeLayout makeAvatarView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (makeAvatarView == null) {
                break missingId;
            }

            id = R.id.pbLoad;
            ProgressBar pbLoad = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.pointGuide;
            LottieAnimationView pointGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (pointGuide == null) {
                break missingId;
            }

            id = R.id.reload;
            TextView reload = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reload == null) {
                break missingId;
            }

            id = R.id.rlAILoading;
            RelativeLayout rlAILoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAILoading == null) {
                break missingId;
            }

            id = R.id.rlAvatarType;
            RelativeLayout rlAvatarType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAvatarType == null) {
                break missingId;
            }

            id = R.id.rlMetaClothes;
            RelativeLayout rlMetaClothes = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMetaClothes == null) {
                break missingId;
            }

            id = R.id.rlMetaFace;
            RelativeLayout rlMetaFace = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMetaFace == null) {
                break missingId;
            }

            // The four RecyclerView fields are looked up separately; bind only finds them and sets
            // no adapter or layout manager.
            id = R.id.rvAvatarColor;
            RecyclerView rvAvatarColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAvatarColor == null) {
                break missingId;
            }

            id = R.id.rvAvatarComponent;
            RecyclerView rvAvatarComponent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAvatarComponent == null) {
                break missingId;
            }

            id = R.id.rvAvatarType;
            RecyclerView rvAvatarType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAvatarType == null) {
                break missingId;
            }

            id = R.id.rvPointType;
            RecyclerView rvPointType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPointType == null) {
                break missingId;
            }

            id = R.id.sbHor;
            SeekBar sbHor = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbHor == null) {
                break missingId;
            }

            // The cast uses the custom VerticalSeekBar class, so this id cannot hold a plain
            // SeekBar even though sbHor is one.
            id = R.id.sbVer;
            VerticalSeekBar sbVer = (VerticalSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbVer == null) {
                break missingId;
            }

            id = R.id.tvCelian;
            TextView tvCelian = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCelian == null) {
                break missingId;
            }

            id = R.id.tvOperation;
            TextView tvOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            id = R.id.tvPointReduction;
            TextView tvPointReduction = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPointReduction == null) {
                break missingId;
            }

            id = R.id.tvReduction;
            TextView tvReduction = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReduction == null) {
                break missingId;
            }

            id = R.id.tvRingCoin;
            TextView tvRingCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRingCoin == null) {
                break missingId;
            }

            id = R.id.tvStone;
            TextView tvStone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStone == null) {
                break missingId;
            }

            id = R.id.tvToastGuide;
            TextView tvToastGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToastGuide == null) {
                break missingId;
            }

            id = R.id.tvZhenglian;
            TextView tvZhenglian = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvZhenglian == null) {
                break missingId;
            }

            // The id name uses an underscore, unlike the field, so a search by field name will not
            // find it in the resources; no cast is needed because the field is a plain View.
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when every lookup above gave a non-null view. rootView is cast again
            // for the first parameter and is the same object as bodyContent. Arguments must follow
            // the constructor's parameter order exactly: many share a class, so swapping two
            // ImageViews or TextViews would still compile but would bind each field to the wrong
            // view.
            return new CPtFragmentAvatarBodyBinding((ConstraintLayout) rootView, bodyContent, clAIPic, firstLoading, flAvatarBuy,
                    flAvatarSave, ivAIDownload, ivAIPic, ivAvatarBack, ivAvatarSelectBack,
                    ivAvatarSelectNext, ivCloseEdit, ivClothesNew, ivFaceNew, ivGoDress,
                    ivHatBuild, ivMetaClothes, ivMetaFace, ivPointBack, ivPointNext,
                    ivShare, ivToBig, ivToSmall, lavLoading, llAvatarPointRevert,
                    llAvatarRevert, llMetaTab, llPointOpera, llRing, llSlipGuide,
                    llStone, loadError, loading, loadingText, lotSlipGuide,
                    mEditPointLayout, makeAvatarView, pbLoad, pointGuide, reload,
                    rlAILoading, rlAvatarType, rlMetaClothes, rlMetaFace, rvAvatarColor,
                    rvAvatarComponent, rvAvatarType, rvPointType, sbHor, sbVer,
                    tvCelian, tvOperation, tvPointReduction, tvReduction, tvRingCoin,
                    tvStone, tvToastGuide, tvZhenglian, viewLine);
        }
        // Reached only through a break, with id holding the resource id that had no matching view.
        // getResourceName returns the full name in package:type/entry form, which makes the
        // message readable, and it throws Resources.NotFoundException if the id itself is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        // Reports a missing layout view as a NullPointerException carrying the resource name, so
        // no caller ever receives a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
