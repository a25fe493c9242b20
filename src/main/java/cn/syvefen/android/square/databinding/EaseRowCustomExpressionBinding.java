/*
 * Holds typed references to the views of the ease_row_custom_expression layout. Its root is a
 * FrameLayout with five required children, including a LottieAnimationView, a MateImageView and a
 * RoundImageView. An instance is made only by bind, reached either directly with an inflated root
 * or through the inflate overloads, which inflate the layout detached and then optionally add it
 * to a parent. bind searches the five ids in a fixed order and constructs the object only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id.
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

public final class EaseRowCustomExpressionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up by R.id.cd_custome_expression; the same id and field type appear in the other
     * expression row bindings in this package.
     */
    @NonNull
    public final RelativeLayout cdCustomeExpression;

    @NonNull
    public final TextView gifMark;

    /**
     * These three fields use library and project widget types. If the layout declares a different
     * class under one of their ids, bind fails with ClassCastException at the cast rather than at
     * a null check.
     */
    @NonNull
    public final LottieAnimationView ivCustomExpression;

    @NonNull
    public final MateImageView ivExpression;

    @NonNull
    public final RoundImageView selectedShadow;

    private EaseRowCustomExpressionBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout cdCustomeExpression, @NonNull TextView gifMark,
            @NonNull LottieAnimationView ivCustomExpression, @NonNull MateImageView ivExpression,
            @NonNull RoundImageView selectedShadow) {
        this.rootView = rootView;
        this.cdCustomeExpression = cdCustomeExpression;
        this.gifMark = gifMark;
        this.ivCustomExpression = ivCustomExpression;
        this.ivExpression = ivExpression;
        this.selectedShadow = selectedShadow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EaseRowCustomExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseRowCustomExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with the parent used only for layout parameters. Attaching by addView
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ease_row_custom_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseRowCustomExpressionBinding bind(@NonNull View rootView) {

        // Set before each lookup, so that when a break leaves the block it names the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.cd_custome_expression;
            RelativeLayout cdCustomeExpression = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (cdCustomeExpression == null) {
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

            // Reached only after all five lookups return non-null. The root cast throws
            // ClassCastException if the layout's top view is not a FrameLayout.
            return new EaseRowCustomExpressionBinding((FrameLayout) rootView, cdCustomeExpression,
                    gifMark, ivCustomExpression, ivExpression, selectedShadow);
        }
        // Example: if cd_custome_expression and gif_mark are found but iv_custom_expression is
        // missing, the third break fires. id then holds R.id.iv_custom_expression, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
