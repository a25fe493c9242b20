/*
 * Counters shown on the user's home page: followers, likes, views over several windows, recent
 * viewers, and flags for brand status, tips card and metric display.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import cn.quarolor.android.component.annotation.ClassExposed;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：外显数字数据
 */
@ClassExposed
public class UserFollowCount implements Serializable {

    public int followNum; // 聊过的人
    public int beFollowNum; // 铃芽动态有多少人点了心
    public int postLikeNum; // 关注了你的星球的人有多少
    public int beViewNum; // 看过你的动态的人（默认6月的数据）
    public boolean hasHomePageLiked; // 赞过你的主页的人
    public HomePageLikedMetric homePageLikedMetric; // 赞过你的主页的人月数据
    /**
     * Per the field note, holds at most two viewers; recentViewNum carries the three-day count.
     */
    public List<RecentViewUser> recentViewUser;//最近查看我的用户头像背景信息（最多返回两人）
    public int recentViewNum;//最近3天内查看我的人数
    public int giftValue;//星耀值
    public int metricSwitchValue;//关闭时
    public int monthBeViewNum;//看过你的的人（月数据）
    public int monthRecentViewNum; // 最近3天内查看我头像人数（月数据）
    public boolean brandUser; //是否是品牌用户
    public boolean showTipsCard; //是否展示提示
    public boolean showMetric;//是否展示星耀值
}
