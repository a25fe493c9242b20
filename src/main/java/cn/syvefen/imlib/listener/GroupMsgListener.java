/*
 * Callbacks for received group message batches and for roam results carrying a status.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

import java.util.List;

public interface GroupMsgListener {
    void onGroupMsgReceive(List<ImMessage> message);


    void onRoamMsgReceive(int status, List<ImMessage> message);
}
