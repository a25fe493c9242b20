/*
 * Holds typed references to the nine child views of the c_ct_experience_feedback layout, reached
 * through inflate or bind. Both inflate methods end in bind, which looks each view up by id below
 * the top view and throws a NullPointerException naming the first id it cannot find. bind then
 * casts the top view to LinearLayout and passes everything to the private constructor. The layout
 * holds three Lottie animation views, two RelativeLayout containers whose ids say negative and
 * positive, three text views and a close image.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtExperienceFeedbackBinding implements ViewBinding {
    /**
     * Top LinearLayout of the layout. getRoot returns it; unlike some sibling bindings, it is not
     * also exposed as a public field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and is set once from the id with the matching snake-case name;
     * bind guarantees that none is null.
     */
    @NonNull
    public final LottieAnimationView cCtExperienceFeedbackLottie;

    @NonNull
    public final TextView cCtExperienceFeedbackTitle;

    @NonNull
    public final ImageView cCtImgClose;

    @NonNull
    public final LottieAnimationView cCtLottieNegative;

    @NonNull
    public final LottieAnimationView cCtLottiePositive;

    @NonNull
    public final RelativeLayout cCtNegativeContainer;

    @NonNull
    public final RelativeLayout cCtPositiveContainer;

    @NonNull
    public final TextView cCtTvNegative;

    @NonNull
    public final TextView cCtTvPositive;

    /**
     * Only bind calls this, after every lookup has succeeded; it stores the references and does
     * nothing else.
     */
    private CCtExperienceFeedbackBinding(@NonNull final LinearLayout rootView,
                                         @NonNull final LottieAnimationView cCtExperienceFeedbackLottie,
                                         @NonNull final TextView cCtExperienceFeedbackTitle,
                                         @NonNull final ImageView cCtImgClose,
                                         @NonNull final LottieAnimationView cCtLottieNegative,
                                         @NonNull final LottieAnimationView cCtLottiePositive,
                                         @NonNull final RelativeLayout cCtNegativeContainer,
                                         @NonNull final RelativeLayout cCtPositiveContainer,
                                         @NonNull final TextView cCtTvNegative,
                                         @NonNull final TextView cCtTvPositive) {
        this.rootView = rootView;
        this.cCtExperienceFeedbackLottie = cCtExperienceFeedbackLottie;
        this.cCtExperienceFeedbackTitle = cCtExperienceFeedbackTitle;
        this.cCtImgClose = cCtImgClose;
        this.cCtLottieNegative = cCtLottieNegative;
        this.cCtLottiePositive = cCtLottiePositive;
        this.cCtNegativeContainer = cCtNegativeContainer;
        this.cCtPositiveContainer = cCtPositiveContainer;
        this.cCtTvNegative = cCtTvNegative;
        this.cCtTvPositive = cCtTvPositive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, leaving layout parameters unset until the caller adds the root to
     * a container.
     */
    @NonNull
    public static CCtExperienceFeedbackBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since the root is then added with
     * parent.addView.
     */
    @NonNull
    public static CCtExperienceFeedbackBinding inflate(@NonNull final LayoutInflater inflater,
                                                       @Nullable final ViewGroup parent,
                                                       final boolean attachToParent) {
        // Inflating with attach set to false and adding below keeps the returned view the layout's
        // own root. If a parent is given, it still shapes the root's layout parameters.
        final View root = inflater.inflate(R.layout.c_ct_experience_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * root must be a LinearLayout from this layout. A wrong class for root or for any looked-up
     * view throws ClassCastException, and a missing id throws NullPointerException.
     */
    @NonNull
    public static CCtExperienceFeedbackBinding bind(@NonNull final View root) {
        // Lookups run in field order. The first absent id ends bind with its full resource name in
        // the message, and later ids are not checked.
        LottieAnimationView cCtExperienceFeedbackLottie = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.c_ct_experience_feedback_lottie);
        if (cCtExperienceFeedbackLottie == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.c_ct_experience_feedback_lottie)));
        }
        TextView cCtExperienceFeedbackTitle = (TextView) ViewBindings.findChildViewById(root, R.id.c_ct_experience_feedback_title);
        if (cCtExperienceFeedbackTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.c_ct_experience_feedback_title)));
        }
        ImageView cCtImgClose = (ImageView) ViewBindings.findChildViewById(root, R.id.c_ct_img_close);
        if (cCtImgClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.c_ct_img_close)));
        }
        LottieAnimationView cCtLottieNegative = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.c_ct_lottie_negative);
        if (cCtLottieNegative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.c_ct_lottie_negative)));
        }
        LottieAnimationView cCtLottiePositive = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.c_ct_lottie_positive);
        if (cCtLottiePositive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.c_ct_lottie_positive)));
        }
        RelativeLayout cCtNegativeContainer = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.c_ct_negative_container);
        if (cCtNegativeContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.c_ct_negative_container)));
        }
        RelativeLayout cCtPositiveContainer = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.c_ct_positive_container);
        if (cCtPositiveContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.c_ct_positive_container)));
        }
        TextView cCtTvNegative = (TextView) ViewBindings.findChildViewById(root, R.id.c_ct_tv_negative);
        if (cCtTvNegative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.c_ct_tv_negative)));
        }
        TextView cCtTvPositive = (TextView) ViewBindings.findChildViewById(root, R.id.c_ct_tv_positive);
        if (cCtTvPositive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.c_ct_tv_positive)));
        }
        // The LinearLayout cast happens only here, after all lookups have passed, so a wrong root
        // type surfaces after the child checks.
        return new CCtExperienceFeedbackBinding((LinearLayout) root, cCtExperienceFeedbackLottie,
                cCtExperienceFeedbackTitle, cCtImgClose, cCtLottieNegative, cCtLottiePositive,
                cCtNegativeContainer, cCtPositiveContainer, cCtTvNegative, cCtTvPositive);
    }
}
