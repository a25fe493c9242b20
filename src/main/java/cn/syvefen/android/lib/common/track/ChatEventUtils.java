package cn.syvefen.android.lib.common.track;

public class ChatEventUtils {

    /**
     * Shared mutable static holding the current chat entry point; callers are expected to assign
     * one of the Source values, and it starts as an empty string.
     */
    public static String source = "";

    /**
     * Groups the allowed values for source as string constants. SIMILAR_POST is the only value
     * that is not upper snake case ("SimilarPost"), so match it exactly.
     */
    public @interface Source {
        String FACE_TO_FACE = "FACE2FACE";//面对面匹配
        String MINE_PAGE = "MINE_PAGE";//我的首页
        String SEARCH_RESULT = "SEARCH_RESULT";// 搜索结果
        String SEARCH_HISTORY = "SEARCH_HISTORY";// 搜索历史
        String RECOMMEND_WANT_CHAT = "RECOMMEND_WANT_CHAT";// 我想聊tab
        String RINGMATE_SQUARE = "RINGMATE_SQUARE";// 星球-星球广场
        String FOLLOW_LIST = "FOLLOW_LIST";// 关注列表
        String FOLLOWS_LIST = "FOLLOWS_LIST";// 粉丝列表
        String FOLLOWED_LIST = "FOLLOWED_LIST";// 互相关注
        String MEDIA_PREVIEW = "MEDIA_PREVIEW";//帖子媒体预览
        String POST_DETAIL = "POST_DETAIL";//帖子详情
        String LOVE_RING = "LOVE_RING";// 星球-恋爱星
        String PLANET = "PLANET";// 星球-总banner入口
        String EXPRESSION_STORE = "EXPRESSION_STORE";//表情商店
        String SIMILAR_POST = "SimilarPost";//猜你喜欢
        String CHAT_DETAIL = "CHAT_DETAIL";//聊天会话详情
        String SESSION_LIST = "SESSION_LIST";//消息会话列表
        String HOT_COMMENT = "HOT_COMMENT";//热评
        String VOICE_MATCHING = "VOICE_MATCHING";// 语音速配
        String VIDEO_FILL = "VIDEO_FILL";// 视频自由心证
        String NOTICE_LIST = "NOTICE_LIST";//通知界面
        String POST_COMMENT = "POST_COMMENT"; //评论
        String AT = "AT"; // @
        String USER_HOME = "USER_HOME";// 用户主页
        String USER_MATCHING = "USER_MATCHING";// 用户匹配
        String PUSH = "PUSH";// 推送
    }

    /**
     * Page-view addresses: where a page was opened from. The value of each is its own name (as the
     * Source values are); no other value for it appears in the code.
     */
    public static class PVRecorder {
        public static class ChatAddr {
            /** Opened from a chat (its title). */
            public static final String CHAT = "CHAT";
        }
    }
}
