package cn.syvefen.android.component.chat.event;

/**
 * 该event代表聊天页面的会话发生变更,需重新获取会话列表数据
 *
 */
public class RefreshConversationListEvent {
}
