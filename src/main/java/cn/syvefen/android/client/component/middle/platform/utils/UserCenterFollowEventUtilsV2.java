/*
 * Reports click analytics for the follower and following lists and the profile entry points to the
 * RingAnalyticsV2 singleton. Each method builds a new map, adds at most one string argument to it,
 * and sends it as a "clk" event under a fixed event name. A non-null IPageParams sends its id()
 * and params() through the longer onEvent overload. A null one falls back to the overload that
 * takes only the event type, name and map. No state is kept between calls, so the methods can be
 * called in any order.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static reporters: nothing here is instantiated or cached, and each call allocates its
 * own attribute map.
 */
public class UserCenterFollowEventUtilsV2 {
    /**
     * 点击粉丝列表
     */
    public static void trackClickHomeMyFollower_UserList(String mode,IPageParams iPageParams){
        // A fresh map per call means no attribute map handed to the analytics library is ever
        // shared between two events.
        Map<String,Object> map = new HashMap<>();
        // The mode argument goes under the key "type" here, while the avatar and follow-button
        // reporters use "mode". A null mode is stored as a null value, since HashMap accepts null
        // values.
        map.put("type", mode);
        // A null page context selects the three-argument onEvent, so the click is still reported,
        // only without a page id and page attributes.
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeMyFollower_UserList", map);
        } else {
            // id() and params() are read at the moment the event is sent, so the page attributes
            // are those the page holds when the click happens.
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeMyFollower_UserList", iPageParams.id(), iPageParams.params(), map);
        }
    }
    /**
     * 点击粉丝列表头像
     */
    public static void trackClickHomeMyFollower_UserListAvatar(String mode,IPageParams iPageParams){
        Map<String,Object> map = new HashMap<>();
        // Stored under "mode", the same key the follow-button reporters use.
        map.put("mode", mode);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeMyFollower_UserListAvatar", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeMyFollower_UserListAvatar", iPageParams.id(), iPageParams.params(), map);
        }
    }
    /**
     * 点击关注列表 关注按钮
     */
    public static void trackClickHomeMyFollowing_FollowButton(String mode,IPageParams iPageParams){
        // Same shape as the avatar reporter: one "mode" entry, then the null or non-null
        // page-params branch.
        Map<String,Object> map = new HashMap<>();
        map.put("mode", mode);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeMyFollowing_FollowButton", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeMyFollowing_FollowButton", iPageParams.id(), iPageParams.params(), map);
        }
    }

    /**
     * 点击关注列表 用户
     */
    public static void trackClickHomeMyFollowing_UserList(IPageParams iPageParams) {
        // The map stays empty but is still passed, because both onEvent overloads used here take a
        // map argument.
        HashMap<String,Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeMyFollowing_UserList", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeMyFollowing_UserList", iPageParams.id(), iPageParams.params(), params);
        }
    }


    /**
     * 点击我的主页粉丝入口
     */
    public static void trackClickHomePage_FollowerAccess(IPageParams iPageParams) {
        HashMap<String,Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_FollowerAccess", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_FollowerAccess", iPageParams.id(), iPageParams.params(), params);
        }
    }
    /**
     * 点击我的主页关注入口
     */
    public static void trackClickHomePage_FollowingAccess(IPageParams iPageParams) {
        HashMap<String,Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_FollowingAccess", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_FollowingAccess", iPageParams.id(), iPageParams.params(), params);
        }
    }
    /**
     * 点击我的主页引导开启关注
     */
    public static void trackClickHomePage_GuideOpenFollow(IPageParams iPageParams) {
        // Carries no attributes of its own, so any context comes only from the page params.
        HashMap<String,Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_GuideOpenFollow", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_GuideOpenFollow", iPageParams.id(), iPageParams.params(), params);
        }
    }
    /**
     * 点击我的主页访客入口
     */
    public static void trackClickHomePage_VisitorAccess(IPageParams iPageParams) {
        // Visitor-entry click follows the same empty-map pattern as the other own-profile entry
        // reporters.
        HashMap<String,Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_VisitorAccess", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_VisitorAccess", iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * 点击TA的粉丝列表
     */
    public static void trackClickHomeTAFollower_UserList(String mode,IPageParams iPageParams){
        Map<String,Object> map = new HashMap<>();
        // As with the own follower list, the mode argument is sent under "type".
        map.put("type", mode);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAFollower_UserList", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAFollower_UserList", iPageParams.id(), iPageParams.params(), map);
        }
    }
    /**
     * 点击TA的粉丝列表头像
     */
    public static void trackClickHomeTAFollower_UserListAvatar(String mode,IPageParams iPageParams){
        Map<String,Object> map = new HashMap<>();
        // Stored under "mode", matching the own-profile avatar reporter.
        map.put("mode", mode);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAFollower_UserListAvatar", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAFollower_UserListAvatar", iPageParams.id(), iPageParams.params(), map);
        }
    }
    /**
     * 点击TA的关注列表 关注按钮
     */
    public static void trackClickHomeTAFollowing_FollowButton(String mode,IPageParams iPageParams){
        Map<String,Object> map = new HashMap<>();
        map.put("mode", mode);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAFollowing_FollowButton", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAFollowing_FollowButton", iPageParams.id(), iPageParams.params(), map);
        }
    }
    /**
     * 点击TA的关注列表 用户
     */
    public static void trackClickHomeTAFollowing_UserList(IPageParams iPageParams) {
        // Empty map, like its own-profile counterpart HomeMyFollowing_UserList.
        HashMap<String,Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAFollowing_UserList", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAFollowing_UserList", iPageParams.id(), iPageParams.params(), params);
        }
    }
    /**
     * 进入TA的粉丝列表
     */
    public static void trackClickHomeTAMain_FollowerAccess(IPageParams iPageParams) {
        // Entry into the other user's follower list is a click under the HomeTAMain prefix and
        // carries no extra attributes.
        HashMap<String,Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_FollowerAccess", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_FollowerAccess", iPageParams.id(), iPageParams.params(), params);
        }
    }
    /**
     * 进入TA的关注列表
     */
    public static void trackClickHomeTAMain_FollowingAccess(IPageParams iPageParams) {
        HashMap<String,Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_FollowingAccess", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_FollowingAccess", iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * 点击TA的主页送礼物入口
     */
    public static void trackClickHomeTAMain_SendGiftAccess(IPageParams iPageParams) {
        // The gift-entry click carries no attributes of its own; any context comes only from the
        // page params.
        HashMap<String,Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_SendGiftAccess", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_SendGiftAccess", iPageParams.id(), iPageParams.params(), params);
        }
    }
}
