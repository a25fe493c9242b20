/*
 * Source-retention annotation used as a namespace of notice-type strings. Each constant's value is
 * identical to its name, and the retention leaves no annotation data in compiled annotated code.
 */
package cn.syvefen.android.client.component.middle.platform.cons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NoticeType {
    /**
     * 官方推送
     */
    String OFFICIAL_PUSH = "OFFICIAL_PUSH";
    /**
     * 留言消息通知
     */
    String MSG_BANNER = "MSG_BANNER";

    String PUSH_MSG_SHOW = "PUSH_MSG_SHOW";

    String HOMEPAGE = "HOMEPAGE";

    String CHAT_ONLY="CHAT_ONLY";
    /**
     * 音遇开关
     */
    String SPEAKER = "SPEAKER";
    /**
     * 内容红点 点亮标志
     */
    String LIKE = "LIKE";

    String RECEIVE_SCOPE = "RECEIVE_SCOPE";

    String ALL_RECEIVE = "ALL_RECEIVE";

    String BELL_AND_CHAT = "BELL_AND_CHAT";
}
