/*
 * Binds the ease_row_tuya_expression layout, a FrameLayout root with eight required children.
 * These are the five views shared with the other expression rows, plus two FrameLayouts and one
 * more TextView. Construction goes only through bind, whether the caller passes an already
 * inflated root or uses an inflate overload. The overloads inflate the layout without attaching
 * it, optionally add it to a parent, then bind it. bind checks each id in turn and either returns
 * an instance whose fields are all non-null or throws a NullPointerException naming the first
 * missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class EaseRowTuyaExpressionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout cdCustomeExpression;

    /**
     * flFrame and flState are separate FrameLayout children, found by R.id.fl_frame and
     * R.id.fl_state. Neither is the root, which stays private in rootView.
     */
    @NonNull
    public final FrameLayout flFrame;

    @NonNull
    public final FrameLayout flState;

    @NonNull
    public final TextView gifMark;

    @NonNull
    public final LottieAnimationView ivCustomExpression;

    @NonNull
    public final MateImageView ivExpression;

    @NonNull
    public final RoundImageView selectedShadow;

    @NonNull
    public final TextView tvTuya;

    /**
     * Private so that every instance comes from bind, with all eight children already checked.
     */
    private EaseRowTuyaExpressionBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout cdCustomeExpression, @NonNull FrameLayout flFrame,
            @NonNull FrameLayout flState, @NonNull TextView gifMark,
            @NonNull LottieAnimationView ivCustomExpression, @NonNull MateImageView ivExpression,
            @NonNull RoundImageView selectedShadow, @NonNull TextView tvTuya) {
        this.rootView = rootView;
        this.cdCustomeExpression = cdCustomeExpression;
        this.flFrame = flFrame;
        this.flState = flState;
        this.gifMark = gifMark;
        this.ivCustomExpression = ivCustomExpression;
        this.ivExpression = ivExpression;
        this.selectedShadow = selectedShadow;
        this.tvTuya = tvTuya;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EaseRowTuyaExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root keeps no parent-derived layout parameters and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseRowTuyaExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, comes back. The addView
        // below attaches it only on request, and a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.ease_row_tuya_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseRowTuyaExpressionBinding bind(@NonNull View rootView) {

        // Reassigned before every lookup. The labeled block lets one shared error path report
        // whichever lookup failed, without a separate throw for each view.
        int id;
        missingId: {
            id = R.id.cd_custome_expression;
            RelativeLayout cdCustomeExpression = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (cdCustomeExpression == null) {
                break missingId;
            }

            id = R.id.fl_frame;
            FrameLayout flFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flFrame == null) {
                break missingId;
            }

            id = R.id.fl_state;
            FrameLayout flState = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flState == null) {
                break missingId;
            }

            id = R.id.gif_mark;
            TextView gifMark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.iv_custom_expression;
            LottieAnimationView ivCustomExpression = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ivCustomExpression == null) {
                break missingId;
            }

            id = R.id.iv_expression;
            MateImageView ivExpression = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExpression == null) {
                break missingId;
            }

            id = R.id.selected_shadow;
            RoundImageView selectedShadow = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectedShadow == null) {
                break missingId;
            }

            // This is the last of the eight checks; a layout without tv_tuya fails here even if
            // every other view is present.
            id = R.id.tv_tuya;
            TextView tvTuya = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTuya == null) {
                break missingId;
            }

            // All eight lookups have succeeded at this point. The root cast throws
            // ClassCastException if the layout's top view is not a FrameLayout.
            return new EaseRowTuyaExpressionBinding((FrameLayout) rootView, cdCustomeExpression,
                    flFrame, flState, gifMark, ivCustomExpression, ivExpression, selectedShadow,
                    tvTuya);
        }
        // Example: if fl_state is missing, the third break fires with id equal to R.id.fl_state,
        // and the five later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
