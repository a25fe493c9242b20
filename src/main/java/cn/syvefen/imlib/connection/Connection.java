/*
 * Manages one TCP socket to the IM server. It connects, logs in, then runs reader, writer and
 * heartbeat threads that share the isConnected flag and the current Heart. innerDoConnect picks an
 * address from ConnectionConfiguration, opens the socket, sends the login packet directly, and
 * reads exactly one frame as the reply under a 10-second timer. The loop threads start only if
 * that read succeeds. Read, write, timeout and heartbeat failures all funnel into onError, which
 * disconnects and asks ReConnector for a delayed retry unless login flagged bad account data.
 */
package cn.syvefen.imlib.connection;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.syvefen.android.SDnsAddress;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.LoginManager;
import cn.syvefen.imlib.config.ConnectionConfiguration;
import cn.syvefen.imlib.dispatcher.MessageDispatcher;
import cn.syvefen.imlib.encryption.EncryptUtils;
import cn.syvefen.imlib.listener.ConnectionListener;
import cn.syvefen.imlib.packet.BasePacket;
import cn.syvefen.imlib.packet.Packet;
import cn.syvefen.imlib.packet.PingPacket;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.DelayUtil;
import cn.syvefen.imlib.utils.IMTraceData;
import cn.syvefen.imlib.utils.LogUtil;

import com.quarolor.im.protos.CommandGroup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingDeque;

public class Connection {
    private final ReConnector reConnector;
    private final ConnectionListener listener;
    private final MessageDispatcher dispatcher;
    /**
     * The latest heartbeat; the reader resets its counters whenever any frame arrives.
     */
    private volatile Heart heart;

    /**
     * Keeps every Heart created, so disconnect can also stop ones that outlived a later
     * reassignment of heart.
     */
    private volatile CopyOnWriteArraySet<Heart> hearts = new CopyOnWriteArraySet<>();
    /**
     * Written by connect and disconnect paths and read by the loop threads. It becomes true once
     * the socket and streams exist, before login finishes.
     */
    private volatile boolean isConnected = false;

    /* 连接的socket */
    protected Socket socket;

    private PackWriter writer;
    private PackReader reader;

    public Connection(ConnectionListener connectionListener) {
        listener = connectionListener;
        reConnector = new ReConnector(this);
        dispatcher = new MessageDispatcher();
    }


    private void doConnect() {
        String userId = ImStaticHolder.getUserId();
        String token = ImStaticHolder.getOldDeviceId();
        // An empty user id or an empty value from getOldDeviceId (used as token) aborts here, and
        // no reconnect is scheduled.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            LogUtil.log("登录数据不足，本地参数错误，userId isEmpty: " + TextUtils.isEmpty(userId) + " token isEmpty: " + TextUtils.isEmpty(token));
            return;
        }
        this.innerDoConnect();
    }


    /**
     * Blocks the calling thread for both the socket connect and the login reply read.
     */
    private void innerDoConnect() {
            try {
                LogUtil.log("开始连接");
                ImStaticHolder.traceLog("pef", "im_start_connect", IMTraceData.getTraceLogDataMap());

                if (listener != null) {
                    listener.onDoing();
                }
                SDnsAddress address = ConnectionConfiguration.getInstance().getCurrentAddress();
                socket = new Socket();
                // Uses a 10000 ms connect timeout. On failure the catch advances the address
                // rotation with changeIp before onError, so the retry targets the next resolved
                // address.
                socket.connect(new InetSocketAddress(address.getIp(), address.getPort()), 10000);
                this.writer = new PackWriter(socket.getOutputStream());
                this.reader = new PackReader(socket.getInputStream());
                isConnected = true;
                LogUtil.log("连接成功 address:" + socket.getInetAddress().getHostAddress() + ":" + address.getPort());
                ImStaticHolder.traceLog("pef", "im_connect_success", IMTraceData.getTraceLogDataMap());
                if (listener!=null){
                    listener.onConnectSuccess();
                }
            } catch (Exception e) {
                isConnected = false;
                LogUtil.log("连接失败，errorMsg:" + e.getMessage());
                ImStaticHolder.traceLog("pef", "im_connect_failed", IMTraceData.getTraceLogDataMap());
                ConnectionConfiguration.getInstance().changeIp();
                this.onError();
                return;
            }
            // The socket is up, so any pending delayed reconnect is cancelled before login starts.
            reConnector.cancelReConnect();
            LogUtil.log("开始登录");
            ImStaticHolder.traceLog("pef", "im_start_login", IMTraceData.getTraceLogDataMap());

            // A fresh what id tags this timeout so only it is cancelled later. If no reply comes
            // within 10 s, onError closes the socket, which also makes the blocked login read
            // throw.
            final int what = DelayUtil.getWhat();
            long timeout = 10000;
            DelayUtil.postDelay(()->{
                LogUtil.log("登录超时");
                ImStaticHolder.traceLog("pef", "im_login_timeout", IMTraceData.getTraceLogDataMap());
                this.onError();
            }, timeout, what);
            // The writer thread is not running yet, so a queued packet would wait; sendLoginPack
            // writes on the calling thread instead.
            LoginManager.getInstance().login();
            // Reads one frame in login mode. Every false result from readOne has already called
            // onError, so nothing more is needed on failure.
            boolean isSuccess = reader.readOne(true);
            DelayUtil.cancel(what);
            LogUtil.log("登录完成:" + isSuccess);
            ImStaticHolder.traceLog("pef", "im_login_finish", IMTraceData.getTraceLogDataMap("isSuccess", String.valueOf(isSuccess) ));
            if (isSuccess) {
                new Thread(this.writer).start();
                new Thread(this.reader).start();

                // Each successful login creates a new Heart; older ones stay in hearts until
                // disconnect stops them.
                heart = new Heart();
                LogUtil.log("创建心跳: " + heart);
                hearts.add(heart);
                new Thread(heart).start();
                ImStaticHolder.traceLog("pef", "im_connect_start_finish", IMTraceData.getTraceLogDataMap());
            }
    }


    /**
     * Runs readOne repeatedly on its own thread until stopped or until a read fails.
     */
    private class PackReader implements Runnable {
        private InputStream inputStream;
        private boolean stop;

        private PackReader(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        private boolean readOne(boolean isLogin) {
            try {
                // (byte, byte)消息头
                byte[] bMsgHead = readByLen(2, inputStream);
                if (bMsgHead == null) {
                    LogUtil.log("读到空数据");
                    onError();
                    return false;
                }
                // Any received frame counts as liveness, resetting the missed-ping count and the
                // pong time.
                if(heart!=null){
                    heart.clearCount();
                }
                byte msgType = bMsgHead[1];
                // 类型 0 为心跳包
                if (msgType == 0) {
                    // A heartbeat in place of the login reply triggers a reconnect and counts as a
                    // failed login.
                    if (isLogin){
                        LogUtil.log("读到登录包时，读到心跳，重连");
                        onError();
                        return false;
                    }
                    return true;
                }
                byte[] bBodyLen = readByLen(5, inputStream);
                if(bBodyLen == null) {
                    LogUtil.log("读到空数据");
                    onError();
                    return false;
                }
                ByteBuffer wrapped = ByteBuffer.wrap(bBodyLen);
                wrapped.order(ByteOrder.BIG_ENDIAN);
                // Example: prefix bytes 00 00 01 00 01 give bodyLen 256 and flag 1, so 256
                // encrypted bytes follow. A negative length makes readByLen throw, which lands in
                // the catch.
                int bodyLen = wrapped.getInt();  // (1)获取前4位byte转int后有效载荷的长度
                // (2)第5位byte转要显的byte[]
                byte isEncrypted = wrapped.get();  // 已加密 1:true ，0:false
                byte[] body = readByLen(bodyLen, inputStream); //body
                if(body == null) {
                    LogUtil.log("读到空数据");
                    onError();
                    return false;
                }
                // 类型 2 为命令包
                if (msgType == 2) {
                    boolean encrypted = isEncrypted != 0;
                    body = encrypted ? EncryptUtils.decryptMessage(body) : body;
                    // Command frames are decrypted when flagged, parsed, and dispatched on this
                    // reader thread.
                    CommandGroup commandGroup = CommandGroup.parseFrom(body);
                    LogUtil.log("读到 PACKET_TYPE_COMMAND ");
                    dispatcher.dispathMessage(commandGroup);
                } else {
                    LogUtil.log("收到未知数据包");
                }
                return true;
            } catch (Exception e) {
                // Errors after disconnect, such as from shutDown closing the stream, are not
                // logged, but onError still runs.
                if (isConnected || isLogin) {
                    LogUtil.log("读异常，errorMsg：" + e.getMessage());
                }
                onError();
                return false;
            }
        }

        /**
         * Closing the stream makes a blocked read throw, so readOne returns false and the loop
         * ends.
         */
        private void shutDown() {
            this.stop = true;
            if (this.inputStream != null) {
                try {
                    this.inputStream.close();
                    this.inputStream = null;
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public void run() {
            LogUtil.log("启动读循环");
            ImStaticHolder.traceLog("pef", "im_start_reader", IMTraceData.getTraceLogDataMap());
            // Leaves on stop or on the first failed frame; the closing log prints only on the stop
            // path.
            while (!this.stop) {
                if (inputStream != null) {
                    if (!readOne(false))
                        return;
                }
            }
            LogUtil.log("读循环死亡");
        }
    }

    /**
     * A dedicated thread drains the deque in FIFO order through sendPack. sendLoginPack calls
     * sendPack directly, before that thread exists.
     */
    private class PackWriter implements Runnable {
        private final LinkedBlockingDeque<Packet> queue = new LinkedBlockingDeque<>();
        private OutputStream outputStream;
        private boolean stop;


        private PackWriter(OutputStream outputStream) {
            this.outputStream = outputStream;
        }

        /**
         * Logs each non-ping packet with its type, plus id, subtype and log text when present.
         * Exceptions while formatting are swallowed so they never affect sending.
         */
        private void packLog(Packet packet) {
            try {
                if (!(packet instanceof PingPacket)) {
                    StringBuilder msg = new StringBuilder("发送消息 ");
                    msg.append(LogUtil.getMsgTypeStr(packet.getMsgType()));
                    if (!TextUtils.isEmpty(packet.getMsgId()) && !packet.getMsgId().equals("0")) {
                        msg.append(", messageId=");
                        msg.append(packet.getMsgId());
                    }
                    if (packet.getMsgSubType() != -1) {
                        msg.append(", type=");
                        msg.append(LogUtil.getMsgSubTypeStr(packet.getMsgType(), packet.getMsgSubType()));
                    }
                    if (!TextUtils.isEmpty(packet.getLogMsg())) {
                        msg.append(", param=");
                        msg.append(packet.getLogMsg());
                    }
                    LogUtil.log(msg.toString());
                }
            } catch (Exception err) {
                //ignore
            }
        }

        private boolean sendPack(Packet packet) {
            try {
                packLog(packet);
                byte[] command = packet.getBody();
                // Ping bodies go out as they are, while other bodies are encrypted first. This way
                // the header length is computed from the bytes actually written.
                if (!(packet instanceof PingPacket)) {
                    command = EncryptUtils.encryptMessage(command);
                }
                byte[] head = packet.getHeader(command != null ? command.length : 0);
                if (head != null && head.length > 0) {
                    outputStream.write(head);
                }
                if (command != null && command.length > 0) {
                    outputStream.write(command);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                // After disconnect a write failure silently ends the loop; while still connected
                // it triggers onError.
                if (!isConnected) {
                    return false;
                }
                LogUtil.log("写异常，errorMsg：" + e.getMessage());
                onError();
                return false;
            }
        }

        /**
         * On an empty queue a dummy BasePacket is added so a thread blocked in take() wakes up,
         * sees stop and exits. A non-empty queue is cleared, since take() will return at once
         * anyway.
         */
        private void shutDown() {
            this.stop = true;
            if (queue.size() == 0) {
                queue.offerLast(new BasePacket());
            } else {
                queue.clear();
            }
            if (this.outputStream != null) {
                try {
                    this.outputStream.close();
                    this.outputStream = null;
                } catch (IOException ignored) {
                }
            }
        }


        @Override
        public void run() {
            LogUtil.log("启动写循环");
            ImStaticHolder.traceLog("pef", "im_start_writer", IMTraceData.getTraceLogDataMap());
            while (!this.stop) {
                try {
                    Packet packet = queue.take();
                    // Checked after take so the dummy packet from shutDown is never sent.
                    if (this.stop)
                        return;
                    if (!sendPack(packet))
                        return;
                } catch (Exception e) {
                    // Other exceptions, including interruption of take(), call onError; the loop
                    // then re-checks stop.
                    onError();
                }
            }
            LogUtil.log("写循环死亡");
        }
    }


    /**
     * Reads exactly len bytes, at most 1024 per read call, and accumulates them. It returns null
     * if the stream ends first, throws for a negative len, and returns an empty array for len 0.
     * Example: len 2500 needs at least three reads, of up to 1024, 1024 and 452 bytes.
     */
    private byte[] readByLen(int len, InputStream inputStream) throws IOException {
        if (len < 0) {
            throw new IOException("invalid length: " + len);
        }
        int singleCount = 1024;
        byte[] chunk = new byte[Math.min(len, singleCount)];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(len, singleCount));
        int totalCount = 0;
        int restCount;
        int leg;
        while (totalCount < len) {
            restCount = len - totalCount;
            leg = inputStream.read(chunk, 0, Math.min(restCount, singleCount));
            if (leg == -1) {
                return null;
            }
            buffer.write(chunk, 0, leg);
            totalCount += leg;
        }
        return buffer.toByteArray();
    }



    /**
     * Runs on the connect thread. When already connected, it only records a trace if login
     * succeeded but the heartbeat never started; otherwise it clears leftover state and connects
     * afresh.
     */
    public void connect() {
        AsyncUtils.runOnConnectThread(()->{
            if (isConnected()) {
                if (LoginManager.getInstance().isSauthSuccess() && !isHeartStarted()) {
                    ImStaticHolder.traceLog("pef", "im_heart_start_error", IMTraceData.getTraceLogDataMap());
                }
            } else {
                this.disconnect();
                doConnect();
            }
        });
    }
    /**
     * Synchronized and guarded by isConnected, so concurrent failure paths tear down only once.
     * Order: close the socket, shut down the reader and writer, then stop the current heart and
     * every heart in hearts.
     */
    public synchronized void disconnect() {
        if (!this.isConnected) {
            return;
        }
        this.isConnected = false;

        LogUtil.log("断开连接");
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException ignored) {
            }
        }
        if (reader != null) {
            reader.shutDown();
            reader = null;
        }
        if (writer != null) {
            writer.shutDown();
            writer = null;
        }
        if(heart!=null) {
            LogUtil.log("断开连接，心跳关闭：" + heart);
            heart.stop();
        }
        for(Heart heart: hearts) {
            heart.stop();
        }
        hearts.clear();
    }

    /**
     * Unlike connect, it always tears down and reconnects, even when connected.
     */
    public void forceReConnect() {
        AsyncUtils.runOnConnectThread(()->{
            this.disconnect();
            this.doConnect();
        });
    }

    public boolean isConnected() {
        return this.isConnected;
    }

    public boolean isHeartStarted() {
        return heart != null && heart.isRealStartRunning;
    }

    /**
     * Called from every failure path, on whichever thread detected the failure.
     */
    public void onError() {

        this.disconnect();

        if(!LoginManager.getInstance().isLoginAuthUserInfoError()) {
            reConnector.delayConnect();
        } else {
            LogUtil.log("因为登录失败，账户信息验证错误，所以不自动重连");
        }
    }

    /**
     * Writes synchronously on the calling thread, bypassing the queue; does nothing when no writer
     * exists.
     */
    public void sendLoginPack(Packet packet) {
        if (writer != null) {
            writer.sendPack(packet);
        }
    }

    /**
     * Calls connect first so a send while disconnected starts a reconnect. The packet is queued
     * only if a writer exists at this moment; otherwise it is not kept.
     */
    public void sendPacket(Packet packet) {
        connect();
        if (writer != null) {
            writer.queue.offerLast(packet);
        }
    }

    /**
     * Every 5 s it checks liveness, then queues a ping. pingCount rises with each ping and is
     * reset by the reader on any incoming frame.
     */
    private class Heart implements Runnable {
        private final PingPacket pingPacket;
        private boolean running;
        public int pingCount;
        public long pongTime;
        public boolean isRealStartRunning = false;

        private Heart() {
            pingPacket = new PingPacket();
            pongTime = System.currentTimeMillis();
            running = true;
        }

        public void clearCount() {
            pingCount = 0;
            pongTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            LogUtil.log("启动心跳循环: " + Heart.this);
            isRealStartRunning = true;
            ImStaticHolder.traceLog("pef", "im_start_heart", IMTraceData.getTraceLogDataMap());
            while (running) {
                SystemClock.sleep(5000);
                // Either condition triggers a reconnect. With no incoming frames, pingCount is 4
                // after four pings, so the fifth check, about 25 s in, trips at the latest.
                if (pingCount > 3 || System.currentTimeMillis() - pongTime > 20000) {
                    // 超过3次未收到心跳
                    LogUtil.log("超过3次未收到心跳，尝试重连: " + Heart.this);
                    // forceReConnect disconnects, which also stops this heart, so the loop returns
                    // right away.
                    forceReConnect();
                    return;
                }
                if (running) {
                    sendPacket(pingPacket);
                    pingCount = pingCount + 1;
                } else {
                    LogUtil.log("心跳循环已停止: " + Heart.this);
                    break;
                }
            }
            LogUtil.log("心跳循环已结束: " + Heart.this);
        }

        /**
         * Only sets flags; a sleeping heart finishes its current 5 s sleep before it notices.
         */
        public void stop() {
            running = false;
            isRealStartRunning = false;
        }
    }
}
