/*
 * Base for editing panels: subclasses bind themselves to a parent layout and the operate view in
 * initNap, and may read arguments in initArg. Both fade helpers animate alpha with an accelerating
 * curve; the first sets the final visibility itself, the second leaves that to the caller's
 * listener.
 */
package cn.syvefen.android.mediaedit.editfunc.naps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;

import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;

public abstract class BaseFuncNap {

    public abstract void initNap(ViewGroup parent, NewOperateView operateView);

    void initFuncNap(ViewGroup parent){}

    void destroyFuncNap(){}

    public void initArg(Bundle bundle) {
    }

    /**
     * 淡入淡出显示或隐藏控件
     * @param v  被修改的控件
     * @param isShow true 显示 or false 隐藏
     */
    public void viewFadeOutAndInAnim(final View v, final boolean isShow) {
        if (isShow) {
            // Made visible before the fade-in starts, since a GONE view would not show the alpha
            // change.
            v.setVisibility(View.VISIBLE);
        }

        ViewPropertyAnimator animator = v.animate().alpha(isShow ? 1 : 0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250);

        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding ends at GONE so the faded view also stops taking layout space.
                if (!isShow) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 淡入淡出控件，动画结束由调用方的监听处理
     * @param v  被修改的控件
     * @param isShow true 显示 or false 隐藏
     */
    public void viewFadeOutAndInAnim(final View v, final boolean isShow, AnimatorListenerAdapter listener) {
        if (isShow) {
            v.setVisibility(View.VISIBLE);
        }

        ViewPropertyAnimator animator = v.animate().alpha(isShow ? 1 : 0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(50);

        // A hidden view stays VISIBLE at alpha 0 unless this listener changes it.
        animator.setListener(listener);
    }
}
