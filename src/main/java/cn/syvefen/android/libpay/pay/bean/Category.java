/*
 * Describes one sellable item: display strings, prices in ints, a float discount, a VIP flag and
 * type codes. The tob and secondType fields are plain Strings. The nested annotations only group
 * the code values they accept, and SOURCE retention leaves them out of the compiled class, so
 * nothing checks the stored values at runtime.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Category implements Serializable {
    /**
     * 商品名字
     */
    public String commodityName;
    /**
     * 商品描述
     */
    public String priceIconContent;
    /**
     * 商品icon名字
     */
    public String priceIconName;
    /**
     * 商品icon网络地址
     */
    public String priceIconUrl;
    /**
     * 商品售卖单位，（天 、次、月）
     */
    public String salesUnit;
    /**
     * 商品类型
     */
    @SecondType
    public String secondType;
    /**
     * 小马： 100，商业：200，敬请期待：600
     */
    @Tob
    public String tob;
    public float discount;
    public int price;
    public int freeTimes;
    /**
     * Scales the stored discount by ten, so a stored 0.8 comes back as 8.0. The field itself is
     * left unchanged.
     */
    public float getDiscount() {
        return discount * 10;
    }
    /**
     * 原价：单位分
     */
    public int originalPrice;
    /**
     * 用户商品使用单位的值
     */
    public int salesUnitValue;
    /**
     * 用户是否开通vip
     */
    public boolean superVIP;
    /**
     * 商品枚举ID
     */
    public String itemIdentity;
    /**
     * 货币类型
     */
    public int currencyType;
    /**
     * 道具类型
     */
    public int propType;
    /**
     * VIP原价：
     * 单位分
     */
    public int vipPrice;

    /**
     * Source-only marker whose constants are the string codes meant for tob; nothing enforces
     * them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tob {
        /**
         * 小马
         */
        String TOB_100 = "100";
        /**
         * 商业
         */
        String TOB_200 = "200";
        /**
         * 敬请期待
         */
        String TOB_600 = "600";
    }

    /**
     * Source-only marker whose constants are the string codes meant for secondType; the field
     * still accepts any string.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SecondType {
        /**
         * 优惠卷
         */
        String SECONDTYPE_100001 = "100001";
        /**
         * VIP道具
         */
        String SECONDTYPE_100002 = "100002";
        /**
         * 游戏道具
         */
        String SECONDTYPE_100003 = "100003";
        /**
         * 商业道具
         */
        String SECONDTYPE_200001 = "200001";
        /**
         * 商业道具
         */
        String SECONDTYPE_600205 = "600205";

    }
}
