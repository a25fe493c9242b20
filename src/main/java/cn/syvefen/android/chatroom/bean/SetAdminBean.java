/*
 * Serializable result pairing an int code with a content string.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class SetAdminBean implements Serializable {
    public int code;
    public String content;
}
