/*
 * Binds the views of the c_vp_layout_ring_house_hot_challenge layout to typed fields, so callers
 * reach them without their own findViewById calls. Either inflate method builds the view tree and
 * hands its root to bind. bind looks up every required child by ID in a fixed order and builds one
 * instance only when all of them are present. The first absent child stops the lookups and raises
 * an exception naming that ID. getRoot returns the ConstraintLayout the lookups started from, so
 * the binding and the view tree share that root for as long as the binding is kept.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code that handles bindings in general can call getRoot on it. Because
 * the constructor is private, instances come only from the static factories below.
 */
public final class CVpLayoutRingHouseHotChallengeBinding implements ViewBinding {
    /**
     * bind casts the given view to ConstraintLayout, so a layout whose top element is another type
     * fails there with a ClassCastException before anything is stored here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is assigned once in the constructor and never changes. bind calls the
     * constructor only after every lookup returned non-null, which is what makes the NonNull
     * annotations on these fields hold.
     */
    @NonNull
    public final FrameLayout flBag;

    @NonNull
    public final FrameLayout flChallenge;

    @NonNull
    public final FrameLayout flLuckBagPack;

    @NonNull
    public final FrameLayout flPack;

    @NonNull
    public final ImageView ivGuide1;

    @NonNull
    public final ImageView ivLuckBag;

    @NonNull
    public final ImageView ivLuckBagPack;

    @NonNull
    public final CardView llStateRecommendingNew;

    @NonNull
    public final CardView llStateStarting;

    @NonNull
    public final LottieAnimationView lotCompleteOnce;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final ProgressBar recommendPb;

    @NonNull
    public final TextView recommendStep;

    @NonNull
    public final TextView recommending2;

    @NonNull
    public final TextView recommendingCalled;

    @NonNull
    public final TextView recommendingCalling;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvLbLabel;

    @NonNull
    public final TextView tvLbLabelPack;

    @NonNull
    public final TextView tvLbLabelPackNormal;

    @NonNull
    public final TextView tvLuckBagAmount;

    @NonNull
    public final TextView tvProgressInfo;

    @NonNull
    public final TextView tvStepInfo;

    /**
     * Stores the arguments as given, with no checks of its own, relying on bind to have rejected
     * any missing view first.
     */
    private CVpLayoutRingHouseHotChallengeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flBag,
            @NonNull FrameLayout flChallenge,
            @NonNull FrameLayout flLuckBagPack,
            @NonNull FrameLayout flPack,
            @NonNull ImageView ivGuide1,
            @NonNull ImageView ivLuckBag,
            @NonNull ImageView ivLuckBagPack,
            @NonNull CardView llStateRecommendingNew,
            @NonNull CardView llStateStarting,
            @NonNull LottieAnimationView lotCompleteOnce,
            @NonNull ProgressBar pb,
            @NonNull ProgressBar recommendPb,
            @NonNull TextView recommendStep,
            @NonNull TextView recommending2,
            @NonNull TextView recommendingCalled,
            @NonNull TextView recommendingCalling,
            @NonNull TextView tvCount,
            @NonNull TextView tvCountDown,
            @NonNull TextView tvLbLabel,
            @NonNull TextView tvLbLabelPack,
            @NonNull TextView tvLbLabelPackNormal,
            @NonNull TextView tvLuckBagAmount,
            @NonNull TextView tvProgressInfo,
            @NonNull TextView tvStepInfo) {
        this.rootView = rootView;
        this.flBag = flBag;
        this.flChallenge = flChallenge;
        this.flLuckBagPack = flLuckBagPack;
        this.flPack = flPack;
        this.ivGuide1 = ivGuide1;
        this.ivLuckBag = ivLuckBag;
        this.ivLuckBagPack = ivLuckBagPack;
        this.llStateRecommendingNew = llStateRecommendingNew;
        this.llStateStarting = llStateStarting;
        this.lotCompleteOnce = lotCompleteOnce;
        this.pb = pb;
        this.recommendPb = recommendPb;
        this.recommendStep = recommendStep;
        this.recommending2 = recommending2;
        this.recommendingCalled = recommendingCalled;
        this.recommendingCalling = recommendingCalling;
        this.tvCount = tvCount;
        this.tvCountDown = tvCountDown;
        this.tvLbLabel = tvLbLabel;
        this.tvLbLabelPack = tvLbLabelPack;
        this.tvLbLabelPackNormal = tvLbLabelPackNormal;
        this.tvLuckBagAmount = tvLuckBagAmount;
        this.tvProgressInfo = tvProgressInfo;
        this.tvStepInfo = tvStepInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and the
     * caller must add it to a hierarchy itself.
     */
    @NonNull
    public static CVpLayoutRingHouseHotChallengeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, since the view is then
     * added with parent.addView and a null parent would throw.
     */
    @NonNull
    public static CVpLayoutRingHouseHotChallengeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent but always false for attaching, so the inflater can build layout
        // parameters suited to the parent while the attach step stays in this method. The inflated
        // root is returned here, not the parent.
        View root = inflater.inflate(R.layout.c_vp_layout_ring_house_hot_challenge, parent, false);
        if (attachToParent) {
            // The view joins the parent before bind runs, so if bind throws, the view has already
            // been added.
            parent.addView(root);
        }
        // Both inflate paths end here, so they share bind's checks and its exception.
        return bind(root);
    }

    @NonNull
    public static CVpLayoutRingHouseHotChallengeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed.
        int id;
        // Each step sets id before its lookup and breaks out on null, so control reaches the
        // return at the end only when all 24 children were found.
        missingId: {
            id = R.id.fl_bag;
            // The cast assumes the view under this ID is a FrameLayout. A view of another type
            // throws ClassCastException instead of reaching the null check, and the same holds for
            // every typed lookup below.
            FrameLayout flBag = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBag == null) {
                break missingId;
            }

            id = R.id.fl_challenge;
            FrameLayout flChallenge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flChallenge == null) {
                break missingId;
            }

            // This ID is camelCase while fl_bag and fl_challenge are snake_case. The fields are
            // camelCase either way, so renaming an ID in the layout means matching it here by its
            // exact resource name.
            id = R.id.flLuckBagPack;
            FrameLayout flLuckBagPack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flLuckBagPack == null) {
                break missingId;
            }

            id = R.id.flPack;
            FrameLayout flPack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPack == null) {
                break missingId;
            }

            // Order decides what is reported: if fl_bag through flPack are found but iv_guide1 is
            // not, id holds R.id.iv_guide1 at the break, and the exception names that ID even if
            // later views are missing too.
            id = R.id.iv_guide1;
            ImageView ivGuide1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGuide1 == null) {
                break missingId;
            }

            id = R.id.iv_luck_bag;
            ImageView ivLuckBag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLuckBag == null) {
                break missingId;
            }

            id = R.id.ivLuckBagPack;
            ImageView ivLuckBagPack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLuckBagPack == null) {
                break missingId;
            }

            id = R.id.ll_state_recommending_new;
            CardView llStateRecommendingNew = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (llStateRecommendingNew == null) {
                break missingId;
            }

            id = R.id.ll_state_starting;
            CardView llStateStarting = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (llStateStarting == null) {
                break missingId;
            }

            id = R.id.lotCompleteOnce;
            // Looked up like any other child. The cast requires the layout to declare
            // LottieAnimationView or a subclass under this ID.
            LottieAnimationView lotCompleteOnce = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotCompleteOnce == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.recommend_pb;
            ProgressBar recommendPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (recommendPb == null) {
                break missingId;
            }

            id = R.id.recommend_step;
            TextView recommendStep = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendStep == null) {
                break missingId;
            }

            id = R.id.recommending2;
            TextView recommending2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommending2 == null) {
                break missingId;
            }

            id = R.id.recommendingCalled;
            TextView recommendingCalled = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendingCalled == null) {
                break missingId;
            }

            id = R.id.recommendingCalling;
            TextView recommendingCalling = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendingCalling == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_lb_label;
            TextView tvLbLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLbLabel == null) {
                break missingId;
            }

            id = R.id.tvLbLabelPack;
            TextView tvLbLabelPack = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLbLabelPack == null) {
                break missingId;
            }

            id = R.id.tvLbLabelPackNormal;
            TextView tvLbLabelPackNormal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLbLabelPackNormal == null) {
                break missingId;
            }

            id = R.id.tv_luck_bag_amount;
            TextView tvLuckBagAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLuckBagAmount == null) {
                break missingId;
            }

            id = R.id.tv_progress_info;
            TextView tvProgressInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgressInfo == null) {
                break missingId;
            }

            id = R.id.tvStepInfo;
            TextView tvStepInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStepInfo == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order exactly. Many
            // parameters share the type TextView, so a swap would still compile and silently bind
            // the wrong views.
            return new CVpLayoutRingHouseHotChallengeBinding((ConstraintLayout) rootView, flBag,
                    flChallenge, flLuckBagPack, flPack, ivGuide1, ivLuckBag, ivLuckBagPack,
                    llStateRecommendingNew, llStateStarting, lotCompleteOnce, pb, recommendPb,
                    recommendStep, recommending2, recommendingCalled, recommendingCalling, tvCount,
                    tvCountDown, tvLbLabel, tvLbLabelPack, tvLbLabelPackNormal, tvLuckBagAmount,
                    tvProgressInfo, tvStepInfo);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:id/entry,
        // which is what the exception message shows.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers catching that type also see missing-view
        // failures.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
