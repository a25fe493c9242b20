/*
 * Lists who may see a post, each constant carrying the Chinese label shown for it; getValue maps a
 * constant name back to its constant.
 */
package cn.syvefen.android.square.constant;

/**
 * Description: 动态可见范围
 *
 */

public enum PostVisibility {

    /**
     * 仅自己可见
     */
    PRIVATE("仅自己可见"),
    /**
     * 仅部分密友可见
     */
    FRIEND("密友可见"),
    /**
     * 仅仅个人主页可见
     */
    HOMEPAGE("仅主页可见"),
    /**
     * 广场可见
     */
    PUBLIC("广场可见"),
    /**
     * 仅所有陌生人可见
     */
    STRANGER("仅陌生人可见"),

    /**
     * 仅话题广场可见
     */
    TAG("仅话题广场可见"),

    /**
     * 仅校园吧用户可见
     */
    CAMPUS("仅校园吧用户可见"),

    /**
     * 不给Ta看
     */
    BLOCK("不给Ta看");

    /**
     * 显示的文字
     */
    public final String showText;

    PostVisibility(String text) {
        showText = text;
    }

    /**
     * 按名称获取类型，未匹配时返回 PUBLIC
     *
     * @param value
     * @return
     */
    public static PostVisibility getValue(String value) {
        // Matches value exactly against name(), so "FRIEND" gives FRIEND while "friend" falls
        // through to PUBLIC; a null value throws NullPointerException at value.equals.
        for (PostVisibility status : values()) {
            if (value.equals(status.name())) {
                return status;
            }
        }
        return PUBLIC;
    }
}
