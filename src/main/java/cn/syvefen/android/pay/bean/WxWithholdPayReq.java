/*
 * PayClient.payWechatWithhold puts each field into the request query under a snake_case key; null
 * fields are still put, as null values.
 */
package cn.syvefen.android.pay.bean;

import java.io.Serializable;

public class WxWithholdPayReq implements Serializable {
    public String appID;
    public String contractCode;
    public String contractDisplayAccount;
    public String mchID;
    public String notifyURL;
    public String planId;
    public String requestSerial;
    public String returnApp;
    public String timestamp;
    public String version;
    public String sign;

}
