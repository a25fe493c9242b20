/*
 * Carries parameters from an H5 page into native code as plain public fields with no logic. Every
 * field keeps its Java default, null or 0, until it is assigned. speedup is a String while
 * speedupTime and speedupCount are ints, so callers convert between the forms where they need to.
 */
package cn.syvefen.android.component.planet.planet.bean;

/**
 * @Description h5跳转原生参数
 */

public class GameJsParams {
    public String reason;
    public int status;
    public int freeTimes;
    public String title;
    public String displayDiscount;
    public int discountRingCoin;
    public String priceIconName;
    public String childTitle;
    public String instruction;
    public String commodityId;
    public int priceType; // 1-卡片 2-幽灵币
    public int ringCoin;
    public String speedup;
    public String priceIconUrl;
    public String itemIdentity;
    public String cityName;
    public String cityCode;
    public String areaCode;
    public String filterTime;
    public String canGameTeam;
    public int speedupTime;
    public int speedupCount;
    public String filterMatching;
    public int cardType;
    public String cardUserContent;
}
