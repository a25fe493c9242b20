package cn.syvefen.lib.sensetime.bean;

/**
 * 发布成功后回调
 */
public class SquareCameraPublishEvent {
}
