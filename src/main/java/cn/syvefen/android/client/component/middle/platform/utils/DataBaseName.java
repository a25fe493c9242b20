/*
 * Holds the string names used as keys for stored settings, plus two shared static lists. The keys
 * are public mutable static strings, and what each one stores is decided by the code that reads
 * and writes it.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Setting存储名称库
 *
 */
public class DataBaseName {
    /**
     * Starts as an empty list, so callers can add to it without a null check.
     */
    public static List<String> toppedUserlist = new ArrayList<>();
    /**
     * Starts null, unlike toppedUserlist, so readers must check for null before using it.
     */
    public static List<String> lockMessageIdlist = null;

    public static String DbOfficialDelete = "isOfficialDelete";
    public static String DbChatComeFrom = "DbChatComeFrom";
    public static String DbRingMatch = "isRingMatched";
    public static String DbGiftBubble = "giftBubble";
    public static String DbMatchMode = "RingMatchMode";
    public static String ChatUnRead = "ChatUnRead";
    public static String ShowPostGuide = "ShowPostGuide";
    /**
     * The string value, not the field name, is the key text, and several differ; this one holds
     * stick_conversation_list, so stored data is found by that value.
     */
    public static String ToppedChat = "stick_conversation_list";
    public static String LockedMessageId = "locked_messsage_list";
    public static String ToppedChatList = "stick_list";
    public static String WarningList = "chat_warning_list";
    public static String MusicStoryClick = "MusicStoryClick";
    public static String MusicStoryPublicClick = "MusicStoryPublicClick";
    public static String RegisterStyle = "RegisterStyle";
    public static String PasterBubble = "PasterBubble";
    public static String CameraBubble = "CameraBubble";
    public static String FilterVersion = "FilterVersion";
    public static String BeautyParam = "BeautyParam";
    public static String BeautyType = "BeautyType";
    public static String BeautyParamBack = "BeautyParamBack";
    public static String BeautyTypeBack = "BeautyTypeBack";
    public static String NetworkLogTime = "NetworkLogTime";
    public static String NetworkUploadTime = "NetworkUploadTime";
    public static String MediaLabel = "MediaLabel";
    public static String AdviceCameraParam = "AdviceCameraParam";
    public static String AdviceLandingParam = "AdviceLandingParam";
    public static String UsedImageId = "UsedImageId";
    public static String EmojiVersion = "EmojiVersion";
    public static String WordEmojiMap = "WordEmojiMap";
    public static String EmojiList = "EmojiList";
    /**
     * The V2 keys are separate strings from EmojiVersion, WordEmojiMap and EmojiList, so both sets
     * can hold values side by side.
     */
    public static String EmojiVersionV2 = "EmojiVersionV2";
    public static String WordEmojiMapV2 = "WordEmojiMapV2";
    public static String EmojiListV2 = "EmojiListV2";

    public static String Show3dFace = "Show3dFace";
    public static String Show3dFaceBubble = "Show3dFaceBubble";
    public static String HasCreateOrEdit = "HasCreateOrEdit";
    public static String ShowStickerFaceBubble = "ShowStickerFaceBubble";
    public static String HasCreate3dFace = "HasCreate3dFace";

    public static String AdIdResponse = "AdIdResponse";
    public static String PushIdSticker = "PushIdSticker";
    public static String PushIdFilter = "PushIdFilter";
    public static String TuyaPop = "TuyaPop";
    public static String DeeplinkInfo = "DeeplinkInfo";


    //投票弹窗
    public static String VotePop = "VotePop";
}
