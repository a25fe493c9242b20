/*
 * Dispatches server response commands by type value: types 1, 3 and 4 settle a pending send
 * through ChatManager, type 0 reports the login outcome and records the server time offset and
 * key, and type 5 is wrapped as an ImMessage and delivered to every registered MsgListener on the
 * UI thread. Any other type, and any status other than 0 or 1, is ignored.
 */
package cn.syvefen.imlib.handler;

import android.os.SystemClock;

import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.GlobalParams;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.LoginManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.List;

public class RespHandler extends HandlerAdapter {

    @Override
    public void handleMessage(CommandMessage commandMessage) {
        int type = commandMessage.getRespCommand().getTypeValue();
        int status = commandMessage.getRespCommand().getStatusValue();
        String errorMsg = commandMessage.getRespCommand().getErrorMsg();
        int errorCode = commandMessage.getRespCommand().getErrorCode();
        switch (type) {
            case 1:
            case 3:
            case 4:
                // Status 1 removes the retry entry as failed, with the server's error text. Status
                // 0 removes it as succeeded, with an empty reason. Both pass the command id and
                // the accepted message id.
                if (1 == status) {
                    // 发送失败
                    LogUtil.log("收到消息 RESP, 发送失败 msgId=" + commandMessage.getCmdId() + ", errorMsg=" + errorMsg);
                    ChatManager.getInstance().removeRetryMsg(false, commandMessage.getCmdId(), commandMessage.getAcceptedMsgId(), errorMsg);
                } else if (0 == status){
                    // 发送成功
                    LogUtil.log("收到消息 RESP, 发送成功 msgId=" + commandMessage.getCmdId());
                    ChatManager.getInstance().removeRetryMsg(true, commandMessage.getCmdId(), commandMessage.getAcceptedMsgId(), "");
                }
                break;
            case 0:
                if (1 == status) {
                    // 登录失败
                    LogUtil.log("收到消息 RESP, 登录失败，errorMsg=" + errorMsg);
                    LoginManager.getInstance().notifyLoginFailed(errorCode, errorMsg);
                } else if (0 == status) {
                    // 登录成功
                    LogUtil.log("收到消息 RESP, 登录成功");
                    LoginManager.getInstance().notifyLoginSuccess();
                    // This is the offset from device uptime to the server timestamp: for example,
                    // timestamp 5000000 with elapsedRealtime 1200000 gives 3800000, and a
                    // non-positive timestamp gives 0. This value and the key are set after
                    // notifyLoginSuccess returns, so code it runs synchronously sees the previous
                    // values.
                    GlobalParams.timeDifference = commandMessage.getRespCommand().getTimestamp() > 0 ?
                            commandMessage.getRespCommand().getTimestamp() - SystemClock.elapsedRealtime() : 0;
                    GlobalParams.ecptKey = commandMessage.getRespCommand().getSauthParam().getKey();
                }
                break;
            case 5:
                // 转成指令消息通知上层
                ImMessage recallMsg = ImMessage.createReceiveRespCmd(commandMessage.getRespCommand(), commandMessage.getCmdId());
                // A single-element list fits the list-based onCmdMsgReceive callback.
                List<ImMessage> recallMsgList = new ArrayList<>();
                recallMsgList.add(recallMsg);
                notifyCmdUi(recallMsgList);
                break;
        }
    }

    private void notifyCmdUi(final List<ImMessage> messages) {
        AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                // The listener set is read when the runnable runs on the UI thread, not when it is
                // posted.
                for (MsgListener msgListener : ImManager.getInstance().getMsgListeners()) {
                    msgListener.onCmdMsgReceive(messages);
                }
            }
        }));
    }
}
