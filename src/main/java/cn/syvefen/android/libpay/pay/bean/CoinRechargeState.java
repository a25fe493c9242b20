/*
 * Two private fields behind getter and setter pairs. A fresh instance reads as not recharged with
 * zero days.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

/**
 * @Description: 只有 isRecharge为true时，days才有效
 */
public class CoinRechargeState implements Serializable {
    private boolean recharge;
    private int days;

    public boolean isRecharge() {
        return recharge;
    }

    public void setRecharge(boolean recharge) {
        this.recharge = recharge;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
