/*
 * Shared base for vote option list adapters. It loads the option-number typeface at construction.
 * For each option it shows the percent text and progress bar in one of three modes, chosen by
 * whether voting is still possible and by the item's animation flag. Running percent animators are
 * kept per view, so binding a recycled view again cancels the old animation first. A pop-in
 * animation is also provided for the checked icon, and the callback and post are held for
 * subclasses to use.
 */
package cn.syvefen.android.square.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.lib.basic.utils.ViewTools;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 投票operate 共用的Adapter基类
 */
public abstract class BaseVoteOperateAdapter<T> extends RecyclerArrayAdapter<T> {

    /**
     * 投票选项列表 payloads刷新类型 的key的Index
     *
     * @see #VALUE_PAYLOADS_ITEM_REFRESH_TYPE_ALL
     * @see #VALUE_PAYLOADS_ITEM_REFRESH_TYPE_VOTE_ENTRY_ENABLE
     * @see #VALUE_PAYLOADS_ITEM_REFRESH_TYPE_ONLY_REFRESH_VOTE_INFO
     *
     */
    public static final int INDEX_PAYLOADS_ITEM_REFRESH_TYPE = 0;
    /**
     * 刷新全部
     */
    public static final int VALUE_PAYLOADS_ITEM_REFRESH_TYPE_ALL = 1;
    /**
     * 只刷新 投票信息
     */
    public static final int VALUE_PAYLOADS_ITEM_REFRESH_TYPE_ONLY_REFRESH_VOTE_INFO = 222;
    /**
     * 刷新 投票选项列表 的 可用性
     */
    public static final int VALUE_PAYLOADS_ITEM_REFRESH_TYPE_VOTE_ENTRY_ENABLE = 111;


    /**
     * Used by both the progress animator and the text animator in progressSet, so the bar and the
     * number reach their final values together.
     */
    private static final long TIME_MILLIS_VOTE_ITEM_VOTED_PERCENT_DURATION = 600L;

    /**
     * Set through setCallback and may still be null when rows bind, so subclasses should check it
     * before calling.
     */
    protected Callback callback;// 通知各Adapter具体实现 处理各自无法共用代码

    protected Post post;

    // 正在运行的 百分比动画, 以所操作的View为key
    private final Map<View, Animator> runningPercentAnimators = new WeakHashMap<>();

    // init
    protected Typeface optionNumberTypeface;

    /**
     * Every constructor calls init() after the superclass constructor, so an override of init()
     * runs before the subclass's own field initializers.
     */
    public BaseVoteOperateAdapter(Context context) {
        super(context);
        init();
    }

    public BaseVoteOperateAdapter(Context context, T[] objects) {
        super(context, objects);
        init();
    }

    public BaseVoteOperateAdapter(Context context, List<T> objects) {
        super(context, objects);
        init();
    }

    /**
     * Each adapter instance reads the font asset again, and the result is kept in
     * optionNumberTypeface for subclasses to apply to option numbers.
     */
    protected void init() {
        // 初始化 投票选项数字样式TypeFace
        optionNumberTypeface = Typeface.createFromAsset(CornerStone.getContext().getAssets(), "DIN-Condensed-Bold-2.ttf");
    }


    /**
     * 设置投票选项的 投票百分比 和 进度条设置
     *
     * 逻辑:无法投票并且 投票百分比 动画flag为true, 进度条和百分比数字 通过动画递进显示展示最新结果
     *
     * 无法投票 且 投票百分比 动画flag为false 直接显示最新结果
     * 可以投票的 百分比数字 隐藏 progress进度条 设置为0
     *
     */
    protected void progressSet(VoteOptionShowItem item, TextView tvVoting, ProgressBar sbPercent) {

        // 进度条 总是显示
        ViewTools.viewShowHideSwitch(sbPercent, true);

        // Views are reused across rows, so an animator left over from an earlier bind would keep
        // writing the old item's values into these views; cancelling and removing it first
        // prevents that.
        cancelPercentAnimator(sbPercent);
        cancelPercentAnimator(tvVoting);


        // Case choice: canVote=false and votedAnim=true animates; canVote=false and
        // votedAnim=false shows the final values at once; canVote=true hides the text and empties
        // the bar, whatever the animation flag.
        if (!item.isCanVoteFlag() && item.isVotedAnimFlag()) { // 无法投票 并且需要百分比动画 进度条需要 归0->真实值
            // 投票百分比 显示
            tvVoting.setVisibility(View.VISIBLE);

            // 进度条 从0 递增到 显示进度
            ValueAnimator valueAnimatorProgress = ValueAnimator.ofInt(0, item.getSelectPercentShowProgress());
            // Animates an integer from 0 to the item's show-progress value, so the bar's range
            // must match the units of that value.
            valueAnimatorProgress.setDuration(TIME_MILLIS_VOTE_ITEM_VOTED_PERCENT_DURATION)
                    .addUpdateListener(animation -> {
                        // 设置进度条当前值
                        sbPercent.setProgress((Integer) animation.getAnimatedValue());
                    });
            valueAnimatorProgress.start();
            // Recorded so the next progressSet or cancelPercentAnimator call on this bar can stop
            // it.
            runningPercentAnimators.put(sbPercent, valueAnimatorProgress);

            // Cleared so the previous text does not show before the first animation frame sets a
            // new one.
            tvVoting.setText("");
            ValueAnimator valueAnimatorSelectPercent = ValueAnimator.ofFloat(0f, item.getSelectPercent()).setDuration(TIME_MILLIS_VOTE_ITEM_VOTED_PERCENT_DURATION);
            // Each frame goes through String.valueOf and BigDecimal to truncate to one decimal, so
            // a frame value of 66.68 is shown as "66.6" and is never rounded up.
            valueAnimatorSelectPercent.addUpdateListener(animation -> {
                // 设置当前值
                String value2String = new BigDecimal(String.valueOf(animation.getAnimatedValue()))
                        .setScale(1, RoundingMode.DOWN).toString(); // 向下取值
                tvVoting.setText(
                        String.format(ViewTools.getResourceStr(
                                R.string.app_vote_option_select_percent_show)
                                , value2String)
                );
            });
            valueAnimatorSelectPercent.start();
            runningPercentAnimators.put(tvVoting, valueAnimatorSelectPercent);

        } else if (!item.isCanVoteFlag()) { // 无法投票
            tvVoting.setVisibility(View.VISIBLE);
            // The static case passes String.valueOf of the percent straight into the format
            // string, without the one-decimal truncation used in the animated branch.
            tvVoting.setText(String.format(ViewTools.getResourceStr(R.string.app_vote_option_select_percent_show), String.valueOf(item.getSelectPercent())));

            // 直接显示最终的进度
            sbPercent.setProgress(item.getSelectPercentShowProgress());
        } else { // 可以投票
            // GONE rather than INVISIBLE, so the hidden percent text takes up no layout space
            // while voting is open.
            tvVoting.setVisibility(View.GONE);
            // 重置为0
            sbPercent.setProgress(0);
        }
    }


    /**
     * Removing the entry before cancelling keeps the map free of finished animators; a cancelled
     * ValueAnimator leaves the view at its last frame, and the caller's branch then overwrites it.
     */
    private void cancelPercentAnimator(View view) {
        Animator animator = runningPercentAnimators.remove(view);
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    /**
     * 显示选中状态的小圆勾 需要动画
     * 先变大 再缩小的弹性动画
     *
     * - 第一阶段 透明度从0（透明）-1（不透明） 持续60毫秒结束
     * - 紧接着 持续140毫秒 从0.8变1.3
     * - 再接着 持续200毫秒 从1.3回弹到1
     * - 开始时 view显示出来
     *
     * @param checkedIconIv 选中状态小圆勾imageview
     */
    protected void showCheckIconWithAnim(ImageView checkedIconIv) {
        // Timeline: alpha runs from 0 to 60 ms, the scale-up from 60 to 200 ms and the rebound
        // from 200 to 400 ms. This set is not stored in runningPercentAnimators, so rebinding the
        // view does not cancel it.
        AnimatorSet animatorSet = new AnimatorSet();

        // 从无到有 此时视为透明0
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(checkedIconIv, "alpha", 0F, 1F).setDuration(60);

        // 放大 0.8 -> 1.3
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(checkedIconIv, "scaleX", 0.8F, 1.3F).setDuration(140);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(checkedIconIv, "scaleY", 0.8F, 1.3F).setDuration(140);
        animatorSet2.play(objectAnimatorScaleX).with(objectAnimatorScaleY);

        // 回弹 1.3 -> 1
        AnimatorSet animatorSet3 = new AnimatorSet();
        ObjectAnimator objectAnimatorScaleX2 = ObjectAnimator.ofFloat(checkedIconIv, "scaleX", 1.3F, 1F).setDuration(200);
        ObjectAnimator objectAnimatorScaleY2 = ObjectAnimator.ofFloat(checkedIconIv, "scaleY", 1.3F, 1F).setDuration(200);
        animatorSet3.play(objectAnimatorScaleX2).with(objectAnimatorScaleY2);

        animatorSet.playSequentially(objectAnimatorAlpha, animatorSet2, animatorSet3);
        // The icon is shown when the set starts. Because alpha begins at 0, the icon can be hidden
        // beforehand without flashing at full size.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewTools.viewShowHideSwitch(checkedIconIv, true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

    }

    /**
     * Implemented by the adapter's owner to handle taps on an option's whole area.
     */
    public interface Callback {

        /**
         * 点击投票选项的 总体区域
         *
         * @param position 当前动态item 在所属list的位置
         * @param item     投票选项Model
         */
        void onClickItemVoteArea(int position, VoteOptionShowItem item);


    }
}
