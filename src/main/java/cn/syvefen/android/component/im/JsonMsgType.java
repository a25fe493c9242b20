/*
 * Holds the string values that mark the type of a JSON IM message, declared as members of a
 * source-only annotation. Fields of an annotation type are implicitly public static final, so each
 * value is a compile-time constant that gets inlined wherever it is used. The annotation itself is
 * dropped after compilation, so nothing can read it at runtime. Most values are lower-case with
 * underscores, but several (REL_POLICY, AI_GOUDAN_REMIND, MP_NEWS, MP_FEEDBACK_NEWS) are
 * upper-case. Any comparison must therefore use the value exactly as written. The Java name does
 * not always match its value, as with SPEED_LETTER and BUBBLE_OVER_TIME.
 */
package cn.syvefen.android.component.im;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * JsonMsg中的IM消息类型声明
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JsonMsgType {
    String SUPER_LIKE = "super_like";//超级喜欢的type

    String THEME_MATCH = "theme_match";//小队队员匹配聊天背景

    /**
     * 邂逅匹配的消息类型
     */
    String TEXT_WARNING = "text_warning";

    /**
     * 神探大战的消息类型
     */
    String BUZZ_GUIDENCE = "buzz_guidence";

    /**
     * 实时匹配的消息类型
     */
    String WIDGETS_REAL_MATCH = "widgets_real_match";

    /**
     * 好友安心榜微件，新功能打开微件引导
     */
    String WIDGETS_FRIEND_MOMENT_GUIDE = "widgets_friend_moment_guide";

    /**
     * 好友安心榜微件，解锁实时匹配消息
     */
    String WIDGETS_FRIEND_MOMENT = "widgets_friend_moment";

    /**
     * 更改个性签名引导发的signature
     */
    String GRAVITATIONAL_SIGNATURE = "gravitational_signature";

    /**
     * 信件消息type
     */
    String RINGMATE_LETTER = "ringmate_letter";

    /**
     * 极速加速卡消息type -- 点亮电波
     */
    String SPEED_LETTER = "ringmate_speed_card";


    /**
     * 连接电波的安全提醒type
     */
    String REL_POLICY = "REL_POLICY";

    /**
     * 汪汪队通知时
     */
    String AI_GOUDAN_REMIND = "AI_GOUDAN_REMIND";
    /**
     * 异步任务的消息返回type
     * type="bubble_explode"表示气泡输入框爆炸
     */
    String BUBBLE_EXPLODE = "bubble_explode";
    /**
     * 异步任务的消息返回type
     * type="bubble_expiration"表示气泡输入框过期
     */
    String BUBBLE_OVER_TIME = "bubble_expiration";
    /**
     * 异步任务的消息返回type
     * type="bubble_im_choice"表示气泡输入框聊天选择气泡
     */
    String BUBBLE_IM_CHOICE = "bubble_im_choice";
    /**
     * 异步任务的消息返回type
     * 单聊回信卡
     */
    String REFER_CARD = "refer_reply_card";

    /**
     * im聊天内返回超在线的时间
     */
    String AI_HELLO = "ai_hello";


    /**
     * 幸运星游戏
     */
    String LUCKY_STAR = "lucky_star";

    String ON_BOARDING_INTRO = "on_boarding_intro";
    /**
     * 用于触发入场动效
     */
    String RELEASE_LIMIT_CHAT_FRAME = "release_limit_chat_frame";
    /**
     * 被抖动的消息
     */
    String SIGNAL_REPLY = "signal_reply";

    /**
     * 今日互动回复消息
     * im type:MP_NEWS
     */
    String MP_NEWS = "MP_NEWS";

    /**
     * 维护用户体验消息
     * im type:MP_FEEDBACK_NEWS
     */
    String MP_FEEDBACK_NEWS = "MP_FEEDBACK_NEWS";

    /**
     * 加速匹配按钮聊天消息卡片
     * im type:love_bell_speed_up_push
     */
    String LOVE_BELL_SPEED_UP_PUSH = "love_bell_speed_up_push";
}
