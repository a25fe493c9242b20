/*
 * Process-wide front for one LiveSocketClient. It registers itself as that client's connect and
 * login listener, and it re-posts each callback through ThreadUtil2.postToMain before fanning it
 * out to its own listener lists. Callers drive the connection with login, stop, sendData and
 * setDataListener. login stores the credentials in LiveConstants, then reuses the connection,
 * sends a fresh login request or reconnects. The lists are copy-on-write, so a listener may be
 * added or removed while a notification loop is running.
 */
package app.liveclient;

import com.syvefen.live.listener.ConnectListener;
import com.syvefen.live.listener.DataListener;
import com.syvefen.live.listener.LoginListener;

import livesender.MessageSender;
import com.syvefen.live.constant.LiveConstants;
import com.syvefen.live.message.ChatMessage2;
import com.syvefen.live.util.ThreadUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveConnectionManager implements ConnectListener, LoginListener {
    private final List<ConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private final List<LoginListener> loginListeners = new CopyOnWriteArrayList<>();
    private final LiveSocketClient connection = new LiveSocketClient();

    private void notifyConnectFailed(int errorCode, String errorMsg) {
        for (ConnectListener connectListener : connectListeners) {
            connectListener.onConnectFaild(errorCode, errorMsg);
        }
    }

    private void notifyConnected() {
        for (ConnectListener connectListener : connectListeners) {
            connectListener.onConnected();
        }
    }

    private void notifyConnecting() {
        for (ConnectListener connectListener : connectListeners) {
            connectListener.onConnecting();
        }
    }

    private void notifyLogin() {
        for (LoginListener loginListener : loginListeners) {
            loginListener.onLogin();
        }
    }

    private void notifyLoginFailed(int code, String msg) {
        for (LoginListener loginListener : loginListeners) {
            loginListener.onLoginFaild(code, msg);
        }
    }

    private void notifyLoginSuccess() {
        for (LoginListener loginListener : loginListeners) {
            loginListener.onLoginSuccess();
        }
    }

    /**
     * Builds the login command from the values in LiveConstants, with seq 0 and no compression. It
     * hands the command to MessageSender rather than writing to the socket directly, and login
     * uses it only when the socket is already connected.
     */
    private void sendLoginRequest() {
        ChatMessage2 message = new ChatMessage2();
        message.appId = LiveConstants.appId;
        message.did = LiveConstants.did;
        message.uid = LiveConstants.uid;
        message.compress = false;

        message.seq = 0;
        HashMap<String, String> map = new HashMap<>();
        map.put("loginType", LiveConstants.loginType + "");
        message.ext = map;
        message.cmd = 10003;
        message.ack = false;
        MessageSender.getInstance().send(message);
    }

    public void addLoginListener(LoginListener listener) {
        if (listener != null) {
            loginListeners.add(listener);
        }
    }

    /**
     * The holder class is initialised on the first call, so the single instance and its socket
     * client are created lazily.
     */
    public static LiveConnectionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private so that only the holder builds it; wiring both listeners here means every socket
     * event reaches this manager.
     */
    private LiveConnectionManager() {
        connection.setConnectListener(this);
        connection.setLoginListener(this);
    }

    @Override
    public void onConnectFaild(int errorCode, String errorMsg) {
        ThreadUtil2.postToMain(() -> notifyConnectFailed(errorCode, errorMsg));
    }

    @Override
    public void onConnected() {
        ThreadUtil2.postToMain(() -> notifyConnected());
    }

    @Override
    public void onConnecting() {
        ThreadUtil2.postToMain(() -> notifyConnecting());
    }

    @Override
    public void onLogin() {
        ThreadUtil2.postToMain(() -> notifyLogin());
    }

    @Override
    public void onLoginFaild(int code, String msg) {
        ThreadUtil2.postToMain(() -> notifyLoginFailed(code, msg));
    }

    @Override
    public void onLoginSuccess() {
        ThreadUtil2.postToMain(() -> notifyLoginSuccess());
    }

    public void sendData(byte[] data) {
        connection.send(data);
    }

    public void setDataListener(DataListener dataListener) {
        connection.setDataListener(dataListener);
    }

    /**
     * Unchanged credentials call start(false), which reconnects only when not connected. Changed
     * credentials are saved first. Then either a login request goes over the live socket, or, when
     * the socket is down, start(true) forces a fresh connect that logs in with the new values.
     */
    public void login(String userId, String token, String roomId, int bid, int loginType) {
        if (LiveConstants.userId.equals(userId) && LiveConstants.token.equals(token) && LiveConstants.roomId.equals(roomId) && LiveConstants.bid == bid && LiveConstants.loginType == loginType) {
            this.connection.start(false);
            return;
        }
        LiveConstants.userId = userId;
        LiveConstants.token = token;
        LiveConstants.roomId = roomId;
        LiveConstants.bid = bid;
        LiveConstants.loginType = loginType;
        if (this.connection.isConnected()) {
            sendLoginRequest();
        } else {
            this.connection.start(true);
        }
    }

    /**
     * Stops the client until the next login. Pending sends are dropped and no reconnect is
     * scheduled.
     */
    public void stop() {
        this.connection.stop();
    }

    public void removeLoginListener(LoginListener listener) {
        if (listener != null) {
            loginListeners.remove(listener);
        }
    }

    private static class InstanceHolder {
        static LiveConnectionManager INSTANCE = new LiveConnectionManager();
    }
}
