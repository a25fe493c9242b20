/*
 * Builds Android property animations for floating-layer views: a vertical bounce, a two-ring
 * breathing pulse, a horizontal stretch anchored at the right edge, and Y-axis slide-in and
 * slide-out with fades. Each method reads the view's current Y or measured width when it is
 * called, puts ObjectAnimators (some built through MateGlider) into an AnimatorSet, and returns
 * that set. Only verticalBounce starts its set, so callers must start the others. Looping runs
 * through listeners: when a set ends and AnimLoopCallback.onLoop() returns true, that set or a
 * partner set is started again. AnimEndCallback is called only by the three positionYEase methods,
 * once looping stops.
 */
package cn.syvefen.lib.widget.floatlayer.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import cn.syvefen.lib.widget.floatlayer.anim.AnimEndCallback;
import cn.syvefen.lib.widget.floatlayer.anim.AnimLoopCallback;
import cn.syvefen.lib.widget.floatlayer.anim.base.MateGlider;
import cn.syvefen.lib.widget.floatlayer.anim.base.MateSkill;

/**
 * 动画工具
 */

public abstract class FloatAnimUtils {

    /**
     * 晃动 + 回弹<br>
     * Y轴移动<br>
     * @param view 动画View
     * @param offset Y轴偏移量
     */
    public static Animator verticalBounce(View view, int offset){
        // Y is read once, here, so the bounce is relative to where the view sits at call time.
        // Calling this before layout has placed the view gives a base Y from before layout.
        float startY = view.getY();

        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator bounceIn = MateGlider.glideBounce(MateSkill.MateBounce, 320f,
                ObjectAnimator.ofFloat(view, "y", startY, startY + offset));

        // This animator goes from startY to startY, so it holds the view still as a pause after
        // the bounce and pins Y back at the start.
        ValueAnimator pauseIn = MateGlider.glide(MateSkill.MatePause, 430f,
                ObjectAnimator.ofFloat(view, "y", startY, startY));

        // A repeat count of 2 runs the bounce three times in total before the pause starts.
        bounceIn.setRepeatCount(2);

        animatorSet.play(bounceIn).before(pauseIn);
        // A duration set on the AnimatorSet replaces each child's duration with 1100 ms. Three
        // bounce passes plus the pause then take 4 × 1100 = 4400 ms.
        animatorSet.setDuration(1100);
        animatorSet.start();

        return animatorSet;
    }

    /**
     * 渐变出现<br>
     * 半径缩放<br>
     * @param breathInnerView 呼吸内圈View
     * @param breathOuterView 呼吸外圈View
     */
    public static AnimatorSet scaleResilience(View breathInnerView, View breathOuterView, long cycleIntervalMs,
                                              AnimLoopCallback animLoopCallback, AnimEndCallback animEndCallback){

        // The listener below refers to this set so that it can restart the set. Every animator is
        // attached to one builder, so the phases are ordered only by per-animator start delays.
        // The set is returned without being started.
        AnimatorSet animatorSet = new AnimatorSet();

        // At start both rings are made visible but transparent, and at end they are hidden again.
        // animEndCallback is not used anywhere in this method.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                breathInnerView.setVisibility(View.VISIBLE);
                breathInnerView.setAlpha(0.0f);
                breathOuterView.setVisibility(View.VISIBLE);
                breathOuterView.setAlpha(0.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                breathInnerView.setAlpha(0.0f);
                breathInnerView.setVisibility(View.INVISIBLE);
                breathOuterView.setAlpha(0.0f);
                breathOuterView.setVisibility(View.INVISIBLE);
                if(animLoopCallback != null){
                    if(animLoopCallback.onLoop()){
                        // The start delay is set only when the set restarts, and it stays set, so
                        // every later cycle waits cycleIntervalMs. The first run uses whatever
                        // delay the caller gave.
                        animatorSet.setStartDelay(cycleIntervalMs);
                        animatorSet.start();
                        return;
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        /* 内圈部分 */
        // 透明度渐变
        float centerAlpha = 0.0f;
        // centerAlpha is 0, so this animates alpha from 0 to 0 for 50 ms. It keeps the inner ring
        // clear until the animators delayed by 50 ms begin.
        ObjectAnimator close = ObjectAnimator.ofFloat(breathInnerView, "alpha", 0.0f, centerAlpha);
        close.setStartDelay(0);
        close.setDuration(50);
        close.setRepeatCount(0);
        close.setRepeatMode(ValueAnimator.RESTART);
        close.setInterpolator(new DecelerateInterpolator());

        // The start scale is centerAlpha + 0.4 = 0.4, so the inner ring grows from 0.4 to 1.1
        // between 50 ms and 450 ms.
        ObjectAnimator getFarX = ObjectAnimator.ofFloat(breathInnerView, "scaleX", centerAlpha + 0.4f, 1.1f);
        ObjectAnimator getFarY = ObjectAnimator.ofFloat(breathInnerView, "scaleY", centerAlpha + 0.4f, 1.1f);

        getFarX.setStartDelay(50);
        getFarX.setDuration(400);
        getFarX.setRepeatCount(0);
        getFarX.setRepeatMode(ValueAnimator.RESTART);
        getFarX.setInterpolator(new DecelerateInterpolator());

        getFarY.setStartDelay(50);
        getFarY.setDuration(400);
        getFarY.setRepeatCount(0);
        getFarY.setRepeatMode(ValueAnimator.RESTART);
        getFarY.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alpha = ObjectAnimator.ofFloat(breathInnerView, "alpha", centerAlpha + 0.0f, centerAlpha + 0.5f);
        alpha.setStartDelay(50);
        alpha.setDuration(400);
        alpha.setRepeatCount(0);
        alpha.setRepeatMode(ValueAnimator.RESTART);
        alpha.setInterpolator(new DecelerateInterpolator());

        // with() makes all of these start together with close. Inner-ring timeline: 0–50 ms hold
        // at alpha 0; 50–450 ms grow to 1.1 while fading to 0.5; 450–850 ms shrink to 0.5 while
        // alpha rises to 0.7; 850–1850 ms grow back to 1.1 while fading to 0. One pass lasts 1850
        // ms.
        AnimatorSet.Builder builder = animatorSet.play(close).with(alpha).with(getFarX).with(getFarY);

        ObjectAnimator getHalfX = ObjectAnimator.ofFloat(breathInnerView, "scaleX", 1.1f, 0.5f);
        ObjectAnimator getHalfY = ObjectAnimator.ofFloat(breathInnerView, "scaleY", 1.1f, 0.5f);
        // This is 0.7, the peak alpha reached at 850 ms. The final fade starts from the same
        // value, so alpha does not jump between phases.
        float getFarAlpha = centerAlpha + 0.7f;
        getHalfX.setStartDelay(450);
        getHalfX.setDuration(400);
        getHalfX.setRepeatCount(0);
        getHalfX.setRepeatMode(ValueAnimator.RESTART);
        getHalfX.setInterpolator(new AccelerateInterpolator());

        getHalfY.setStartDelay(450);
        getHalfY.setDuration(400);
        getHalfY.setRepeatCount(0);
        getHalfY.setRepeatMode(ValueAnimator.RESTART);
        getHalfY.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator getFarAlpha1 = ObjectAnimator.ofFloat(breathInnerView, "alpha", centerAlpha + 0.5f, getFarAlpha);
        getFarAlpha1.setStartDelay(450);
        getFarAlpha1.setDuration(400);
        getFarAlpha1.setRepeatCount(0);
        getFarAlpha1.setRepeatMode(ValueAnimator.RESTART);
        getFarAlpha1.setInterpolator(new AccelerateInterpolator());

        // These are added to the same builder, so they also start at time 0. Their 450 ms delays
        // are what place them after the growth phase.
        builder.with(getHalfX).with(getHalfY).with(getFarAlpha1);

        ObjectAnimator returnFarX = ObjectAnimator.ofFloat(breathInnerView, "scaleX", 0.5f, 1.1f);
        ObjectAnimator returnFarY = ObjectAnimator.ofFloat(breathInnerView, "scaleY", 0.5f, 1.1f);
        // Starting at getFarAlpha lets the fade-out continue smoothly from the 0.7 reached by
        // getFarAlpha1.
        ObjectAnimator returnAlpha = ObjectAnimator.ofFloat(breathInnerView, "alpha", getFarAlpha, 0.0f);

        returnFarX.setDuration(1000);
        returnFarX.setStartDelay(850);
        returnFarX.setRepeatCount(0);
        returnFarX.setRepeatMode(ValueAnimator.RESTART);
        returnFarX.setInterpolator(new DecelerateInterpolator());

        returnFarY.setDuration(1000);
        returnFarY.setStartDelay(850);
        returnFarY.setRepeatCount(0);
        returnFarY.setRepeatMode(ValueAnimator.RESTART);
        returnFarY.setInterpolator(new DecelerateInterpolator());

        returnAlpha.setDuration(1000);
        returnAlpha.setStartDelay(850);
        returnAlpha.setRepeatCount(0);
        returnAlpha.setRepeatMode(ValueAnimator.RESTART);
        returnAlpha.setInterpolator(new DecelerateInterpolator());

        builder.with(returnFarX).with(returnFarY).with(returnAlpha);

        /* 外圈部分 */
        ObjectAnimator farOutX = ObjectAnimator.ofFloat(breathOuterView, "scaleX", 0.5f, 1.1f);
        // The outer ring moves only in the last phase, from 850 ms to 1850 ms, together with the
        // inner ring's return. It scales from 0.5 to 1.1 while alpha falls from 0.25 to 0. Before
        // that it keeps the alpha of 0 set by the start listener.
        ObjectAnimator farOutY = ObjectAnimator.ofFloat(breathOuterView, "scaleY", 0.5f, 1.1f);
        ObjectAnimator farOutAlpha = ObjectAnimator.ofFloat(breathOuterView, "alpha", centerAlpha + 0.25f, 0.0f);

        farOutX.setStartDelay(850);
        farOutX.setDuration(1000);
        farOutX.setRepeatCount(0);
        farOutX.setRepeatMode(ValueAnimator.RESTART);
        farOutX.setInterpolator(new DecelerateInterpolator());

        farOutY.setStartDelay(850);
        farOutY.setDuration(1000);
        farOutY.setRepeatCount(0);
        farOutY.setRepeatMode(ValueAnimator.RESTART);
        farOutY.setInterpolator(new DecelerateInterpolator());

        farOutAlpha.setRepeatCount(0);
        farOutAlpha.setStartDelay(850);
        farOutAlpha.setRepeatMode(ValueAnimator.RESTART);
        farOutAlpha.setDuration(1000);
        farOutAlpha.setInterpolator(new DecelerateInterpolator());
        builder.with(farOutX).with(farOutY).with(farOutAlpha);

        // The set is returned unstarted, so the caller must call start().
        return animatorSet;
    }

    /**
     * X轴移动 + 透明渐变<br>
     * @param slideView 动画View
     */
    public static AnimatorSet positionSlideXResilience(View slideView, long cycleIntervalMs,
        AnimLoopCallback animLoopCallback, AnimEndCallback animEndCallback){
        // One pass lasts 1200 ms: an 800 ms stretch, then a 400 ms fade-out. On a loop, the pass
        // repeats after cycleIntervalMs.
        AnimatorSet animatorSetSlide = new AnimatorSet();

        // Measuring with UNSPECIFIED gives a width even when the view has not been laid out yet.
        // Putting the pivot at that width anchors scaleX at the right edge, so the view stretches
        // out to the left.
        slideView.measure(View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED);
        slideView.invalidate();
        slideView.setPivotX(slideView.getMeasuredWidth());
        ObjectAnimator scaleTran = ObjectAnimator.ofFloat(slideView, "scaleX", 0.2f, 1.0f);
        scaleTran.setStartDelay(0);
        scaleTran.setDuration(800);
        scaleTran.setRepeatCount(0);
        scaleTran.setInterpolator(new DecelerateInterpolator());
        scaleTran.setRepeatMode(ValueAnimator.RESTART);

        // Alpha goes from 1 to 1. This overrides the alpha of 0 set by the start listener and
        // keeps the view fully opaque while it stretches.
        ObjectAnimator flushIn = ObjectAnimator.ofFloat(slideView, "alpha", 1.0f, 1.0f);
        flushIn.setStartDelay(0);
        flushIn.setDuration(800);
        flushIn.setRepeatCount(0);
        flushIn.setInterpolator(new DecelerateInterpolator());
        flushIn.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator flushOut = ObjectAnimator.ofFloat(slideView, "alpha", 1.0f, 0.0f);
        // The 800 ms delay starts the fade just as the stretch ends, so the view fades from 1 to 0
        // between 800 ms and 1200 ms.
        flushOut.setStartDelay(800);
        flushOut.setDuration(400);
        flushOut.setRepeatCount(0);
        flushOut.setInterpolator(new AccelerateInterpolator());
        flushOut.setRepeatMode(ValueAnimator.RESTART);

        animatorSetSlide.play(scaleTran).with(flushIn).with(flushOut);

        // This follows the same loop pattern as scaleResilience: the view is shown at start and
        // hidden at end, and it restarts after cycleIntervalMs while onLoop() returns true.
        // animEndCallback is not used.
        animatorSetSlide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                slideView.setVisibility(View.VISIBLE);
                slideView.setAlpha(0.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                slideView.setVisibility(View.INVISIBLE);
                slideView.setAlpha(0.0f);
                if(animLoopCallback != null){
                    if(animLoopCallback.onLoop()){
                        animatorSetSlide.setStartDelay(cycleIntervalMs);
                        animatorSetSlide.start();
                        return;
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return animatorSetSlide;
    }

    /**
     * 呼吸缩放与X轴移动交替循环
     */
    public static AnimatorSet positionScaleSlideXResilience(View breathInnerView, View breathOuterView,
        float viewAsp, View slideView, long cycleIntervalMs,
                                                            AnimLoopCallback animLoopCallback, AnimEndCallback animEndCallback){


        // Null callbacks keep the breathing set from restarting itself. The alternation between
        // the two sets is driven by the listeners added below. The listener inside scaleResilience
        // still hides the rings at the end of each pass.
        AnimatorSet animatorSetBreath = scaleResilience(breathInnerView, breathOuterView, cycleIntervalMs,
                null, null);

        AnimatorSet animatorSetSlide = new AnimatorSet();

        slideView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        slideView.invalidate();
        slideView.setPivotX(slideView.getMeasuredWidth());
        ObjectAnimator scaleTran = ObjectAnimator.ofFloat(slideView, "scaleX", 0.2f, 1.0f);
        // The child animators carry a delay of cycleIntervalMs. The set also gets a delay of
        // cycleIntervalMs when it starts, and the two add up. For example, with 1000 ms the
        // stretch begins 2000 ms after the breath ends, runs for 500 ms, and then fades for 200
        // ms.
        scaleTran.setStartDelay(cycleIntervalMs);
        scaleTran.setDuration(500);
        scaleTran.setRepeatCount(0);
        scaleTran.setInterpolator(new DecelerateInterpolator());
        scaleTran.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator flushIn = ObjectAnimator.ofFloat(slideView, "alpha", 1.0f, 1.0f);
        flushIn.setStartDelay(cycleIntervalMs);
        flushIn.setDuration(500);
        flushIn.setRepeatCount(0);
        flushIn.setInterpolator(new DecelerateInterpolator());
        flushIn.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator flushOut = ObjectAnimator.ofFloat(slideView, "alpha", 1.0f, 0.0f);
        // The fade begins right after the 500 ms stretch, which is cycleIntervalMs + 500 ms from
        // the start of the set.
        flushOut.setStartDelay(cycleIntervalMs + 500);
        flushOut.setDuration(200);
        flushOut.setRepeatCount(0);
        flushOut.setInterpolator(new AccelerateInterpolator());
        flushOut.setRepeatMode(ValueAnimator.RESTART);

        animatorSetSlide.play(scaleTran).with(flushIn).with(flushOut);

        animatorSetSlide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                slideView.setVisibility(View.VISIBLE);
                slideView.setAlpha(0.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                slideView.setVisibility(View.INVISIBLE);
                slideView.setAlpha(0.0f);
                if(animLoopCallback != null){
                    if(animLoopCallback.onLoop()){
                        // The next breath starts 200 ms earlier than a full interval, with a floor
                        // of zero. For example, 1000 gives 800 ms, and 150 gives 0 ms.
                        animatorSetBreath.setStartDelay(cycleIntervalMs - 200 > 0 ?
                            cycleIntervalMs - 200 : 0);
                        animatorSetBreath.start();
                        return;
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // When a breath ends, a slide always starts, without asking the loop callback. So every
        // breath that completes is followed by one slide.
        animatorSetBreath.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animatorSetSlide.setStartDelay(cycleIntervalMs);
                animatorSetSlide.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The breathing set is returned, and starting it begins the cycle. The slide set can be
        // reached only through these listeners.
        return animatorSetBreath;
    }


    /**
     * 移动消失<br>
     * Y轴透明度<br>
     * @param view 动画View
     * @param offset Y轴偏移量
     */
    public static AnimatorSet positionYEaseIn(View view, long waitTimeMs, int offset, long animTimeMs,
                                              AnimLoopCallback animLoopCallback, AnimEndCallback animEndCallback){
        // The start and end values are fixed here, so every looped run moves again from startY to
        // startY + offset, even if the view was moved in between.
        float startY = view.getY();
        ValueAnimator transY = MateGlider.glide(MateSkill.MateCirEaseIn, animTimeMs,
                ObjectAnimator.ofFloat(view, "y", startY, startY + offset));
        transY.setRepeatCount(0);
        transY.setRepeatMode(ValueAnimator.RESTART);
        // The duration is set again directly, so the length is animTimeMs whatever duration
        // MateGlider gives the wrapped animator.
        transY.setDuration(animTimeMs);

        ValueAnimator alpha = MateGlider.glide(MateSkill.MateCirEaseIn, animTimeMs,
                ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f));
        alpha.setRepeatCount(0);
        alpha.setRepeatMode(ValueAnimator.RESTART);
        alpha.setDuration(animTimeMs);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(transY).with(alpha);
        // The start delay is kept on the set, so each looped restart also waits waitTimeMs before
        // moving.
        animatorSet.setStartDelay(waitTimeMs);
        // At start the view is made visible and opaque. At end, only one path runs: either the set
        // restarts because onLoop() returned true, or animEndCallback is called. The view is left
        // at startY + offset with alpha 0 and is not made invisible.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(animLoopCallback != null){
                    if(animLoopCallback.onLoop()){
                        animatorSet.start();
                        return;
                    }
                }
                if(animEndCallback != null){
                    animEndCallback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return animatorSet;
    }

    /**
     * 移动显示<br>
     * Y轴透明度<br>
     * @param view 动画View
     * @param offset Y轴偏移量
     */
    public static AnimatorSet positionYEaseOut(View view, long waitTimeMs, int offset, long animTimeMs,
                                               AnimLoopCallback animLoopCallback, AnimEndCallback animEndCallback){
        float startY = view.getY();

        // BeginOut holds alpha at 0 for waitTimeMs. The other two animators are delayed by the
        // same amount, so the wait happens inside the set. A full run lasts waitTimeMs +
        // animTimeMs.
        ObjectAnimator BeginOut = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.0f);
        BeginOut.setRepeatCount(0);
        BeginOut.setRepeatMode(ValueAnimator.RESTART);
        BeginOut.setDuration(waitTimeMs);

        // The view slides from startY + offset back to its current Y. For example, with an offset
        // of 40 it rises 40 px into place.
        ValueAnimator end = MateGlider.glide(MateSkill.MateCirEaseOut, animTimeMs,
                ObjectAnimator.ofFloat(view, "y", startY + offset, startY));
        end.setStartDelay(waitTimeMs);
        end.setRepeatCount(0);
        end.setRepeatMode(ValueAnimator.RESTART);
        end.setDuration(animTimeMs);

        // When this animator starts, alpha jumps from 0 to 0.5 and then eases to 1 over
        // animTimeMs, while the view slides.
        ValueAnimator alpha = MateGlider.glide(MateSkill.MateCirEaseOut, animTimeMs,
                ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f));
        alpha.setStartDelay(waitTimeMs);
        alpha.setRepeatCount(0);
        alpha.setRepeatMode(ValueAnimator.RESTART);
        alpha.setDuration(animTimeMs);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(BeginOut).with(end).with(alpha);
        // The set has no delay of its own, unlike positionYEaseIn. The wait comes from BeginOut
        // instead. If waitTimeMs is 0, BeginOut has zero duration.
        animatorSet.setStartDelay(0);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A looped restart replays the whole set, including the waitTimeMs hold at alpha
                // 0.
                if(animLoopCallback != null){
                    if(animLoopCallback.onLoop()){
                        animatorSet.start();
                        return;
                    }
                }
                if(animEndCallback != null){
                    animEndCallback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return animatorSet;
    }


    /**
     * 移动显示移动消失循环<br>
     * Y轴移动 + 透明渐变<br>
     * @param view 动画View
     */
    public static AnimatorSet positionYEaseOutInLoop(View view, long showUpTimeMs, int offset, long animTimeMs,
                                                      AnimLoopCallback animLoopCallback, AnimEndCallback animEndCallback){
        float startY = view.getY();

        // The first phase matches positionYEaseOut with showUpTimeMs as the wait: the view is held
        // transparent, then slides in while fading from 0.5 to 1.
        ObjectAnimator BeginOut = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.0f);
        BeginOut.setRepeatCount(0);
        BeginOut.setRepeatMode(ValueAnimator.RESTART);
        BeginOut.setDuration(showUpTimeMs);

        ValueAnimator end = MateGlider.glide(MateSkill.MateCirEaseOut, animTimeMs,
                ObjectAnimator.ofFloat(view, "y", startY + offset, startY));
        end.setStartDelay(showUpTimeMs);
        end.setRepeatCount(0);
        end.setRepeatMode(ValueAnimator.RESTART);
        end.setDuration(animTimeMs);

        ValueAnimator endTrans = MateGlider.glide(MateSkill.MateCirEaseOut, animTimeMs,
                ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f));
        endTrans.setStartDelay(showUpTimeMs);
        endTrans.setRepeatCount(0);
        endTrans.setRepeatMode(ValueAnimator.RESTART);
        endTrans.setDuration(animTimeMs);

        AnimatorSet animatorSet = new AnimatorSet();
        // The builder is kept so that animatorSetEnd can be chained onto it later.
        AnimatorSet.Builder builder =
        animatorSet.play(BeginOut).with(end).with(endTrans);
        animatorSet.setStartDelay(0);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0.0f);
            }

            // This does nothing, so the first phase never loops itself. Repeating is left to
            // animatorSetEnd's listener.
            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // end1 and end2 run one after the other: the view moves from startY + offset to startY,
        // then back to startY + offset. A full pass takes 2 × animTimeMs.
        ValueAnimator end1 = MateGlider.glide(MateSkill.MateCirEaseOut, animTimeMs,
                ObjectAnimator.ofFloat(view, "y", startY + offset, startY));
        end1.setRepeatCount(0);
        end1.setRepeatMode(ValueAnimator.RESTART);
        end1.setDuration(animTimeMs);

        ValueAnimator end2 = MateGlider.glide(MateSkill.MateCirEaseOut, animTimeMs,
                ObjectAnimator.ofFloat(view, "y", startY, startY + offset));
        end2.setRepeatCount(0);
        end2.setRepeatMode(ValueAnimator.RESTART);
        end2.setDuration(animTimeMs);

        AnimatorSet animatorSetEnd = new AnimatorSet();
        animatorSetEnd.playSequentially(end1, end2);

        animatorSetEnd.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(animLoopCallback != null){
                    if(animLoopCallback.onLoop()){
                        // Only animatorSetEnd is restarted. The fade-in from the first phase runs
                        // just once per start of the returned set.
                        animatorSetEnd.start();
                        return;
                    }
                }
                // animEndCallback is called only when the loop callback is null or returns false.
                if(animEndCallback != null){
                    animEndCallback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // before() ties animatorSetEnd to the end of BeginOut, the animator given to play(). So it
        // begins at showUpTimeMs, the same moment end and endTrans start.
        builder.before(animatorSetEnd);
        return animatorSet;
    }
}
