/*
 * Wraps the rtc round-count chat row layout. It exposes four text views, two Lottie animation
 * views, an ImageView, a MateImageView and three plain Views, plus the root again as
 * cCtRingmateLightItemRoot. Callers obtain it from inflate, which inflates the layout and calls
 * bind, or from bind on an existing root. bind looks up each child by id in a fixed order, casts
 * the root between the second and third lookups, and throws, naming the first child it cannot
 * find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatRtcRoundCountAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, like the add-button shadow and close fields, since bind looks these
     * three up without a cast.
     */
    @NonNull
    public final View cCtLimitRoundCount;

    @NonNull
    public final MateImageView cCtPhoneView;

    /**
     * Same object as rootView; both constructor arguments receive the one cast root.
     */
    @NonNull
    public final ConstraintLayout cCtRingmateLightItemRoot;

    @NonNull
    public final TextView cCtRtcRoundCount;

    @NonNull
    public final TextView cCtRtcRoundCountAddButton;

    @NonNull
    public final View cCtRtcRoundCountAddButtonShadow;

    @NonNull
    public final View cCtRtcRoundCountClose;

    /**
     * Both animation views are required: if either id is absent from the layout, bind throws
     * instead of leaving a field null.
     */
    @NonNull
    public final LottieAnimationView cCtRtcRoundCountLottie;

    @NonNull
    public final LottieAnimationView cCtRtcRoundCountLoveLottie;

    @NonNull
    public final ImageView cCtRtcRoundCountQuestion;

    @NonNull
    public final TextView cCtRtcRoundCountShowText;

    @NonNull
    public final TextView cCtRtcRoundCountTimes;

    /**
     * Private, so instances come only from bind, which supplies each child argument after its null
     * check.
     */
    private CCtItemChatRtcRoundCountAddBinding(@NonNull ConstraintLayout rootView, @NonNull View cCtLimitRoundCount,
                                               @NonNull MateImageView cCtPhoneView, @NonNull ConstraintLayout cCtRingmateLightItemRoot,
                                               @NonNull TextView cCtRtcRoundCount, @NonNull TextView cCtRtcRoundCountAddButton,
                                               @NonNull View cCtRtcRoundCountAddButtonShadow, @NonNull View cCtRtcRoundCountClose,
                                               @NonNull LottieAnimationView cCtRtcRoundCountLottie,
                                               @NonNull LottieAnimationView cCtRtcRoundCountLoveLottie,
                                               @NonNull ImageView cCtRtcRoundCountQuestion, @NonNull TextView cCtRtcRoundCountShowText,
                                               @NonNull TextView cCtRtcRoundCountTimes) {
        this.rootView = rootView;
        this.cCtLimitRoundCount = cCtLimitRoundCount;
        this.cCtPhoneView = cCtPhoneView;
        this.cCtRingmateLightItemRoot = cCtRingmateLightItemRoot;
        this.cCtRtcRoundCount = cCtRtcRoundCount;
        this.cCtRtcRoundCountAddButton = cCtRtcRoundCountAddButton;
        this.cCtRtcRoundCountAddButtonShadow = cCtRtcRoundCountAddButtonShadow;
        this.cCtRtcRoundCountClose = cCtRtcRoundCountClose;
        this.cCtRtcRoundCountLottie = cCtRtcRoundCountLottie;
        this.cCtRtcRoundCountLoveLottie = cCtRtcRoundCountLoveLottie;
        this.cCtRtcRoundCountQuestion = cCtRtcRoundCountQuestion;
        this.cCtRtcRoundCountShowText = cCtRtcRoundCountShowText;
        this.cCtRtcRoundCountTimes = cCtRtcRoundCountTimes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRtcRoundCountAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRtcRoundCountAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent, when given, only shapes the layout params.
        // Attaching happens on the next line under attachToParent, which needs a non-null parent
        // when true.
        View root = inflater.inflate(R.layout.c_ct_item_chat_rtc_round_count_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRtcRoundCountAddBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup but not at the root cast, so a failure in any later
        // lookup still reports its own view. For example, a missing c_ct_rtc_round_count_question
        // yields that resource name in the message.
        int id;
        missingId:
        {
            id = R.id.c_ct_limit_round_count;
            View cCtLimitRoundCount = ViewBindings.findChildViewById(rootView, id);
            if (cCtLimitRoundCount == null) {
                break missingId;
            }

            id = R.id.c_ct_phone_view;
            MateImageView cCtPhoneView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (cCtPhoneView == null) {
                break missingId;
            }

            // The cast sits between lookups: the first two children are checked before it. A
            // layout missing either of them throws NullPointerException, while one that has both
            // but whose root is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout cCtRingmateLightItemRoot = (ConstraintLayout) rootView;

            id = R.id.c_ct_rtc_round_count;
            TextView cCtRtcRoundCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtRtcRoundCount == null) {
                break missingId;
            }

            id = R.id.c_ct_rtc_round_count_add_button;
            TextView cCtRtcRoundCountAddButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtRtcRoundCountAddButton == null) {
                break missingId;
            }

            id = R.id.c_ct_rtc_round_count_add_button_shadow;
            View cCtRtcRoundCountAddButtonShadow = ViewBindings.findChildViewById(rootView, id);
            if (cCtRtcRoundCountAddButtonShadow == null) {
                break missingId;
            }

            id = R.id.c_ct_rtc_round_count_close;
            View cCtRtcRoundCountClose = ViewBindings.findChildViewById(rootView, id);
            if (cCtRtcRoundCountClose == null) {
                break missingId;
            }

            id = R.id.c_ct_rtc_round_count_lottie;
            LottieAnimationView cCtRtcRoundCountLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (cCtRtcRoundCountLottie == null) {
                break missingId;
            }

            id = R.id.c_ct_rtc_round_count_love_lottie;
            LottieAnimationView cCtRtcRoundCountLoveLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (cCtRtcRoundCountLoveLottie == null) {
                break missingId;
            }

            id = R.id.c_ct_rtc_round_count_question;
            ImageView cCtRtcRoundCountQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cCtRtcRoundCountQuestion == null) {
                break missingId;
            }

            id = R.id.c_ct_rtc_round_count_show_text;
            TextView cCtRtcRoundCountShowText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtRtcRoundCountShowText == null) {
                break missingId;
            }

            id = R.id.c_ct_rtc_round_count_times;
            TextView cCtRtcRoundCountTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtRtcRoundCountTimes == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView for getRoot and once as
            // cCtRingmateLightItemRoot.
            return new CCtItemChatRtcRoundCountAddBinding(cCtRingmateLightItemRoot, cCtLimitRoundCount,
                    cCtPhoneView, cCtRingmateLightItemRoot, cCtRtcRoundCount, cCtRtcRoundCountAddButton,
                    cCtRtcRoundCountAddButtonShadow, cCtRtcRoundCountClose, cCtRtcRoundCountLottie,
                    cCtRtcRoundCountLoveLottie, cCtRtcRoundCountQuestion, cCtRtcRoundCountShowText,
                    cCtRtcRoundCountTimes);
        }
        // getResourceName turns the failing id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
