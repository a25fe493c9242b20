package cn.melvono.lib.ring_entity;

/**
 * 对方无应答，结束通话。
 */
public class NoResChatEvent extends BaseChatEvent {
}
