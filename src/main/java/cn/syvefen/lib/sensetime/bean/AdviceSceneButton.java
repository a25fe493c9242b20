/*
 * Plain data holder for one button: a clickability flag, the label text and a jump address.
 */
package cn.syvefen.lib.sensetime.bean;

public class AdviceSceneButton {
    /**
     * 是否可点击：1：可点击，0不可点击
     */
    public String clickableTime;

    /**
     * 按钮文案
     */
    public String buttonMessage;

    /**
     * 按钮跳转地址
     */
    public String jumpUrl;

}
