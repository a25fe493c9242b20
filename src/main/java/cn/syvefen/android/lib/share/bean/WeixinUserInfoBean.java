/*
 * Gson target for the WeChat user-info JSON. getWeixinUserInfo copies five of these fields into
 * the login result map.
 */
package cn.syvefen.android.lib.share.bean;

import java.io.Serializable;

public class WeixinUserInfoBean implements Serializable {
    public String openid;
    public String nickname;
    public int sex;
    public String city;
    public  String province;
    public   String country;
    public  String headimgurl;
    public String unionid;
}
