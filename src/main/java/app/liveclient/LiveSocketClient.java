/*
 * Keeps one TCP connection to the live server, logs in over it, then moves framed, encrypted data
 * both ways. connectSocket dials the address from AddressProvider and performs the login exchange
 * on its own thread. Only then does it start three workers: a write loop draining sendQueue, a
 * read loop passing frames to the DataListener, and a heartbeat task. Read, write and login
 * failures end in onConnectionLost, which closes everything and asks ReconnectPolicy for a delayed
 * retry unless stop was called. state is 1 while connecting, 2 once TCP connects and 3 when
 * closed.
 */
package app.liveclient;

import android.os.SystemClock;

import cn.syvefen.android.SDnsAddress;

import com.google.protobuf.InvalidProtocolBufferException;
import com.syvefen.live.exception.LoginException;
import com.syvefen.live.listener.ConnectListener;
import com.syvefen.live.listener.DataListener;
import com.syvefen.live.listener.LoginListener;

import app.livechat.protocol.MessageCodec;
import app.livechat.protocol.Frame;
import app.livechat.protocol.FrameCodec;
import logging.Logger2;
import com.syvefen.live.util.ThreadUtil2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingDeque;

public class LiveSocketClient {
    private ConnectListener connectListener;
    private DataListener dataListener;
    private LoginListener loginListener;

    /**
     * Set by stop and cleared by start. While it is true, no reconnect is scheduled or run, and
     * send ignores data.
     */
    private boolean stopped;
    private Socket socket;

    private final ReconnectPolicy reconnectPolicy = new ReconnectPolicy(this);
    /**
     * Outlives each connection. closeSocket leaves it intact, so queued data goes out on the next
     * write loop; only stop empties it.
     */
    private final LinkedBlockingDeque<byte[]> sendQueue = new LinkedBlockingDeque<>();
    private WriteLoop writer;
    private ReadLoop reader;
    /**
     * Starts at 3 (closed), so the first closeSocket returns early; volatile, so writes from one
     * thread are seen by the others.
     */
    private volatile int state = 3;
    private HeartbeatTask heartbeat;

    private class ReadLoop implements Runnable {
        private InputStream stream;
        private boolean finished;

        private ReadLoop(InputStream inputStream) {
            this.stream = inputStream;
        }

        /**
         * Runs on a ThreadUtil2 worker rather than the read thread. Flag 1 marks an encrypted
         * body, and a body the listener cannot parse as protobuf is treated as a broken
         * connection.
         */
        private void dispatchPacket(Frame packet) {
            if (packet.flag == 1) {
                packet.body = CryptoUtils.aesDecrypt(packet.body);
            }
            try {
                if (dataListener != null) {
                    dataListener.onReceiveData(packet.body);
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.log("pb 解包失败，errorMsg：" + e.getMessage());
                onConnectionLost();
            }
        }

        private Frame readPacket() throws IOException {
            return FrameCodec.readFrame(stream);
        }

        private void closeStream() {
            finished = true;
            InputStream inputStream = stream;
            if (inputStream != null) {
                try {
                    inputStream.close();
                    stream = null;
                } catch (IOException e) {
                    Logger2.log("关闭PackReader异常，errorMsg：" + e.getMessage());
                }
            }
        }

        @Override
        public void run() {
            Logger2.log("启动读循环");
            while (!finished) {
                if (stream == null) {
                    continue;
                }

                Frame packet;
                try {
                    packet = readPacket();
                } catch (IOException e) {
                    // After stop the failure is expected and not logged. The reader == this check
                    // stops a loop already replaced by closeSocket or by a newer connection from
                    // starting a second reconnect.
                    if (!stopped) {
                        Logger2.log("读异常，errorMsg：" + e.getMessage());
                    }
                    if (reader == this) {
                        onConnectionLost();
                    }
                    return;
                }
                // 收到空数据，断开连接
                if (packet == null) {
                    Logger2.log("读到空数据");
                    if (reader == this) {
                        onConnectionLost();
                    }
                    return;
                }
                // Any frame counts as activity for the heartbeat. Type 1 needs nothing more, type
                // 3 carries data, and other types are only logged.
                heartbeat.resetHeartbeat();
                switch (packet.type) {
                    case 1:
                        break;
                    case 3:
                        ThreadUtil2.execute(() -> dispatchPacket(packet));
                        break;
                    default:
                        Logger2.log("未知的包类型，不处理，type=" + packet.type);
                        break;
                }
            }
        }
    }

    private class WriteLoop implements Runnable {
        private OutputStream stream;
        private boolean finished;

        private WriteLoop(OutputStream outputStream) {
            this.stream = outputStream;
        }

        /**
         * Used only by login, before the loops start, so it writes the handshake encoding
         * directly, without flushing or locking.
         */
        private void writeData(byte[] data) throws IOException {
            stream.write(FrameCodec.encodeHandshake(data));
        }

        /**
         * Synchronized on this WriteLoop, the same lock run holds while writing a frame, so a ping
         * never lands inside a data frame.
         */
        private synchronized void writeHeartbeat() throws IOException {
            stream.write(FrameCodec.encodePing());
        }

        private void closeStream() {
            finished = true;
            OutputStream outputStream = stream;
            if (outputStream != null) {
                try {
                    outputStream.close();
                    stream = null;
                } catch (IOException e) {
                    Logger2.log("关闭PackWriter异常，errorMsg：" + e.getMessage());
                }
            }
        }

        @Override
        public void run() {
            Logger2.log("启动写循环");
            while (!finished) {
                if (stopped) {
                    return;
                }

                try {
                    // takeFirst blocks until data arrives. stop pushes an empty array to wake it,
                    // and empty arrays are never written.
                    byte[] data = sendQueue.takeFirst();
                    // If this loop was closed while waiting but stop was not called, the item goes
                    // back to the head of the queue, so the next connection's writer sends it
                    // first.
                    if (finished || stopped) {
                        if (data.length != 0 && !stopped) {
                            sendQueue.offerFirst(data);
                        }
                        return;
                    }
                    if (data.length != 0 && stream != null) {
                        byte[] encryptData = CryptoUtils.aesEncrypt(data);
                        byte[] packet = FrameCodec.encodeFrame(encryptData);
                        synchronized (this) {
                            stream.write(packet);
                            stream.flush();
                        }
                    }
                } catch (Exception e) {
                    Logger2.log("写异常，errorMsg：" + e.getMessage());
                    if (writer == this) {
                        onConnectionLost();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Sends a ping every 5 seconds and counts the pings not yet followed by any incoming frame;
     * the read loop resets the count and the activity time.
     */
    private class HeartbeatTask implements Runnable {
        public int missedHeartbeats;
        public long lastActivityTime = System.currentTimeMillis();
        private boolean running = true;

        public void resetHeartbeat() {
            missedHeartbeats = 0;
            lastActivityTime = System.currentTimeMillis();
        }

        public void sendHeartbeat() throws IOException {
            writer.writeHeartbeat();
        }

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                // With no frames at all, pings go out at 0, 5, 10 and 15 seconds, leaving the
                // count at 4, so the check at 20 seconds reconnects. A 20-second gap in activity
                // does the same. connectAsync tears this connection down, so the task returns.
                if (missedHeartbeats > 3 || (System.currentTimeMillis() - lastActivityTime > 20000)) {
                    Logger2.log("超过3次未收到心跳，尝试重连");
                    connectAsync();
                    return;
                }

                try {
                    sendHeartbeat();
                } catch (IOException e) {
                    if (!stopped) {
                        Logger2.log("写异常，errorMsg：" + e.getMessage());
                    }
                    onConnectionLost();
                }
                missedHeartbeats++;
                SystemClock.sleep(5000);
            }
        }
    }


    /**
     * Idempotent through the state check. state goes to 3 first. reader and writer are nulled so
     * their loops see they are stale, and the heartbeat is stopped while its field is kept.
     */
    private void closeSocket() {

        if (state == 3) {
            return;
        }

        state = 3;
        Logger2.log("断开连接");
        Socket socket2 = socket;
        if (socket2 != null) {
            try {
                socket2.close();
                socket = null;
            } catch (IOException e) {
                Logger2.log("socket 关闭出错，errorMsg：" + e.getMessage());
            }
        }
        ReadLoop readLoop = reader;
        if (readLoop != null) {
            readLoop.closeStream();
            reader = null;
        }
        WriteLoop writeLoop = writer;
        if (writeLoop != null) {
            writeLoop.closeStream();
            writer = null;
        }
        HeartbeatTask heartTask = heartbeat;
        if (heartTask != null) {
            heartTask.stop();
        }
    }

    /**
     * Runs on whichever thread calls connect. A failed dial bumps AddressProvider's retry count,
     * so the next attempt may use another DNS address; it also reports code 0 and schedules a
     * retry.
     */
    private void connectSocket() {
        try {
            state = 1;
            if (connectListener != null) {
                connectListener.onConnecting();
            }
            socket = new Socket();

            SDnsAddress address = AddressProvider.getAddress();
            Logger2.log("开始连接，ip:" + address.getIp() + ", port:" + address.getPort());
            socket.connect(new InetSocketAddress(address.getIp(), address.getPort()), 10000);
            writer = new WriteLoop(socket.getOutputStream());
            reader = new ReadLoop(socket.getInputStream());
            Logger2.log("连接成功");
            state = 2;
            if (connectListener != null) {
                connectListener.onConnected();
            }
        } catch (IOException e) {
            AddressProvider.incrementRetryCount();
            if (connectListener != null) {
                connectListener.onConnectFaild(0, e.getMessage());
            }
            Logger2.log("连接失败，errorMsg:" + e.getMessage());
            onConnectionLost();
            return;
        }
        // The backoff restarts once TCP connects, even if the login that follows fails.
        reconnectPolicy.resetDelay();

        try {
            Logger2.log("开始登录");
            if (loginListener != null) {
                loginListener.onLogin();
            }
            // Login reads and writes through the new loops' streams on this thread. The loops
            // start only after it returns, so the read loop cannot take the login reply.
            login();
        } catch (LoginException e) {
            Logger2.log("登录失败，" + e.getMessage() + ", code=" + e.code);
            onConnectionLost();
            return;
        }
        ThreadUtil2.execute(writer);
        ThreadUtil2.execute(reader);
        heartbeat = new HeartbeatTask();
        ThreadUtil2.execute(heartbeat);
    }

    private void login() throws LoginException {
        byte[] data;
        Frame packet;

        // Keys are regenerated on every login attempt, which gives a new IV each time; a nonzero
        // result is only logged and the login still goes ahead.
        int code = CryptoUtils.generateKeys();
        if (code != 0) {
            Logger2.log("生成公钥失败 code=" + code);
        }

        try {
            writer.writeData(MessageCodec.buildLogin());
            packet = reader.readPacket();
        } catch (IOException e) {
            throw new LoginException("IO异常", 10003);
        }
        // The reply must be one non-empty type 2 frame. Any other result becomes a LoginException,
        // which connectSocket turns into a reconnect.
        if (packet == null || packet.body == null || packet.body.length == 0) {
            throw new LoginException("读到空数据", 10001);
        }
        if (packet.type != 2) {
            throw new LoginException("错误的协议包类型", 10002);
        }
        data = packet.body;
        if (packet.flag == 1) {
            data = CryptoUtils.aesDecrypt(data);
            packet.body = data;
        }
        LoginResponse loginResponse = MessageCodec.parseLoginResp(packet.body);
        // Code 1 succeeds. 109 repeats the whole exchange on the same socket with fresh keys.
        // 10004, 105 and 108 throw, so a retry is scheduled. Any other code calls stop first, so
        // the later onConnectionLost neither closes again nor reconnects, and the failure reaches
        // the login listener.
        if (loginResponse.code == 1) {
            Logger2.log("登录成功");
            if (loginListener != null) {
                loginListener.onLoginSuccess();
            }
        } else if (loginResponse.code == 109) {
            Logger2.log("更新serverKey，开始登录");
            login();

        } else if (loginResponse.code == 10004 || loginResponse.code == 105 || loginResponse.code == 108) {
            throw new LoginException(loginResponse.message, loginResponse.code);

        } else {
            stop();
            Logger2.log("登录失败，" + loginResponse.message + ", code=" + loginResponse.code);
            if (loginListener != null) {
                loginListener.onLoginFaild(loginResponse.code, loginResponse.message);
            }
            throw new LoginException(loginResponse.message, loginResponse.code);
        }
    }

    private void connect() {
        if (stopped) {
            Logger2.log("已停止，放弃重连");
            return;
        }
        closeSocket();
        connectSocket();
    }

    /**
     * Dials only when not in state 2, so a scheduled retry does nothing if a connection came up in
     * the meantime.
     */
    private void reconnectIfDisconnected() {
        if (stopped) {
            Logger2.log("已停止，放弃重连");
            return;
        } else if (isConnected()) {
            return;
        }
        closeSocket();
        connectSocket();
    }

    private void onConnectionLost() {
        closeSocket();
        if (!stopped) {
            reconnectPolicy.scheduleReconnect();
        }
    }

    public void connectAsync() {
        ThreadUtil2.executeSerial(() -> connect());
    }

    public boolean isConnected() {
        return state == 2;
    }

    public void reconnectAsync() {
        ThreadUtil2.executeSerial(() -> reconnectIfDisconnected());
    }

    /**
     * Queued data waits until a write loop is running, which happens only after a successful
     * login.
     */
    public void send(byte[] data) {
        if (!stopped) {
            sendQueue.offerLast(data);
        }
    }

    public void setConnectListener(ConnectListener connectListener2) {
        connectListener = connectListener2;
    }

    public void setDataListener(DataListener dataListener2) {
        dataListener = dataListener2;
    }

    public void setLoginListener(LoginListener loginListener2) {
        loginListener = loginListener2;
    }

    /**
     * forceConnect true replaces any live connection; false connects only when not already
     * connected.
     */
    public void start(boolean forceConnect) {
        stopped = false;
        if (forceConnect) {
            connectAsync();
        } else {
            reconnectAsync();
        }
    }

    /**
     * stopped is set before closing, so the failing loops do not schedule a reconnect. The empty
     * array wakes a write loop blocked in takeFirst, and resetDelay cancels any pending retry.
     */
    public void stop() {
        stopped = true;
        sendQueue.clear();
        closeSocket();
        sendQueue.offerFirst(new byte[0]);
        reconnectPolicy.resetDelay();
    }
}
