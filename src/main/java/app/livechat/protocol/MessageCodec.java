/*
 * Converts between the live-chat protobuf messages and the app's own message objects. The build
 * methods serialize login, chat, ack and fetch messages to byte arrays, taking identity fields
 * from LiveConstants and key material from CryptoUtils, so those must be set first. parseLoginResp
 * maps a login reply to a LoginResponse and may update LiveConstants or the stored server key.
 * parseMessageGroup decodes a batch and sends each message by type to parseChat, parsePush or
 * parseAck, which all share fillBase for the common envelope fields.
 */
package app.livechat.protocol;

import android.util.Base64;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.quarolor.live.protos.AckMessage;
import com.quarolor.live.protos.ChatMessage;
import com.quarolor.live.protos.FetchMessage;
import com.quarolor.live.protos.LoginMessage;
import com.quarolor.live.protos.LoginRespMessage;
import com.quarolor.live.protos.Message;
import com.quarolor.live.protos.MessageGroup;
import com.quarolor.live.protos.PushMessage;
import com.syvefen.live.message.LivePushMessage;

import app.liveclient.CryptoUtils;
import app.liveclient.LoginResponse;

import com.syvefen.live.constant.LiveConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger2;

import com.syvefen.live.message.AckMessage2;
import com.syvefen.live.message.ChatMessage2;
import com.syvefen.live.message.LiveMessage;
import com.syvefen.live.message.MessagePacket;

public class MessageCodec {

    /**
     * Reads the key type, public key and IV from CryptoUtils, then AES-encrypts the token, device
     * id and room id and Base64-encodes each without line breaks. An empty public key throws at
     * the index check, and a null LiveConstants string throws at getBytes.
     */
    public static byte[] buildLogin() {

        byte keyIndex = CryptoUtils.getKeyType();
        byte[] publicKey = CryptoUtils.getPublicKey();
        byte[] iv = CryptoUtils.getIv();

        LoginMessage.Builder builder = LoginMessage.newBuilder();
        // A public key starting with 0 is invalid; the user id then falls back to the default encryption
        if (publicKey[0] == 0x00) {
            Logger2.log("登录时公钥出错，第一字节为0");
            String userId = Base64.encodeToString(CryptoUtils.defaultEncrypt(LiveConstants.userId.getBytes()), Base64.NO_WRAP);
            builder.setUserId(userId);
        } else {
            String userId = Base64.encodeToString(CryptoUtils.aesEncrypt(LiveConstants.userId.getBytes()), Base64.NO_WRAP);
            builder.setUserId(userId);
        }

        String token = Base64.encodeToString(CryptoUtils.aesEncrypt(LiveConstants.token.getBytes()), Base64.NO_WRAP);
        builder.setToken(token);

        String deviceId = Base64.encodeToString(CryptoUtils.aesEncrypt(LiveConstants.deviceId.getBytes()), Base64.NO_WRAP);
        builder.setDeviceId(deviceId);

        String roomId = Base64.encodeToString(CryptoUtils.aesEncrypt(LiveConstants.roomId.getBytes()), Base64.NO_WRAP);
        builder.setRoomId(roomId);

        builder.setBid(LiveConstants.bid);
        builder.setClientType("android");
        builder.setAppVersion(LiveConstants.appVersion);
        builder.setAppId(LiveConstants.appId);
        // The key type travels as a one-byte string, so a key type of 2 becomes the single byte
        // 0x02.
        builder.setKeyIndex(ByteString.copyFrom(new byte[] { keyIndex }));
        builder.setPubKey(ByteString.copyFrom(publicKey));
        builder.setIv(ByteString.copyFrom(iv));
        builder.setLoginType(LiveConstants.loginType);

        return builder.build().toByteArray();
    }

    /**
     * Wraps the chat payload in a CHAT envelope using the caller's msgId and the envelope fields
     * of msg. Protobuf setters reject null, so text, extMap and toIds are skipped when null, while
     * roomId, fromId and bid must be set. The timestamp records the build time, not any value held
     * in msg.
     */
    public static byte[] buildChat(String msgId,
                                   ChatMessage2 msg) {

        ChatMessage.Builder builder = ChatMessage.newBuilder();
        builder.setChatMsgType(msg.chatType);
        if (msg.text != null) {
            builder.setText(msg.text);
        }
        builder.setIsSaveHistory(msg.isSaveHistory);
        if (msg.extMap != null) {
            builder.putAllExtMap(msg.extMap);
        }
        Message.Builder msgBuilder = Message.newBuilder();
        msgBuilder.setMsgId(msgId);
        msgBuilder.setRoomId(msg.roomId);
        msgBuilder.setFromId(msg.fromId);
        msgBuilder.setBid(msg.bid);
        if (msg.toIds != null) {
            msgBuilder.addAllToIds(msg.toIds);
        }
        msgBuilder.setIsToSelf(msg.isToSelf);
        msgBuilder.setTimestamp(System.currentTimeMillis());
        msgBuilder.setLevel(msg.level);
        msgBuilder.setMsgType(Message.Type.CHAT);
        msgBuilder.setChatMessage(builder.build());

        return msgBuilder.build().toByteArray();
    }

    /**
     * Acknowledges the message ackMsgId with code 1 under a new envelope id msgId. Room, sender
     * and bid come from LiveConstants rather than from the acknowledged message.
     */
    public static byte[] buildAck(String msgId,
                                  String ackMsgId) {

        AckMessage.Builder builder = AckMessage.newBuilder();
        builder.setAckMsgId(ackMsgId);
        builder.setCode(1);

        Message.Builder msgBuilder = Message.newBuilder();
        msgBuilder.setMsgId(msgId);
        msgBuilder.setRoomId(LiveConstants.roomId);
        msgBuilder.setFromId(LiveConstants.userId);
        msgBuilder.setBid(LiveConstants.bid);
        msgBuilder.setTimestamp(System.currentTimeMillis());
        msgBuilder.setMsgType(Message.Type.ACK);
        msgBuilder.setAckMessage(builder.build());

        return msgBuilder.build().toByteArray();
    }

    /**
     * Builds a FETCH envelope carrying loginTimestamp and, when non-null, every entry of
     * lastMsgMap. A null map leaves the map field empty instead of failing.
     */
    public static byte[] buildFetch(String msgId,
                                    long loginTimestamp,
                                    Map<Integer, Long> lastMsgMap) {

        FetchMessage.Builder builder = FetchMessage.newBuilder();
        builder.setLoginTimestamp(loginTimestamp);
        if (lastMsgMap != null) {
            builder.putAllLastMsgMap(lastMsgMap);
        }

        Message.Builder msgBuilder = Message.newBuilder();
        msgBuilder.setMsgId(msgId);
        msgBuilder.setRoomId(LiveConstants.roomId);
        msgBuilder.setFromId(LiveConstants.userId);
        msgBuilder.setBid(LiveConstants.bid);
        msgBuilder.setTimestamp(System.currentTimeMillis());
        msgBuilder.setMsgType(Message.Type.FETCH);
        msgBuilder.setFetchMessage(builder.build());

        return msgBuilder.build().toByteArray();
    }

    /**
     * Bad bytes never throw here; they map to code 10004. On success the result uses code 1, and
     * the server's login timestamp is stored in LiveConstants for later use.
     */
    public static LoginResponse parseLoginResp(byte[] body) {
        LoginRespMessage loginRespMsg;
        try {
            loginRespMsg = LoginRespMessage.parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            return new LoginResponse(10004, "PB解析异常");
        }

        if (loginRespMsg.getIsSuccess()) {
            LiveConstants.loginTimestamp = loginRespMsg.getLoginTimestamp();
            return new LoginResponse(1, "");
        }

        LoginResponse response;
        int errorCode = loginRespMsg.getErrorCode();
        // Error 109 carries a new server public key and key index, which are stored before reporting the error
        if (errorCode == 109) {
            // An empty new key index makes the [0] access throw, which the catch below reports as
            // 10004 with the exception text, and in that case no new key is stored.
            try {
                CryptoUtils.setServerKey(
                        loginRespMsg.getNewServerPubkey().toByteArray(),
                        loginRespMsg.getNewKeyIndex().toByteArray()[0]);
                response = new LoginResponse(errorCode, loginRespMsg.getErrorMsg());
            } catch (Exception e) {
                response = new LoginResponse(10004, "PB解析异常，msg=" + e.getMessage());
            }
        } else {
            response = new LoginResponse(errorCode, loginRespMsg.getErrorMsg());
        }

        return response;
    }

    /**
     * Unlike parseLoginResp, this lets InvalidProtocolBufferException reach the caller. Messages
     * keep the server's order, and any type other than CHAT, PUSH or ACK is dropped, so the packet
     * can hold fewer messages than the group. remainedCount is copied unchanged.
     */
    public static MessagePacket parseMessageGroup(byte[] body) throws InvalidProtocolBufferException {
        MessageGroup messageGroup = MessageGroup.parseFrom(body);
        List<Message> msgList = messageGroup.getMessagesList();
        MessagePacket messagePacket = new MessagePacket();
        messagePacket.remainedCount = messageGroup.getRemainedCount();

        if (msgList.size() > 0) {
            for (Message message : msgList) {
                LiveMessage m;
                switch (message.getMsgType()) {
                    case CHAT:
                        m = parseChat(message.getChatMessage(), message);
                        break;
                    case PUSH:
                        m = parsePush(message.getPushMessage(), message);
                        break;
                    case ACK:
                        m = parseAck(message.getAckMessage(), message);
                        break;
                    default:
                        m = null;
                        break;
                }
                if (m != null) {
                    messagePacket.messages.add(m);
                }
            }
        }
        return messagePacket;
    }

    /**
     * Copies the envelope fields shared by every LiveMessage subtype, so the three parse helpers
     * fill only their own fields. toIds gets its own mutable ArrayList instead of the unmodifiable
     * protobuf list.
     */
    private static void fillBase(LiveMessage m, Message message) {
        m.msgId = message.getMsgId();
        m.roomId = message.getRoomId();
        m.fromId = message.getFromId();
        m.bid = message.getBid();
        m.isToSelf = message.getIsToSelf();
        m.level = message.getLevel();
        m.timestamp = message.getTimestamp();
        m.toIds = new ArrayList<>(message.getToIdsList());
    }

    /**
     * Protobuf getters return defaults for unset fields, so text is never null here. The ext map
     * is copied into a mutable HashMap.
     */
    private static ChatMessage2 parseChat(ChatMessage chatMsg, Message message) {
        ChatMessage2 m = new ChatMessage2();
        fillBase(m, message);
        m.chatType = chatMsg.getChatMsgType();
        m.text = chatMsg.getText();
        m.isSaveHistory = chatMsg.getIsSaveHistory();
        m.extMap = new HashMap<>(chatMsg.getExtMapMap());
        return m;
    }

    /**
     * The push's ext map is stored under extras, copied into a HashMap so that callers can change
     * it.
     */
    private static LivePushMessage parsePush(PushMessage pushMsg, Message message) {
        LivePushMessage m = new LivePushMessage();
        fillBase(m, message);
        m.pushType = pushMsg.getPushMsgType();
        m.extras = new HashMap<>(pushMsg.getExtMapMap());
        return m;
    }

    /**
     * The ack type, the acknowledged id, the code and the message text are copied as is, and the
     * ext map is copied into a mutable HashMap.
     */
    private static AckMessage2 parseAck(AckMessage ackMsg, Message message) {
        AckMessage2 m = new AckMessage2();
        fillBase(m, message);
        m.ackType = ackMsg.getAckMsgType();
        m.ackId = ackMsg.getAckMsgId();
        m.code = ackMsg.getCode();
        m.msg = ackMsg.getMsg();
        m.extMap = new HashMap<>(ackMsg.getExtMapMap());
        return m;
    }
}
