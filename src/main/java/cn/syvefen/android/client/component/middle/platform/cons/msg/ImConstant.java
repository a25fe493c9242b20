/*
 * Gathers the string identifiers used by the messaging layer into nested annotation types, each
 * acting only as a namespace for constants: push types, the field names read out of a push, the
 * value marking the sender as admin, ids for one-off tips, and other message types. Every member
 * of an annotation type is implicitly public static final, and these are compile-time String
 * constants, so the compiler copies each value into its users at build time. Matching is exact and
 * case-sensitive, and several values differ in spelling or case from their names. Code must
 * therefore compare against the constant itself, never against text rebuilt from a name. The only
 * mutable member is UID.
 */
package cn.syvefen.android.client.component.middle.platform.cons.msg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImConstant {
	/**
	 * Unlike every other member, this is neither final nor a compile-time constant, so any code
	 * can reassign it, and every reader sees whatever value was stored last, shared across the
	 * whole process.
	 */
	public static String UID = "";

	/**
	 * admin的推送消息类型.
	 * chat内部定制不能改动
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface PushMsgType {
		/** 置首动效*/
		String HOME_PAGE_LIKED = "HOME_PAGE_LIKED";
		/** 互关和陌生人之间聊天，对端展示红条*/
		String HINT_CHAT = "HINT_CHAT";
		/** 邀请参加帖子接龙的系统消息*/
		String INVITE_ADD_POST = "INVITE_ADD_POST";
		/** 标签申请通过*/
		String APPLY_TAG_PASS = "APPLY_TAG_PASS";
		/** 点亮标签*/
		String LIKE_TAG_INTRO = "LIKE_TAG_INTRO";
		/**
		 * The value is lower case with underscores, unlike the upper-case names around it, so an
		 * incoming type compared with equals must arrive in exactly this case.
		 */
		String RING_ROUTER_URL = "ring_router_url";
		String CONTRIBUTION_ASSISTANT = "CONTRIBUTION_ASSISTANT";
		String ANONYMOUS_ASSISTANT = "ANONYMOUS_ASSISTANT";
		/** 留言板系统通知*/
		String LYB_SYSTEM_NOTICE = "LYB_SYSTEM_NOTICE";
		String TEST_LIST = "TEST_LIST";
		String AUTO_DELETE_POST = "AUTO_DELETE_POST";
		String RECEIVE_GIFT_FEEDBACK = "RECEIVE_GIFT_FEEDBACK";
		/**
		 * 管理后台-问答助手
		 */
		String ANSWER_ASSISTANT = "ANSWER_ASSISTANT";
		/**
		 * 发布贡献审核通过
		 */
		String CONTRIBUTION_REVIEW_PASS = "CONTRIBUTION_REVIEW_PASS";
		String RECOMMEND_POST = "RECOMMEND_POST";
		String ADDPOST_SP_CONCERN_NOTICE = "ADDPOST_SP_CONCERN_NOTICE";
		String MD_SIGNATURE_SP_CONCERN_NOTICE = "MD_SIGNATURE_SP_CONCERN_NOTICE";
		String THANK_POST_GIFT_NOTICE = "THANK_POST_GIFT_NOTICE";
		String POST_GIFT_NOTICE = "POST_GIFT_NOTICE";
		/**
		 * 禁言/封闭设备弹窗服务端通过gate-ws下发的弹窗&header
		 */
		String CHAT_PUNISH_POPUP = "chat_punish_popup";
		/** 点赞提醒*/
		String LIKE_POST = "LIKE_POST";
		/** 赞*/
		String LIKEPOST = "LIKEPOST";
		/** 回复提醒*/
		String REPLY = "REPLY";
		/** 回应提醒*/
		String AT = "AT";
		/** 评论提醒*/
		String COMMENT = "COMMENT";
		/** 关注提醒*/
		String FOLLOW = "FOLLOW";
		String FOLLOWPOST = "FOLLOWPOST";
		/** 赞评论*/
		String LIKE_POST_COMMENT = "LIKE_POST_COMMENT";
		/** 关注广场*/
		String FOLLOW_SQUARE = "FOLLOW_SQUARE";
		/** 帖子运营活动*/
		String POST_DETAIL = "POST_DETAIL";
		String POST_DETAIL_OFFI = "POST_DETAIL_OFFI";
		/** 官方号提醒*/
		String RING_OFFICIAL = "RING_OFFICIAL";
		/** 主页 */
		String HOMEPAGE = "HOMEPAGE";
		/** 自拍 */
		String SELFIE = "selfie";
		/** HTML5*/
		String HTML5 = "HTML5";
		String PLANET = "PLANET";
		String DISCOVERY_PAGE = "DISCOVERY_PAGE";
		String PHOTO_PAPER = "PHOTO_PAPER";
		String PHOTO_FILTER = "PHOTO_FILTER";
		/***更换聊天背景图***/
		String BG_IMG_CLEAN_ONLINE = "BG_IMG_CLEAN_ONLINE";
		String BG_IMG_CLEAN = "BG_IMG_CLEAN";

		/**
		 * This holds the same text as LYB_SYSTEM_NOTICE, so both names stand for one push type; a
		 * string switch cannot list both as separate cases, because Java rejects duplicate case
		 * labels.
		 */
		String RING_SYSTEM_NOTICE = "LYB_SYSTEM_NOTICE";
		String IMAGE_RECOG = "IMAGE_RECOG";

		/**
		 * The value "recharge_activity" shares no words with the name CHARGE_BAR, so searching for
		 * the incoming text will not find this name.
		 */
		String CHARGE_BAR = "recharge_activity";
		String MOST_MATCH_USER = "MOST_MATCH_USER";

		String PRAISE_HELP = "PRAISE_HELP";
		String PRAISE_WALL = "PRAISE_WALL";
		/*
		 * 聊天 帖子
		 */
		String CHAT_POST_PUSH = "CHAT_POST_PUSH";
		/*
		 * 聊天 系统/运营消息
		 */
		String ADMIN_PUSH = "ADMIN_PUSH";
		/*
		 * 聊天 帖子评论的圈友互动
		 */
		String COMMENT_AT = "COMMENT_AT";
		String DISNEY_RING_MOVIE = "DISNEY_RING_MOVIE";
		String ACTIVITY = "ACTIVITY";
		String PET_PUSH = "PET_PUSH";
		String LOTTERY = "LOTTERY";
		String FEEDBACK = "FEEDBACK";
		String DRAINAGE_NOTICE = "DRAINAGE_NOTICE";
		String GIFT_SYS_DISPATCH = "GIFT_SYS_DISPATCH";
		/**
		 * HIDE_CHAT_SESSION and SHOW_CHAT_SESSION differ only in their first word, so any prefix
		 * or substring test on the rest would match both.
		 */
		String HIDE_CHAT_SESSION = "HIDE_CHAT_SESSION";
		String SHOW_CHAT_SESSION = "SHOW_CHAT_SESSION";
		String NOTICE_BELL = "NOTICE_BELL";
		String NOTICE_GLOBAL_POPUP = "NOTICE_GLOBAL_POPUP";
		String NOTICE_WITHDRAW = "NOTICE_WITHDRAW";
		String VIDEO_MATCH_VIOLATE = "VIDEO_MATCH_VIOLATE";

		/**
		 * 女性向用户投诉男用户的投诉成功推送
		 */
		String CHAT_FEMALE_COMPLAINT_SEX_MALE_SUCCESS = "CHAT_FEMALE_COMPLAINT_SEX_MALE_SUCCESS";
		String GIFTMOJI_GIFT_PACKAGE_AUTO_UNPACK = "GIFTMOJI_GIFT_PACKAGE_AUTO_UNPACK";
		/**
		 * The value reads GIFT_RETURN_BACK rather than the name's GIFT_PACKAGE_RETURN_PACK, so it
		 * does not follow the pattern of the auto-unpack entry above and must be used as written.
		 */
		String GIFTMOJI_GIFT_PACKAGE_RETURN_PACK = "GIFTMOJI_GIFT_RETURN_BACK";
		/**
		 * 投票帖子
		 */
		String POST_VOTE = "VOTE_POST";
		/**
		 * Just above, POST_VOTE carries "VOTE_POST", the reverse word order of its name, which is
		 * another case where the value, not the name, is what gets matched.
		 */
		String FOLLOW_USER_POST = "FOLLOW_USER_POST";
		/**
		 * 关注的人创建群聊
		 */
		String FOLLOW_CREATE_GROUP_ROOM = "FOLLOW_CREATE_GROUP_ROOM";

		String AUTO_L3_POST = "AUTO_L3_POST";
		String CHAT_ROOM_REMIND = "CHAT_ROOM_REMIND";
		String CHAT_ROOM_RING_POWER_REWARD = "CHAT_ROOM_RING_POWER_REWARD";
		/**
		 * 猜词热聊触发弹窗
		 */
		String CHAT_GUESS_WORD_MATCH_PUSH = "CHAT_GUESS_WORD_MATCH_PUSH";
		/**
		 * 热聊群push
		 */
		String PUSH_HOT_CHAT_ROOM = "PUSH_HOT_CHAT_ROOM";
		String NO_ACTIVE_GUIDE_CHAT_PUSH = "NO_ACTIVE_GUIDE_CHAT_PUSH";
		/*
		 * 诈骗风险弹窗提醒
		 */
		String CHAT_ZP_FRAUD = "CHAT_ZP_FRAUD";
        /*
         * 礼物退款推送
         */
		String GIFTMOJI_REFOUND = "GIFTMOJI_REFOUND";
		String NOTIFY_MSG_LIST_MENTION = "NOTIFY_MSG_LIST_MENTION";
		String PRIVATE_FRIENDLY_LIMIT_POP = "PRIVATE_FRIENDLY_LIMIT_POP";
		/*
		 * 骚扰弹窗提醒
		 */
		String PRIVATE_FEMALE_HARASSEMENT_REMIND = "PRIVATE_FEMALE_HARASSEMENT_REMIND";
		/*
		 * 骚扰举报
		 */
		String PRIVATE_FEMALE_HARASSEMENT_REPORT = "PRIVATE_FEMALE_HARASSEMENT_REPORT";
		String CHAT_LIMIT_SPECIAL_GIFTS = "CHAT_LIMIT_SPECIAL_GIFTS";

		/*
		 * 影音房开房push
		 */
		String FOLLOW_VIDEO_PARTY_CREATE_REMIND="FOLLOW_VIDEO_PARTY_CREATE_REMIND";
		String IDENTITY_VERIFY = "IDENTITY_VERIFY";
		String ROBOT_MATCH_CHAT_ACTIVITY_PUSH = "ROBOT_MATCH_CHAT_ACTIVITY_PUSH";
        /*
		 * 聊天室等级提示
		 */
		String CHAT_ROOM_LEVEL_UP = "CHAT_ROOM_LEVEL_UP";
        /*
		 * 和陌生人聊天文字有诈骗风险拦截
		 */
		String CHAT_MESSAGE_LOCK_FRAUD = "CHAT_MESSAGE_LOCK_FRAUD";
		String AUDIT_AUTISTIC_TODAY = "AUDIT_AUTISTIC_TODAY";
        /*
		 *超级玩家过期
		 */
		String SUPERSTAR_DEADLINE_ALERT = "SUPERSTAR_DEADLINE_ALERT";

		String TEAM_CARD_MATCH_SUCCESS = "TEAM_CARD_MATCH_SUCCESS";
		String LOVE_BELL_MATCH_SUCCESS = "LOVE_BELL_MATCH_SUCCESS";
        /*
		 '缘分铃急速匹配失败'
		 */
		String LOVE_BELL_EXP_SPEED_MATCH_FAIL = "LOVE_BELL_EXP_SPEED_MATCH_FAIL";

		String GIFTMOJI_PACKAGE_ADD = "GIFTMOJI_PACKAGE_ADD";
		/*
		 * 影音房开房push
		 */
		String VIDEO_PARTY_CREATE_REMIND = "VIDEO_PARTY_CREATE_REMIND";
        /**
		 * 关注不关注弹窗
		 *
		 */
		String POST_DETAIL_FOLLOW = "POST_DETAIL_FOLLOW";

		String PRIVATE_ONLINE_CALL_LIKE = "PRIVATE_ONLINE_CALL_LIKE";
		String PUBLIC_ONLINE_CALL_LIKE = "PUBLIC_ONLINE_CALL_LIKE";
		String CHAT_NICKNAME_PUSH = "CHAT_NICKNAME_PUSH";
		//点击气泡
		String PRICK_BUBBLING_PUSH = "PRICK_BUBBLING_PUSH";

		/* 新增背包中有可用 */
		String USER_BACKPACK_HAS_NEW = "USER_BACKPACK_HAS_NEW";

		String IM_LOG_UPLOAD_CLIENT = "IM_LOG_UPLOAD_CLIENT";

		String EXPOSURE_FINISH = "EXPOSURE_FINISH";
		String EXPOSURE_BREAK = "EXPOSURE_BREAK";

		//缘分铃分享进入房间成功接口返回
        String BELL_NOTICE = "BELL_NOTICE";

        //缘分铃分享push内容
        String BELL_NOTICE_PAGE = "BELL_NOTICE_PAGE";

		String TEENAGER_GLOBAL_BE_LIMITED = "TEENAGER_GLOBAL_BE_LIMITED";

		String TAG_BANNER = "TAG_BANNER";

		String TAG_POST = "TAG_POST";

		/**
		 * 标签广场开关
		 */
		String TAG_SQUARE = "TAG_SQUARE";

		/**
		 *  申诉成功推送
 		 */
		String UNBAN_PUNISH_AGREE = "unban_punish_agree";

		/**
		 *  申述中推送
 		 */
		String UNBAN_PUNISH_APPLY = "unban_punish_apply";

		/**
		 * Both the name and the value are camel case, unlike the upper-case entries in this set,
		 * so case-insensitive handling is never needed for the rest but this value must still
		 * match exactly.
		 */
		String userFunction = "userFunction";

		String REGISTER_PUSH_CHAT_LIST = "REGISTER_PUSH_CHAT_LIST";
		String REGISTER_PUSH_ATTRACTION_SIGN = "REGISTER_PUSH_ATTRACTION_SIGN";
		String REGISTER_PUSH_KNEADING = "REGISTER_PUSH_KNEADING";
		String REGISTER_PUSH_STAR = "REGISTER_PUSH_STAR";

		/**
		 *  用户发布帖子push
		 */
		String FOLLOWEE_PUBLISH_POST = "FOLLOWEE_PUBLISH_POST";

		/**
		 *  公开聊私聊的点赞提醒
		 */
		String ONLINE_NOTIFY = "ONLINE_NOTIFY";

		/**
		 * 公开聊广播的点赞提醒
		 */
		String ONLINE_CALL_PUBLIC = "ONLINE_CALL_PUBLIC";

		String AI_SINGER_PUSH = "AI_SINGER_PUSH";

		/**
		 * ADMIN_PUSH above and the five entries from here on share the ADMIN_ prefix, so a
		 * startsWith test on that prefix would accept all six; only equals tells them apart.
		 */
		String ADMIN_VIDEOMATCH_EXIT = "ADMIN_VIDEOMATCH_EXIT";

		String ADMIN_AUDIOMATCH_EXIT = "ADMIN_AUDIOMATCH_EXIT";

		String ADMIN_ALLAY_SORROW_EXIT = "ADMIN_ALLAY_SORROW_EXIT";

		String ADMIN_DELETE_MESSAGE = "ADMIN_DELETE_MESSAGE";

		/**
		 * As the last push type, this entry ends the set, and any new type added to it must use
		 * text distinct from all the values above to avoid the duplicate-label clash shown by
		 * RING_SYSTEM_NOTICE.
		 */
		String ADMIN_DELETE_SESSION = "ADMIN_DELETE_SESSION";
	}

	/**
	 * 推送消息类型里的一些key值
	 * chat内部定制不能改动
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface PushKey {
		/**
		 * 消息类型推送消息需要携带此字段
		 */
		String TYPE = "type";
		/**
		 * 发送者用户标签的id
		 */
		String TAGID = "tagId";
		/**
		 * 发送者用户标签
		 */
		String TAGNAME = "tagName";
		/**
		 * The keys in this set are camel-case field names, unlike the upper-case push type values;
		 * the ADMIN_PUSH key further down carries the same text as PushMsgType.ADMIN_PUSH, so that
		 * string means the same whether read as a key or as a type.
		 */
		String REPLACECONTENT = "replaceContent";
		/**
		 * 消息来源方 standardPush中字段
		 */
		String FROM = "from";
		/**
		 * 跳转目标  /page/123333  /tag/34444
		 */
		String JUMP_DEST = "jumpDest";
		/**
		 * 帖子id
		 */
		String POSTID = "postId";
		/**
		 * 消息id
		 */
		String MESSAGEID = "messageId";
		/**
		 * 用户id
		 */
		String USERID = "userId";
		/**
		 * 房间id
		 */
		String ROOM_ID = "roomId";
		/**
		 * "lottState" mixes case inside the word, so a lookup by this key fails if the incoming
		 * field name differs only in letter case.
		 */
		String LOTTSTATE = "lottState";
		/**
		 * 推送来源-标记admin和android两端推送
		 */
		String ADMIN_PUSH = "ADMIN_PUSH";
	}

	/**
	 * 消息来源
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface MsgFrom {
		/**
		 * The admin source is the one-character string "0", not an int, so it has to be compared
		 * as text; a numeric 0 parsed from a push would not equal it.
		 */
		String ADMIN = "0";
	}

	/**
	 * 消息id常量
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface MsgId {
		/**
		 * 首次进入聊天页面 点击有气泡提示
		 */
		String CHAT_LONGCLICK_TIP = "CHAT_LONGCLICK_TIP";
		/**
		 * 首次对方收到用户聊天消息给出聊天提示
		 */
		String RECOMMEND_CHAT_USER_TIP = "RECOMMEND_CHAT_USER_TIP";

	}

	/**
	 * im 消息类型 chat内部定制不能改动
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface TransMsgType {
		/**
		 * "MakeLove" is in mixed case, and VIDEO_MATCH below carries "VideoMatch", so values in
		 * this set do not share a single casing style and each must be matched as written.
		 */
		String MakeLove = "MakeLove";
        /**
         * "ONLINE_CALL_ADD_TIME" is a prefix of this value, so a startsWith check on the shorter
         * constant would also accept this one, while exact equals keeps the two separate.
         */
        String ONLINE_CALL_ADD_TIME_LV6 = "ONLINE_CALL_ADD_TIME_LV6";
        /**
         * 在线状态变化通知
         */
        String ONLINE_STATE = "ONLINE_STATE";
		/**
		 * 创建音视频匹配房间
		 */
		String VIDEO_MATCH = "VideoMatch";
		/**
		 * 预选图片审核不通过更换封面
		 */
		String VIDEO_PRESELECT_CALLBACK_PUSH = "VIDEO_PRESELECT_CALLBACK_PUSH";
		/** 替身接通消息通知*/
		String VICE_PUSH = "VICE_PUSH";
		/** 批量替身消息通知*/
		String VICE_PUSH_BATCH = "VICE_PUSH_BATCH";
		/** 请求VICE PUSH 未读数*/
		String VICE_UNREAD_COUNT = "VICE_UNREAD_COUNT";
		String VICE_GROUP_PUSH = "VICE_GROUP_PUSH";
		/**
		 * The value "magic_card" drops the VOICE_ part of the name, so text starting with "voice"
		 * never matches it.
		 */
		String VOICE_MAGIC_CARD = "magic_card";
		/**
		 * The game_draw_ entries use lower-case names as well as lower-case values, and all four
		 * share that prefix, so only a full-string comparison distinguishes them.
		 */
		String game_draw_finish_page_expired = "game_draw_finish_page_expired";
		String game_draw_agree = "game_draw_agree";
		String game_draw_refuse = "game_draw_refuse";
		String game_draw_rectify = "game_draw_rectify";

		/** 礼物推送标签*/
		String GIFTMOJI_RECEIVED = "giftmoji_received";

		/** 一键开启设置*/
		String AUTO_CONFIG_UPDATE = "auto_config_update";

		String CHAT_REVENUE_POP = "chat_revenue_pop";

		String ONLINE_CALL_ADD_TIME = "ONLINE_CALL_ADD_TIME";
		String ONLINE_CALL_EXPRESSION = "ONLINE_CALL_EXPRESSION";

		String ONLINE_CALL_GIFT = "ONLINE_CALL_GIFT";

		String ONLINE_CALL_INVITE_PUBLIC = "ONLINE_CALL_INVITE_PUBLIC";


		/** 消耗等级提升调试选项*/
		String Up_Consumption_Level = "up_consumption_level";

		/** 亲密度等级提升调试选项*/
		String Up_Intimacy_Level = "up_intimacy_level";

		/**
		 * KNEAD_FACE_USED keeps its description in a trailing comment, which stays on the same
		 * line as the constant.
		 */
		String KNEAD_FACE_USED = "KNEAD_FACE_USED";// -- 捏脸卡被使用

		String SUBSTITUTE_CALL = "substitute_call";


		/**
		 * As the last message type, this entry ends the set; its value matches its name, and any
		 * type added after it must not reuse text already listed here or in PushMsgType if both
		 * are handled by one switch.
		 */
		String MIRACLE_HOUSE_NOTICE = "MIRACLE_HOUSE_NOTICE";
	}
}
