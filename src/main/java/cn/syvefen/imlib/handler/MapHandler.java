/*
 * Converts each map command in a batch into a receive ImMessage through MapMsg.convert, then hands
 * the whole batch to every registered MsgListener in one call on the UI thread.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.map.MapMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MapCommand;

import java.util.ArrayList;
import java.util.List;

public class MapHandler extends HandlerAdapter {
    /**
     * Posted through RunnableWrapper; the listener list is read when the task runs on the UI
     * thread, not when it is posted.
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
            MapCommand mapCommand = packet.getMapCommand();
            LogUtil.log("收到消息 MAP, messageId=" + packet.getCmdId() + ", type=" + mapCommand.getType());
            ImMessage im = ImMessage.createMapReceiveMsg(MapMsg.convert(mapCommand), packet);
            ims.add(im);
        }
        // An empty batch posts nothing.
        if (!ims.isEmpty()) {
            notifyCmdUi(ims);
        }
    }

}
