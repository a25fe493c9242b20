/*
 * Constants for the chat screenshot share: the share type tag, and ShareTo codes where 1 means
 * inside the app and 2 means outside it.
 */
package cn.syvefen.lib_input.util;

/**
 * 发起聊天页 截图分享 常量
 */
public class ChatScreenshotConsts {
    // 此分享是什么类型
    public static final String SHARE_TYPE = "CHAT_SCREENSHOT";

    public static class ShareTo {
        /**
         * 站内
         */
        public static final int IN_STATION = 1;

        /**
         * 站外
         */
        public static final int OFF_SITE = 2;
    }

}
