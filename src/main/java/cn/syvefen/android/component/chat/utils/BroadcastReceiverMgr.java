/*
 * Pauses music while the phone rings or a call is active and resumes it when the line goes idle,
 * by receiving phone-state broadcasts on the application context. registerIt and unregisterIt are
 * paired through the isRegistered flag, so repeated calls to either do nothing.
 */
package cn.syvefen.android.component.chat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.component.music.OriMusicManager;

public class BroadcastReceiverMgr extends BroadcastReceiver {
    /**
     * Guards against registering twice and against unregistering a receiver that is not
     * registered, which Android rejects with an exception.
     */
    private boolean isRegistered = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals("android.intent.action.PHONE_STATE")) {
            intent.getStringExtra("incoming_number");
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return;
            }
            // Reads the state from TelephonyManager, not from the intent. Ringing and off-hook
            // both pause, idle resumes, and any other value is ignored.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING: //响铃状态
                case TelephonyManager.CALL_STATE_OFFHOOK: //接听状态
                    OriMusicManager.instance().pauseWithStatus();
                    break;
                case TelephonyManager.CALL_STATE_IDLE: //空闲状态
                    OriMusicManager.instance().resumeWithStatus();
                    break;
            }
        }
    }

    /**
     * The flag is not synchronized and relies on calls coming from the UI thread, as annotated.
     */
    @UiThread
    public void registerIt() {
        if(isRegistered){
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.setPriority(Integer.MAX_VALUE);
        CornerStone.getApplication().registerReceiver(this, filter);
        isRegistered = true;
    }

    @UiThread
    public void unregisterIt() {
        if(!isRegistered){
            return;
        }
        CornerStone.getApplication().unregisterReceiver(this);
        isRegistered = false;
    }
}
