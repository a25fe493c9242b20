/*
 * Handles pass-through commands. Each DOWNGRADE_SIGNAL with non-empty content is parsed as JSON
 * and reported through onDowngradeSignalMsgReceive. Every other command becomes an ImMessage,
 * delivered in one batch through onCmdMsgReceive on the UI thread. Downgrade signals are posted
 * during the loop, before the batch, and an empty batch is not posted.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.TransCommand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 透传信令handler
 */
public class TransCmdHandler extends HandlerAdapter {

    @Override
    public void handleMessages(List<CommandMessage> commandMessages) {
        List<ImMessage> imMessages = new ArrayList<>();
        for (CommandMessage message : commandMessages) {
            LogUtil.log("收到消息 TRANS_CMD");
            TransCommand transCommand = message.getTransCommand();
            if (transCommand.getMessageType().equals("DOWNGRADE_SIGNAL") && !transCommand.getContent().isEmpty()) {
                notifyDowngradeSignal(transCommand.getContent());
                continue;
            }

            imMessages.add(ImMessage.createReceiveTransCmd(message));
        }

        if (!imMessages.isEmpty()) {
            notifyCmdUi(imMessages);
        }
    }

    private void notifyCmdUi(final List<ImMessage> messages) {
        AsyncUtils.runOnUiThread(new RunnableWrapper(() -> {
            for (MsgListener msgListener : ImManager.getInstance().getMsgListeners()) {
                msgListener.onCmdMsgReceive(messages);
            }
        }));
    }

    private void notifyDowngradeSignal(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // code is read as a string and then parsed, so both "code":"3" and "code":3 give 3. A
            // missing msg or dataMap becomes an empty string.
            int code = Integer.parseInt(json.optString("code"));
            String msg = json.optString("msg");
            String dataMap = json.optString("dataMap");

            LogUtil.log("收到降级信令 code=" + code);

            AsyncUtils.runOnUiThread(new RunnableWrapper(() -> {
                for (MsgListener msgListener : ImManager.getInstance().getMsgListeners()) {
                    msgListener.onDowngradeSignalMsgReceive(code, msg, dataMap);
                }
            }));

        } catch (JSONException e) {
            // Malformed JSON is only printed, and no listener is called for that signal.
            e.printStackTrace();
        }
    }
}
