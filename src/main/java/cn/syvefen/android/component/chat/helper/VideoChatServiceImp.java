package cn.syvefen.android.component.chat.helper;

/**
 * 视频聊天服务
 */
public interface VideoChatServiceImp {
}
