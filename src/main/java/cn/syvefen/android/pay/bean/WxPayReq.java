/*
 * PayClient.payWechat copies every field into the WeChat PayReq except orderNo.
 */
package cn.syvefen.android.pay.bean;

import java.io.Serializable;

public class WxPayReq implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageValue;
    public String sign;
    public String orderNo;
}
