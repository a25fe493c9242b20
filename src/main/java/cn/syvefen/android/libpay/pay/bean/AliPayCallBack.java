/*
 * Carries one success flag for a payment callback; it reads false until set.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class AliPayCallBack implements Serializable {
    public boolean success;
}
