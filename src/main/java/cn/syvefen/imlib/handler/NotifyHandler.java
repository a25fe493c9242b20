/*
 * Turns each notify command in a batch into an ImMessage backed by a NotifyMsg, then hands the
 * whole batch to every registered MsgListener in one call on the UI thread.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.notify.NotifyMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotifyHandler extends HandlerAdapter {
    /**
     * The listener list is read when the task runs on the UI thread, so listeners added after
     * posting are still called.
     */
    private void notifyCmdUi(final List<ImMessage> ims) {
        AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                List<MsgListener> listeners = ImManager.getInstance().getMsgListeners();
                for (MsgListener l : listeners) {
                    l.onCmdMsgReceive(ims);
                }
            }
        }));
    }

    @Override
    public void handleMessages(List<CommandMessage> packets) {
        List<ImMessage> ims = new ArrayList<>();
        for (CommandMessage packet : packets) {
            NotifyMsg notifyCmdMsg = new NotifyMsg();
            LogUtil.log("收到消息 NOTIFY, messageId=" + packet.getCmdId() + ", type=" + packet.getNotifyCommand().getTypeValue());
            // Only type values 0 and 1 are copied; any other value leaves type as NotifyMsg sets
            // it.
            switch (packet.getNotifyCommand().getTypeValue()) {
                case 0:
                    notifyCmdMsg.type = 0;
                    break;
                case 1:
                    notifyCmdMsg.type = 1;
                    break;
            }
            notifyCmdMsg.content = packet.getNotifyCommand().getContent();
            notifyCmdMsg.subType = packet.getNotifyCommand().getMessageType();
            // Copied into a new HashMap, so the message holds a mutable map of its own.
            notifyCmdMsg.extMap = new HashMap<>(packet.getNotifyCommand().getExtMapMap());
            ImMessage im = ImMessage.createNotifyReceiveMsg(notifyCmdMsg, packet);
            ims.add(im);
        }
        // An empty batch posts nothing.
        if (!ims.isEmpty()) {
            notifyCmdUi(ims);
        }
    }
}
