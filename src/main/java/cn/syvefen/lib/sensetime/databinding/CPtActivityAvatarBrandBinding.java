/*
 * Inflates or wraps the layout c_pt_activity_avatar_brand and exposes twenty-eight of its views as
 * typed final fields, with the root returned by getRoot. Both inflate overloads lead into bind.
 * bind looks up each required child by ID and calls the private constructor only after every
 * lookup has succeeded, so an instance never holds a null field. There is no mutable or shared
 * state, and each inflate call builds a new view tree and a new holder. A root that is not a
 * ConstraintLayout, or a tree that lacks any listed ID, fails inside bind rather than later at a
 * field access.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's fields.
 */
public final class CPtActivityAvatarBrandBinding implements ViewBinding {
    /**
     * Private root of the bound tree, returned by getRoot. It is the same object as brandContent.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * bind does not look this up by ID. It casts the root itself to ConstraintLayout, so this
     * field and rootView refer to one view.
     */
    @NonNull
    public final ConstraintLayout brandContent;
    @NonNull
    public final LottieAnimationView firstLoading;
    @NonNull
    public final FrameLayout flAvatarBuy;
    @NonNull
    public final ImageView ivAvatarSelectBack;
    @NonNull
    public final ImageView ivAvatarSelectNext;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBrandBg;
    @NonNull
    public final ImageView ivHatBuild;
    @NonNull
    public final LottieAnimationView lavLoading;
    @NonNull
    public final LinearLayout llAvatarRevert;
    @NonNull
    public final LinearLayout llRing;
    @NonNull
    public final LinearLayout llStone;
    @NonNull
    public final LinearLayout loadError;
    @NonNull
    public final TextView loadNull;
    @NonNull
    public final ConstraintLayout loading;
    @NonNull
    public final TextView loadingText;
    /**
     * Declared as the core module's GLTextureView. bind assigns its lookup straight to this type,
     * so a view with this ID but of another class would throw ClassCastException inside bind.
     */
    @NonNull
    public final GLTextureView mGLTextureView;
    @NonNull
    public final RelativeLayout makeAvatarView;
    @NonNull
    public final TextView reload;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvAvatarColor;
    @NonNull
    public final RecyclerView rvAvatarComponent;
    @NonNull
    public final RecyclerView rvAvatarType;
    @NonNull
    public final RecyclerView rvBrandAd;
    @NonNull
    public final TextView tvOperation;
    @NonNull
    public final TextView tvReduction;
    @NonNull
    public final TextView tvRingCoin;
    @NonNull
    public final TextView tvStone;

    /**
     * Private so that instances come only from bind, after every argument has been null-checked.
     * Several parameters share a type (runs of ImageView, LinearLayout, TextView and
     * RecyclerView), so a swapped pair at the call in bind would still compile and bind the wrong
     * view to a field.
     */
    private CPtActivityAvatarBrandBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout brandContent,
            @NonNull LottieAnimationView firstLoading, @NonNull FrameLayout flAvatarBuy,
            @NonNull ImageView ivAvatarSelectBack, @NonNull ImageView ivAvatarSelectNext,
            @NonNull ImageView ivBack, @NonNull ImageView ivBrandBg, @NonNull ImageView ivHatBuild,
            @NonNull LottieAnimationView lavLoading, @NonNull LinearLayout llAvatarRevert,
            @NonNull LinearLayout llRing, @NonNull LinearLayout llStone,
            @NonNull LinearLayout loadError, @NonNull TextView loadNull,
            @NonNull ConstraintLayout loading, @NonNull TextView loadingText,
            @NonNull GLTextureView mGLTextureView, @NonNull RelativeLayout makeAvatarView,
            @NonNull TextView reload, @NonNull RelativeLayout rlTitle,
            @NonNull RecyclerView rvAvatarColor, @NonNull RecyclerView rvAvatarComponent,
            @NonNull RecyclerView rvAvatarType, @NonNull RecyclerView rvBrandAd,
            @NonNull TextView tvOperation, @NonNull TextView tvReduction,
            @NonNull TextView tvRingCoin, @NonNull TextView tvStone) {
        // Plain assignments only. No listeners, adapters or view state are set here, so callers
        // configure the views after obtaining the binding.
        this.rootView = rootView;
        this.brandContent = brandContent;
        this.firstLoading = firstLoading;
        this.flAvatarBuy = flAvatarBuy;
        this.ivAvatarSelectBack = ivAvatarSelectBack;
        this.ivAvatarSelectNext = ivAvatarSelectNext;
        this.ivBack = ivBack;
        this.ivBrandBg = ivBrandBg;
        this.ivHatBuild = ivHatBuild;
        this.lavLoading = lavLoading;
        this.llAvatarRevert = llAvatarRevert;
        this.llRing = llRing;
        this.llStone = llStone;
        this.loadError = loadError;
        this.loadNull = loadNull;
        this.loading = loading;
        this.loadingText = loadingText;
        this.mGLTextureView = mGLTextureView;
        this.makeAvatarView = makeAvatarView;
        this.reload = reload;
        this.rlTitle = rlTitle;
        this.rvAvatarColor = rvAvatarColor;
        this.rvAvatarComponent = rvAvatarComponent;
        this.rvAvatarType = rvAvatarType;
        this.rvBrandAd = rvBrandAd;
        this.tvOperation = tvOperation;
        this.tvReduction = tvReduction;
        this.tvRingCoin = tvRingCoin;
        this.tvStone = tvStone;
    }

    /**
     * The covariant return type gives callers the root already typed as ConstraintLayout, with no
     * cast needed.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the layout_ attributes on the XML
     * root are not resolved against any container, and the tree is returned detached.
     */
    @NonNull
    public static CPtActivityAvatarBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CPtActivityAvatarBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater create layout
        // parameters that suit the parent's type without adding the view. Adding is done
        // explicitly below.
        View root = inflater.inflate(R.layout.c_pt_activity_avatar_brand, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly. The add happens before bind, so if bind throws, the inflated tree is already
        // in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree already inflated from this layout, not only one made by inflate here.
     * Its root must be a ConstraintLayout.
     */
    @NonNull
    public static CPtActivityAvatarBrandBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the ID being searched for. When a check breaks out of
        // the block, id therefore names the view that was missing.
        int id;
        // The labelled block acts as a forward jump. Any null lookup breaks to the error path
        // after the block, and only a full run of successful lookups reaches the return inside it.
        missingId: {
            // This cast runs before any lookup. A root of the wrong type fails here with
            // ClassCastException rather than with the NullPointerException below.
            ConstraintLayout brandContent = (ConstraintLayout) rootView;

            // Lookups run in constructor-parameter order, and the first ID found missing is the
            // only one reported. For example, if both lavLoading and reload are absent, the
            // message names lavLoading.
            id = R.id.firstLoading;
            // findChildViewById searches the root's descendants, not the root itself. Its result
            // is cast to the declared type of the local variable.
            LottieAnimationView firstLoading = ViewBindings.findChildViewById(rootView, id);
            if (firstLoading == null) {
                break missingId;
            }

            id = R.id.flAvatarBuy;
            FrameLayout flAvatarBuy = ViewBindings.findChildViewById(rootView, id);
            if (flAvatarBuy == null) {
                break missingId;
            }

            id = R.id.ivAvatarSelectBack;
            ImageView ivAvatarSelectBack = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarSelectBack == null) {
                break missingId;
            }

            id = R.id.ivAvatarSelectNext;
            ImageView ivAvatarSelectNext = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarSelectNext == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBrandBg;
            ImageView ivBrandBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBrandBg == null) {
                break missingId;
            }

            id = R.id.ivHatBuild;
            ImageView ivHatBuild = ViewBindings.findChildViewById(rootView, id);
            if (ivHatBuild == null) {
                break missingId;
            }

            id = R.id.lavLoading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.llAvatarRevert;
            LinearLayout llAvatarRevert = ViewBindings.findChildViewById(rootView, id);
            if (llAvatarRevert == null) {
                break missingId;
            }

            id = R.id.llRing;
            LinearLayout llRing = ViewBindings.findChildViewById(rootView, id);
            if (llRing == null) {
                break missingId;
            }

            id = R.id.llStone;
            LinearLayout llStone = ViewBindings.findChildViewById(rootView, id);
            if (llStone == null) {
                break missingId;
            }

            id = R.id.loadError;
            LinearLayout loadError = ViewBindings.findChildViewById(rootView, id);
            if (loadError == null) {
                break missingId;
            }

            id = R.id.loadNull;
            TextView loadNull = ViewBindings.findChildViewById(rootView, id);
            if (loadNull == null) {
                break missingId;
            }

            id = R.id.loading;
            ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.loadingText;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.mGLTextureView;
            GLTextureView mGLTextureView = ViewBindings.findChildViewById(rootView, id);
            if (mGLTextureView == null) {
                break missingId;
            }

            id = R.id.makeAvatarView;
            RelativeLayout makeAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (makeAvatarView == null) {
                break missingId;
            }

            id = R.id.reload;
            TextView reload = ViewBindings.findChildViewById(rootView, id);
            if (reload == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rvAvatarColor;
            RecyclerView rvAvatarColor = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatarColor == null) {
                break missingId;
            }

            id = R.id.rvAvatarComponent;
            RecyclerView rvAvatarComponent = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatarComponent == null) {
                break missingId;
            }

            id = R.id.rvAvatarType;
            RecyclerView rvAvatarType = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatarType == null) {
                break missingId;
            }

            id = R.id.rvBrandAd;
            RecyclerView rvBrandAd = ViewBindings.findChildViewById(rootView, id);
            if (rvBrandAd == null) {
                break missingId;
            }

            id = R.id.tvOperation;
            TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvOperation == null) {
                break missingId;
            }

            id = R.id.tvReduction;
            TextView tvReduction = ViewBindings.findChildViewById(rootView, id);
            if (tvReduction == null) {
                break missingId;
            }

            id = R.id.tvRingCoin;
            TextView tvRingCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvRingCoin == null) {
                break missingId;
            }

            id = R.id.tvStone;
            TextView tvStone = ViewBindings.findChildViewById(rootView, id);
            if (tvStone == null) {
                break missingId;
            }

            // Reached only after all twenty-seven ID lookups returned non-null. The root is passed
            // twice: once cast for rootView and once as the already cast brandContent.
            return new CPtActivityAvatarBrandBinding((ConstraintLayout) rootView, brandContent,
                    firstLoading, flAvatarBuy, ivAvatarSelectBack, ivAvatarSelectNext, ivBack,
                    ivBrandBg, ivHatBuild, lavLoading, llAvatarRevert, llRing, llStone, loadError,
                    loadNull, loading, loadingText, mGLTextureView, makeAvatarView, reload, rlTitle,
                    rvAvatarColor, rvAvatarComponent, rvAvatarType, rvBrandAd, tvOperation,
                    tvReduction, tvRingCoin, tvStone);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore surfaces at bind time as a NullPointerException whose message
        // is "Missing required view with ID: " followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
