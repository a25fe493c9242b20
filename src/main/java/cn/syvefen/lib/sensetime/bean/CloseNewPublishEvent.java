package cn.syvefen.lib.sensetime.bean;

/**
 * 关闭新版发布页
 */
public class CloseNewPublishEvent {
}
