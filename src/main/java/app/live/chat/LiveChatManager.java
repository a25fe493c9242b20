/*
 * Front for the live chat connection, exposed as one lazily created instance. init must succeed
 * first: it stores the user and app credentials in LiveConstants and starts Scheduler2. joinRoom
 * then hands the login to LiveConnectionManager and marks the manager joined, which sendMessage
 * requires before passing messages to ChatSender. logout undoes the join and clears the stored
 * login credentials. Listeners are registered straight on LiveConnectionManager and Receiver.
 */
package app.live.chat;

import android.text.TextUtils;

import com.syvefen.live.business.ChatSender;
import com.syvefen.live.business.Receiver;
import com.syvefen.live.connect.IpHandler;
import com.syvefen.live.listener.ChatMsgCallback;
import com.syvefen.live.listener.LoginListener;
import com.syvefen.live.listener.MessageListener;

import app.liveclient.AddressProvider;
import app.liveclient.LiveConnectionManager;

import com.syvefen.live.constant.LiveConstants;
import com.syvefen.live.message.ChatMessage2;
import com.syvefen.live.message.LiveMessage;
import logging.Logger2;
import com.syvefen.live.util.Scheduler2;

public class LiveChatManager {
    private boolean initialized;
    private boolean joined;

    private LiveChatManager(){
        super();
    }

    public static LiveChatManager getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Logs in again with the credentials held in LiveConstants, passing toLoginType where
     * joinRoomWithType passes linkType. Returns -1 before init, -2 if any stored credential is
     * empty (which holds right after logout), else 1.
     */
    public synchronized int switchLoginType(int toLoginType){
        if(!initialized){
            Logger2.log("切换登录类型时失败，初始化未成功");
            return -1;
        }
        if(TextUtils.isEmpty(LiveConstants.loginName) || TextUtils.isEmpty(LiveConstants.loginToken) ||
                TextUtils.isEmpty(LiveConstants.loginSecret)){
            Logger2.log("切换登录类型时失败，参数不能为空");
            return -2;
        }
        LiveConnectionManager.getInstance().login(LiveConstants.loginName, LiveConstants.loginToken,
                LiveConstants.loginSecret, LiveConstants.loginType, toLoginType);
        return 1;
    }

    /**
     * Empty or null arguments leave the manager uninitialized. appKeyInput is stored as
     * LiveConstants.appSecret. Receiver is unregistered before Scheduler2 starts.
     */
    public void init(String userIdInput,String appIdInput,String appKeyInput){
        if(TextUtils.isEmpty(userIdInput) || TextUtils.isEmpty(appIdInput) || TextUtils.isEmpty(appKeyInput)){
            Logger2.log("");
            return;
        }
        Logger2.log("live init");
        LiveConstants.userId = userIdInput;
        LiveConstants.appId = appIdInput;
        LiveConstants.appSecret = appKeyInput;
        initialized = true;
        Receiver.getInstance().unregister();
        Scheduler2.start();
    }

    public void setIpHandler(IpHandler ipHandler){
        AddressProvider.setIpHandler(ipHandler);
    }

    /**
     * Same as joinRoomWithType with linkType 0.
     */
    public synchronized  int joinRoom(String loginName, String loginToken, String loginSecret ,int loginType) {
        return this.joinRoomWithType(loginName, loginToken, loginSecret, loginType,0);
    }

    /**
     * Returns -1 before init and -2 on an empty name, token or secret. Otherwise it sets joined
     * and returns 1 once the login call has been issued; 1 says nothing of the login's outcome.
     */
    public synchronized int joinRoomWithType(String loginName, String loginToken, String loginSecret, int loginType, int linkType){
        if(!initialized){
            Logger2.log("");
            return  -1;
        }
        if(TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginToken) ||
                TextUtils.isEmpty(loginSecret)){
            Logger2.log("加入房间失败，参数不能为空");
            return -2;
        }
        Logger2.log("" +
                (loginType == 1 ? "":""));
        joined = true;
        LiveConnectionManager.getInstance().login(loginName, loginToken, loginSecret, loginType, linkType);
        return 1;
    }

    /**
     * Leaves initialized true, so joinRoom can be called again without init. The cleared
     * credentials make switchLoginType return -2 until they are set again.
     */
    public synchronized void logout(){
        Logger2.log("");
        joined = false;
        LiveConstants.loginName = "";
        LiveConstants.loginToken = "";
        LiveConstants.loginSecret = "";
        LiveConnectionManager.getInstance().stop();
        Receiver.getInstance().release();
        ChatSender.getInstance().cancelAll();
    }

    public void addLoginListener(LoginListener loginListener){
        LiveConnectionManager.getInstance().addLoginListener(loginListener);
    }

    public void addMessageListener(MessageListener messageListener){
        Receiver.getInstance().addListener(messageListener);
    }

    public void sendMessage(ChatMessage2 message){
        sendMessage(message, null);
    }

    /**
     * Messages are dropped with only a log line when null, before init, before joinRoom or with
     * chatType above 10000; 10000 itself passes. Before sending, an empty msgId, fromId or roomId
     * and a zero bid are filled in on the caller's object, from a new id or from LiveConstants.
     */
    public void sendMessage(ChatMessage2 message, ChatMsgCallback callback){
        if(message == null){
            Logger2.log("发消息失败，消息为空!");
            return;
        }
        if(!initialized){
            Logger2.log("发消息失败，初始化未成功!");
            return;
        }
        if(!joined){
            Logger2.log("");
            return;
        }

        if(message.chatType > 10000){
            Logger2.log("发消息失败，消息类型不能大于10000");
            return;
        }
        if(TextUtils.isEmpty(message.msgId)){
            message.msgId = LiveMessage.generateMsgId();
        }
        if(TextUtils.isEmpty(message.fromId)){
            message.fromId = LiveConstants.userId;
        }
        if(TextUtils.isEmpty(message.roomId)){
            message.roomId = LiveConstants.roomId;
        }
        if(message.bid == 0){
            message.bid = LiveConstants.bid;
        }
        ChatSender.getInstance().send(message, callback);
    }

    public void removeLoginListener(LoginListener loginListener){
        LiveConnectionManager.getInstance().removeLoginListener(loginListener);
    }

    public void removeMessageListener(MessageListener messageListener){
        Receiver.getInstance().removeListener(messageListener);
    }

    /**
     * Holder class defers creating the instance until getInstance first loads it.
     */
    private static class InstanceHolder{
        static LiveChatManager instance = new LiveChatManager();
    }
}
