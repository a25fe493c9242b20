/*
 * Serializable commodity data for a special-care card. It holds identity and type fields,
 * description and links, pricing, discount and promotion fields, group and status flags, and
 * timestamps, all kept as strings.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 *
 * 特别关怀卡片实体
 */
public class SpecialCareCardBeanData implements Serializable {
    public String id;
    public String propType;
    public String itemIdentity;
    public String freeTimes;
    public String description;
    public String commodityUrl;
    public String commodityLevel;
    public String secondType;
    public String commodityName;
    public String salesUnit;
    public String salesUnitValue;
    public String commodityIntro;
    public String priceIconUrl;

    public String priceIconName;
    public String currencyType;
    public String stockType;
    /**
     * Prices and discounts are strings here. Parse them before comparing or computing, and expect
     * null for any field that was never set.
     */
    public String price;
    public String firstPrice;
    public String vipPrice;
    public String superVIP;
    public String originalPrice;
    public String discount;
    public String reducedPrice;
    public String disCountExpiredDaysStr;
    public String extAttributes;
    public String defaultGroup;
    public String experimentalGroupFlag;
    public String experimentalGroupIdentity;
    public String promotionStartTime;
    public String promotionEndTime;
    public String tob;
    public String pOrder;
    public String online;
    public String deleteFlag;
    public String createTime;
    public String modifyTime;
    public String expireDays;
}
