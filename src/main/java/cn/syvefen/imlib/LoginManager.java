/*
 * Drives the IM login handshake and reports its progress to registered listeners. login() posts
 * onDoing, checks the user id and token from ImStaticHolder, hands the token to SignUtils, resets
 * the failure code and sends an auth packet through ConnectionManager. The result is reported by
 * calling notifyLoginSuccess or notifyLoginFailed. Success requests a first sync from the stored
 * ack position. Failure records the code, posts onError and disconnects one second later. All
 * listener callbacks are posted to the UI thread, and one shared instance holds the state.
 */
package cn.syvefen.imlib;

import android.text.TextUtils;

import cn.syvefen.imlib.connection.ConnectionManager;
import cn.syvefen.imlib.encryption.SignUtils;
import cn.syvefen.imlib.handler.AckHandler;
import cn.syvefen.imlib.listener.LoginListener;
import cn.syvefen.imlib.packet.SauthPacket;
import cn.syvefen.imlib.packet.command.SyncPacket;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;
import cn.syvefen.imlib.utils.SpUtils;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgFin;
import com.quarolor.im.protos.SyncCommand;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * im登录管理类
 */
public class LoginManager {
    /**
     * Listeners are kept in insertion order; adding the same listener twice makes it notified
     * twice. The list is copy-on-write, so add and remove do not disturb the notify loops run on
     * the UI thread.
     */
    private final List<LoginListener> loginListeners = new CopyOnWriteArrayList<>();

    /**
     * Starts true, so isSauthSuccess() reports success before any attempt; only notifyLoginFailed
     * or setIsSauthSuccess(false) make it false.
     */
    private boolean isSauthSuccess = true;
    /**
     * Last failure code passed to notifyLoginFailed; 0 while an attempt is running or after
     * success.
     */
    private int loginAuthStatus = 0;


    /**
     * Holder idiom: the JVM creates the instance once, thread-safely, on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        static LoginManager instance = new LoginManager();
    }

    public static LoginManager getInstance() {
        return SingletonHolder.instance;
    }

    private LoginManager() {
    }

    public void addLoginListener(LoginListener loginListener) {
        loginListeners.add(loginListener);
    }

    public boolean isLoginAuthUserInfoError() {
        // True only for codes 101 to 104; the local check in login() stores 1, so that failure
        // reports false here.
        return loginAuthStatus == 101 || loginAuthStatus == 102 || loginAuthStatus == 103 || loginAuthStatus == 104;
    }

    public boolean isSauthSuccess() {
        return isSauthSuccess;
    }

    public void login() {
        // Posted before validation, so even a local parameter failure first sends onDoing to
        // listeners.
        notifyLoging();
        String userId = ImStaticHolder.getUserId();
        String did = ImStaticHolder.getDeviceId();
        String token = ImStaticHolder.getToken();
        // The device id is not checked and may be empty.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            notifyLoginFailed(1, "本地校验，参数错误");
            LogUtil.log("登录失败，本地参数错误");
            return;
        }
        SignUtils.token = token;
        // Clears a code left by an earlier failure so isLoginAuthUserInfoError is false while this
        // attempt runs.
        loginAuthStatus = 0;

        ConnectionManager.getInstance().sendLoginPack(new SauthPacket(userId, did, token));
    }

    public void notifyLoginFailed(int loginAuthStatus, String msg) {
        isSauthSuccess = false;
        // The parameter shadows the field, so this. is needed; the lambda below reads the
        // parameter.
        this.loginAuthStatus = loginAuthStatus;
        //登录失败，延时断开连接
        RunnableWrapper runnableWrapper = new RunnableWrapper(() -> {
            LogUtil.log("登录失败，等待1s后的断开连接");
            ConnectionManager.getInstance().disConnect();
        });
        // Disconnect waits 1000 ms, while the onError post below has no delay, so listeners
        // normally see the error while the connection is still open.
        AsyncUtils.runOnUiThreadDelay(runnableWrapper, 1000);
        RunnableWrapper runnableWrapper1 = new RunnableWrapper(() -> {
            for (LoginListener loginListener : loginListeners) {
                if (loginListener != null) {
                    loginListener.onError(loginAuthStatus, msg);
                }
            }
        });
        AsyncUtils.runOnUiThread(runnableWrapper1);
    }

    public void notifyLoginSuccess() {
        isSauthSuccess = true;
        loginAuthStatus = 0;
        // Resumes from the last acknowledged message id and timestamp saved in SpUtils, asking for
        // a FIRST_SYNC of single chats.
        ConnectionManager.getInstance().sendPacket(new SyncPacket(SpUtils.getAckMsgId(),
                SpUtils.getAckTimestamp(), CommandMessage.Type.FIRST_SYNC, SyncCommand.Type.SINGLECHAT));
        AckHandler.setFinStatus(MsgFin.Status.DOING);
        RunnableWrapper runnableWrapper = new RunnableWrapper(() -> {
            for (LoginListener loginListener : loginListeners) {
                if (loginListener != null) {
                    loginListener.onSuccess();
                }
            }
        });
        AsyncUtils.runOnUiThread(runnableWrapper);
    }

    public void notifyLoging() {
        RunnableWrapper runnableWrapper = new RunnableWrapper(() -> {
            for (LoginListener loginListener : loginListeners) {
                if (loginListener != null) {
                    loginListener.onDoing();
                }
            }
        });
        AsyncUtils.runOnUiThread(runnableWrapper);
    }

    public void removeLoginListener(LoginListener loginListener) {
        loginListeners.remove(loginListener);
    }

    /**
     * Changes only the flag; loginAuthStatus keeps its value.
     */
    public void setIsSauthSuccess(boolean success) {
        isSauthSuccess = success;
    }
}
