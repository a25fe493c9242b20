/*
 * Reports a payment outcome as a validity flag and two int amounts. toString prints all three
 * unquoted, so an unset result reads isValid=false, coinNum=0, rechargeAmount=0.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class PayResult implements Serializable {
    /**
     *是否支付成功
     */
    public boolean isValid;
    /**
     *充值气泡数
     */
    public int coinNum;
    /**
     *充值金额
     */
    public int rechargeAmount;

    @Override
    public String toString() {
        return "PayResult{" +
                "isValid=" + isValid +
                ", coinNum=" + coinNum +
                ", rechargeAmount=" + rechargeAmount +
                '}';
    }
}
