/*
 * Honor push message service that only writes each newly issued push token to the local log;
 * incoming data messages are ignored.
 */
package cn.syvefen.android.honorpush;

import cn.syvefen.android.utils.LogUtil;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class RingHonorMsgService extends HonorMessageService {

    @Override
    public void onNewToken(String token) {
        LogUtil.logLocal("RingHonorMsgService token = " + token);
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg message) {
    }
}
