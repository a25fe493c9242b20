/*
 * Shows gift combo rows stacked in a vertical LinearLayout. init and setContainer must be called
 * before addCombo. addCombo checks the info, drops one row when two or more are present, and lets
 * showCombo build a RoomGiftComboView tagged with its GiftShowInfo. When a row's animation ends,
 * it either restarts the combo or removes the row and hands its info to the listener, hiding the
 * container once it is empty.
 */
package com.syvefen.ringgift.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.syvefen.lib.basic.app.MartianApp;

import com.syvefen.ringgift.bean.GiftShowInfo;
import com.syvefen.ringgift.view.RoomGiftComboView;

/**
 * 礼物连击展示帮助类
 *
 */
public class GiftComboHelper {
    private Context mContext;
    private LinearLayout container;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Receives the info of every row that addCombo drops or that ends with a state other than 1;
     * while it is null, removals go unreported.
     */
    private onAnimationEnd animationEndListener;
    private Typeface mTypeface;
    private RoomGiftComboView mComboView;

    private void showCombo(GiftShowInfo info) {
        this.showContainer();
        final GiftShowInfo temp = info;
        // The step is computed once from the count at creation and captured with the info, so a
        // restart replays the same values.
        int levelStep = this.calcComboStep(info.comboCount);
        final RoomGiftComboView newComboView = this.createComboView();
        final int tempStep = levelStep;
        newComboView.setOnAnimationEnd((nextcomboinfo,nextview,State) -> {onComboAnimationEnd(newComboView,temp,tempStep,nextcomboinfo,nextview,State);});
        // getComboInfoAt reads this tag back, so it must stay the GiftShowInfo for this row.
        newComboView.setTag(info);
        container.addView(newComboView, layoutParams);
        container.invalidate();
        newComboView.setReceiveHeadTopMessage(info);
    }

    private RoomGiftComboView createComboView() {
        return new RoomGiftComboView(mContext,mTypeface);
    }

    /**
     * The step is 1 until count times 200 passes the threshold for the count's band, and then it
     * is count divided by 5, 15 or 25, rounded. For example, 8 gives 1600 > 1000 and round(1.6) =
     * 2; 15 gives 3000, which is not above 3000, so 1; 50 gives round(3.33) = 3; and 200 gives 8.
     */
    private int calcComboStep(int comboCount) {
        int step = 1;
        if (comboCount < 10) {
            step = comboCount * 200 > 1000 ? Math.round(comboCount / 5f) : 1;
        } else if (comboCount <= 100) {
            step = comboCount * 200 > 3000 ? Math.round(comboCount / 15f) : 1;
        } else {
            step = comboCount * 200 > 5000 ? Math.round(comboCount / 25f) : 1;
        }
        return step;
    }

    private void hideEmptyContainer() {
        if (container != null && container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 获取礼物连击信息
     *
     * @param index 从0到1，0为第一条礼物连击信息，1为第二条礼物连击信息
     * @return GiftInfo，没有返回null
     */
    public GiftShowInfo getComboInfoAt(int index) {
        // A missing or untagged child gives null; setContainer must have succeeded first because
        // container is read without a null check.
        if(index >= container.getChildCount()) {
            return null;
        }
        View view = container.getChildAt(index);
        if (view == null) {
            return null;
        }
        Object o = view.getTag();
        if (!(o instanceof GiftShowInfo)) {
            return null;
        }
        return (GiftShowInfo) o;
    }

    private void removeViewAt(int index) {
        container.removeViewAt(index);
    }

    private void removeView(View v) {
        container.removeView(v);
    }

    private void onComboAnimationEnd(RoomGiftComboView combo, GiftShowInfo oldcomboinfo, int oldLevelStep, GiftShowInfo newcomboinfo, View newview, int state) {
        // State 1 restarts the same view with 200L, the original count and its step. Any other
        // state removes the view that the callback names, which is not necessarily combo itself,
        // and then reports that view's info.
        if (state == 1) {
            combo.restartCombo(200L, oldcomboinfo.comboCount, oldLevelStep);
        } else {
            hideView(newview);
            if (animationEndListener != null) {
                animationEndListener.onAnimationEnd(newcomboinfo, null, 0);/*将移除的连击消息暴露出去*/
            }
            this.hideEmptyContainer();
        }
    }

    private void showContainer() {
        if (container != null && container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public void addCombo(GiftShowInfo comboinfo) {
        if (comboinfo == null || comboinfo.sendInfo == null)/*不是连击信息*/ {
            return;
        }
        //当容器里已有两条或两条以上连击信息时，进行处理
        if (container.getChildCount() >= 2) {
            // With mComboView set, the second row is dropped, otherwise the oldest row at index 0.
            // The dropped info is read before removal so that the listener still receives it.
            if (mComboView != null) {
                GiftShowInfo v = getComboInfoAt(1);
                hideViewAt(1);/*新的礼物连击来了，去掉第二条连击*/
                if (v != null && animationEndListener != null) {
                    animationEndListener.onAnimationEnd(v, null, 0);/*将移除的连击消息暴露出去*/
                }
            } else {
                GiftShowInfo v = getComboInfoAt(0);
                hideViewAt(0);/*新的礼物连击来了，去掉第一条连击*/
                if (v != null && animationEndListener != null) {
                    animationEndListener.onAnimationEnd(v, null, 0);/*将移除的连击消息暴露出去*/
                }
            }
        }
        showCombo(comboinfo);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        mContext = context;
        // 加载字体文件
        mTypeface = Typeface.createFromAsset(MartianApp.getInstance().getAssets(), "roboto-condensed" + ".bold-italic" + ".ttf");
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean setContainer(LinearLayout l) {
        // Null and horizontal layouts are refused with false, leaving any earlier container in
        // place.
        if (l == null || l.getOrientation() == LinearLayout.HORIZONTAL) {
            return false;
        }
        container = l;
        return true;
    }

    /**
     * 立即隐藏并移除礼物连击
     *
     * @param index 索引位置，从0到1
     */
    public void hideViewAt(int index) {
        if(index >= container.getChildCount()) {
            return;
        }
        container.getChildAt(index).setVisibility(View.GONE);
        // Hidden and removed at once, so a later call in the same loop pass sees only the rows
        // still shown.
        removeViewAt(index);
    }

    /**
     * 立即隐藏礼物连击，再通过Handler异步移除
     *
     * @param v 需要隐藏的View
     */
    public void hideView(View v) {
        if (v == null) {
            return;
        }
        v.setVisibility(View.GONE);
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; the view is hidden now and detached on a later pass.
        new Handler().post(() -> removeView(v));
    }

    /**
     * 礼物连击隐藏动画结束回调事件
     */
    public interface onAnimationEnd {
        public void onAnimationEnd(final GiftShowInfo nextcomboinfo, View view, int State);
    }

    /**
     * 注册礼物连击隐藏动画结束回调事件
     *
     * @param listener 回调监听
     */
    public void setAnimationEndListener(onAnimationEnd listener) {
        this.animationEndListener = listener;
    }
}
