/*
 * Serializable description of a purchasable prop: pricing and level, free uses, identity and
 * display assets, a send status with four documented states, three timestamps, a VIP flag, a
 * speed-up flag and an extension map. toString prints the fields from originalPrice through
 * description. It leaves out vipExclusive, ifSpeedUp, extMap and both corner-mark urls, so log
 * output does not show them.
 */
package cn.syvefen.android.client.component.middle.platform.bean.user;

import java.io.Serializable;
import java.util.HashMap;

public class GuardProp implements Serializable {
    /**
     * 原价
     */
    public int originalPrice;
    /**
     * 本次全能护卫等级
     */
    public int level;
    /**
     * 价格
     */
    public int price;
    /**
     * 0免费/折扣/1正常售价
     */
    public int priceType;
    /**
     * 剩余免费次数
     */
    public int freeTimes;
    /**
     * 售卖单位
     */
    public String salesUnit;
    /**
     * 道具标识
     */
    public String itemIdentity;
    /**
     * 道具的图片
     */
    public String commodityUrl;
    /**
     * 道具的名称
     */
    public String commodityName;
    /**
     * 使用道具的状态：
     * 0 初始化状态,还没有赠送礼物
     * 1 已经赠送礼物
     * 2 派遣中
     * 3 触发事件中
     */
    public int sendStatus;

    /**
     * 礼物创建时间
     */
    public long beginTime;
    /**
     * 礼物过期时间
     */
    public long endTime;
    /**
     * 护卫应还的契约时间
     */
    public long openTime;
    /**
     * 描述
     */
    public String description;

    /**
     * 是否是vip专享礼物
     */
    public boolean vipExclusive;

    /**
     * 服务器标注是否可加速
     */
    public int ifSpeedUp;

    /**
     * String-to-string extension map that is null until assigned; HashMap and String are both
     * Serializable, so the map serializes along with the prop.
     */
    public HashMap<String, String> extMap;
    public String cornerMarkUrl;
    public String newCornerMarkUrl;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, except description, which prints bare. A
        // null field prints as the word null through concatenation: a null salesUnit, for example,
        // gives salesUnit='null'.
        return "GuardProp{" +
                "originalPrice=" + originalPrice +
                ", level=" + level +
                ", price=" + price +
                ", priceType=" + priceType +
                ", freeTimes=" + freeTimes +
                ", salesUnit='" + salesUnit + '\'' +
                ", itemIdentity='" + itemIdentity + '\'' +
                ", commodityUrl='" + commodityUrl + '\'' +
                ", commodityName='" + commodityName + '\'' +
                ", sendStatus=" + sendStatus +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", openTime=" + openTime +
                ", description=" + description +
                '}';
    }
}
