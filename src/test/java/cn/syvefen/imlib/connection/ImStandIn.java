package cn.syvefen.imlib.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import cn.syvefen.android.SDnsAddress;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.LoginManager;
import cn.syvefen.imlib.config.ConnectionConfiguration;
import cn.syvefen.imlib.config.EnvironmentHanlder;
import cn.syvefen.imlib.encryption.EncryptUtils;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.listener.LoginListener;
import cn.syvefen.imlib.packet.Packet;
import cn.syvefen.imlib.packet.SauthPacket;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.RespCommand;

import imserver.ImServer;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The IM server's stand-in (stubs/imserver) for the chat tests: started on 127.0.0.1, the client
 * pointed at it through the address handler it reads (ConnectionConfiguration's EnvironmentHanlder),
 * the app's user logged in as the app logs in (ImManager.newLogin); and {@link Peer}, a second
 * connection as another user.
 */
public final class ImStandIn {

    private ImStandIn() {
    }

    private static InitListener user(Application app, String userId, String token, String deviceId) {
        return new InitListener() {
            @Override public Context getIMContext() { return app; }
            @Override public String getAppName() { return "test"; }
            @Override public String getUserId() { return userId; }
            @Override public String getDeviceId() { return deviceId; }
            @Override public String getOldDeviceId() { return deviceId; }
            @Override public String getToken() { return token; }
            @Override public void onCrashReport(Throwable throwable) { }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        };
    }

    /** Starts the stand-in and points the client at it. */
    public static ImServer start(Application app) throws Exception {
        ImServer server = new ImServer(EncryptUtils.getUserIdKey(app));
        ConnectionConfiguration.getInstance().setAddressHanlder(new EnvironmentHanlder() {
            @Override public boolean isOnline() { return false; }
            @Override public SDnsAddress getDefaultAddress() { return new SDnsAddress("127.0.0.1", server.getPort()); }
        });
        return server;
    }

    /** Logs the app's user in, as the app does once it has the user's token (ImManager.newLogin). */
    public static void logIn(Application app, String userId) throws Exception {
        ImStaticHolder.init(user(app, userId, "token-" + userId, "device-" + userId));
        CountDownLatch in = new CountDownLatch(1);
        LoginListener listener = new LoginListener() {
            @Override public void onSuccess() { in.countDown(); }
            @Override public void onDoing() { }
            @Override public void onError(int code, String message) { }
        };
        LoginManager.getInstance().addLoginListener(listener);
        ImManager.getInstance().newLogin();
        for (int i = 0; i < 500 && in.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        LoginManager.getInstance().removeLoginListener(listener);
        assertEquals("the app's IM login", 0, in.getCount());
    }

    /** Logs the app's user out (without a device id the client does not connect again) and stops the stand-in. */
    public static void logOut(Application app, String userId, ImServer server) throws IOException {
        ImStaticHolder.init(user(app, userId, "", ""));
        ConnectionManager.getInstance().disConnect();
        server.close();
    }

    /**
     * A second connection on the stand-in as another user: it logs in and sends with the client's own
     * packet classes, in Connection's frames (body DES-encrypted by EncryptUtils, the packet's header),
     * and keeps the commands that the server hands it.
     */
    public static final class Peer implements Closeable {
        private final Socket socket;
        private final OutputStream out;
        private final LinkedBlockingQueue<CommandMessage> received = new LinkedBlockingQueue<>();

        public Peer(ImServer server, String userId) throws Exception {
            socket = new Socket("127.0.0.1", server.getPort());
            out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            Thread reading = new Thread(() -> {
                try {
                    while (true) {
                        byte[] head = new byte[2];
                        in.readFully(head);
                        if (head[1] == 0) {
                            continue;
                        }
                        byte[] body = new byte[in.readInt()];
                        boolean encrypted = in.readByte() != 0;
                        in.readFully(body);
                        received.addAll(CommandGroup.parseFrom(encrypted ? EncryptUtils.decryptMessage(body) : body).getCommandsList());
                    }
                } catch (IOException ignored) {
                    // closed
                }
            }, "im-peer-" + userId);
            reading.setDaemon(true);
            reading.start();
            send(new SauthPacket(userId, "", "token-" + userId));
            assertEquals(RespCommand.Status.SUCCESS, next(CommandMessage.Type.RESP).getRespCommand().getStatus());
        }

        public void send(Packet packet) throws IOException {
            byte[] body = EncryptUtils.encryptMessage(packet.getBody());
            out.write(packet.getHeader(body.length));
            out.write(body);
            out.flush();
        }

        /** The next command of the type that the server hands this connection (others are passed over). */
        public CommandMessage next(CommandMessage.Type type) throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            for (CommandMessage c; (c = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
                if (c.getType() == type) {
                    return c;
                }
            }
            throw new AssertionError("no " + type + " from the IM server");
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
