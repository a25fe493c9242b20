/*
 * Single callback delivering roam results with a status and a message list.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

import java.util.List;

public interface RoamListener {

    void onRoamMsgReceive(int status, List<ImMessage> messages);
}
