/*
 * Serializable container with one public string of extra media data.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class MediaExt implements Serializable {
    /**
     * 存储相机的摄像头方向，用于 预览时设置初始状态
     */
    public String camIcon;
}
