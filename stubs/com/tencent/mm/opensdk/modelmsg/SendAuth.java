/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), used here for WeChat sign-in. It has
 * only the members the app calls. There is no WeChat app to hand requests to, so requests are not
 * delivered (sendReq answers false) and WeChat counts as installed only if its package is.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String url;
        public String lang;
        public String country;
    }
}
