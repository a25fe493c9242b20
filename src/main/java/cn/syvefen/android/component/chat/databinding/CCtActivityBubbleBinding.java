/*
 * Gives typed access to the views of the c_ct_activity_bubble layout: a back icon, two Lottie
 * animation views, two FrameLayouts, and title, subtitle, menu, history and skip-count texts, all
 * under a ConstraintLayout root. The inflate overloads inflate the layout and pass its root to
 * bind, which finds each child by ID and either returns a binding with every field set or throws.
 * The root is reachable both through getRoot and through the public rootBubbleView field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityBubbleBinding implements ViewBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final LottieAnimationView bgLottieView;
    @NonNull
    public final FrameLayout bottomBubbleFl;
    @NonNull
    public final FrameLayout containerFl;
    @NonNull
    public final TextView historyRecordTv;
    @NonNull
    public final TextView menuTv;
    @NonNull
    public final LottieAnimationView publishLottieView;
    /**
     * Private and returned by getRoot; holds the same object as rootBubbleView, since bind passes
     * one cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The root layout itself, not a child found by ID, so it is never looked up and can never be
     * reported missing.
     */
    @NonNull
    public final ConstraintLayout rootBubbleView;
    @NonNull
    public final TextView skipCountTv;
    @NonNull
    public final TextView subTitleTv;
    @NonNull
    public final TextView titleTv;

    /**
     * Several parameters share a type (two Lottie views, two FrameLayouts, five TextViews), so the
     * order here must match the order in which bind passes them.
     */
    private CCtActivityBubbleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull LottieAnimationView bgLottieAnimationView, @NonNull FrameLayout bottomFrameLayout, @NonNull FrameLayout containerFrameLayout, @NonNull TextView historyTextView, @NonNull TextView menuTextView, @NonNull LottieAnimationView publishLottieAnimationView, @NonNull ConstraintLayout rootBubbleLayout, @NonNull TextView skipCountTextView, @NonNull TextView subTitleTextView, @NonNull TextView titleTextView) {
        this.rootView = constraintLayout;
        this.backIv = imageView;
        this.bgLottieView = bgLottieAnimationView;
        this.bottomBubbleFl = bottomFrameLayout;
        this.containerFl = containerFrameLayout;
        this.historyRecordTv = historyTextView;
        this.menuTv = menuTextView;
        this.publishLottieView = publishLottieAnimationView;
        this.rootBubbleView = rootBubbleLayout;
        this.skipCountTv = skipCountTextView;
        this.subTitleTv = subTitleTextView;
        this.titleTv = titleTextView;
    }

    @NonNull
    public static CCtActivityBubbleBinding bind(@NonNull View view) {
        // Ten lookups run in field order and stop at the first null; id is set before each one so
        // the message below names the missing view. For example, with backIv present but
        // bgLottieView absent, the exception names bgLottieView and the rest are skipped.
        int id = R.id.backIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.bgLottieView;
            LottieAnimationView bgLottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (bgLottieAnimationView != null) {
                id = R.id.bottomBubbleFl;
                FrameLayout bottomFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (bottomFrameLayout != null) {
                    id = R.id.containerFl;
                    FrameLayout containerFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (containerFrameLayout != null) {
                        id = R.id.historyRecordTv;
                        TextView historyTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (historyTextView != null) {
                            id = R.id.menuTv;
                            TextView menuTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (menuTextView != null) {
                                id = R.id.publishLottieView;
                                LottieAnimationView publishLottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                if (publishLottieAnimationView != null) {
                                    // The root is cast here, after seven lookups and before the
                                    // last three, so a root that is not a ConstraintLayout throws
                                    // ClassCastException instead of reporting a missing
                                    // skipCountTv, subTitleTv or titleTv.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    id = R.id.skipCountTv;
                                    TextView skipCountTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (skipCountTextView != null) {
                                        id = R.id.subTitleTv;
                                        TextView subTitleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (subTitleTextView != null) {
                                            id = R.id.titleTv;
                                            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (titleTextView != null) {
                                                return new CCtActivityBubbleBinding(constraintLayout, imageView, bgLottieAnimationView, bottomFrameLayout, containerFrameLayout, historyTextView, menuTextView, publishLottieAnimationView, constraintLayout, skipCountTextView, subTitleTextView, titleTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActivityBubbleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActivityBubbleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is never asked to attach, because then it would return the parent instead
        // of the inflated root that bind needs; the parent is still passed for layout params.
        View inflate = layoutInflater.inflate(R.layout.c_ct_activity_bubble, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must not be null despite its annotation, or
            // this call throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
