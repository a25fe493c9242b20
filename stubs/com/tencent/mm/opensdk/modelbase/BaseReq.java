/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), used here for WeChat sign-in. It has
 * only the members the app calls. There is no WeChat app to hand requests to, so requests are not
 * delivered (sendReq answers false) and WeChat counts as installed only if its package is.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
