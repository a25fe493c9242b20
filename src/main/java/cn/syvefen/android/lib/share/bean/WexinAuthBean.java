/*
 * Gson target for the token-exchange JSON. Only access_token and openid are read, to request user
 * info.
 */
package cn.syvefen.android.lib.share.bean;

import java.io.Serializable;

public class WexinAuthBean implements Serializable {

    public String access_token;//": "ACCESS_TOKEN",
    public String openid;// ": "OPENID",
    public String scope;// ": "SCOPE",
    public String unionid;
}
