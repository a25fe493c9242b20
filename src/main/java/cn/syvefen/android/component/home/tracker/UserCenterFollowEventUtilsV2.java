/*
 * Reports click and exposure analytics for the home and "my" pages' like, follow, follower,
 * visitor and gift entries. The like-me methods attach a membership code computed from DataCenter,
 * plus an optional Meta flag. The other methods attach their caller's values and pick one of two
 * onEvent overloads depending on whether page parameters are given. With IPageParams present, its
 * id() and params() are sent along with the map; with null, only the type, name and map go out.
 * All methods are static and share no state, so calls can come in any order.
 */
package cn.syvefen.android.component.home.tracker;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method ends in exactly one onEvent call; none return a value or keep anything between
 * calls.
 */
public class UserCenterFollowEventUtilsV2 {

    /**
     * 主页 点击“被谁喜欢”进入喜欢我的列表
     * 【HomePage_LikeMeAccess】
     * @param likeMeState LikeMeState
     * @param includeMeta 是否包含meta看友页
     */
    public static void trackClickHomePage_LikeMeAccess(int likeMeState, boolean includeMeta) {
        // Member code: 1 if DataCenter reports VIP, else 2 if it reports a fly package, else 0.
        // VIP wins when both are true, so a VIP with a package still sends 1.
        int mMember = 0;
        if (DataCenter.getVIP()) {
            mMember = 1;
        } else if (DataCenter.getHasFlyPackage()){
            mMember = 2;
        }

        // The capacity of 2 is only a sizing hint. With includeMeta true the map holds three
        // entries and HashMap grows to fit.
        Map<String, Object> map = new HashMap<>(2);
        map.put("Member", mMember);
        // likeMeState is passed through unchanged; no range check is done here.
        map.put("LikeMeState", likeMeState);
        // Meta is added only when true, as the string "1", while Member is an int. With false the
        // key is absent rather than "0".
        if (includeMeta) {
            map.put("Meta", "1");
        }

        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_LikeMeAccess", map);
    }

    /**
     * 曝光 主页 "被谁喜欢" 空态的引导层
     * 【HomePage_LikeMeGuide】
     * @param includeMeta 是否包含meta看友页
     */
    public static void exposeClickHomePage_LikeMeGuide(boolean includeMeta) {
        // Same membership precedence as the click method above. For example, a non-VIP with a fly
        // package sends Member 2.
        int mMember = 0;
        if (DataCenter.getVIP()) {
            mMember = 1;
        } else if (DataCenter.getHasFlyPackage()){
            mMember = 2;
        }

        Map<String, Object> map = new HashMap<>(1);
        map.put("Member", mMember);

        if (includeMeta) {
            map.put("Meta", "1");
        }

        // Sent as "exp" because it records that the empty-state guide was shown, not clicked.
        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_LikeMeGuide", map);
    }

    /**
     * 主页 点击 喜欢我 空态的引导层 喜欢 按钮
     * 【LikeMeGuide_Like】
     * @param includeMeta 是否包含meta看友页
     */
    public static void trackClickHomePage_LikeMeGuide_Like(boolean includeMeta) {
        // Membership is recomputed on each call, so it reflects DataCenter at the moment of the
        // tap.
        int mMember = 0;
        if (DataCenter.getVIP()) {
            mMember = 1;
        } else if (DataCenter.getHasFlyPackage()){
            mMember = 2;
        }

        Map<String, Object> map = new HashMap<>(1);
        map.put("Member", mMember);

        if (includeMeta) {
            map.put("Meta", "1");
        }

        // The event name has no HomePage_ prefix, unlike the method name.
        RingAnalyticsV2.getInstance().onEvent("clk", "LikeMeGuide_Like", map);
    }

    /**
     * 主页（个人主页） 进入 关注 页面
     * 【HomePage_FollowingAccess】
     */
    public static void trackClickHomePage_FollowingAccess(IPageParams params) {
        // The map is sent empty in both branches; the only difference is whether page id and
        // params are added.
        HashMap<String, Object> map = new HashMap<>();
        // A null params avoids calling id() and params() and uses the shorter overload. Passing a
        // page object gives the event its page context.
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomePage_FollowingAccess", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomePage_FollowingAccess", params.id(), params.params(), map);
        }
    }

    /**
     * 我的 进入 关注 页面
     * 【HomeTAMain_FollowingAccess】
     */
    public static void trackClickHomeTAMain_FollowingAccess(IPageParams params) {
        // Same branching as the HomePage_FollowingAccess method, but under the HomeTAMain event
        // name.
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAMain_FollowingAccess", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAMain_FollowingAccess", params.id(), params.params(), map);
        }
    }

    /**
     * 主页（个人主页） 进入 送礼 页面
     * 【HomeTAMain_SendGiftAccess】
     */
    public static void trackClickHomeTAMain_SendGiftAccess(IPageParams params) {
        // Gift entry click. There are no extra fields, so page context is the only data beyond the
        // name.
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAMain_SendGiftAccess", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAMain_SendGiftAccess", params.id(), params.params(), map);
        }
    }

    /**
     * 主页 引导开启关注
     * 【HomePage_GuideOpenFollow】
     */
    public static void trackClickHomePage_GuideOpenFollow(IPageParams params) {
        // Guide click for turning on follow, sent with the same null-or-page branching as the
        // access events.
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomePage_GuideOpenFollow", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomePage_GuideOpenFollow", params.id(), params.params(), map);
        }
    }

    /**
     * 主页（个人主页） 进入 粉丝 页面
     * 【HomePage_FollowerAccess】
     */
    public static void trackClickHomePage_FollowerAccess(IPageParams params) {
        // Follower-page entry; the map stays empty, as in the other access helpers.
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomePage_FollowerAccess", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomePage_FollowerAccess", params.id(), params.params(), map);
        }
    }

    /**
     * 我的 进入 粉丝 页面
     * 【HomeTAMain_FollowerAccess】
     */
    public static void trackClickHomeTAMain_FollowerAccess(IPageParams params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAMain_FollowerAccess", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAMain_FollowerAccess", params.id(), params.params(), map);
        }
    }

    /**
     * 主页（个人主页） 进入 访客 页面
     * 【HomePage_VisitorAccess】
     */
    public static void trackClickHomePage_VisitorAccess(IPageParams params) {
        // Visitor-page entry, with the same two-overload choice driven by params.
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomePage_VisitorAccess", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomePage_VisitorAccess", params.id(), params.params(), map);
        }
    }

    /**
     *
     * 主页（个人主页）进入 粉丝 界面 用户列表
     * 【HomeTAFollower_UserList】
     * @param tabName 列表类型
     */
    public static void trackClickHomeTAFollower_UserList(String tabName, IPageParams params) {
        // The tab name goes under key "type". A null tabName is still put into the HashMap, since
        // it accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("type", tabName);
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAFollower_UserList", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAFollower_UserList", params.id(), params.params(), map);
        }
    }

    /**
     * 我的（个人主页）进入 粉丝 界面 用户列表
     * 【HomeMyFollower_UserList】
     * @param tabName 列表类型
     */
    public static void trackClickHomeMyFollower_UserList(String tabName, IPageParams params) {
        // Identical payload to the HomeTAFollower_UserList helper; only the event name differs.
        Map<String, Object> map = new HashMap<>();
        map.put("type", tabName);
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeMyFollower_UserList", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeMyFollower_UserList", params.id(), params.params(), map);
        }
    }

    /**
     * 我的（个人主页）进入 关注 界面 用户列表
     * 【HomeMyFollowing_UserList】
     */
    public static void trackClickHomeMyFollowing_UserList(IPageParams params) {
        // No tab is recorded for the following list, unlike the two follower-list methods.
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeMyFollowing_UserList", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeMyFollowing_UserList", params.id(), params.params(), map);
        }
    }

    /**
     * 主页（个人主页）进入 关注 界面 用户列表
     * 【HomeTAFollowing_UserList】
     */
    public static void trackClickHomeTAFollowing_UserList(IPageParams params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAFollowing_UserList", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAFollowing_UserList", params.id(), params.params(), map);
        }
    }

    /**
     * 主页（个人主页）关注界面点击 关注 按钮
     * 【HomeTAFollowing_FollowButton】
     * @param originPosition 来源列表
     * @param originUid 被关注用户 uid
     */
    public static void trackClickHomeTAFollowing_FollowButton(String originPosition, IPageParams params, String originUid) {
        // mode holds the source list and uid the followed user. Both are stored as given, with no
        // validation or defaults.
        Map<String, Object> map = new HashMap<>();
        map.put("mode", originPosition);
        map.put("uid", originUid);
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAFollowing_FollowButton", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAFollowing_FollowButton", params.id(), params.params(), map);
        }
    }

    /**
     * 我的（个人主页） 关注界面点击 关注 按钮
     * 【HomeMyFollowing_FollowButton】
     * @param originPosition 来源列表
     * @param originUid 被关注用户 uid
     */
    public static void trackClickHomeMyFollowing_FollowButton(String originPosition, IPageParams params, String originUid) {
        // Same mode/uid payload as the HomeTA follow-button helper, sent under the "my" page name.
        Map<String, Object> map = new HashMap<>();
        map.put("mode", originPosition);
        map.put("uid", originUid);
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeMyFollowing_FollowButton", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeMyFollowing_FollowButton", params.id(), params.params(), map);
        }
    }

    /**
     *
     * 主页（个人主页） 粉丝界面点击 用户头像
     * 【HomeTAFollower_UserListAvatar】
     * @param originPosition 来源列表
     */
    public static void trackClickHomeTAFollower_UserListAvatar(String originPosition, IPageParams params, String originUid) {
        // The avatar tap reuses the mode/uid pair. For example, ("fans", page, "123") sends
        // mode=fans and uid=123 with the page id.
        Map<String, Object> map = new HashMap<>();
        map.put("mode", originPosition);
        map.put("uid", originUid);
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAFollower_UserListAvatar", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAFollower_UserListAvatar", params.id(), params.params(), map);
        }
    }

    /**
     * 我的（个人主页） 粉丝界面点击 用户头像
     * 【HomeMyFollower_UserListAvatar】
     * @param originPosition 来源列表
     */
    public static void trackClickHomeMyFollower_UserListAvatar(String originPosition, IPageParams params, String originUid) {
        // Mirror of the HomeTA avatar helper for the user's own follower list; the keys and
        // branching are unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("mode", originPosition);
        map.put("uid", originUid);
        if (params == null) {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeMyFollower_UserListAvatar", map);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeMyFollower_UserListAvatar", params.id(), params.params(), map);
        }
    }

}
