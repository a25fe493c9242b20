/*
 * Receives callbacks from the push SDK's intent service and relays them into the app. Notification
 * arrivals are logged and reported by message id. The client id and the device token both leave as
 * broadcasts with action GET_TOKEN, told apart by the extra key cid or token. Pass-through
 * payloads go to the listener held by PushManager, if one is set. Clicks are only logged, and the
 * remaining callbacks do nothing.
 */
package cn.brarilio.android.getuipush;

import android.content.Context;
import android.content.Intent;

import cn.syvefen.android.PushManager;
import cn.syvefen.android.getuipush.GeTuiReportUtil;
import cn.syvefen.android.utils.LogUtil;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GeTuiIntentService extends GTIntentService {

    /**
     * 消息到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Messages without an id are dropped before logging, because the report is keyed by that
        // id.
        if (null == gtNotificationMessage) {
            return;
        }
        if (gtNotificationMessage.getMessageId() == null) {
            return;
        }
        LogUtil.logLocal("个推 收到推送，msgId=" + gtNotificationMessage.getMessageId());
        GeTuiReportUtil.reportMsgReceive(gtNotificationMessage.getMessageId());
    }



    /**
     * 通知点击处理
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtil.log("个推 点击");
    }

    /**
     * 收到cid后广播出去
     */
    @Override
    public void onReceiveClientId(Context context, String cid) {
        // The implicit broadcast reaches any receiver registered for GET_TOKEN; such receivers
        // read cid here and token from onReceiveDeviceToken.
        Intent intentPushId = new Intent("GET_TOKEN");
        intentPushId.putExtra("cid", cid);
        sendBroadcast(intentPushId);
    }

    /**
     * 截掉前3个字符后广播厂商token
     */
    @Override
    public void onReceiveDeviceToken(Context context, String singleToken) {
        // A token shorter than three characters makes substring throw
        // StringIndexOutOfBoundsException; for example, "abc123" is broadcast as "123".
        String token = singleToken.substring(3);
        Intent intentPushId = new Intent("GET_TOKEN");
        intentPushId.putExtra("token", token);
        sendBroadcast(intentPushId);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        if (null == gtTransmitMessage) {
            return;
        }
        if (gtTransmitMessage.getMessageId() == null) {
            return;
        }
        if (gtTransmitMessage.getPayload() == null) {
            return;
        }
        LogUtil.logLocal("个推 收到透传，msgId=" + gtTransmitMessage.getMessageId());
        // With no listener set, the payload is logged but otherwise discarded.
        if (PushManager.getInstance().getTransMsgReceiveListener() != null) {
            // The byte array is decoded with the platform default charset, which is UTF-8 on
            // Android.
            String payloadData = new String(gtTransmitMessage.getPayload());
            PushManager.getInstance().getTransMsgReceiveListener().onReceiveTransMsg(payloadData);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
