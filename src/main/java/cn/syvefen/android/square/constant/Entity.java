package cn.syvefen.android.square.constant;

/**
 * Description: 图鉴实体
 *
 */

public enum Entity {

    // 图鉴
    CITY,
    SOCIAL_NETWORK,
    DELIVERY_ADDRESS,
    SCHOOL,
    INDUSTRY,
    JOB,
    RELIGION,

    USER,
    NICK_NAME,

    // 社交
    TAG,
    POST,
    ATTACHMENT,
    ACTIVITY,
    COMMENT,
    COMPLAINT,

    // 其他
    NOTICE,
    FAQ,
    CONFIG,
    // 语音相关
    CHAT,
    IMAGE, AUDIO, VIDEO,
    /**
     * Audio and AUDIO are separate constants; valueOf and name() match case-sensitively, so the
     * two never resolve to each other.
     */
    Audio,// 与 AUDIO 仅大小写不同的另一取值
    CHAT_USER,
    EXPRESSION,
}
