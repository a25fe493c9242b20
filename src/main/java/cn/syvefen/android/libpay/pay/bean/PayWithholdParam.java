/*
 * Carries the string fields of a withholding contract request, including its sign. It has no
 * logic, and every field is null until set.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class PayWithholdParam implements Serializable {
    public String appID;
    public String mchID;
    public String version;
    public String contractCode;
    public String requestSerial;
    public String contractDisplayAccount;
    public String notifyURL;
    public String timestamp;
    public String returnApp;
    public String planId;
    public String sign;
}
