/*
 * Groups int constants, each tagging the route by which a room was entered, inside a nested
 * annotation type.
 */
package cn.syvefen.android.chatroom.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JoinRoomType {
    /**
     * SOURCE retention drops the annotation after compilation; the members are implicitly public
     * static final compile-time constants that get inlined into callers, so changing a value needs
     * every user recompiled.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * 正常进入
         */
        int NORMAL = 0;
        /**
         * Values are neither contiguous nor in declaration order, and the compiler will not flag a
         * duplicate; deprecated 3 and 9 still hold their numbers, so check that a number is unused
         * before adding one.
         */
        int CHAT = 2;
        /**
         * 话题中 语音连麦 ✅
         */
        @Deprecated
        int INVITE_CARD = 3;
        /**
         * 关注 ✅
         */
        int FOLLOW = 12;
        /**
         * 聊天室搜索 ✅
         */
        int CHATROOM_SEARCH = 7;

        /**
         * 星球  弃用
         */
        @Deprecated
        int PLANET_V5 = 9;
        /**
         * 广场搜索✅
         */
        int SQUARE_SEARCH = 8;
        /**
         * 排行榜 ✅
         */
        int WEB_RANK = 5;
        /**
         * OUTSIDE_INVITATION is 16; the separate INSIDE_INVITATION below is 19.
         */
        int OUTSIDE_INVITATION = 16;


        /**
         * 首页 派对卡片 语音连麦 派对广场 搜索里面的 语音连麦
         * 以及 首页 房间热门语音连麦
         */
        int HOME_PAGE = 4;

        /**
         * 群聊
         */
        int GROUP_CHAT = 6;

        /**
         * 新版铃铛,闲置群聊直接参与的入口
         */
        int BELL = 1;
        /**
         * 群聊邀请卡片带“参与”按钮，点“参与”按钮的上报来源
         */
        int ROOM_POST = 13;

        /**
         * 随机匹配进聊天室
         */
        int RANDOM_MATCH = 14;

        /**
         * 名人堂
         */
        int FAME_HALL = 10;

        /**
         * 音乐 精选
         */
        int MUSIC_SELECTION = 30;

        /**
         * 全局弹窗
         */
        int GLOBAL_POPUP = 11;

        /**
         * 话题中心
         */
        int HOT_TOPIC = 17;

        /**
         * 同城头部
         */
        int SAME_CITY = 18;

        /**
         * 21 sits numerically between DRIFT_NOTICE 20 and HOROSCOPE 22, though declared apart from
         * them.
         */
        int TAG_DETAIL = 21;

        /**
         * 飘屏语音连麦
         */
        int DRIFT_NOTICE = 20;

        /**
         * 摇骰子内部邀请
         */
        int INSIDE_INVITATION = 19;

        /**
         * 星座
         */
        int HOROSCOPE = 22;

        /**
         * Values 0 through 26 are all taken by this point in the numbering.
         */
        int HOT_ROOM = 23;

        /**
         * 广场快速入群
         */
        int RECOMMEND_AD = 24;

        /**
         * 音乐 话题
         */
        int MUSIC_HOT_TOPIC = 28;

        /**
         * 音乐 广场
         */
        int MUSIC_TODAY_HOT = 29;

        /**
         * 26 is taken here, while 27 is used by no constant in this list.
         */
        int RECOMMEND_AD_NO_RELATIVE = 26;

        /**
         * 31 is the last value before the jump to 37; 32 through 36 and 38 through 45 are unused
         * here.
         */
        int RECOMMEND = 31;


        /**
         * ktv房间气泡进入
         */
        int KTV_RANK = 25;

        /**
         * 进入房间选择切换房间进入的场景
         */
        int CHANGE_ROOM = 15;

        //星球进房的来源记录
        int STAR_QUICK_JOIN = 37;

        //派对房入口匹配组件
        int ROOM_TRANSFER = 46;

        //房间切换
        int ROOM_SLIDE = 47;
    }
}
