/*
 * Binds the ease_row_expression layout, a FrameLayout root, to five typed fields. The ids are the
 * same as in the custom expression row, but the expression image and the selection shadow are
 * typed as plain ImageView. The inflate overloads inflate the layout detached, optionally add the
 * root to a parent and hand it to bind. bind either returns a complete instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class EaseRowExpressionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout cdCustomeExpression;

    @NonNull
    public final TextView gifMark;

    @NonNull
    public final LottieAnimationView ivCustomExpression;

    /**
     * Typed as ImageView here, so any ImageView subclass declared under iv_expression in the
     * layout passes the cast in bind.
     */
    @NonNull
    public final ImageView ivExpression;

    @NonNull
    public final ImageView selectedShadow;

    private EaseRowExpressionBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout cdCustomeExpression, @NonNull TextView gifMark,
            @NonNull LottieAnimationView ivCustomExpression, @NonNull ImageView ivExpression,
            @NonNull ImageView selectedShadow) {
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
    public static EaseRowExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseRowExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout parameters from that
        // parent while still returning the root itself. addView then attaches it, and fails with
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.ease_row_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseRowExpressionBinding bind(@NonNull View rootView) {

        // Tracks the current lookup. Lookups run in a fixed order, so if several views are absent
        // only the first one is reported.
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
            ImageView ivExpression = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExpression == null) {
                break missingId;
            }

            id = R.id.selected_shadow;
            ImageView selectedShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectedShadow == null) {
                break missingId;
            }

            // Reached only when all five children were found. The cast requires the layout's top
            // view to be a FrameLayout, or a ClassCastException is thrown.
            return new EaseRowExpressionBinding((FrameLayout) rootView, cdCustomeExpression,
                    gifMark, ivCustomExpression, ivExpression, selectedShadow);
        }
        // getResourceName yields a package:type/entry string. For example, when only the last
        // lookup fails, the message ends with :id/selected_shadow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
