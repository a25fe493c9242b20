/*
 * Reacts to each received broadcast by asking NetUtils whether a network is connected, and if so
 * it logs this and forces ImManager to reconnect.
 */
package cn.syvefen.imlib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.NetUtils;

public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetUtils.isNetworkConnected(context)) {
            LogUtil.log("网络已连接");
            ImManager.getInstance().forceReconnect();
        }
    }
}
