package cn.melvono.lib.ring_view.card;

/**
 * 媒体动作单击事件
 *
 */
public interface OnMediaActionListener {
    /**
     * 执行分享动作
     *
     * @param type   分享类型
     * @param link   分享链接
     * @param title  分享标题信息
     * @param action 执行的动作
     * @param source 分享的数据地址
     */
    void doMediaAction(String type, String title, String link, String action, String source, OnCompositeVideoListener listener);
}
