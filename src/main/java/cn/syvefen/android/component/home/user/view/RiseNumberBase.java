package cn.syvefen.android.component.home.user.view;

/**
 * Builder contract for an animated rising number. Setters return the concrete RiseNumberTextView
 * so calls can be chained before start().
 */
public interface RiseNumberBase {

    /**
     * 设置递增的整型目标值
     *
     * @param number 递增的整型数字
     */
    RiseNumberTextView withNumber(int number);

    /**
     * 给出一个目标值，并且制定是否包括小数
     *
     * @param number     递增的整型或者浮点型数字
     * @param isIncluded 递增的数字是否含有小数
     */
    RiseNumberTextView withNumber(float number, boolean isIncluded);

    /**
     * 直接递增到小数
     *
     * @param number 递增的浮点型数字
     */
    RiseNumberTextView withNumber(float number);

    /**
     * 设置递增时间
     *
     * @param duration 递增时间
     */
    RiseNumberTextView setDuration(long duration);

    /**
     * 设置动画结束事件监听
     *
     * @param callback 回调
     */
    void setOnEnd(RiseNumberTextView.EndListener callback);

    /**
     * 启动动画
     */
    void start();

}
