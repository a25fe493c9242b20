// Stand-in for the Zego chat-room SDK's result (com.zego.chatroom.manager.entity.ResultCode), part of
// an SDK that no registry serves: a code (0 is success) and its message.
package com.zego.chatroom.manager.entity;

public class ResultCode {

    public static final ResultCode RESULT_CODE_SUCCESS = new ResultCode(0, "");

    private final int code;
    private final String msg;

    public ResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ResultCode{code=" + code + ", msg='" + msg + "'}";
    }
}
