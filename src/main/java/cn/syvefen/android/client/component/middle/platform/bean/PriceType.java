/*
 * Lists the six price kinds as int codes 0 through 5 and ties them to the Value annotation, so
 * price arguments can be checked at build time.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PriceType {

    @IntDef ({
            ORIGIN_PRICE,
            DISCOUNT_PRICE,
            VIP_PRICE,
            FRESHER_PRICE,
            SUPER_VIP_DATE_PRICE,
            STOCK_USER_FIRST_PRICE,
    })
    @Retention (RetentionPolicy.SOURCE)
    public @interface Value{}

    /**
     * 原价
     */
    public static final int ORIGIN_PRICE = 0;
    /**
     * 折扣价
     */
    public static final int DISCOUNT_PRICE = 1;
    /**
     * vip专享价
     */
    public static final int VIP_PRICE = 2;
    /**
     * 新用户首发价
     */
    public static final int FRESHER_PRICE = 3;
    /**
     * 超级会员价
     */
    public static final int SUPER_VIP_DATE_PRICE = 4;
    /**
     * 老用户首次购买价
     */
    public static final int STOCK_USER_FIRST_PRICE = 5;
}
