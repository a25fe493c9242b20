/*
 * Turns stored private-chat rows, stored group rows and incoming protobuf command messages into
 * ImMessage objects that wrap either a ChatMessage or a GroupMsg. Stored chat rows choose a
 * content class from the numeric msgType and deserialize the JSON content with GsonUtils. Command
 * messages dispatch on their command type to private helpers, each of which sets the numeric type
 * code and builds the content; for example, the helpers assign 2 to pictures and 34 to music, and
 * the row switch maps those codes back to content classes. Sender and receiver are then decided by
 * comparing the sender with the current user id. Before a chat row is read, resolveExtMap removes
 * an embedded quoted message from it and saves the cleaned row on the IO thread.
 */
package cn.syvefen.imlib.msg;

import android.text.TextUtils;

import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.database.GroupMsgDb;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.DiceFingerMsg;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.MusicMsg;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.RePostMsg;
import cn.syvefen.imlib.msg.chat.RingmateInviteMsg;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;
import cn.syvefen.imlib.msg.chat.StringMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.UserCardMsg;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.CommonMessage;
import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.MusicMessage;
import com.quarolor.im.protos.PicMessage;
import com.quarolor.im.protos.PositionMessage;
import com.quarolor.im.protos.RepostMessge;
import com.quarolor.im.protos.ShareTagMessage;
import com.quarolor.im.protos.VideoMessage;
import com.quarolor.im.protos.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no state; every member is a static conversion entry point or helper.
 */
public class ImMessageConverter {

    /**
     * Uses queryQuote = true, so converting a text row may also run a database lookup for the
     * message it quotes.
     */
    public static ImMessage convert(ChatMsgDb chatMsgDb) {
        return convert(chatMsgDb, true);
    }

    // Strips an embedded quoted message from the stored ext map and persists the cleaned row.
    private static void resolveExtMap(final ChatMsgDb chatMsgDb) {
        // A null or empty ext map leaves the row unchanged and does not trigger a write.
        if (TextUtils.isEmpty(chatMsgDb.extMap)) {
            return;
        }
        try {
            // The trailing quote makes this match only the key quoteOriginMsg itself. A map that
            // only has "quoteOriginMsgId" does not match, because that key continues with "I"
            // instead of a quote, so the id that convert later reads is kept.
            if (chatMsgDb.extMap.contains("quoteOriginMsg\"")) {
                JSONObject object = new JSONObject(chatMsgDb.extMap);
                object.remove("quoteOriginMsg");
                // The in-memory row changes right away, so the conversion that follows parses the
                // cleaned map even if the database write has not run yet.
                chatMsgDb.extMap = object.toString();
                // The same row object is handed to the IO thread for the update, so the caller and
                // the background write share it.
                AsyncUtils.runOnIoThread(new RunnableWrapper(new Runnable() {
                    @Override
                    public void run() {
                        ChatDbManager.getInstance().updateChatDbItem(chatMsgDb);
                    }
                }));
            }
        } catch (Throwable e) {
            // If the map is not valid JSON, the JSONObject constructor throws before anything is
            // reassigned, so extMap stays as stored and conversion goes on.
            e.printStackTrace();
        }
    }

    /**
     * Passing false skips the quoted-message lookup for text rows; every other field is converted
     * the same way.
     */
    public static ImMessage convert(ChatMsgDb chatMsgDb, boolean queryQuote) {
        // A null row gives null and does not touch the database.
        if (chatMsgDb == null) {
            return null;
        }
        // This has to run before the ext map is parsed below; otherwise the embedded quoted
        // message would be copied into the trans ext map.
        resolveExtMap(chatMsgDb);
        ImMessage Message = new ImMessage();
        Message.setMsgId(chatMsgDb.msgId);
        Message.setMsgStatus(chatMsgDb.msgStatus);
        Message.setMsgReceiveStatus(chatMsgDb.msgReceiveStatus);
        Message.setLocalTime(chatMsgDb.localTime);
        Message.setFrom(chatMsgDb.senderId);
        Message.setTo(chatMsgDb.receiverId);
        // Chat rows are always given top-level type 1, while group rows are given 10 in the group
        // overload.
        Message.setMsgType(1);
        Message.setIsAck(chatMsgDb.isAck);
        // Uses the two-argument setter with false, while the group path uses the one-argument
        // overload.
        Message.setServerTime(chatMsgDb.serverTime, false);
        Message.date = chatMsgDb.date;
        Message.setMsgSource(chatMsgDb.msgSource);

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setSessionId(chatMsgDb.sessionId);
        chatMessage.setMsgType(chatMsgDb.msgType);
        chatMessage.setSnapChat(chatMsgDb.snapChat);
        chatMessage.setExtString(chatMsgDb.extString);
        // When the ext map is empty, setTransExtMap is not called, so ChatMessage keeps its own
        // default.
        if (!TextUtils.isEmpty(chatMsgDb.extMap)) {
            chatMessage.setTransExtMap(GsonUtils.stringToMap(chatMsgDb.extMap));
        }
        // A showType of 0 adds nothing. Any other value is stored as a string, so showType 3
        // becomes the ext entry "3".
        if (chatMsgDb.showType != 0) {
            chatMessage.putExt("msgShowType", chatMsgDb.showType + "");
        }

        // Codes not listed here, such as 11 or 20, make no setMsgContent call. Code 9 explicitly
        // sets null content.
        switch (chatMsgDb.msgType) {
            case 1:
                TextMsg TextMsg = GsonUtils.jsonToEntity(chatMsgDb.msgContent, TextMsg.class);
                // A non-empty text column replaces the text deserialized from the JSON content.
                if (!TextUtils.isEmpty(chatMsgDb.text)) {
                    TextMsg.text = chatMsgDb.text;
                }
                // The lookup key comes from the trans ext map parsed above. When nothing is found,
                // quoteMsg keeps its previous value.
                if (queryQuote) {
                    String originMsgId = chatMessage.getStringTransExt("quoteOriginMsgId");
                    ImMessage quoteMsg = ChatDbManager.getInstance().qureyNotQuote(originMsgId);
                    if (quoteMsg != null) {
                        Message.quoteMsg = quoteMsg;
                    }
                }
                chatMessage.setMsgContent(TextMsg);
                break;
            case 2:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, ImgMsg.class));
                break;
            case 3:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, ImgMsgs.class));
                break;
            case 4:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, VideoMsg.class));
                break;
            case 5:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, AudioMsg.class));
                break;
            case 6:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, RePostMsg.class));
                break;
            case 8:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, ExpressionMsg.class));
                break;
            case 9:
                chatMessage.setMsgContent(null);
                break;
            case 10:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, UserCardMsg.class));
                break;
            // Codes 12 and 13 both decode to DiceFingerMsg, matching the finger-guess and dice
            // helpers further down.
            case 12:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, DiceFingerMsg.class));
                break;
            case 13:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, DiceFingerMsg.class));
                break;
            case 15:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, RingmateInviteMsg.class));
                break;
            // All four codes store their content as TextMsg JSON; code 18 is the one
            // convertSharebgInvitation produces.
            case 18:
            case 21:
            case 27:
            case 28:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, TextMsg.class));
                break;
            case 19:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, PromptMsg.class));
                break;
            case 29:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, ExtChatMsg.class));
                break;
            case 30:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, VoiceChatMsg.class));
                break;
            case 31:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, ShareTagMsg.class));
                break;
            case 32:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, StringMsg.class));
                break;
            case 33:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, PositionMsg.class));
                break;
            case 34:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, MusicMsg.class));
                break;
            case 35:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, JsonMsg.class));
                break;
            case 39:
                chatMessage.setMsgContent(GsonUtils.jsonToEntity(chatMsgDb.msgContent, CallMsg.class));
                break;
        }

        Message.setChatMessage(chatMessage);
        return Message;
    }

    /**
     * Copies a group row into a GroupMsg; unlike chat rows, there is no ext-map cleanup and no
     * quote lookup.
     */
    public static ImMessage convert(GroupMsgDb groupMsgDb) {
        if (groupMsgDb == null) {
            return null;
        }
        ImMessage Message = new ImMessage();
        Message.setMsgId(groupMsgDb.msgId);
        Message.setMsgStatus(groupMsgDb.msgStatus);
        Message.setLocalTime(groupMsgDb.localTime);
        Message.setFrom(groupMsgDb.senderId);
        Message.setTo(groupMsgDb.receiverId);
        Message.setMsgType(10);
        Message.setIsAck(groupMsgDb.isAck);
        Message.setServerTime(groupMsgDb.serverTime);
        Message.setAcceptedMsgId(groupMsgDb.acceptedMsgId);

        GroupMsg groupMsg = new GroupMsg();
        // The session id becomes the group id through string concatenation, so a session of 123
        // gives "123".
        groupMsg.groupId = groupMsgDb.sessionId + "";
        groupMsg.userId = groupMsgDb.senderId;

        groupMsg.offlinePushType = groupMsgDb.offlinePush;
        groupMsg.type = groupMsgDb.msgType;
        groupMsg.text = groupMsgDb.text;

        // Empty JSON columns are not parsed, so the matching GroupMsg fields keep their defaults.
        if (!TextUtils.isEmpty(groupMsgDb.dataMap)) {
            groupMsg.dataMap = GsonUtils.stringToMap(groupMsgDb.dataMap);
        }

        if (!TextUtils.isEmpty(groupMsgDb.userInfoMap)) {
            groupMsg.userInfoMap = GsonUtils.stringToMap(groupMsgDb.userInfoMap);
        }

        if (!TextUtils.isEmpty(groupMsgDb.toUids)) {
            // toUids is stored as a JSON array of strings and is parsed back into that form.
            groupMsg.toUids = GsonUtils.jsonToStringArrayEntity(groupMsgDb.toUids);
        }

        Message.setGroupMessage(groupMsg);

        return Message;
    }

    public static ImMessage convert(CommandMessage msg) {
        MsgCommand msgCommand = msg.getMsgCommand();
        // The session is always the other party. When user A sends to B, the session is B; when B
        // receives from A, the session is A.
        String sessionId = msgCommand.getFrom().equals(ImStaticHolder.getUserId()) ? msgCommand.getTo() : msgCommand.getFrom();
        ChatMessage chatMessage = ChatMessage.create(sessionId);

        // Each helper sets the chat type and content on the same chatMessage. Enum values without
        // a case fall to convertDefault, which shows the command's notice as text.
        switch (msg.getMsgCommand().getType()) {
            case TEXT:
                convertText(chatMessage, msg);
                break;
            case PIC:
                convertPic(chatMessage, msg);
                break;
            case MULTI_PIC:
                convertMultiPic(chatMessage, msg);
                break;
            case VIDEO:
                convertVideo(chatMessage, msg);
                break;
            case VOICE:
                convertVoice(chatMessage, msg);
                break;
            case REPOST:
                convertRepost(chatMessage, msg);
                break;
            case EXPRESSION:
                convertExpression(chatMessage, msg);
                break;
            case USER_EXPRESSION:
                convertUserExpression(chatMessage, msg);
                break;
            case RECALL:
                convertRecall(chatMessage, msg);
                break;
            case PROMPT:
                convertPrompt(chatMessage, msg);
                break;
            case USER_CARD:
                convertUserCard(chatMessage, msg);
                break;
            case FINGER_GUESS:
                convertFingerGuess(chatMessage, msg);
                break;
            case ROLL_DICE:
                convertRollDice(chatMessage, msg);
                break;
            case CUSTOM:
                convertCustom(chatMessage, msg);
                break;
            case RINGMATE_CARD:
                convertRingmateCard(chatMessage, msg);
                break;
            case FOLLOW_TOAST:
                convertfollowToast(chatMessage, msg);
                break;
            case SHAREBG_INVITATION:
                convertSharebgInvitation(chatMessage, msg);
                break;
            case SENSITIVE_WORD:
                convertSensitiveWord(chatMessage, msg);
                break;
            case VOICE_CHAT:
                convertVoiceChat(chatMessage, msg);
                break;
            case TAG:
                convertTag(chatMessage, msg);
                break;
            case POST:
                convertPost(chatMessage, msg);
                break;
            case POSITION:
                convertPosition(chatMessage, msg);
                break;
            case MUSIC:
                convertMusic(chatMessage, msg);
                break;
            case COMMON:
                convertJson(chatMessage, msg);
                break;
            case MEDIACALL:
                convertCall(chatMessage, msg);
                break;
            default:
                convertDefault(chatMessage, msg);
                break;
        }
        // The command's ext map is merged in after the helper runs, so it adds to whatever the
        // helper stored.
        chatMessage.putAllTransExtMap(msgCommand.getExtMapMap());
        ImMessage message;
        // Messages sent by the current user are built as send messages from the recipient, command
        // id and timestamp. All other messages are built as receive messages from the full
        // command.
        if (msg.getMsgCommand().getFrom().equals(ImStaticHolder.getUserId())) {
            message = ImMessage.createChatSendMsg(chatMessage, msg.getMsgCommand().getTo(), msg.getCmdId(), msg.getMsgCommand().getTimestamp());
        } else {
            message = ImMessage.createChatReceiveMsg(chatMessage, msg);
        }
        if (msg.getMsgCommand().getFrom().equals(ImStaticHolder.getUserId())) {
            // Status 4 is set after creation, so it replaces whatever status createChatSendMsg
            // assigned to the user's own messages.
            message.setMsgStatus(4);
        }
        // Map the sender's client type onto the message source.
        switch (msg.getClientTypeValue()) {
            // Client types 1, 2 and 3 become sources 2, 3 and 4; for example, client type 2 gives
            // source 3. Any other value gives 0.
            case 1:
                message.setMsgSource(2);
                break;
            case 2:
                message.setMsgSource(3);
                break;
            case 3:
                message.setMsgSource(4);
                break;
            default:
                message.setMsgSource(0);
                break;
        }
        return message;
    }

    private static void convertVoiceChat(ChatMessage chat, CommandMessage msg) {
        // Code 30 is the one the row switch decodes back to VoiceChatMsg.
        chat.setMsgType(30);
        chat.setMsgContent(VoiceChatMsg.convert(msg.getMsgCommand().getVoiceChatMessage()));

    }

    private static void convertSensitiveWord(ChatMessage chat, CommandMessage msg) {

    }

    private static void convertUserExpression(ChatMessage chat, CommandMessage msg) {
        // User expressions are stored as code 8, which the row switch reads as ExpressionMsg.
        chat.setMsgType(8);
        chat.setMsgContent(ExpressionMsg.convert(msg.getMsgCommand().getUserExpressionMessage()));
    }

    private static void convertExpression(ChatMessage chat, CommandMessage msg) {
        // Gives type 7 with null content; nothing is read from the expression payload.
        chat.setMsgType(7);
        chat.setMsgContent(null);
    }

    private static void convertDefault(ChatMessage chat, CommandMessage msg) {
        // The fallback always produces a plain text message whose text is the command's notice.
        chat.setMsgType(1);
        chat.setMsgContent(new TextMsg(msg.getMsgCommand().getNotice()));
    }

    private static void convertCustom(ChatMessage chat, CommandMessage msg) {
    }

    private static void convertfollowToast(ChatMessage chat, CommandMessage msg) {

    }

    private static void convertSharebgInvitation(ChatMessage chat, CommandMessage msg) {
        // Stored as code 18 with TextMsg content, and the row switch reads that code back as
        // TextMsg.
        chat.setMsgType(18);
        chat.setMsgContent(new TextMsg(msg.getMsgCommand().getTextMsg().getText()));
    }

    private static void convertRingmateCard(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(15);
        // Only the card's status is carried into the content.
        chat.setMsgContent(new RingmateInviteMsg(msg.getMsgCommand().getRingmateCardMessage().getStatus()));
    }

    private static void convertRollDice(ChatMessage chat, CommandMessage msg) {
        // Takes the dice points as the value; finger guesses below go into the same DiceFingerMsg
        // class under code 12.
        chat.setMsgType(13);
        chat.setMsgContent(new DiceFingerMsg(msg.getMsgCommand().getRollDiceMessage().getDicePoints()));
    }

    private static void convertFingerGuess(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(12);
        chat.setMsgContent(new DiceFingerMsg(msg.getMsgCommand().getFingerGuessMessage().getFinger()));
    }

    private static void convertUserCard(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(10);
        // The user info field holds JSON, which is parsed into UserCardMsg the same way stored
        // code-10 rows are.
        chat.setMsgContent(GsonUtils.jsonToEntity(msg.getMsgCommand().getUserCardMessage().getUserInfo(), UserCardMsg.class));
    }

    private static void convertPrompt(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(19);
        chat.setMsgContent(new PromptMsg(msg.getMsgCommand().getTextMsg().getText()));

    }

    private static void convertRecall(ChatMessage chat, CommandMessage msg) {

    }

    private static void convertText(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(1);
        // Keeps both the text and its subtype from the protobuf text message.
        chat.setMsgContent(new TextMsg(msg.getMsgCommand().getTextMsg().getText(), msg.getMsgCommand().getTextMsg().getType()));
    }

    private static void convertPost(ChatMessage chat, CommandMessage msg) {
        // POST reads the same repost info field as REPOST, but keeps it as a plain string under
        // code 32 instead of parsing it into RePostMsg under code 6.
        chat.setMsgType(32);
        RepostMessge postMessage = msg.getMsgCommand().getRepostMessge();
        chat.setMsgContent(new StringMsg(postMessage.getInfo()));
    }

    private static void convertPic(ChatMessage chat, CommandMessage msg) {
        PicMessage picMessage = msg.getMsgCommand().getPicMessage();
        chat.setMsgType(2);
        // Only picture, multi-picture and video conversions copy the snap-chat flag from the
        // command.
        chat.setSnapChat(msg.getMsgCommand().getSnapChat());
        chat.setMsgContent(ImgMsg.convert(picMessage));
    }

    private static void convertRepost(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(6);
        chat.setMsgContent(GsonUtils.jsonToEntity(msg.getMsgCommand().getRepostMessge().getInfo(), RePostMsg.class));

    }

    private static void convertVideo(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(4);
        chat.setSnapChat(msg.getMsgCommand().getSnapChat());
        VideoMessage videoMessage = msg.getMsgCommand().getVideoMessage();
        // Only a remote URL arrives in the command, so the second argument is passed as an empty
        // string.
        chat.setMsgContent(new VideoMsg(videoMessage.getRemoteUrl(), "", videoMessage.getWidth(), videoMessage.getHeight()));
    }

    private static void convertVoice(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(5);
        VoiceMessage voiceMessage = msg.getMsgCommand().getVoiceMessage();
        // Passes the remote URL, an empty second argument, the duration and the recognized words,
        // in that order.
        chat.setMsgContent(new AudioMsg(voiceMessage.getRemoteUrl(), "", voiceMessage.getDuration(), voiceMessage.getWord()));
    }

    private static void convertTag(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(31);
        ShareTagMessage shareTagMessage = msg.getMsgCommand().getShareTagMessage();
        chat.setMsgContent(new ShareTagMsg(shareTagMessage.getTagId(), shareTagMessage.getTagName()));
    }

    private static void convertPosition(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(33);
        PositionMessage positionMessage = msg.getMsgCommand().getPositionMessage();
        // The constructor takes longitude before latitude.
        chat.setMsgContent(new PositionMsg(positionMessage.getTitle(), positionMessage.getAddress(), positionMessage.getLng(), positionMessage.getLat()));

    }

    private static void convertMusic(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(34);
        MusicMessage musicMessage = msg.getMsgCommand().getMusicMessage();
        // Passes all five music fields in the constructor's order: cover, author, name, URL and
        // platform.
        chat.setMsgContent(new MusicMsg(musicMessage.getCoverUrl(), musicMessage.getAuthor(), musicMessage.getName(), musicMessage.getUrl(), musicMessage.getPlatform()));
    }

    private static void convertJson(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(35);
        CommonMessage commonMessage = msg.getMsgCommand().getCommonMessage();
        // The command's notice is stored next to the common message's type and content.
        chat.setMsgContent(new JsonMsg(commonMessage.getMessageType(), commonMessage.getContent(), msg.getMsgCommand().getNotice()));
    }

    public static void convertCall(ChatMessage chat, CommandMessage msg) {
        chat.setMsgType(39);
        // Unlike the other helpers, this one is public, so it can be called from outside the
        // class.
        chat.setMsgContent(CallMsg.convert(msg.getMsgCommand().getCallMessage()));

    }

    private static void convertUnrecognized(ChatMessage chat, CommandMessage msg) {
    }

    private static void convertMultiPic(ChatMessage chat, CommandMessage msg) {
        // Each picture is converted in list order. An empty list gives an ImgMsgs with no images,
        // and the type is still set to 3.
        List<PicMessage> picMessageList = msg.getMsgCommand().getPicMessages().getPicMessagesList();
        List<ImgMsg> imgMessages = new ArrayList<>();
        for (PicMessage picMessage : picMessageList) {
            imgMessages.add(ImgMsg.convert(picMessage));
        }
        chat.setSnapChat(msg.getMsgCommand().getSnapChat());
        chat.setMsgContent(new ImgMsgs(imgMessages));
        chat.setMsgType(3);
    }
}
