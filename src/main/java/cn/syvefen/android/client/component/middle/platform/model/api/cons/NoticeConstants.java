/*
 * Defines the allowed values for notice handling as Android typedef annotations with SOURCE
 * retention, so lint can flag a String or int outside the listed set while nothing is kept at run
 * time. NoticeJumpType lists twelve string codes for jump targets, NoticeTabType lists three tab
 * codes, and NoticeTabTypeIndex gives each of those tabs an int position. The index order differs
 * from the declaration order: interact is 0, dynamic content 1 and gift 2. A tab code must
 * therefore be matched to its index by name, not by its place in the list.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.cons;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Adding a code takes two edits: the constant in the nested interface and its entry in the
 * matching StringDef or IntDef list, or lint will reject the new value. NoticeFoldType allows only
 * bubbling, value 0.
 */
public class NoticeConstants {

    /**
     * 跳转类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            NoticeJumpType.H5,
            NoticeJumpType.OTHERHOMEPAGE,
            NoticeJumpType.FOLLOWSQUARE,
            NoticeJumpType.DISCONVERSQUARE,
            NoticeJumpType.POSTDETAIL,
            NoticeJumpType.FOLLOWLIST,
            NoticeJumpType.PRIVATECHATLIST,
            NoticeJumpType.CHATROOMFOLLOWLIST,
            NoticeJumpType.CHATROOMALLLIST,
            NoticeJumpType.CHATROOM,
            NoticeJumpType.GRAVITATION,
            NoticeJumpType.TAG,

    })
    public @interface NoticeJumpType {
        /** H5 */
        String H5 = "h5";
        /** 跳转到指定用户 */
        String OTHERHOMEPAGE = "otherHomePage";
        /** 跳转到关注广场 */
        String FOLLOWSQUARE = "followSquare";
        /** 跳转到发现广场 */
        String DISCONVERSQUARE = "discoverSquare";
        /** 跳转到指定帖子详情 */
        String POSTDETAIL = "postDetail";
        /** 跳转到关注列表 */
        String FOLLOWLIST = "followList";
        /** 跳转到私聊列表 */
        String PRIVATECHATLIST = "privateChatList";
        /** 跳转到关注的聊天室列表 */
        String CHATROOMFOLLOWLIST = "chatRoomFollowList";
        /** 跳转到聊天室广场 */
        String CHATROOMALLLIST = "chatRoomAllList";
        /** 跳转到指定聊天室 */
        String CHATROOM = "chatRoom";
        /** 跳转到指定行星 */
        String GRAVITATION = "gravitation";
        /** 跳转到标签动态列表 */
        String TAG                      = "tag";
    }

    /**
     * tab类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            NoticeTabType.INTERACT,
            NoticeTabType.GIFT,
            NoticeTabType.DYNAMICCONTENT,
    })
    public @interface NoticeTabType {
        /** 互动*/
        String INTERACT = "interact";
        /** 礼物*/
        String GIFT = "gift";
        /** 动态*/
        String DYNAMICCONTENT = "dynamicContent";
    }

    /**
     * tab类型对应的index
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            NoticeTabTypeIndex.INTERACT,
            NoticeTabTypeIndex.GIFT,
            NoticeTabTypeIndex.DYNAMICCONTENT,
    })
    public @interface NoticeTabTypeIndex {
        /** 互动 - 0*/
        int INTERACT = 0;
        /** 礼物 - 2*/
        int GIFT = 2;
        /** 动态 - 1*/
        int DYNAMICCONTENT = 1;
    }

    /**
     * 折叠状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            NoticeFoldType.bubbling,
    })
    public @interface NoticeFoldType {
        /** 气泡*/
        int bubbling = 0;
    }
}
