/*
 * Describes one store product with prices and discount as doubles, a promotion code, an amount and
 * a storeType string. It has no methods.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class Product implements Serializable {
    public int id;
    /** 副标题 */
    public String name;
    /** 货币金额 */
    public String currency;
    public String currencyUi;
    /** 原价 */
    public double originalPrice;
    /** 真实价格 */
    public double price;
    /** 打折比例 */
    public double discount;
    /**
     * 0 为推荐、1为促销
     */
    public int promotion;
    /** 数量/时间/月 */
    public int amount;

    public String storeType;
}
