/*
 * Holds an order number and a request string for an app payment. toString prints both in quotes,
 * so an unset field appears as 'null'.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class AliPayParam implements Serializable {

    public String orderNo;
    public String appRequestParam;

    @Override
    public String toString() {
        return "AliPayParam{" +
                "orderNo='" + orderNo + '\'' +
                ", appRequestParam='" + appRequestParam + '\'' +
                '}';
    }
}
