package liveroomserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.quarolor.live.protos.ChatMessage;
import com.quarolor.live.protos.LoginMessage;
import com.quarolor.live.protos.LoginRespMessage;
import com.quarolor.live.protos.Message;
import com.quarolor.live.protos.MessageGroup;

import app.livechat.protocol.Frame;
import app.livechat.protocol.FrameCodec;
import cn.quadavan.android.starringpower.StarringCrypt;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Another user in a room of the live-room message server's stand-in ({@link LiveRoomServer}), written
 * with the client's own pieces: FrameCodec's frames, the protobuf messages and StarringCrypt's key
 * exchange and AES, as CryptoUtils and MessageCodec use them. It logs in to the room, sends texts and keeps those it gets.
 */
public final class LiveRoomPeer implements Closeable {
    private final Socket socket;
    private final OutputStream out;
    private final byte[] key = new byte[16];
    private final byte[] iv = new byte[8];
    private final String userId;
    private final String roomId;
    private final List<String> texts = Collections.synchronizedList(new ArrayList<>());

    public LiveRoomPeer(LiveRoomServer server, String userId, String roomId) throws Exception {
        this.userId = userId;
        this.roomId = roomId;
        socket = new Socket("127.0.0.1", server.getPort());
        InputStream in = socket.getInputStream();
        out = socket.getOutputStream();
        new SecureRandom().nextBytes(iv);
        byte[] pub = new byte[33];
        // without the server's key the login is answered with it (109), then made again with keys from it
        out.write(FrameCodec.encodeHandshake(login(pub, (byte) 3)));
        LoginRespMessage renew = LoginRespMessage.parseFrom(FrameCodec.readFrame(in).body);
        assertEquals(109, renew.getErrorCode());
        assertEquals(0, StarringCrypt.CreateNewKeys(pub, key, renew.getNewServerPubkey().toByteArray()));
        out.write(FrameCodec.encodeHandshake(login(pub, renew.getNewKeyIndex().byteAt(0))));
        assertTrue(LoginRespMessage.parseFrom(FrameCodec.readFrame(in).body).getIsSuccess());
        Thread reading = new Thread(() -> {
            try {
                Frame frame;
                while ((frame = FrameCodec.readFrame(in)) != null) {
                    for (Message m : MessageGroup.parseFrom(StarringCrypt.AesDecrypt(key, iv, frame.body)).getMessagesList()) {
                        if (m.getMsgType() == Message.Type.CHAT) texts.add(m.getChatMessage().getText());
                    }
                }
            } catch (Exception closed) {
                // the test closed the socket
            }
        });
        reading.setDaemon(true);
        reading.start();
    }

    /** The room texts this user got, in order. */
    public List<String> texts() {
        synchronized (texts) {
            return new ArrayList<>(texts);
        }
    }

    private byte[] login(byte[] pub, byte keyIndex) {
        return LoginMessage.newBuilder().setUserId(sealed(userId)).setToken(sealed("token-" + userId))
                .setRoomId(sealed(roomId)).setDeviceId(sealed("device-" + userId)).setClientType("android")
                .setAppId("10000011").setKeyIndex(ByteString.copyFrom(new byte[] {keyIndex}))
                .setPubKey(ByteString.copyFrom(pub)).setIv(ByteString.copyFrom(iv)).build().toByteArray();
    }

    private String sealed(String value) {
        return Base64.getEncoder().encodeToString(StarringCrypt.AesEncrypt(key, iv, value.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A room text of the given chat type, sent as a client of the given business id (bid) sends it, from a user with this
     * nickname; ext holds further key, value pairs of its map (a gift message's "content", say).
     */
    public void say(String text, int bid, int chatMsgType, String nickName, String... ext) throws IOException {
        ChatMessage.Builder chat = ChatMessage.newBuilder().setChatMsgType(chatMsgType).setText(text).setIsSaveHistory(true)
                .putExtMap("userId", userId).putExtMap("nickName", nickName);
        for (int i = 0; i + 1 < ext.length; i += 2) chat.putExtMap(ext[i], ext[i + 1]);
        Message message = Message.newBuilder().setMsgId("peer-" + System.nanoTime()).setRoomId(roomId).setBid(bid)
                .setFromId(userId).setMsgType(Message.Type.CHAT).setLevel(2).setTimestamp(System.currentTimeMillis())
                .setChatMessage(chat).build();
        out.write(FrameCodec.encodeFrame(StarringCrypt.AesEncrypt(key, iv, message.toByteArray())));
        out.flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
