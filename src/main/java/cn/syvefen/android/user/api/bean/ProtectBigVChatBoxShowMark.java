/*
 * Constants for a show/hide mark, and a helper that decides from a nullable Integer whether to
 * show.
 */
package cn.syvefen.android.user.api.bean;

/**
 * Description: 保护大V私聊框是否展示表示
 */
public class ProtectBigVChatBoxShowMark {
    
    /**
     * 不展示
     */
    public static final int NOT_SHOW = 0;
    
    /**
     * 展示
     */
    public static final int SHOW = 1;
    
    /**
     * 判断是否要展示私聊框，未设置时展示
     */
    public static boolean showChat(final Integer mark) {
        // Null or 1 gives true; 0 or any other value, such as 2, gives false.
        return mark == null || mark.compareTo(SHOW) == 0;
    }


}
