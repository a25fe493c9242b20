package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * 点击取消关闭拍摄页面
 */
public class CloseCameraEvent implements Serializable {
}
