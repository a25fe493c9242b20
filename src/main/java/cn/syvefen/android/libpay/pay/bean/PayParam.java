/*
 * Bundles the signed fields of an app payment request with the app's own orderNo and identity.
 * Every field is a String, so timestamp is kept as text and not as a number.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class PayParam implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * Java reserves the word package, so a field cannot use that bare name.
     */
    public String packageValue;
    public String sign;
    public String extData;
    public String signType;

    public String orderNo;
    public String identity;

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order, each one in quotes. A null field therefore
        // prints as 'null' with the quotes.
        return "PayParam{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", sign='" + sign + '\'' +
                ", extData='" + extData + '\'' +
                ", signType='" + signType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", identity='" + identity + '\'' +
                '}';
    }
}
