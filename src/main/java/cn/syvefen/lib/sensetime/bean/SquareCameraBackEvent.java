package cn.syvefen.lib.sensetime.bean;

/**
 * 相机点击返回
 */
public class SquareCameraBackEvent {
}
