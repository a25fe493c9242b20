/*
 * Two annotation types whose members act as string constants: MessageType names kinds of message,
 * and MessageKey names keys for message attributes. Members declared in an annotation type are
 * implicitly public static final, so callers read them as HxConst.MessageType.TXT and the like.
 * SOURCE retention means any element annotated with these types keeps no trace of the annotation
 * after compilation. The constants themselves are still compiled into the code that uses them.
 */
package cn.syvefen.android.client.component.middle.platform.cons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HxConst {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
        /**
         * 录音消息
         */
        String AUDIO = "AUDIO";
        /**
         * 图片
         */
        String PIC = "PIC";
        /**
         * 多图
         */
        String MULTI_PIC = "MULTI_PIC";
        /**
         * 文本消息
         */
        String TXT = "TXT";
        /**
         * 摩吉卡片
         */
        String USER_EXPRESSION = "USER_EXPRESSION";
        /**
         * 表情
         */
        String EXPRESSION = "EXPRESSION";
        /**
         * 视频
         */
        String VIDEO = "VIDEO";
        /**
         * 投骰子
         */
        String ROLL_DICE = "ROLL_DICE";
        /**
         * 个人名片消息
         */
        String USER_CARD = "USER_CARD";
        /**
         * 自定义数据消息
         */
        String CUSTOM = "CUSTOM";
        String SENSITIVE_WORD = "SENSITIVE_WORD";
        /**
         * 猜拳
         */
        String FINGER_GUESS = "FINGER_GUESS";
        /**
         * 回收消息
         */
        String RECALL = "RECALL";
        /**
         * 标签消息
         */
        String TAG = "TAG";
        /**
         * 转发群消息
         */
        String REPOST = "REPOST";
        /**
         * 转发星球消息
         */
        String POST = "POST";
        /**
         * 私信备注， IM本地消息
         */
        String REMARK = "REMARK";

        String PROMPT = "PROMPT";

        String FOLLOW_TOAST = "FOLLOW_TOAST";

        String CHAT_LONGCLICK_TIP = "CHAT_LONGCLICK_TIP";

        String SHAREBG_INVITATION = "SHAREBG_INVITATION";

        String RINGMATE_CARD = "RINGMATE_CARD";

        String RECOMMEND_CHAT_USER_TIP = "RECOMMEND_CHAT_USER_TIP";

        String ACTION_REPORT_USER = "ACTION_REPORT_USER";

    }

    /**
     * The values mix styles: some are camelCase, some are upper case, and EXPRESSION_ID carries an
     * em_ prefix. The literal value, not the constant's name, is what has to match the stored key.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageKey {
        String MILD_SENSITIVE = "mildSensitive";

        String promptTxt = "promptTxt";

        String EXPRESSION_ID = "em_expression_id";

        /**
         * The value is messageID, which differs from the constant's name, so search by value when
         * tracing where this key is read.
         */
        String FLASH_MSG_ID = "messageID";

        String HEAD_ICON = "headIcon";
        String HEAD_COLOR = "headColor";

        String LOCAL_URL = "LOCAL_URL";

        String REMOTE_URL = "remoteUrl";

        String SNAPCHAT = "snapChat";

        String OFFICIALTAG = "officialTag";

        String ADMIN_PUSH = "ADMIN_PUSH";

        String AUDIOTEXT = "audioText";

        String IMAGES = "images";

        String MESSAGE_VERSION = "messageVersion";

        String IMAGE_URL = "imageUrl";

        String MARK = "mark";

        String TAG_ID = "tagId";

        String TAG_NAME = "tagName";

        /**
         * Named like the sibling annotation MessageType but holding the key messageType. Inside
         * MessageKey, the simple name MessageType in an expression refers to this String, so the
         * annotation type needs qualifying there.
         */
        String MessageType = "messageType";
    }

}
