/*
 * Serializable wrapper that pairs a result flag, code and failure message with the
 * GiftHeartfeltResult payload.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;

/***
 * 发送心动礼物的结果
 */
public class GiftHeartfeltParentResult implements Serializable {
    public boolean result;
    public int code;
    public String failedMsg;
    public GiftHeartfeltResult data;
}
