// Stand-in for the Aliyun real-person face verification SDK's com.alipay.face.api.ZIMResponse (not
// served by a registry; its engine is native): the verify result the callers read.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
}
