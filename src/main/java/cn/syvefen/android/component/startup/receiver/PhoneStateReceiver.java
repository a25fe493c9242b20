/*
 * Maps the phone state carried by each broadcast to a PhoneStateEvent posted on MartianEvent,
 * using 1 for ringing, 2 for off-hook and 3 for idle.
 */
package cn.syvefen.android.component.startup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.syvefen.android.client.component.middle.platform.event.PhoneStateEvent;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

/**
 * 电话状态变化的广播
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Runs on the main thread for each phone-state broadcast that the wrapper's filter lets
     * through.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or unrecognised state matches none of the branches, so nothing is posted.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)){
            //电话状态为响铃
            MartianEvent.post(new PhoneStateEvent(1));
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)){
            //电话状态为摘机
            MartianEvent.post(new PhoneStateEvent(2));
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)){
            //电话状态为空闲
            MartianEvent.post(new PhoneStateEvent(3));
        }

        new StringBuilder().append("PhoneStateReceiver onReceive state: ").append(state);
    }
}
