/*
 * Payment source codes as string constants, each naming the screen or product that opens a
 * purchase. SOURCE retention keeps only the constants after compilation. Values mix zero-padded
 * digits, longer numbers and text codes, so callers must treat them as opaque strings. Parsing
 * "0004" as an int would give 4 and lose the padding.
 */
package cn.syvefen.android.client.component.middle.platform.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaySourceCode {
    /**
     * Fallback code for a purchase with no more specific source.
     */
    String DEFAULT = "0000";//默认值
    String VOICE_MATCH_CARD_MOXIAN = "0004"; // 语音匹配-购买摩蝎状态卡
    String VOICE_MATCH_CARD_XIANNV = "0005"; // 语音匹配-购买仙女状态卡
    String VOICE_MATCH_CARD_DAKA = "0006"; // 语音匹配-购买大咖状态卡
    /**
     * Not numeric, unlike the codes around it, so any parsing of these values must accept letters
     * and hyphens.
     */
    String VOICE_MATCH_CARD_DISTANCE = "ZF-SPEECH-JLK"; // 语音匹配-购买距离筛选卡
    String SONG_MACHINE = "CZ_DGJ_001"; //语音匹配-点歌
    String CHAT_SENDGIFT_FAIL = "1811"; //聊天页发送礼物失败打开充值页
    /**
     * Constants are grouped by feature, not sorted by value, so a new code should be checked
     * against the whole list for clashes.
     */
    String VOICE_MATCH_DURATION = "0001";  //语音匹配-购买时长包
    String VOICE_MATCH_TIMES = "0002"; // 语音匹配-购买匹配卡
    String VOICE_MATCH_SPEED_UP = "0003"; //语音匹配-购买加速卡
    String VOICE_MATCH_GAME = "7088";  //语音匹配-购买礼物
    String VOICE_MATCH_BENEFIT = "0820";  //语音匹配-购买金币包
    String VIDEO_MATCH_TIMES = "0802";  //视频匹配购买匹配卡
    String VIDEO_MATCH_SPEED_UP = "0803"; //视频匹配购买加速卡
    String VIDEO_MATCH_TIMES_SPEED_UP = "0804";  //视频匹配购买加速匹配卡
    String AUDIO_MATCH = "0008"; // 心灵匹配-买匹配卡
    String AUDIO_MATCH_SPEED_UP = "0007"; //心灵匹配-买加速卡
    String PLANET_EXPOSURE = "0301"; //语音星球置顶
    String GASHAPON = "0701"; // 语音星球扭蛋机
    String LOVE_BELL_SPEED_UP = "0201"; //戒指加速包
    String RING_MATCH_CARD_MOXIAN = "0101"; // 心灵匹配-带魔蝎身份卡
    String RING_MATCH_CARD_XIANNV = "0102"; // 心灵匹配-带仙女身份卡
    String RING_MATCH_CARD_ZHUOYAO = "0103"; //心灵匹配-带捉妖身份卡
    String RING_MATCH_CARD_DAKA = "0104"; //心灵匹配-带大咖身份卡
    String KTV_DRESS_UP = "CZ_KTV_DRESSUP";//ktv装扮
    String HEARTFELT_GIFT = "1001"; // 真心话-通用购买
    String HEARTFELT_GIFT_CHAT_ROOM = "1003"; // 真心话-通用
    String HEARTFELT_GIFT_HOME = "1002"; // 真心话-个人主页
    String HEARTFELT_GIFT_POST_DETAIL = "1004"; // 真心话-动态详情页
    String HEARTFELT_GIFT_AUDIO = "1005"; // 单身汪真心话购买
    String RING_COIN_CENTER = "9901"; // 充值中心
    String PRAISE_UNLOCK = "0601"; // 解锁点赞
    String MUSIC_MARKET_PAY = "CZ_CL_002"; // 声音市场
    String VIDEO_CHAT_VIRTUAL_AVATAR = "0801"; // 购买虚拟形象
    String LOVE_BELL_FILTER = "0202"; //购买戒指筛选卡
    String AVATAR_CREATE_PROP = "0401"; //形象创造-捏脸道具
    String AVATAR_CREATE_CARD = "0402"; //形象创造-通用卡
    String FOCUS_SQUARE = "1705"; //通用弹窗-关注多个广场
    String TAG_SQUARE = "1706"; //通用弹窗-关注多个标签广场
    String COMMENT_GROUP = "1707"; //通用弹窗-关注多个评论组
    String GIFT_PANEL = "1704"; // 礼物面板
    String VIDEOMATCH_TAKEOFFAVATAR = "1801"; //视频匹配拍照中间页面
    String VOICEPARTY_HEART = "1802"; //派对房真心话
    String VOICEPARTY_KTV = "1803"; //派对房k歌
    String VIDEO_PARTY = "4003";//视频轰趴房预约扣费
    /**
     * Six digits, longer than the four-digit codes around it, so code lengths are not fixed.
     */
    String USER_HIDE = "600035";//隐身付费
    String VOICEPARTY_CP_SEND_GIFT_REFUSE = "5601";//CP立场中被送礼人拒绝
    String META_CAMERA_HOUSE = "8888";//元宇宙-充值
    String MELANCHOLY_ROOM = "RC00300";
    String VOICE_PARTY_FLOW_CARD = "2030";//派对房使用添花卡默认从聊天页面过去
    String SET_RING_COIN_RECHARGE = "9801";//心币设置充值
    /**
     * Same value as VOICEPARTY_CP_SEND_GIFT_REFUSE, so a receiver comparing values cannot tell
     * these two sources apart.
     */
    String SPECIAL_CARE_CARD = "5601";
}
