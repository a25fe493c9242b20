/*
 * Serializable join pre-check result; failedCode is a boxed Integer, so it may be null.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

public class JoinRoomCheck implements Serializable {
    public boolean checkPass;
    public String content;
    public Integer failedCode;
    public String unbanTime;
    public long unbanTimeLong;
}
