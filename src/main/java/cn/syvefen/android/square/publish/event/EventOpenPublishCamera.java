package cn.syvefen.android.square.publish.event;

/**
 * 操作：打开发帖页相机
 */
public class EventOpenPublishCamera {
}
