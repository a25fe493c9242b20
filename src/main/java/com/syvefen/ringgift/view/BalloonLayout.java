package com.syvefen.ringgift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.ringgift.bean.GiftShowInfo;

/**
 * Plays the fly ("balloon") animation of a sent gift: each call adds one Lottie view that loads
 * the gift's animation json from its url, plays it once over the room and then removes itself,
 * so several gifts can fly at the same time. An empty url (a gift with no animation) plays nothing.
 */
public class BalloonLayout extends FrameLayout {

    public BalloonLayout(Context context) {
        this(context, null);
    }

    public BalloonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(GiftShowInfo giftShowInfo, String animationUrl) {
        if (TextUtils.isEmpty(animationUrl)) {
            return;
        }
        final LottieAnimationView balloon = new LottieAnimationView(getContext());
        balloon.setTag(giftShowInfo);
        balloon.setRepeatCount(0);
        balloon.setFailureListener(error -> removeView(balloon));
        balloon.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                post(() -> removeView(balloon));
            }
        });
        addView(balloon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        balloon.setAnimationFromUrl(animationUrl);
        balloon.playAnimation();
    }

    public void addBalloon(GiftShowInfo giftShowInfo, String animationUrl) {
        play(giftShowInfo, animationUrl);
    }
}
