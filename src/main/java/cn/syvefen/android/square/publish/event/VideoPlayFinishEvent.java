package cn.syvefen.android.square.publish.event;

/**
 * 操作：视频播放结束
 */
public class VideoPlayFinishEvent {
}
