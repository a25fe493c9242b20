package com.zego.zegoavkit2.mixstream;

/**
 * Defaults give a 16 by 9 ratio, whiteboard ID 0, all four edges at 0 pixels, and no PPT
 * animation.
 */
final public class ZegoMixStreamWhiteboard {
    /**
     * whiteboardID 白板ID
     */
    public long whiteboardID = 0;
    /**
     * horizontalRatio 白板的横轴长度比例值
     */
    public int horizontalRatio = 16;
    /**
     * verticalRatio 白板的纵轴长度比例值
     */
    public int verticalRatio = 9;
    /**
     * isPPTAnimation 是否为PPT动画效果，true为是，false为否
     */
    public boolean isPPTAnimation = false;

    /**
     * top 白板窗口在混流后的视频流中离顶部像素
     */
    public int top = 0;
    /**
     * bottom 白板窗口在混流后的视频流中离底部像素
     */
    public int bottom = 0;
    /**
     * left 白板窗口在混流后的视频流中离左侧像素
     */
    public int left = 0;
    /**
     * right 白板窗口在混流后的视频流中离右侧像素
     */
    public int right = 0;
    /**
     * 当不同混流输入中存在同一位置区域时，则按照zOrder值进行排序。z-index值大则图片位于视频画面之上。
     */
    public int zOrder = 0;
}
