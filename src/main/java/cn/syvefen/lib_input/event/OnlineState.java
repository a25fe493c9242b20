/*
 * Serializable status event about what a user is doing. It pairs an activity kind from MsgType
 * with a MsgState of START or END.
 */
package cn.syvefen.lib_input.event;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OnlineState implements Serializable {

    public int msgType;

    /**
     * These IntDefs are source-only. Lint checks annotated arguments, but at runtime both fields
     * are plain ints that can hold any value.
     */
    @IntDef({MsgState.START, MsgState.END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgState {
        int START = 0;
        int END = 1;
    }

    public int msgState;

    @IntDef({MsgType.IN_USER_INPUTING, MsgType.IN_USER_HOME, MsgType.IN_USER_VOICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {
        //正在编辑信息
        int IN_USER_INPUTING = 0;
        //用户在主页
        int IN_USER_HOME = 1;
        //用户录制声音
        int IN_USER_VOICE = 2;
    }

    public OnlineState(@MsgType int msgType, @MsgState int msgState) {
        this.msgType = msgType;
        this.msgState = msgState;
    }
}
