/*
 * Holds typed references to seventeen views of the c_sq_mood_pop_dialog layout, found by id, plus
 * its LinearLayout root. Callers can then reach the mood dialog's text views, Lottie animations,
 * ring list and drag seek bar without repeated lookups. inflate builds the layout and hands its
 * root to bind. bind resolves every id in a fixed order and constructs the binding only once all
 * are found. One missing view aborts the whole bind, so the layout and this class must stay in
 * step.
 */
package cn.quarolor.android.lib.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RingRecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.lib.publish.R;
import cn.quarolor.android.lib.publish.mood.DragSeekBar;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CSqMoodPopDialogBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns. moodRootBg holds the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView moodComplete;

    @NonNull
    public final LinearLayout moodCompletePlan;

    @NonNull
    public final LottieAnimationView moodHeaderLot;

    /**
     * Typed only as View, so callers who need a specific widget must cast it themselves.
     */
    @NonNull
    public final View moodIndicator;

    @NonNull
    public final LottieAnimationView moodLottieView;

    @NonNull
    public final TextView moodOk;

    @NonNull
    public final TouchSlideLinearLayout moodPopDialog;

    @NonNull
    public final RelativeLayout moodPopDialogLayout;

    @NonNull
    public final LottieAnimationView moodPopRingcoinLot;

    @NonNull
    public final TextView moodPublish;

    @NonNull
    public final RelativeLayout moodRoot;

    /**
     * Not a separate child. bind stores the root view itself here, so changes made through this
     * field act on the view getRoot returns.
     */
    @NonNull
    public final LinearLayout moodRootBg;

    @NonNull
    public final RingRecyclerView moodRv;

    @NonNull
    public final DragSeekBar moodSeekbar;

    @NonNull
    public final View moodSeekbarNoclick;

    @NonNull
    public final TextView moodText;

    @NonNull
    public final TextView moodTipsText;

    @NonNull
    public final TextView tvClose;

    /**
     * Private, so instances come only from bind, which checks every argument for null before
     * calling this.
     */
    private CSqMoodPopDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView moodComplete,
            @NonNull LinearLayout moodCompletePlan, @NonNull LottieAnimationView moodHeaderLot,
            @NonNull View moodIndicator, @NonNull LottieAnimationView moodLottieView,
            @NonNull TextView moodOk, @NonNull TouchSlideLinearLayout moodPopDialog,
            @NonNull RelativeLayout moodPopDialogLayout,
            @NonNull LottieAnimationView moodPopRingcoinLot, @NonNull TextView moodPublish,
            @NonNull RelativeLayout moodRoot, @NonNull LinearLayout moodRootBg,
            @NonNull RingRecyclerView moodRv, @NonNull DragSeekBar moodSeekbar,
            @NonNull View moodSeekbarNoclick, @NonNull TextView moodText,
            @NonNull TextView moodTipsText, @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.moodComplete = moodComplete;
        this.moodCompletePlan = moodCompletePlan;
        this.moodHeaderLot = moodHeaderLot;
        this.moodIndicator = moodIndicator;
        this.moodLottieView = moodLottieView;
        this.moodOk = moodOk;
        this.moodPopDialog = moodPopDialog;
        this.moodPopDialogLayout = moodPopDialogLayout;
        this.moodPopRingcoinLot = moodPopRingcoinLot;
        this.moodPublish = moodPublish;
        this.moodRoot = moodRoot;
        this.moodRootBg = moodRootBg;
        this.moodRv = moodRv;
        this.moodSeekbar = moodSeekbar;
        this.moodSeekbarNoclick = moodSeekbarNoclick;
        this.moodText = moodText;
        this.moodTipsText = moodTipsText;
        this.tvClose = tvClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqMoodPopDialogBinding bind(@NonNull View rootView) {
        // On any missing child, leave the block with its id and report it below.
        int id;
        missingId: {
            // id is assigned before each lookup so that after a break it still holds the id that
            // failed. If mood_ok is absent, the five earlier lookups succeed, id equals
            // R.id.mood_ok at the break, and the message names that resource.
            id = R.id.mood_complete;
            TextView moodComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moodComplete == null) {
                break missingId;
            }

            id = R.id.mood_complete_plan;
            LinearLayout moodCompletePlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moodCompletePlan == null) {
                break missingId;
            }

            id = R.id.mood_header_lot;
            LottieAnimationView moodHeaderLot = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (moodHeaderLot == null) {
                break missingId;
            }

            id = R.id.mood_indicator;
            View moodIndicator = ViewBindings.findChildViewById(rootView, id);
            if (moodIndicator == null) {
                break missingId;
            }

            id = R.id.mood_lottie_view;
            LottieAnimationView moodLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (moodLottieView == null) {
                break missingId;
            }

            id = R.id.mood_ok;
            TextView moodOk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moodOk == null) {
                break missingId;
            }

            id = R.id.mood_pop_dialog;
            TouchSlideLinearLayout moodPopDialog = (TouchSlideLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moodPopDialog == null) {
                break missingId;
            }

            id = R.id.mood_pop_dialog_layout;
            RelativeLayout moodPopDialogLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (moodPopDialogLayout == null) {
                break missingId;
            }

            id = R.id.mood_pop_ringcoin_lot;
            LottieAnimationView moodPopRingcoinLot = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (moodPopRingcoinLot == null) {
                break missingId;
            }

            id = R.id.mood_publish;
            TextView moodPublish = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moodPublish == null) {
                break missingId;
            }

            id = R.id.mood_root;
            RelativeLayout moodRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (moodRoot == null) {
                break missingId;
            }

            // The root itself serves as moodRootBg, with no lookup and no null check, so this
            // entry can never be reported missing. A root that is not a LinearLayout makes the
            // cast throw ClassCastException instead.
            LinearLayout moodRootBg = (LinearLayout) rootView;

            id = R.id.mood_rv;
            RingRecyclerView moodRv = (RingRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (moodRv == null) {
                break missingId;
            }

            id = R.id.mood_seekbar;
            DragSeekBar moodSeekbar = (DragSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (moodSeekbar == null) {
                break missingId;
            }

            id = R.id.mood_seekbar_noclick;
            View moodSeekbarNoclick = ViewBindings.findChildViewById(rootView, id);
            if (moodSeekbarNoclick == null) {
                break missingId;
            }

            id = R.id.mood_text;
            TextView moodText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moodText == null) {
                break missingId;
            }

            id = R.id.mood_tips_text;
            TextView moodTipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moodTipsText == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null views.
            return new CSqMoodPopDialogBinding((LinearLayout) rootView, moodComplete,
                    moodCompletePlan, moodHeaderLot, moodIndicator, moodLottieView, moodOk,
                    moodPopDialog, moodPopDialogLayout, moodPopRingcoinLot, moodPublish, moodRoot,
                    moodRootBg, moodRv, moodSeekbar, moodSeekbarNoclick, moodText, moodTipsText,
                    tvClose);
        }
        // Checks run in declaration order, so when several views are absent only the first is
        // named. The others surface one at a time on later runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CSqMoodPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams from, so the root's
        // XML layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqMoodPopDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, lets the inflater build matching LayoutParams. Attaching is done
        // separately below so the returned view is this layout's root and not parent. With
        // attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.c_sq_mood_pop_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }
}
