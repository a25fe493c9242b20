/*
 * Fixed result of one bridge call; the constructor is the only place that sets it, and there are
 * no setters.
 */
package com.talnodor.jsbridge.factory;

/**
 * 桥调用结果：code 0 成功，msg 说明，data 数据（JSON 字符串）
 */
public class JSCallData {

    private int code;
    private String msg;
    private String data;

    public JSCallData(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
