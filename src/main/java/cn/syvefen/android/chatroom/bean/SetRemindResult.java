/*
 * Serializable result with an int code, a content string and an int type.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class SetRemindResult implements Serializable {
    public int code;
    public String content;
    public int type;
}
