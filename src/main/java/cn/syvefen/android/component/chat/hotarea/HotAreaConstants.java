/*
 * Public static string keys, one per kind of chat-bar bubble, named by the comment beside each;
 * the fields are not final, so code can reassign them.
 */
package cn.syvefen.android.component.chat.hotarea;

public class HotAreaConstants {

    /**
     * Each value is a lowercase snake-case string. When a key serves as a HotAreaComponent name,
     * removeCompontentByName matches it with equals, so the spelling must be exact.
     */
    public static String KEY_MP_FUNCTION_FLOAT                  = "mp_function_float";              // 陪聊功能

    public static String KEY_POST_CONTENT_FLOAT                 = "post_content_float";             // 真实动态

    public static String KEY_THEME_DAY_FLOAT                    = "theme_day_float";                // 小话题：每日精选

    public static String KEY_THEME_WEEK_FLOAT                   = "theme_week_float";               // 小话题：往期精选

    public static String KEY_FAST_REPLY_EMOTION                 = "fast_reply_emotion";             // 快捷回复超越表情

    public static String KEY_MSG_REPLY_FLOAT                    = "msg_reply_float";                // 聊天消息按钮相关气泡

    public static String KEY_BUBBLE_REPLY_FLOAT                  = "bubble_reply_float";             // 气泡回复

    public static String KEY_BUZZ_OPENER_FLOAT                   = "buzz_opener_float";             // 有话要说气泡

    public static String KEY_GUARDIAN_OVERDUE_FLOAT             = "guardian_overdue_float";         // 守护关系到期气泡

    public static String KEY_MASK_GUESS_FLOAT                      = "mask_guess_float";            // 马甲猜你你我他

}
