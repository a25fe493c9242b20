/*
 * Checks a group message and hands it to ChatManager, picking sendMessage or sendCmdMessage by the
 * group payload's saveDb flag; it keeps no state and is a lazily created singleton.
 */
package cn.syvefen.imlib;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.utils.LogUtil;

public class GroupManager {
    public static GroupManager getInstance() {
        return GroupManager.SingletonHolder.instance;
    }

    /**
     * 发送消息
     */
    public void sendMessage(ImMessage message){
        // A null message, or one with no group content, is dropped silently, with no log or
        // callback.
        if (message != null && message.getGroupMsg() != null){
            // The limit excludes 10000 itself: msgType 10000 passes, while 10001 is logged and
            // dropped.
            if (message.msgType > 10000){
                LogUtil.log("发送失败，群聊消息类型不能大于10000");
                return;
            }
            if (message.getGroupMsg().saveDb){
                ChatManager.getInstance().sendMessage(message);
            }else {
                ChatManager.getInstance().sendCmdMessage(message);
            }
        }
    }

    private static class SingletonHolder {
        static GroupManager instance = new GroupManager();
    }

    private GroupManager() {

    }
}
