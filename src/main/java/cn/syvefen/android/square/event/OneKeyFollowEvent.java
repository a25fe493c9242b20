package cn.syvefen.android.square.event;

/**
 * 一键关注时的刷新
 */
public class OneKeyFollowEvent {
}
