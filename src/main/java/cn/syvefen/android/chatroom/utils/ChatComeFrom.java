/*
 * Annotation holding constant Chinese labels for the source a chat was started from, plus an empty
 * value.
 */
package cn.syvefen.android.chatroom.utils;

public @interface ChatComeFrom {
    String Planet = "星球";
    String Friend = "密友";
    String Match = "匹配";
    String Square = "广场";
    String LoveBell = "恋爱铃";
    String MASKMATCH="蒙面闲聊";
    String VideoMatch="脸基尼";
    String VOICESTAR ="声音星球";
    String Empty ="";
}
