/*
 * Stand-in for the app's live-room message server, which can't be had here: the server that the
 * room's message client (app.liveclient.LiveSocketClient, through LiveChatManager) connects to at
 * the address its IpHandler names. Written from the client's own code: its frames are those of
 * app.livechat.protocol.FrameCodec (ping, login and data frames), its messages the client's
 * protobuf classes (com.quarolor.live.protos: LoginMessage, LoginRespMessage, Message, MessageGroup),
 * its key exchange the one CryptoUtils and StarringCrypt make (P-256 ECDH with the server's key, the
 * session key the first 16 bytes of SHA-256 of the shared secret, AES-128-CBC with the login's iv).
 *
 * A login whose public key was not made with this server's key is answered with error 109 and the
 * server's key (the client then logs in again with keys made from it); a login that decrypts and
 * names a user, a token and a room puts the connection into that room. It answers pings, acknowledges
 * each chat message (an ACK whose ackMsgId is the message's id), hands a chat message to the other
 * connections of its room (to those of its toIds when it names any; back to the sender when isToSelf),
 * keeps the room's messages that ask to be saved and answers a FETCH with those newer than the
 * client's last ones. A connection that closes leaves its room.
 */
package liveroomserver;

import app.livechat.protocol.Frame;
import app.livechat.protocol.FrameCodec;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.quarolor.live.protos.AckMessage;
import com.quarolor.live.protos.LoginMessage;
import com.quarolor.live.protos.LoginRespMessage;
import com.quarolor.live.protos.Message;
import com.quarolor.live.protos.MessageGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LiveRoomServer {
    private static final int KEY_RENEW = 109;
    private static final int LOGIN_REFUSED = 104;
    private static final int HISTORY = 200;

    private final ServerSocket server;
    private final KeyPair keys;
    private final byte keyIndex = 1;
    private final Map<String, Set<Client>> rooms = new HashMap<>();
    private final Map<String, List<Message>> saved = new HashMap<>();

    /** Listens on 127.0.0.1 on a free port, with a key pair of its own. */
    public LiveRoomServer() throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        keys = generator.generateKeyPair();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accepting = new Thread(this::accept, "live-room-server");
        accepting.setDaemon(true);
        accepting.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The users whose connections are in the room now. */
    public synchronized Set<String> members(String roomId) {
        Set<String> users = new LinkedHashSet<>();
        for (Client c : rooms.getOrDefault(roomId, new LinkedHashSet<>())) {
            users.add(c.userId);
        }
        return users;
    }

    public void close() throws IOException {
        server.close();
        List<Client> all = new ArrayList<>();
        synchronized (this) {
            for (Set<Client> clients : rooms.values()) {
                all.addAll(clients);
            }
        }
        for (Client c : all) {
            c.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Thread reading = new Thread(new Client(server.accept()), "live-room-server-client");
                reading.setDaemon(true);
                reading.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private synchronized void enter(Client c, String roomId) {
        leave(c);
        c.roomId = roomId;
        rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(c);
    }

    private synchronized void leave(Client c) {
        if (c.roomId != null) {
            Set<Client> members = rooms.get(c.roomId);
            if (members != null) {
                members.remove(c);
            }
        }
    }

    private void chat(Client from, Message message) {
        List<Client> to = new ArrayList<>();
        synchronized (this) {
            boolean inRoom = rooms.getOrDefault(message.getRoomId(), new LinkedHashSet<>()).contains(from);
            from.send(ack(message, inRoom ? 1 : 0, inRoom ? "" : "不在该房间"));
            if (!inRoom) {
                return;
            }
            for (Client c : rooms.get(message.getRoomId())) {
                boolean addressed = message.getToIdsCount() == 0 || message.getToIdsList().contains(c.userId);
                if ((c != from || message.getIsToSelf()) && addressed) {
                    to.add(c);
                }
            }
            if (message.getChatMessage().getIsSaveHistory()) {
                List<Message> kept = saved.computeIfAbsent(message.getRoomId(), k -> new ArrayList<>());
                kept.add(message);
                if (kept.size() > HISTORY) {
                    kept.remove(0);
                }
            }
        }
        for (Client c : to) {
            c.send(message);
        }
    }

    private synchronized List<Message> history(Client c, Message fetch) {
        List<Message> newer = new ArrayList<>();
        for (Message m : saved.getOrDefault(c.roomId, new ArrayList<>())) {
            long last = fetch.getFetchMessage().getLastMsgMapOrDefault(m.getLevel(), fetch.getFetchMessage().getLoginTimestamp());
            if (m.getTimestamp() > last) {
                newer.add(m);
            }
        }
        return newer;
    }

    private Message ack(Message of, int code, String text) {
        return Message.newBuilder().setMsgId(UUID.randomUUID().toString().replace("-", ""))
                .setRoomId(of.getRoomId()).setBid(of.getBid()).setTimestamp(System.currentTimeMillis())
                .setMsgType(Message.Type.ACK)
                .setAckMessage(AckMessage.newBuilder().setAckMsgId(of.getMsgId()).setCode(code).setMsg(text))
                .build();
    }

    /** The server's public key as the client makes its own: compressed, 33 bytes. */
    private byte[] publicKey() {
        ECPoint w = ((ECPublicKey) keys.getPublic()).getW();
        byte[] key = new byte[33];
        key[0] = (byte) (w.getAffineY().testBit(0) ? 3 : 2);
        byte[] x = w.getAffineX().toByteArray();
        int n = Math.min(x.length, 32);
        System.arraycopy(x, x.length - n, key, 33 - n, n);
        return key;
    }

    /** ECDH of the server's key with the client's compressed public key; the session key is SHA-256 of it, cut to 16 bytes. */
    private byte[] sessionKey(byte[] clientKey) throws GeneralSecurityException {
        ECParameterSpec spec = ((ECPublicKey) keys.getPublic()).getParams();
        BigInteger p = ((ECFieldFp) spec.getCurve().getField()).getP();
        BigInteger x = new BigInteger(1, Arrays.copyOfRange(clientKey, 1, 33));
        BigInteger ySquared = x.pow(3).add(spec.getCurve().getA().multiply(x)).add(spec.getCurve().getB()).mod(p);
        BigInteger y = ySquared.modPow(p.add(BigInteger.ONE).shiftRight(2), p);
        if (y.testBit(0) != (clientKey[0] == 3)) {
            y = p.subtract(y);
        }
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(keys.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(new ECPoint(x, y), spec)), true);
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), 16);
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(iv, 16)));
        return cipher.doFinal(data);
    }

    private class Client implements Runnable {
        private final Socket socket;
        private OutputStream out;
        private byte[] key;
        private byte[] iv;
        String userId;
        String roomId;

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                InputStream in = socket.getInputStream();
                out = socket.getOutputStream();
                Frame frame;
                while ((frame = FrameCodec.readFrame(in)) != null) {
                    if (frame.type == 1) {
                        write(FrameCodec.encodePing());
                    } else if (frame.type == 2) {
                        login(LoginMessage.parseFrom(frame.body));
                    } else if (frame.type == 3 && key != null) {
                        data(frame.flag == 1 ? aes(Cipher.DECRYPT_MODE, key, iv, frame.body) : frame.body);
                    } else {
                        break;
                    }
                }
            } catch (IOException | GeneralSecurityException e) {
                // the connection is dropped as the client's own errors drop it
            }
            close();
        }

        /** A login frame, or a login sent again on the open connection (LoginMessage in a data frame: no answer is read there). */
        private void login(LoginMessage login) throws IOException {
            LoginRespMessage.Builder answer = LoginRespMessage.newBuilder();
            String user;
            String token;
            String room;
            byte[] session;
            try {
                if (login.getKeyIndex().size() != 1 || login.getKeyIndex().byteAt(0) != keyIndex
                        || login.getPubKey().size() != 33 || login.getPubKey().byteAt(0) == 0) {
                    throw new GeneralSecurityException("not this server's key");
                }
                session = sessionKey(login.getPubKey().toByteArray());
                byte[] loginIv = login.getIv().toByteArray();
                user = field(session, loginIv, login.getUserId());
                token = field(session, loginIv, login.getToken());
                room = field(session, loginIv, login.getRoomId());
                iv = loginIv;
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                write(FrameCodec.encodeHandshake(answer.setErrorCode(KEY_RENEW).setErrorMsg("serverKey已更新")
                        .setNewKeyIndex(ByteString.copyFrom(new byte[] {keyIndex}))
                        .setNewServerPubkey(ByteString.copyFrom(publicKey())).build().toByteArray()));
                return;
            }
            if (user.isEmpty() || token.isEmpty() || room.isEmpty()) {
                write(FrameCodec.encodeHandshake(answer.setErrorCode(LOGIN_REFUSED).setErrorMsg("登录参数为空").build().toByteArray()));
                return;
            }
            key = session;
            userId = user;
            enter(this, room);
            write(FrameCodec.encodeHandshake(answer.setIsSuccess(true).setLoginTimestamp(System.currentTimeMillis()).build().toByteArray()));
        }

        private String field(byte[] session, byte[] loginIv, String base64) throws GeneralSecurityException {
            return new String(aes(Cipher.DECRYPT_MODE, session, loginIv, Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        }

        private void data(byte[] body) throws IOException {
            LoginMessage again = LoginMessage.parseFrom(body);
            if (!again.getClientType().isEmpty()) {
                login(again);
                return;
            }
            Message message = Message.parseFrom(body);
            switch (message.getMsgType()) {
                case CHAT:
                    chat(this, message);
                    break;
                case FETCH:
                    MessageGroup.Builder group = MessageGroup.newBuilder().addAllMessages(history(this, message));
                    write(FrameCodec.encodeFrame(encrypt(group.build().toByteArray())));
                    break;
                default:
                    // the client's acknowledgements of what it received need no answer
                    break;
            }
        }

        void send(Message message) {
            try {
                write(FrameCodec.encodeFrame(encrypt(MessageGroup.newBuilder().addMessages(message).build().toByteArray())));
            } catch (IOException e) {
                close();
            }
        }

        private byte[] encrypt(byte[] body) throws IOException {
            try {
                return aes(Cipher.ENCRYPT_MODE, key, iv, body);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }

        private synchronized void write(byte[] frame) throws IOException {
            out.write(frame);
            out.flush();
        }

        void close() {
            leave(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
