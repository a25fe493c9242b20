/*
 * Bundles a MatchCard with two int states, speedStatus and filterStatus, whose expected values are
 * the STATUS_ constants declared here.
 */
package cn.syvefen.android.client.component.middle.platform.event;

import cn.syvefen.android.client.component.middle.platform.model.api.match.MatchCard;

public class LoveBellCardEvent {
    /**
     * 0 普通状态
     * 1 事件取反用
     */
    public static final int STATUS_NORMAL = 0;
    /**
     * 2 银币不足
     */
    public static final int STATUS_COIN_NOT_ENOUGH = 2;
    /**
     * 3 播放时长不足
     */
    public static final int STATUS_TIMES_NOT_ENOUGH = 3;


    /**
     * 10 加速状态
     */
    public static final int STATUS_SPEEDING = 10;
    /**
     * 11 筛选状态
     */
    public static final int STATUS_FILTERING = 11;
    public MatchCard matchCard;
    public int speedStatus;
    public int filterStatus;

    /**
     * Stores speed and filter as given without checking them against the constants, so any int
     * passes through.
     */
    public LoveBellCardEvent(MatchCard matchCard,int speed,int filter) {
        this.matchCard = matchCard;
        this.speedStatus = speed;
        this.filterStatus = filter;
    }
}
