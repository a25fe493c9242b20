/*
 * Carries one payment outcome. payType records which path produced it, and only the field matching
 * that path is filled: result for ALIPAY, purchases for GOOGLE, and neither for the plugin types.
 */
package cn.syvefen.android.pay.bean;

import com.android.billingclient.api.Purchase;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PayResult implements Serializable {

    public static final int ALIPAY = 1;
    public static final int WECTAT = 2;
    public static final int GOOGLE = 3;
    public static final int PPPLUGIN_WEIXIN = 4;
    public static final int PPPLUGIN_ALIPAY = 5;

    /**
     * The no-arg constructor leaves the type at WECTAT with both payloads null.
     */
    public int payType = WECTAT;

    public Map<String,String> result;

    public List<Purchase> purchases;

    public PayResult(){

    }


    public PayResult(int payType){
        this.payType = payType;
    }


    public PayResult(Map<String,String> result){
        this.payType = ALIPAY;
        this.result = result;
    }

    public PayResult(List<Purchase> purchases){
        this.payType = GOOGLE;
        this.purchases = purchases;

    }
}
