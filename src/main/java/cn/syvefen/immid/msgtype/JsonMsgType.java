/*
 * Names the string tags that identify JSON-bodied custom messages. Each constant is a compile-time
 * String, so its value is inlined wherever it is used, and matching is by exact, case-sensitive
 * text. With SOURCE retention, annotations of this type are dropped at compile time, so only the
 * constants matter at run time. Most values are lower snake case, but some, such as RECALL_NEWS,
 * HI_EXPRESSION and the MASK_MATCH group, are upper case. A field name does not always match its
 * value, as RELIEVE_ASK with miracle_house shows.
 */
package cn.syvefen.immid.msgtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * json数据要和服务端约定原子操作
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JsonMsgType {
    /**
     * 小心情展示从上往下View滑落效果，似乎没有约束条件
     * 客户端自定义消息，需要客户端自行解析消息体里面的字段和值
     */
    String POPUP_IT = "popup_it";
    /**
     * 互动。陌生人双向关注后，有一个领取福利的动作。
     */
    String PAT_IT = "pat_it";
    /**
     * 代表戳一戳可以领取玉玺
     */
    String POKE_IT = "poke_it";

    /**
     * 戳一戳点击后的文案
     */
    String POKE_IT_CLICK_TEXT = "poke_it_click_text";
    /**
     * 星球的引导领取光球动作
     */
    String CLAPPING_HEAD = "clapping_head";
    //引导发送消息
    String WARM_TIPS = "warm_tips";
    //引导关注
    String CHAT_GUIDE_FOLLOW = "chat_guide_follow";
    /**
     * QQ_MUSIC and SHARE_LINK also exist as int codes in GroupMsgType. The two sets are separate,
     * so a tag here does not map to those ints by itself.
     */
    String QQ_MUSIC = "qq_music";
    String SHARE_LINK = "share_link";
    /**
     * MUSIC_POST, MUSIC_RECOMMAND_POST and MUSIC_STORY_POST hold three distinct values, and
     * MUSIC_POST maps to share_music_post, not music_post.
     */
    String MUSIC_POST = "share_music_post";
    String MUSIC_RECOMMAND_POST = "music_recommand_post";
    String MUSIC_STORY_POST = "share_musicstory_post";
    /**
     * Unlike its neighbours this value is upper case, so a lower-case recall_news would not match
     * it.
     */
    String RECALL_NEWS = "RECALL_NEWS";
    //节假日消息
    String RINGMATE_SPEED = "ringmate_speed_up";

    //节假日消息快过期文案
    String RINGMATE_OVER_TIME = "ringmate_speed_up_expiration";

    //获得待领取的积分
    String TIP_PROMOTE_SOCIAL_SCORE = "tip_promote_social_score";

    //邀请戒指金币
    String INVITE_RING_COIN = "invite_ring_coin";

    //今日的新会话剩余时间
    String TODAY_NEW_SESSION_REMAIN_TIME = "today_new_session_remain_time";

    //打开消息盒子引导
    String CHAT_OPEN_MSG_BOX_GUIDE = "chat_open_msg_box_guide";
    /**
     * 插件消息
     */
    String CHAT_META_CELL = "meta_message";
    /**
     * Both meta tags begin with meta_, so a prefix test cannot tell them apart; compare the full
     * value.
     */
    String CHAT_META_POP_CELL = "meta_pop_message";
    /**
     * 上次没到账
     */
    String LITTLE_TIP = "little_tip";
    /**
     * 上次没到账 最新
     */
    String LITTLE_TIP_NEW = "little_tip_new";
    //30秒拼装小心情提示
    String THIRTY_SECOND_TIP = "thirty_second_tip";
    //获得积分提示
    String POINTS_TIPS = "points_tips";

    // start---------天选之人
    String Recharge_Activity = "recharge_activity";
    /**
     * 超级单品官推-->捞鱼
     */
    String QUESTION_ANSWER = "question_answer";
    /**
     * --->捞鱼
     */
    String SET_QUESTION = "set_question";
    /**
     * --->捞鱼
     */
    String SHOW_QUESTION = "show_question";
    /**
     * -->捞鱼
     */
    String CHANGE_QUESTION = "change_question";
    /**
     * 灵感特惠
     */
    String RELIEVE_ASK = "miracle_house";
    /**
     * 灵感特惠小红点红点
     */
    String RELIEVE_NEW_NOTIFICATION = "mh_new_msg";
    /**
     * 灵感特惠
     */
    String RELIEVE_ANSWER = "miracle_house_msg";
    // end----------天选之人

    /**
     * 礼物平台卡片
     */
    String GIFT_NOTIFY = "gift_notify";
    /**
     * 会员礼物接收提示卡片
     */
    String GIFT_VIP_NOTIFY = "gift_vip_notify";
    /**
     * 档期限定礼物剩余时长
     */
    String LIMIT_GIFT_REMIND = "limit_gift_remind";
    /**
     * 亲密关系提升
     */
    String CHAT_BECOME_CLOSE_FRIEND = "chat_become_close_friend";

    /**
     * 发送表情
     */
    String HI_EXPRESSION = "HI_EXPRESSION";

    /**
     * 限定互关1.0
     */
    String MUTUAL_FOLLOW_REMIND_TEXT_MSG = "mutual_follow_remind_text_msg";

    /**
     * 限定单关
     */
    String FOLLOW_REMIND_TEXT_MSG = "follow_remind_text_msg";

    /**
     * 邀请关注
     */
    String INVITE_FOLLOW = "invite_follow";

    /**
     * 语音卡片
     */
    String VOICE_CARD = "voice_card";
    /**
     * 群聊 猫爪
     */
    String CAT_PAW = "cat_paw";
    /**
     * 礼物联动踩背包
     */
    String CHATROOM_GIFT_SHOW_INFO = "chatroom_gift_show_info";
    /**
     * 引导群聊发帖子
     */
    String CHATROOM_MESSAGE_POST_SHARE = "chatroom_message_post_share";

    /**
     * 邀约modal
     */
    String INVITE_VIDEO_PARTY = "Invite_VideoParty";
    /**
     * 邀约闪烁文字
     */
    String SHINING_TEXT = "sochat_vibrate_words";


    /**
     * 派对房语音速配-邀请谁速配
     */
    String RING_MATCH = "ring_match";
    /**
     * 云游戏
     */
    String GAME_TOGETHER = "game_together";

    /**
     * The value joins team and game with no underscore, unlike the constant name.
     */
    String MATCH_TEAM_GAME = "match_teamgame";

    // start  金币兑换（ban）戒指
    String PERSONALIZE_TRANSFER = "personalize_transfer";
    /**
     * Each _update tag extends its base tag, so a startsWith check on the base value would also
     * match the update variant.
     */
    String PERSONALIZE_TRANSFER_UPDATE = "personalize_transfer_update";
    // end

    // start NFT
    String NFT_TRANSFER = "nft_transfer";
    /**
     * Same base and update pairing as the personalize transfer tags above.
     */
    String NFT_TRANSFER_UPDATE = "nft_transfer_update";
    // end

    /**
     * 快速搭讪
     */
    String AUTO_REPLY = "auto_reply";
    /**
     * 推荐话题匹配
     */
    String TOPIC_MATCH_RECOMMEND = "TOPIC_MATCH_RECOMMEND";

    /**
     * 话题小助手
     */
    String TOPIC_RECOMMEND = "topic_recommend";

    /**
     * 面具闲聊游戏提升角色经验
     */
    String MASK_ROLE_TASK = "mask_role_task";

    /**
     * 通过招聘点击过来，进入视频匹配房间
     */
    String VIDEO_MATCH_INVITE = "video_match_invite";

    /**
     * 视频匹配录屏分享
     */
    String VIDEO_MATCH_RECORD_SHARE = "video_match_record_share";

    /**
     * 派对快速约玩摇色子
     */
    String DICE_GAME_INVITE = "dice_game_invide";


    /**
     * Pairs with DICE_GAME_INVITE. Both values begin with dice_game_, so only a full-string match
     * separates them.
     */
    String DICE_GAME_PLAY = "dice_game_play";

    // 面具闲聊氛围组
    /**
     * 面具闲聊 引导题目
     */
    String MASK_QUESTION_SELECT = "mask_question_select";
    /**
     * 面具闲聊 选择顺序和扮演角色
     */
    String MASK_PLAY_SELECT = "mask_play_select";
    /**
     * 面具闲聊 回合制话题
     */
    String MASK_TOPIC = "mask_topic";
    /**
     * 氛围组 启动多选
     */
    String MASK_BISTRO_TOPIC_MULTI_CHOICE_MSG = "mask_bistro_topic_multi_choice_msg";
    /**
     * 面具闲聊 通知
     */
    String MASK_NOTICE = "mask_notice";
    /**
     * 面具匹配成功同步
     */
    String MASK_MATCH_SYN = "MASK_MATCH_SYN";

    /**
     * 面具匹配成功后同步失败
     */
    String MASK_MATCH_SYN_FAILURE = "MASK_MATCH_SYN_FAILURE";

    /**
     * 面具匹配成功开始猜猜猜
     */
    String MASK_MATCH_GUESS = "MASK_MATCH_GUESS";

    /**
     * 面具聊天内定功能并发布第二条消息
     */
    String MASK_MATCH_CHAT_FULL = "MASK_MATCH_CHAT_FULL";

    /**
     * 面具猜猜猜结果全告诉你
     */
    String MASK_MATCH_INTERACT_FULL = "MASK_MATCH_INTERACT_FULL";
    /**
     * Extends the MASK_MATCH_INTERACT_FULL value with _TIPS, so a prefix test on the shorter tag
     * would match both.
     */
    String MASK_MATCH_INTERACT_FULL_TIPS = "MASK_MATCH_INTERACT_FULL_TIPS";

    /**
     * 面具匹配两人都点了成功引导
     */
    String MASK_CONGRATULATION_TIPS = "MASK_CONGRATULATION_TIPS";

    /**
     * 面具匹配离开状态同步
     */
    String MASK_MATCH_LEAVE = "MASK_MATCH_LEAVE";

    /**
     * 礼物-魔法礼物返回
     * 返回到原卡片
     */
    String GIFT_MOJI = "gift_moji_goods";
    /**
     * 生成第二张魔法礼物卡片
     */
    String GIFT_MOJI_RETURN = "gift_moji_return";

    /**
     * 男性骚扰上报顶部卡片
     */
    String FEMALE_HARASSMENT_REPORT = "female_harassment_report";

    /**
     * 男性骚扰举报选择截图后发送
     */
    String FEMALE_HARASSMENT_REMIND = "female_harassment_remind";

    /**
     * 聚光灯同频
     */
    String GLITTER_INVITE_GIFT = "glitter_invite_gift";

    /**
     * 私聊广播
     */
    String CHAT_GAME_REACH_STRATEGY = "CHAT_GAME_REACH_STRATEGY";

    // 骑士气泡拍一拍
    String GUARD_PENDANT_GIFT = "guard_prop_gift";

    // 戳一戳（抽奖）
    String WATER_GUN = "water_gun";

    // 聊天塞个小精灵
    String AVATAR_GIFT_CARD = "avatar_gift_card";
    /**
     * Declared without a comment; the value is the constant name in lower case and matches only as
     * that exact string.
     */
    String SCHOOL_YOU_ME = "school_you_me";

    // 每日一句
    String PET_MESSAGE = "pet_message";

    // 宠物邀约
    String PET = "pet";

    // ktv分享房间卡片
    String KTV_SHARE_CARD = "ktv_share_card";

    /**
     * Like most of the later tags, the value here is the lower-cased constant name.
     */
    String RING_USER_BACK_CARD = "ring_user_back_card";

    String CAMPAIGN_INVITE = "campaign_invite";
}
