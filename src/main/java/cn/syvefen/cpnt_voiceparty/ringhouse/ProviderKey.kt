/*
 * Collects the typed keys for the voice-party room's shared data in one object, one PvdKey per
 * kind of value, covering join parameters, room and owner info, seats, users, gifts, music,
 * messages and entry checks. Each key is built with no arguments, so its type argument is the only
 * thing tying it to a value class. That type is checked by the compiler wherever the key is used.
 * Supporting a new kind of room data means adding another val here with that class as the type
 * argument.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import android.graphics.drawable.Drawable

import cn.quarolor.android.base.block_frame.block.PvdKey
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.bean.BuffStateModel
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomSwitches
import cn.syvefen.cpnt_voiceparty.bean.FieldLevelConfigs
import cn.syvefen.cpnt_voiceparty.bean.GetIconInfoModel
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.HotChallengeInfo
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionModel
import cn.syvefen.cpnt_voiceparty.bean.RoomMoodConfig
import cn.syvefen.cpnt_voiceparty.bean.RoomRedDotInfo
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.AdvertisingBoardModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PkModel
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftStormBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ActivityCenterEntrances
import cn.syvefen.cpnt_voiceparty.ui.chatroom.AtMeMessageRead
import cn.syvefen.cpnt_voiceparty.ui.chatroom.CacheUserImMessageMap
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomDistribute
import cn.syvefen.cpnt_voiceparty.ui.chatroom.DefaultBgConfig
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FlyGiftUrls
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FullAnimState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.GiftSoundEffect
import cn.syvefen.cpnt_voiceparty.ui.chatroom.GroupChatMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.InputDraft
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OwnerPartyGroupInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.PreLoadH5Url
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RandomTopicFirstMsg
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomAction
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomHistoryMsg
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import android.util.LruCache

import com.quarolor.component.componentlib.service.voiceparty.GroupMedalListModel

/**
 * Kotlin object, so there is a single instance and every val is initialized together on first
 * access. Callers therefore share the same key objects for the life of the process, and no key can
 * be reassigned. Several keys carry plain or nullable types: KEY_JOIN_CODE is String,
 * KEY_ROOM_ENTER_CHECK_PWD is Boolean and KEY_OWNER_CP is RoomUser?. JVM generics are erased, so
 * at runtime nothing in the type separates one PvdKey<String> from another. Only the key object
 * itself differs, so reuse the exact val rather than building a new key.
 */
object ProviderKey {
    /**
     * 参数信息
     */
    val KEY_JOIN_ROOM_BEAN = PvdKey<JoinRoomBean>()

    /**
     * 开播返回信息
     */
     val KEY_MY_INFO_IN_ROOM = PvdKey<MyInfoInRoom>()
     /**
      * Heart-beat model key, one of three undocumented keys in a row; the type argument is the
      * only description each has.
      */
     val HEART_BEAT_MODE_BEAN = PvdKey<HeartBeatModel>()
     /**
      * Speed-match model key, a separate instance from the heart-beat key even though both are
      * room-mode data.
      */
     val SPEED_MATCH_MODE_BEAN = PvdKey<SpeedMatchModel>()
     /**
      * Auction data key, typed to RoomAuctionModel, which the PK key further down does not share.
      */
     val KEY_ROOM_AUCTION_INFO = PvdKey<RoomAuctionModel>()

    /**
     * 我的Ktv歌曲信息
     */
     val KEY_MY_KTV_SONG_INFO = PvdKey<MyKtvSongInfo>()
    /**
     * 用户列表区块的用户列表
     */
     val KEY_USER_LIST_OF_USER_LIST_BLOCK = PvdKey<List<RoomUser>>()

    /**
     *  pk所需参数
     */
     val KEY_PK_MODEL = PvdKey<PkModel>()

    /**
     * 麦位情况
     */
     val KEY_SEAT_STATE = PvdKey<SeatState>()

    /**
     * 房间配置
     */
    val KEY_FIELD_LEVEL_CONFIG = PvdKey<FieldLevelConfigs>()

    /**
     * 房主信息
     */
     val KEY_ROOM_OWNER = PvdKey<RoomOwner>()

    /**
     * 房间氛围配置
     */
     val KEY_ROOM_MOOD_CONFIG = PvdKey<RoomMoodConfig>()

    /**
     * 当前聊天室信息
     */
    val KEY_ROOM_INFO = PvdKey<RoomInfo>()

    /**
     * 房间intent数据
     */
    val KEY_ROOM_INTENT_DATA = PvdKey<RoomIntentData>()

    /**
     * 热聊挑战title
     */
     val KEY_HOT_CHALLENGE_INFO = PvdKey<HotChallengeInfo>()

    /**
     * 查询派对是否关注状态
     */
     val KEY_OWNER_FOLLOW_STATUS = PvdKey<OwnerFollowStatus>()

    /**
     * 申请上麦状态
     */
    val KEY_MIC_STATE = PvdKey<MicState>()

    /**
     * 广告牌广告信息
     */
      val KEY_ADVERTISING_INFO = PvdKey<AdvertisingBoardModel>()
    /**
     * 获取所有勋章列表
     */
       val KEY_GROUP_MEDAL_LIST_MODEL = PvdKey<GroupMedalListModel>()

    /**
     * 麦位开关提醒
     */
       val KEY_ROOM_REMIND_STATUS = PvdKey<RoomRemindStatus>()

    /**
     * 房间礼物栏红点状态
     */
      val KEY_ROOM_RED_DOT_INFO = PvdKey<RoomRedDotInfo>()
    /**
     * 查询管理员总数
     */
     val KEY_ROOM_MANAGERS = PvdKey<RoomManagers>()

    /**
     * 房主派对群组信息
     */
     val KEY_OWNER_PARTY_GROUP_INFO = PvdKey<OwnerPartyGroupInfo>()

     /**
      * Music key, distinct from the KTV song, music-market and song-machine keys; each is typed to
      * its own class, so a value of one cannot be read through another.
      */
     val KEY_MUSIC_INFO = PvdKey<MusicInfo>()
     /**
      * Buff state key, typed to the BuffStateModel bean rather than one of the chatroom UI
      * classes.
      */
     val KEY_BUFF_STATE_MODEL = PvdKey<BuffStateModel>()

    /**
     * 房间限制
     */
     val KEY_ROOM_LIMIT_CONFIG = PvdKey<RoomLimitConfig>()

    /**
     * 飞舞礼物图
     */
     val KEY_FLY_GIFT_URLS = PvdKey<FlyGiftUrls>()

    /**
     * 获取帽子图
     */
     val KEY_GET_ICON_INFO_MODEL = PvdKey<GetIconInfoModel>()

     /**
      * Gift sound-effect key, kept apart from the flying-gift image key above and the gift-storm
      * key below, which carry different classes.
      */
     val KEY_GIFT_SOUND_EFFECT = PvdKey<GiftSoundEffect>()

    /**
     * 聊天室各个开关
     */
     val KEY_CHAT_ROOM_SWITCHES = PvdKey<ChatRoomSwitches>()

     /**
      * Key for the room's history messages, separate from the at-me read marker and the per-user
      * IM message map keys further down.
      */
     val KEY_ROOM_HISTORY_MSG = PvdKey<RoomHistoryMsg>()

    /**
     * 呼吸红点
     */
     val KEY_AT_ME_MESSAGE_READ = PvdKey<AtMeMessageRead>()

    /**
     * 房间分发数据
     */
     val KEY_CHAT_ROOM_DISTRIBUTE = PvdKey<ChatRoomDistribute>()

    /**返回铺底动图 */
     val KEY_FULL_ANIM_STATE = PvdKey<FullAnimState>()

    /**
     * 预加载H5直播间底部tab
     */
    val KEY_PRE_LOAD_H5URL = PvdKey<PreLoadH5Url>()

    /**
     * 默认背景图
     */
    val KEY_DEFAULT_BG_CONFIG = PvdKey<DefaultBgConfig>()

    /**
     * 用户音量
     */
     val KEY_USER_VOLUME_MAP = PvdKey<UserVolumeMap>()

    /**
     * 随机开场话题
     */
     val KEY_RANDOM_TOPIC_FIRST_MSG = PvdKey<RandomTopicFirstMsg>()

    /**
     * 房间内输入草稿
     */
    val KEY_INPUT_DRAFT = PvdKey<InputDraft>()

    /**
     * 对应用户的im消息id集合
     */
     val KEY_CACHE_USER_IM_MESSAGE_MAP = PvdKey<CacheUserImMessageMap>()

     /**
      * Gift-storm key, typed to the bean from the gift-rain widget package, unlike most keys here,
      * which come from the chatroom or bean packages.
      */
     val KEY_GIFT_STORM_BEAN = PvdKey<GiftStormBean>()

     /**
      * Online-user model key; it coexists with KEY_ROOM_USERS below, which holds RoomUsers, so the
      * two are not interchangeable even though both describe users in the room.
      */
     val KEY_ONLINE_USER_MODEL = PvdKey<OnlineUserModel>()

    /**
     * 在线用户
     */
    val KEY_ROOM_USERS = PvdKey<RoomUsers>()
    /**
     * 在麦用户
     */
     val KEY_ON_SEAT_USERS = PvdKey<OnSeatUsers>()

    /**
     * 房间命令
     */
     val KEY_ROOM_ACTION = PvdKey<RoomAction>()

    /**
     * 厅结束群聊
     */
     val KEY_GROUP_CHAT_MESSAGE = PvdKey<GroupChatMessage>()

    /**
     * 活动入口
     */
     val KEY_ACTIVITY_CENTER_ENTRANCES = PvdKey<ActivityCenterEntrances>()

    /**
     * 音乐市场
     */
     val KEY_MUSIC_MARKET_INFO = PvdKey<MusicMarketInfo>()
    
    /**
     * 房主CP
     */
     val KEY_OWNER_CP = PvdKey<RoomUser?>()
    /**
     * 点歌机
     */
     val KEY_MUSIC_MACHINE = PvdKey<MusicMachineInfo>()

    /**
     * webp图片缓存
     */
     val KEY_WEBP_DRAWABLE = PvdKey<LruCache<String, Drawable>>()

    /**
     * 加入码
     */
     val KEY_JOIN_CODE =PvdKey<String>()

    /**
     * 进房密码校验结果
     */
    val KEY_ROOM_ENTER_CHECK_PWD = PvdKey<Boolean>()
}
