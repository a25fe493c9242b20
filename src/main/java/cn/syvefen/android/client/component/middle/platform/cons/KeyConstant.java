/*
 * Key strings shared between callers, plus one UI type code. The values follow different styles
 * (post, AT, KEY_POST_ID, key_comment_list). Sender and receiver must therefore agree on the
 * literal value rather than on a guess from the constant's name.
 */
package cn.syvefen.android.client.component.middle.platform.cons;

public class KeyConstant {
    public static final String KEY_POST = "post";
    public static final String KEY_AT = "AT";
    public static final String KEY_COMMENT_LIST = "key_comment_list";
    public static final String KEY_COMMENT_BELL = "key_comment_bell";
    /**
     * KEY_NOTIFY_POST_ID (PID) and KEY_POST_ID are different keys, so a post id stored under one
     * cannot be read with the other.
     */
    public static final String KEY_NOTIFY_POST_ID = "PID";
    public static final String KEY_POST_ID = "KEY_POST_ID";
    public static final String KEY_COMMENT_ID = "KEY_COMMENT_ID";
    public static final String KEY_SOURCE_TYPE = "sourceType";
    public static final String KEY_COMMENT_ANONYMOUS = "commentAnonymous";
    public static final String KEY_OPEN_KEYBOARD = "openKeyboard";
    public static final String KEY_QUICK_COMMENT = "key_quick_comment";
    public static final String KEY_TAG_NAME = "KEY_TAG_NAME";
    public static final String KEY_TAG_ID = "KEY_TAG_ID";
    public static final String KEY_CHATSOURCE = "key_chatsource";
    public static final String KEY_MY = "my";

    // 表示只显示
    public static final int TYPE_UI_ONLYSHOW = 3;

    public static final String KEY_SOURCE = "source";
    private static final String SOURCE_HOT_COMMENT = "HOT_COMMENT";
}
