/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), used here for WeChat sign-in. It has
 * only the members the app calls. There is no WeChat app to hand requests to, so requests are not
 * delivered (sendReq answers false) and WeChat counts as installed only if its package is.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
}
