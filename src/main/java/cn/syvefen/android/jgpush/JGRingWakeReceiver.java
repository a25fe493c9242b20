/*
 * JPush wake receiver that runs the base handling, then logs the wake type locally and reports it
 * as a pull-active event tagged jiguang.
 */
package cn.syvefen.android.jgpush;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;
import cn.syvefen.android.getuipush.GeTuiReportUtil;
import cn.syvefen.android.utils.LogUtil;

/**
 * 集成看护Receiver，用于监听拉活及唤醒回调。
 * 接收拉活广播，上报拉活行为
 */
public class JGRingWakeReceiver extends WakedResultReceiver {

    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context, wakeType);
        LogUtil.logLocal("极光看护拉起 wakeType" + wakeType);
        // The wake type is passed through unchanged, so reports can tell the kinds of wake apart.
        GeTuiReportUtil.reportPullActive("jiguang", wakeType);
    }
}
