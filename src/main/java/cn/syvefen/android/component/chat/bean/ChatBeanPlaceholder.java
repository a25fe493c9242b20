package cn.syvefen.android.component.chat.bean;

/**
 * 空的占位类
 */
public final class ChatBeanPlaceholder {
}
