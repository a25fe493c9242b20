/*
 * Serializable settings for a reach-out popup: a day count, a repeat-guide threshold, icon, body
 * text, button label and button color.
 */
package cn.syvefen.android.component.chat.game;

import java.io.Serializable;

public class GameReachStrategyBean implements Serializable {

    // 保活天数，
    public int days;
    // 达到再次引导的次数
    public int times;
    // 公共弹窗icon
    public String icon;
    // 弹窗内容
    public String content;
    // 按钮内容
    public String confirm;
    // 确定按钮色值
    public String confirmColor;

}
