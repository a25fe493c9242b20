/*
 * Deprecated serializable count holder. The constructor sets all four ints in the order
 * remainTimes, sumTimes, balance, todayTimes, and toString prints them in that same order.
 */
package cn.syvefen.android.component.planet.ringmatch.api.robot.bean;

import java.io.Serializable;

/**
 * 剩余次数
 */
@Deprecated
public class Balance implements Serializable {

    /**
     * 剩余次数
     **/
    public int remainTimes;
    /**
     * 总数
     **/
    public int sumTimes;
    @Deprecated
    public int balance;
    public int todayTimes;

    /**
     * Every argument is an int, so a swapped remainTimes and sumTimes still compiles; positional
     * order must match the field names.
     */
    public Balance(int remainTimes, int sumTimes, int balance, int todayTimes) {
        this.remainTimes = remainTimes;
        this.sumTimes = sumTimes;
        this.balance = balance;
        this.todayTimes = todayTimes;
    }

    @Override
    public String toString() {
        return "Balance{" +
                "remainTimes=" + remainTimes +
                ", sumTimes=" + sumTimes +
                ", balance=" + balance +
                ", todayTimes=" + todayTimes +
                '}';
    }
}
