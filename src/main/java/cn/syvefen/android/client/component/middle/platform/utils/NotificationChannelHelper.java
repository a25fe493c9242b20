/*
 * Maps an int notification type from ChannelType to a notification channel id and to the display
 * name that channel is shown with. Both lookups test the same five types in the same order. Every
 * other value, including OTHER and FIXED, goes to the default entry. Only the id lookup depends on
 * the device: when OSUtils.isMIUI reports true, the chat and default types get separate ids, while
 * their names stay the same.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.lib.basic.utils.OSUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NotificationChannelHelper {

    public static final String UNREAD_CHANNEL = "unread";
    public static final String UNREAD_CHANNEL_NAME = "重要消息";

    /**
     * 个推推送透传
     */
    public static final String GETUI_TRANS_CAHNNEL = "getui";
    public static final String GETUI_TRANS_CAHNNEL_NAME = "自定义消息";

    /**
     * 互动消息
     */
    public static final String INTERACTION_CAHNNEL = "interaction";
    public static final String INTERACTION_CAHNNEL_NAME = "互动消息";

    /**
     * 聊天消息
     */
    public static final String CHAT_CHANNEL = "chat";
    public static final String CHAT_CHANNEL_NAME = "聊天消息";

    public static final String MI_CHAT_CHANNEL = "pre84";

    public static final String FOLLOW_CHANNEL = "follow";
    public static final String FOLLOW_CHANNEL_NAME = "关注提醒";

    /**
     * 其它消息
     */
    public static final String OTHER_CHANNEL = "default";
    public static final String OTHER_CHANNEL_NAME = "普通消息";

    public static final String MI_OTHER_CHANNEL = "pre213";

    /**
     * Example: CHAT gives MI_CHAT_CHANNEL when isMIUI is true and CHAT_CHANNEL otherwise, while
     * FOLLOW gives FOLLOW_CHANNEL on every device. An unlisted value such as 9 reaches the final
     * return and gets the default id for the device.
     */
    public static String getChannelId(int type) {
        if (type == ChannelType.CHAT) {
            return OSUtils.isMIUI() ? MI_CHAT_CHANNEL : CHAT_CHANNEL;
        } else if (ChannelType.INTERACTION == type) {
            return INTERACTION_CAHNNEL;
        } else if (ChannelType.Trans == type) {
            return GETUI_TRANS_CAHNNEL;
        } else if (ChannelType.UNREAD == type) {
            return UNREAD_CHANNEL;
        } else if (ChannelType.FOLLOW == type) {
            return FOLLOW_CHANNEL;
        }
            return OSUtils.isMIUI() ? MI_OTHER_CHANNEL : OTHER_CHANNEL;
    }

    /**
     * Must stay in step with getChannelId: a type that gets its own id there needs a matching
     * branch here, or its channel shows the default name.
     */
    public static String getChannelName(int type) {
        if (type == ChannelType.CHAT) {
            return CHAT_CHANNEL_NAME;
        } else if (ChannelType.INTERACTION == type) {
            return INTERACTION_CAHNNEL_NAME;
        } else if (ChannelType.Trans == type) {
            return GETUI_TRANS_CAHNNEL_NAME;
        } else if (ChannelType.UNREAD == type) {
            return UNREAD_CHANNEL_NAME;
        }else if (ChannelType.FOLLOW == type) {
            return FOLLOW_CHANNEL_NAME;
        }
            return OTHER_CHANNEL_NAME;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelType {
        int CHAT = 0;
        int INTERACTION = 1;
        int Trans = 2;
        int UNREAD = 3;
        int FOLLOW = 4;
        int OTHER = 5;
        int FIXED = 6;
    }
}
