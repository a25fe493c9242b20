/*
 * Plain record of one bill entry: type strings, counts and a creation time as a long.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class Bill implements Serializable {
    public String billType;
    public String deductionCount;
    public String consumerType;
    public int coinTotalCount;
    public long createTime;
}
