/*
 * Stand-in for the app's IM server, which can't be had here: the server that cn.syvefen.imlib's
 * Connection connects to (ConnectionConfiguration's address), written from the client's own code. Its
 * frames are those Connection writes and reads (PingPacket, SauthPacket, CommandPacket; a CommandGroup
 * back), its messages the client's protobuf classes (com.quarolor.im.protos), its bodies DES with the
 * key the client itself uses (EncryptUtils.getUserIdKey, handed in by whoever starts the server).
 *
 * It accepts a login (Sauth) that has a user id and a session id (the session token is the API
 * server's; it is not checked here), answers pings, acknowledges what a client sends (RESP with the
 * server's message id), hands a private message to its addressee's connections and a group message to
 * the group's members (who have sent to the group, are named in its messages' toUids, or say that they
 * are in it when they fetch its history), and keeps them for the syncs and history requests that a
 * client makes (after its login and when a chat pages back). A private text that the app leaves to the
 * API server to send (its check, /validate/msg/send) comes in through deliver, from that server.
 */
package imserver;

import com.quarolor.im.protos.AckCommand;
import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;
import com.quarolor.im.protos.GroupRoamCommand;
import com.quarolor.im.protos.GroupSyncCommand;
import com.quarolor.im.protos.GroupSyncInfo;
import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.RespCommand;
import com.quarolor.im.protos.RoamCommand;
import com.quarolor.im.protos.SauthMessage;
import com.quarolor.im.protos.SauthParam;
import com.quarolor.im.protos.SyncCommand;
import com.quarolor.im.protos.TransCommand;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ImServer {
    private static final byte VERSION = 13;
    private static final int SYNC_PAGE = 100;
    private static final int ROAM_PAGE = 20;

    private final SecretKey key;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    /** The server's message ids: growing numbers (the client compares them as numbers for its group history gaps). */
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);
    private final Map<String, Set<Client>> online = new HashMap<>();
    private final List<CommandMessage> chats = new ArrayList<>();
    private final Map<String, List<CommandMessage>> groupMessages = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    /** Each user's last group message id that the client reported read (GROUP_FIN). */
    private final Map<String, Long> groupRead = new HashMap<>();
    /** Sender and client message id to the server's id: a message sent again is acknowledged again, not handed on twice. */
    private final Map<String, String> accepted = new HashMap<>();

    /** Listens on 127.0.0.1 on a free port. */
    public ImServer(String desKey) throws IOException, GeneralSecurityException {
        key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey.getBytes(StandardCharsets.UTF_8)));
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accepting = new Thread(this::accept, "im-server");
        accepting.setDaemon(true);
        accepting.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
        List<Client> all = new ArrayList<>();
        synchronized (this) {
            for (Set<Client> clients : online.values()) {
                all.addAll(clients);
            }
        }
        for (Client client : all) {
            client.close();
        }
    }

    /**
     * What the app's API server does with a private message that it has accepted (the app checks a
     * text with it, /validate/msg/send, and leaves the sending to it): the message goes out from the
     * given user as if sent on a connection.
     */
    public void deliver(String from, CommandMessage command) {
        chat(null, from, command);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reading = new Thread(new Client(socket), "im-server-client");
                reading.setDaemon(true);
                reading.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private byte[] des(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    private static long number(String id) {
        try {
            return id == null || id.isEmpty() ? 0 : Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static CommandMessage resp(RespCommand.Type type, CommandMessage sent, String acceptedId, String error) {
        RespCommand.Builder resp = RespCommand.newBuilder().setType(type).setTimestamp(System.currentTimeMillis())
                .setStatus(error == null ? RespCommand.Status.SUCCESS : RespCommand.Status.FAIL);
        if (error != null) {
            resp.setErrorMsg(error);
        }
        return CommandMessage.newBuilder().setType(CommandMessage.Type.RESP).setCmdId(sent.getCmdId())
                .setAcceptedMsgId(acceptedId).setRespCommand(resp).build();
    }

    private static CommandMessage ack(AckCommand.Type type, boolean remain, String lastId, String timestamp) {
        return CommandMessage.newBuilder().setType(CommandMessage.Type.ACK).setAckCommand(AckCommand.newBuilder()
                .setType(type).setRemain(remain).setReadLastMsgId(lastId).setTimestamp(timestamp)).build();
    }

    private static CommandMessage ack(AckCommand.Type type, CommandMessage message) {
        return ack(type, false, message.getAcceptedMsgId(), String.valueOf(message.getTimestamp()));
    }

    /** Hands the commands to every connection of the user but the one it came from. */
    private void push(String user, Client except, CommandMessage... commands) {
        List<Client> clients;
        synchronized (this) {
            clients = new ArrayList<>(online.getOrDefault(user, Collections.emptySet()));
        }
        for (Client client : clients) {
            if (client != except) {
                client.send(List.of(commands));
            }
        }
    }

    /** The server's id of a message: a new one the first time the sender's message id is seen. */
    private String serverId(String from, CommandMessage command) {
        return accepted.computeIfAbsent(from + "/" + command.getCmdId(), k -> String.valueOf(ids.incrementAndGet()));
    }

    private void chat(Client client, String from, CommandMessage command) {
        long now = System.currentTimeMillis();
        MsgCommand msg = command.getMsgCommand().toBuilder().setFrom(from).setTimestamp(now).build();
        if (msg.getTo().isEmpty()) {
            if (client != null) {
                client.send(List.of(resp(RespCommand.Type.MSG, command, "", "没有收信人")));
            }
            return;
        }
        String id;
        CommandMessage out;
        boolean first;
        synchronized (this) {
            first = !accepted.containsKey(from + "/" + command.getCmdId());
            id = serverId(from, command);
            out = CommandMessage.newBuilder().setType(CommandMessage.Type.MSG).setCmdId(command.getCmdId())
                    .setAcceptedMsgId(id).setTimestamp(now).setMsgCommand(msg).build();
            // typing signals are handed on, not kept
            if (first && msg.getType() != MsgCommand.Type.INPUTSTART && msg.getType() != MsgCommand.Type.INPUTEND) {
                chats.add(out);
            }
        }
        if (first) {
            push(msg.getTo(), client, out, ack(AckCommand.Type.MSG, out));
            push(from, client, out, ack(AckCommand.Type.MSG, out));
        }
        if (client != null) {
            client.send(List.of(resp(RespCommand.Type.MSG, command, id, null)));
        }
    }

    private void group(Client client, CommandMessage command) {
        long now = System.currentTimeMillis();
        GroupCommand msg = command.getGroupCommand().toBuilder().setUserId(client.user).setTimestamp(now).build();
        if (msg.getGroupId().isEmpty()) {
            client.send(List.of(resp(RespCommand.Type.GROUP, command, "", "没有群")));
            return;
        }
        String id;
        CommandMessage out;
        boolean first;
        Set<String> to;
        synchronized (this) {
            Set<String> group = members.computeIfAbsent(msg.getGroupId(), k -> new LinkedHashSet<>());
            group.add(client.user);
            group.addAll(msg.getToUidsList());
            to = new HashSet<>(msg.getToUidsCount() > 0 ? msg.getToUidsList() : group);
            to.add(client.user);
            to.removeAll(msg.getExcludeUidsList());
            first = !accepted.containsKey(client.user + "/" + command.getCmdId());
            id = serverId(client.user, command);
            out = CommandMessage.newBuilder().setType(CommandMessage.Type.GROUP).setCmdId(command.getCmdId())
                    .setAcceptedMsgId(id).setTimestamp(now).setGroupCommand(msg).build();
            if (first && msg.getSavedb()) {
                groupMessages.computeIfAbsent(msg.getGroupId(), k -> new ArrayList<>()).add(out);
            }
        }
        if (first) {
            for (String user : to) {
                push(user, client, out, ack(AckCommand.Type.GROUP_MSG, out));
            }
        }
        client.send(List.of(resp(RespCommand.Type.GROUP, command, id, null)));
    }

    private void trans(Client client, CommandMessage command) {
        TransCommand msg = command.getTransCommand().toBuilder().setFrom(client.user)
                .setTimestamp(System.currentTimeMillis()).build();
        push(msg.getTo(), client, command.toBuilder().setTransCommand(msg).build());
        client.send(List.of(resp(RespCommand.Type.TRANS_CMD, command, "", null)));
    }

    private void sync(Client client, CommandMessage command) {
        SyncCommand sync = command.getSyncCommand();
        String user = client.user;
        List<CommandMessage> reply = new ArrayList<>();
        switch (sync.getType()) {
            case SINGLECHAT: {
                // the user's chats after the last one the client has, a page at a time
                long after = number(sync.getStartMsgId());
                boolean remain;
                synchronized (this) {
                    for (CommandMessage m : chats) {
                        boolean mine = user.equals(m.getMsgCommand().getFrom()) || user.equals(m.getMsgCommand().getTo());
                        if (mine && number(m.getAcceptedMsgId()) > after) {
                            reply.add(m);
                        }
                    }
                    remain = reply.size() > SYNC_PAGE;
                    if (remain) {
                        reply.subList(SYNC_PAGE, reply.size()).clear();
                    }
                }
                CommandMessage last = reply.isEmpty() ? null : reply.get(reply.size() - 1);
                reply.add(ack(AckCommand.Type.SYNC, remain, last == null ? sync.getStartMsgId() : last.getAcceptedMsgId(),
                        last == null ? sync.getStartTimestamp() : String.valueOf(last.getTimestamp())));
                client.send(reply);
                if (command.getType() == CommandMessage.Type.FIRST_SYNC) {
                    groupSync(client);
                }
                break;
            }
            case ROAMINGCHAT: {
                // a chat's history before the oldest message the client shows
                long before = number(sync.getStartTimestamp());
                synchronized (this) {
                    for (CommandMessage m : chats) {
                        MsgCommand c = m.getMsgCommand();
                        boolean between = user.equals(c.getFrom()) && sync.getRoamUserId().equals(c.getTo())
                                || sync.getRoamUserId().equals(c.getFrom()) && user.equals(c.getTo());
                        if (between && (before == 0 || m.getTimestamp() < before)) {
                            reply.add(m);
                        }
                    }
                }
                List<CommandMessage> page = reply.subList(Math.max(0, reply.size() - ROAM_PAGE), reply.size());
                client.send(List.of(CommandMessage.newBuilder().setType(CommandMessage.Type.ROAM).setRoamCommand(
                        RoamCommand.newBuilder().setRequestId(sync.getRequestId()).addAllCommandMessage(page)).build()));
                break;
            }
            case GROUPROAMINGCHAT: {
                // a group's history between the given ids; a client that says it is in the group (withFrom false) is a member
                // (one id given: older than it, or newer when the client loads newer ones)
                long start = number(sync.getStartMsgId());
                long end = number(sync.getEndMsgId());
                long lo = 0;
                long hi = Long.MAX_VALUE;
                if (start != 0 && end != 0) {
                    lo = Math.min(start, end);
                    hi = Math.max(start, end);
                } else if (sync.getIsLoadNew()) {
                    lo = start + end;
                } else if (start + end != 0) {
                    hi = start + end;
                }
                synchronized (this) {
                    if (!sync.getWithFrom()) {
                        members.computeIfAbsent(sync.getGroupId(), k -> new LinkedHashSet<>()).add(user);
                    }
                    for (CommandMessage m : groupMessages.getOrDefault(sync.getGroupId(), Collections.emptyList())) {
                        long id = number(m.getAcceptedMsgId());
                        if (id > lo && id < hi) {
                            reply.add(m);
                        }
                    }
                }
                List<CommandMessage> page = sync.getIsLoadNew() ? reply.subList(0, Math.min(ROAM_PAGE, reply.size()))
                        : reply.subList(Math.max(0, reply.size() - ROAM_PAGE), reply.size());
                GroupRoamCommand.Builder roam = GroupRoamCommand.newBuilder().setRequestId(sync.getRequestId())
                        .addAllCommandMessage(page);
                if (!page.isEmpty()) {
                    roam.setStartMsgId(page.get(0).getAcceptedMsgId()).setEndMsgId(page.get(page.size() - 1).getAcceptedMsgId());
                }
                client.send(List.of(CommandMessage.newBuilder().setType(CommandMessage.Type.GROUP_ROAM)
                        .setGroupRoamCommand(roam).build()));
                break;
            }
            default:
                break;
        }
    }

    /** After a login: the group messages that the user has not read yet, for each of the user's groups that has some. */
    private void groupSync(Client client) {
        GroupSyncCommand.Builder groups = GroupSyncCommand.newBuilder();
        synchronized (this) {
            long read = groupRead.getOrDefault(client.user, 0L);
            for (Map.Entry<String, Set<String>> group : members.entrySet()) {
                if (!group.getValue().contains(client.user)) {
                    continue;
                }
                List<CommandMessage> unread = new ArrayList<>();
                for (CommandMessage m : groupMessages.getOrDefault(group.getKey(), Collections.emptyList())) {
                    if (number(m.getAcceptedMsgId()) > read) {
                        unread.add(m);
                    }
                }
                if (!unread.isEmpty()) {
                    groups.addGroupSyncInfos(GroupSyncInfo.newBuilder().setGroupId(group.getKey()).setMaxCount(SYNC_PAGE)
                            .setEndMsgId(read == 0 ? "" : String.valueOf(read))
                            .addAllMessages(unread.subList(Math.max(0, unread.size() - SYNC_PAGE), unread.size())));
                }
            }
        }
        if (groups.getGroupSyncInfosCount() > 0) {
            client.send(List.of(CommandMessage.newBuilder().setType(CommandMessage.Type.GROUP_SYNC)
                    .setGroupSyncCommand(groups).build()));
        }
    }

    /** One client's connection: reads its frames as Connection writes them and answers in Connection's frames. */
    private final class Client implements Runnable {
        private final Socket socket;
        private final DataOutputStream out;
        private volatile String user;

        private Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] head = new byte[2];
                    in.readFully(head);
                    if (head[1] == 0) {
                        pong();
                        continue;
                    }
                    int length = in.readInt();
                    if (head[1] == 1) {
                        in.readByte();  // client type
                        in.readShort(); // protocol version
                    }
                    boolean encrypted = in.readByte() != 0;
                    byte[] body = new byte[length];
                    in.readFully(body);
                    if (encrypted) {
                        body = des(Cipher.DECRYPT_MODE, body);
                    }
                    if (head[1] == 1) {
                        login(SauthMessage.parseFrom(body));
                    } else if (head[1] == 2 && user != null) {
                        handle(CommandMessage.parseFrom(body));
                    }
                }
            } catch (IOException | GeneralSecurityException | RuntimeException e) {
                // the client went away or sent what can't be read: its connection ends
            } finally {
                close();
            }
        }

        private void login(SauthMessage sauth) {
            String error = sauth.getUserId().isEmpty() ? "用户id为空" : sauth.getSid().isEmpty() ? "会话id为空" : null;
            RespCommand.Builder resp = RespCommand.newBuilder().setType(RespCommand.Type.SAUTH)
                    .setTimestamp(System.currentTimeMillis());
            if (error != null) {
                // the client's own codes (LoginErrorCode): user id blank, session id blank
                resp.setStatus(RespCommand.Status.FAIL).setErrorCode(sauth.getUserId().isEmpty() ? 102 : 104).setErrorMsg(error);
            } else {
                user = sauth.getUserId();
                synchronized (ImServer.this) {
                    online.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(this);
                }
                resp.setStatus(RespCommand.Status.SUCCESS)
                        .setSauthParam(SauthParam.newBuilder().setKey(Long.toHexString(random.nextLong())));
            }
            send(List.of(CommandMessage.newBuilder().setType(CommandMessage.Type.RESP).setRespCommand(resp).build()));
        }

        private void handle(CommandMessage command) {
            switch (command.getType()) {
                case MSG:
                    chat(this, user, command);
                    break;
                case GROUP:
                    group(this, command);
                    break;
                case TRANS_CMD:
                    trans(this, command);
                    break;
                case SYNC:
                case FIRST_SYNC:
                    sync(this, command);
                    break;
                case GROUP_FIN:
                    synchronized (ImServer.this) {
                        groupRead.merge(user, number(command.getGroupFin().getReadLastMsgId()), Math::max);
                    }
                    break;
                default:
                    // reports and the client's read positions of its chats (SYNC_FIN, MSG_FIN) need no answer
                    break;
            }
        }

        private synchronized void pong() throws IOException {
            out.write(new byte[]{VERSION, 0});
            out.flush();
        }

        private synchronized void send(List<CommandMessage> commands) {
            try {
                byte[] body = des(Cipher.ENCRYPT_MODE, CommandGroup.newBuilder().addAllCommands(commands).build().toByteArray());
                out.write(new byte[]{VERSION, 2});
                out.writeInt(body.length);
                out.writeByte(1);
                out.write(body);
                out.flush();
            } catch (IOException | GeneralSecurityException e) {
                close();
            }
        }

        private void close() {
            synchronized (ImServer.this) {
                Set<Client> clients = user == null ? null : online.get(user);
                if (clients != null) {
                    clients.remove(this);
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
