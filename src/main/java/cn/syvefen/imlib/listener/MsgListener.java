/*
 * Callbacks for chat, command, group, roam and downgrade signal messages, plus a UI refresh hook.
 * RespHandler, RoamHandler and TransCmdHandler call them on the UI thread.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

import java.util.List;

public interface MsgListener {
    void onChatMsgReceive(List<ImMessage> messages);

    void onCmdMsgReceive(List<ImMessage> imMessages);

    /**
     * 刷新聊天界面的 UI
     */
    void onRefreshUi();

    void onGroupChatMsgReceive(List<ImMessage> imMessages);

    /**
     * RoamHandler passes a null list together with ROAM_NO_MORE or ROAM_NULL.
     */
    void onRoamMsgReceive(int status, List<ImMessage> messages);

    void onGroupRoamMsgReceive(int status, List<ImMessage> imMessages);

    /**
     * 接收降级信令
     */
    void onDowngradeSignalMsgReceive(int code, String msg, String dataMap);
}
