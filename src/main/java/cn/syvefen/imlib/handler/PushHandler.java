/*
 * Converts push commands into ImMessages for the UI, except log-upload requests, which call
 * LogUtil.upload instead and never reach listeners. The batch goes to every MsgListener in one
 * call on the UI thread, and messages from a sync batch carry KEY_IS_FROM_SYNC set to true.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class PushHandler extends HandlerAdapter {
    public static String IM_LOG_UPLOAD = "IM_LOG_UPLOAD";
    public static String KEY_IS_FROM_SYNC = "key_is_from_sync";

    /**
     * The listener list is read when the UI task runs, not when it is posted.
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
    public void handleMessages(List<CommandMessage> packets, boolean isFromSync) {
        List<ImMessage> ims = new ArrayList<>();
        for (CommandMessage packet : packets) {
            PushMessage pushMessage = packet.getPushMessage();
            PushMsg pushMsg = new PushMsg(pushMessage.getTitle(), pushMessage.getText(), pushMessage.getExtMapMap());
            if (pushMsg.getExt("type") != null
                    && pushMsg.getExt("type").equals(IM_LOG_UPLOAD)) {
                LogUtil.log("收到消息 PUSH, upload SLog");
                // The start and end times must be decimal longs; a missing value makes parseLong
                // throw, and any failure falls back to upload("", 0, 0).
                try {
                    String logUploadStartTime = pushMsg.extMap.get("logUploadStartTime");
                    String logUploadEndTime = pushMsg.extMap.get("logUploadEndTime");
                    String sequenceNumber = pushMsg.extMap.get("sequenceNumber");
                    LogUtil.log("upload params: sequenceNumber=" + sequenceNumber + ", logUploadStartTime=" + logUploadStartTime + ", logUploadEndTime=" + logUploadEndTime);
                    LogUtil.upload(sequenceNumber, Long.parseLong(logUploadStartTime), Long.parseLong(logUploadEndTime));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.upload("", 0, 0);
                }
                // Keeps the upload request out of ims.
                continue;
            }

            LogUtil.log("收到消息 PUSH, messageId=" + packet.getCmdId());
            ImMessage im = ImMessage.createPushReceiveMsg(pushMsg, packet);
            if (isFromSync) {
                // The flag is stored in the message's ext for listeners to read.
                im.putExt(KEY_IS_FROM_SYNC, true);
            }
            ims.add(im);
        }
        // An empty list posts nothing, for example a batch holding only upload requests.
        if (!ims.isEmpty()) {
            notifyCmdUi(ims);
        }
    }

}
