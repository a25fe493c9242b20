package cn.melvono.lib.ring_entity;

/**
 * 音视频通话界面事件的基类，由事件总线分发，按子类型区分。
 */
public class BaseChatEvent {
}
