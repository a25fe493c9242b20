package cn.syvefen.android.client.component.middle.platform.event;

/**
 * 反馈提交成功以后广播
 *
 */
public class FeedbackSuccessEvent {
}
