/*
 * Serializable wrapper around a single content string.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class InviteInfo implements Serializable {
    public String content;
}
