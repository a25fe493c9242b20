/*
 * Keeps the status of chat game invitation messages in step with control commands. A command
 * carries the id of the original game message, and the status it names is written into that
 * message's trans-ext "gameStatus". The change is saved to the conversation and shown again
 * through RowGame's static msgId-keyed maps of messages and view holders. Status is only moved
 * forward from empty or "1", so a later command cannot overwrite a final status.
 */
package cn.syvefen.android.component.chat.utils;

import android.content.Intent;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.intent.GameH5IntentBean;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.component.chat.widget.RowGame;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

public class GameMsgHelper {
    /**
     * Runs the lookup and the save on a background thread and the UI work on the main thread. The
     * original message is found in the conversation of the command's sender, using the msgId
     * carried in the command.
     */
    public static void handleExistMsgByTrans(ImMessage message, String status) {
        String msgId = message.getTransCmd().getString("msgId");
        RxUtils.runThread(b -> {
            Conversation conversation = ChatManager.getInstance().getConversation(message.getFrom());
            if (conversation == null) return;
            ImMessage m = conversation.getMessage(msgId);
            if (m == null) return;
            String gameStatus = m.getChatMessage().getStringTransExt("gameStatus");
            // Only an unset status or "1" may change. A message already at "2", "3" or "4" is left
            // alone and nothing below runs.
            if (!TextUtils.isEmpty(gameStatus) && !"1".equals(gameStatus)) return;
            m.getChatMessage().putTransExt("gameStatus", status);
            conversation.updateMessage(m);
            RxUtils.runOnUiThread(b1 -> {
                if ("2".equals(status)) {
                    // This return leaves the whole UI lambda, so while a video chat is alive the
                    // game page is not opened and the row is not refreshed either.
                    if (VideoChatEngine.getInstance().isAlive()) return;
                    GameH5IntentBean gameH5IntentBean = new GameH5IntentBean();
                    gameH5IntentBean.channelId = m.getChatMessage().getStringTransExt("channelId");
                    gameH5IntentBean.type = 2;
                    // The page URL is the nativetest constant followed by the "version" value
                    // stored on the original message.
                    String url = H5Helper.buildUrl(Const.H5URL.nativetest + m.getChatMessage().getStringTransExt("version"), null);
                    RingRouter.instance().route("/activity/gameH5")
                            .withString("url", url)
                            .withSerializable("KEY_INTENT", gameH5IntentBean)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigate();
                }
                // The row is refreshed only when RowGame still has both the message and its view
                // holder for this msgId.
                ImMessage gameMsg = RowGame.gameMsgs.get(msgId);
                RowGame.ViewHolder viewHolder = RowGame.holders.get(msgId);
                if (gameMsg != null && viewHolder != null) {
                    viewHolder.refreshHolder(gameMsg, message.getFrom());
                }
            });
        });
    }

    /**
     * Does the same status change as handleExistMsgByTrans, but synchronously on the caller's
     * thread. It uses a message the caller already holds, inside the conversation with targetId,
     * and never opens the game page.
     */
    public static void handleExistMsgMyself(ImMessage message, String status, String targetId) {
        Conversation conversation = ChatManager.getInstance().getConversation(targetId);
        if (conversation == null) return;
        String gameStatus = message.getChatMessage().getStringTransExt("gameStatus");
        if (!TextUtils.isEmpty(gameStatus) && !"1".equals(gameStatus)) return;
        message.getChatMessage().putTransExt("gameStatus", status);
        conversation.updateMessage(message);
        ImMessage gameMsg = RowGame.gameMsgs.get(message.getMsgId());
        RowGame.ViewHolder viewHolder = RowGame.holders.get(message.getMsgId());
        if (gameMsg != null && viewHolder != null) {
            viewHolder.refreshHolder(gameMsg, targetId);
        }
    }

    /**
     * Maps command types to status codes: agree to "2", refuse to "4", finish-page-expired to "3".
     * "game_draw_rectify" only adjusts the displayed timer, and any other type is ignored.
     */
    public static void handleGameTransMsg(ImMessage message) {
        TransCmdMsg transCmdMsg = message.getTransCmd();
        ImMessage gameMsg;
        RowGame.ViewHolder viewHolder;
        String msgId;
        switch (transCmdMsg.messageType) {
            case "game_draw_agree":
                GameMsgHelper.handleExistMsgByTrans(message, "2");
                break;
            case "game_draw_refuse":
                GameMsgHelper.handleExistMsgByTrans(message, "4");
                break;
            case "game_draw_finish_page_expired":
                GameMsgHelper.handleExistMsgByTrans(message, "3");
                break;
            case "game_draw_rectify":
                int time = transCmdMsg.getInt("time");
                msgId = transCmdMsg.getString("msgId");
                gameMsg = RowGame.gameMsgs.get(msgId);
                viewHolder = RowGame.holders.get(msgId);
                if (gameMsg != null && viewHolder != null) {
                    // gameTime is set so that now minus gameTime equals the elapsed time sent by
                    // the peer. For example, time = 30 gives gameTime = now - 30000 ms.
                    gameMsg.putExt("gameTime", System.currentTimeMillis() - time * 1000);
                    viewHolder.refreshHolder(gameMsg, message.getFrom());
                }
                break;
        }
    }
}
