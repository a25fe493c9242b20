/*
 * Serializable card model for a member page. Public fields carry display data, state, remaining
 * matches and activity details. The three helper methods decide activity visibility from
 * activeRemainSecTims and activityTag alone.
 */
package cn.syvefen.android.component.planet.planet.bean;

import cn.syvefen.android.client.component.middle.platform.bean.CardBubble;
import cn.syvefen.android.client.component.middle.platform.bean.PokerType;

import java.io.Serializable;

/**
 * 云上房「会员页」卡片信息
 *
 */
public class PlanetPageCard implements Serializable {
    @PokerType
    public int type;
    /**
     * Sparky的状态
     * <p>
     * 0可用 -1不可用 3冻结
     */
    public int state;
    /**
     * 剩余匹配次数
     */
    public int matchRemainTimes;
    /**
     * 显示标题
     */
    public String title;
    /**
     * 描述
     */
    public String desc;
    /**
     * 背景色渐变色
     */
    public String bgColorFrom;
    public String bgColorTo;
    /**
     * 图标URL
     */
    public String iconUrl;
    /**
     * 是否包含活动参与
     */
    public boolean inActivity;
    /**
     * 活动Id
     */
    public long activityId;
    /**
     * 倒计时
     */
    public int from = 0;
    /**
     * 活动剩余时间S为单位,小于一分钟时，是60秒
     */
    public long activeRemainSecTims;
    /**
     * 铃声服开启
     */
    public long openTime;
    /**
     * 内容栏目，得特批接口...
     */
    public String promotionContent;
    /**
     * 跳转URL
     */
    public String promotionUrl;

    public CardBubble cardBubble;

    /**
     * 活动标签
     */
    public String activityTag;

    /**
     * 是否开启第一排模式
     */
    public boolean ringMatchLimit;

    /**
     * 匹配中活动图
     */
    public String matchingActivityImg;

    /**
     * 是否开启字体效果
     */
    public boolean fontLightON;

    /**
     * 是否开启主题日字体效果
     */
    public boolean openThemeDay;


    public boolean hasActivityTime() {
        // Zero or a negative number of remaining seconds counts as no activity time.
        return activeRemainSecTims > 0;
    }

    public boolean isOverHalfAnHour() {
        // 60 * 30 is 1800 seconds, and the check is strict, so 1800 gives false while 1801 gives
        // true.
        return activeRemainSecTims >  (60 * 30 );
    }

    public boolean isShowActivityTag() {
        // Any non-null activityTag shows the tag, even an empty one. With a null tag, 2000 seconds
        // left shows it but 1800 does not.
        return activityTag != null || isOverHalfAnHour();
    }
}
