/*
 * A no-op implementation of all seven MsgListener callbacks.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

import java.util.List;

/**
 * Subclasses override only the callbacks they need. The rest do nothing with their arguments,
 * including null lists.
 */
public class SimpleMsgListener implements MsgListener {
    @Override
    public void onChatMsgReceive(List<ImMessage> messages) {

    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> imMessages) {

    }

    @Override
    public void onRefreshUi() {

    }

    @Override
    public void onGroupChatMsgReceive(List<ImMessage> imMessages) {

    }

    @Override
    public void onRoamMsgReceive(int status, List<ImMessage> messages) {

    }

    @Override
    public void onGroupRoamMsgReceive(int status, List<ImMessage> imMessages) {

    }

    @Override
    public void onDowngradeSignalMsgReceive(int code, String msg, String dataMap) {

    }
}
