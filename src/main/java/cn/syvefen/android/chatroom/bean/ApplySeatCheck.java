/*
 * Serializable data holder pairing a pass/fail check flag with a text content string.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class ApplySeatCheck implements Serializable {
    public boolean checkPass;
    public String content;
}
