/*
 * Handles replies to roam requests this client registered. A reply is processed only if its
 * request id is still pending. Each contained command is then deduplicated, converted, persisted
 * when new and matched with recall commands, and the result goes to MsgListeners on the UI thread
 * with a roam status. All three maps persist across calls until reset, so putRequestId must
 * precede the reply.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.StatusCode;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.ImMessageConverter;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoamHandler extends HandlerAdapter {
    /**
     *  requestId map
     */
    private ConcurrentHashMap<String, String> requestMap = new ConcurrentHashMap<>();// requestId:requestId

    /**
     * Keeps the 100 most recently inserted command ids, dropping the oldest once a 101st is added.
     * Re-putting an existing key does not move it, because the map keeps insertion order. Access
     * is synchronized on the map.
     */
    private final LinkedHashMap<String, String> repeatMap = new LinkedHashMap<String, String>(){
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 100;
        }
    }; //用于辅助处理重复包
    /**
     * Holds recall commands whose target has not been seen yet, keyed by the recall's command id,
     * which is compared with the target's message id. Entries survive across batches.
     */
    private ConcurrentHashMap<String, ImMessage> reCallMap = new ConcurrentHashMap<>();

    @Override
    public void handleMessages(List<CommandMessage> commandMessages) {
        // Removing the id drops a later reply with the same request id, and also a reply arriving
        // after checkTimeout consumed it.
        for (CommandMessage message : commandMessages) {
            //只处理本端发起过请求的回包
            if (requestMap.remove(message.getRoamCommand().getRequestId()) != null) {
                handleMessageList(message.getRoamCommand().getCommandMessageList());
            }
        }
    }

    /**
     * 置本地消息为撤回状态(9)
     */
    private void changeToRecall(ImMessage message) {
        message.getChatMessage().setMsgType(9);
    }

    private void handleMessageList(List<CommandMessage> message) {
        if (ListUtils.isEmpty(message)) {
            notifyUi(null, StatusCode.ROAM_NO_MORE);
            return;
        }
        List<ImMessage> msgList = new ArrayList<>();
        List<ImMessage> dbMsgList = null;
        for (CommandMessage commandMessage : message) {
            // Type 8 bypasses the duplicate check. Every id is recorded before conversion, so one
            // that fails to convert still counts as seen.
            synchronized (repeatMap) {
                // 重复包,直接丢弃
                if (repeatMap.containsKey(commandMessage.getCmdId()) && commandMessage.getMsgCommand().getTypeValue()!=8) {
                    continue;
                }
                repeatMap.put(commandMessage.getCmdId(), "");
            }
            LogUtil.log("收到消息 ROAM, 一条单聊消息, msgId=" + commandMessage.getCmdId());
            ImMessage imMessage = ImMessageConverter.convert(commandMessage);
            if (imMessage == null){
                continue;
            }
            // Type 8 is never persisted. dbMsgList shares its objects with msgList and is written
            // after the loop, so recall marks set later in the batch are included.
            if (!ChatDbManager.getInstance().isExist(0, commandMessage.getCmdId())
                    &&commandMessage.getMsgCommand().getTypeValue()!=8) {
                if (dbMsgList == null) dbMsgList = new ArrayList<>();
                dbMsgList.add(imMessage);
            }
            // A recall whose target appeared earlier in this batch marks that target and leaves
            // reCallMap. Otherwise it waits there for the target.
            if(commandMessage.getMsgCommand().getTypeValue()==8){
                reCallMap.put(commandMessage.getCmdId(),imMessage);
                //撤回消息后到：原消息已在msgList里，直接置为撤回
               for(ImMessage msg:msgList){
                   if (msg.getMsgId().equals(commandMessage.getCmdId())) {
                        reCallMap.remove(commandMessage.getCmdId());
                        changeToRecall(msg);
                        break;
                   }
               }
            } else {
                //撤回消息先到：原消息到达时置为撤回
                if (!reCallMap.isEmpty()) {
                    ImMessage recallMsg = reCallMap.remove(commandMessage.getCmdId());
                    if (recallMsg != null) {
                        changeToRecall(imMessage);
                    }
                }
                msgList.add(imMessage);
            }
        }

        if (dbMsgList != null && dbMsgList.size() > 0) {
            ChatDbManager.getInstance().put(0, dbMsgList);
        }
        // For example, a batch holding only type 8 commands reports ROAM_NULL with a null list.
        if (msgList.size() > 0) {
            notifyUi(msgList, StatusCode.ROAM_SUCCESS);
        } else {
            notifyUi(null, StatusCode.ROAM_NULL);
        }
    }

    private void notifyUi(final List<ImMessage> messages, final int status) {
        AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                for (MsgListener listener : ImManager.getInstance().getMsgListeners()) {
                    listener.onRoamMsgReceive(status, messages);
                }
            }
        }));
    }

    /**
     * Returns true only if the request was still pending, consuming it, so whichever comes first,
     * the reply or the timeout, wins.
     */
    public boolean checkTimeout(String requestId) {
        return requestMap.remove(requestId) != null;
    }

    public void putRequestId(String requestId) {
        requestMap.put(requestId, requestId);
    }

    public void reset() {
        requestMap.clear();
        synchronized (repeatMap) {
            repeatMap.clear();
        }
        reCallMap.clear();
    }
}
