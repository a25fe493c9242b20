/*
 * Registers a single PhoneStateReceiver on the application context for phone-state-change
 * broadcasts and later unregisters it. The instance is kept in a field so both calls refer to the
 * same receiver.
 */
package cn.syvefen.android.component.startup.receiver;

import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import cn.syvefen.android.client.component.middle.platform.CornerStone;

/**
 * 本类机对PhoneStateReceiver的封装使用
 *
 */
public class PhoneStateReceiverWrapper {

    private PhoneStateReceiver phoneStateReceiver;

    public void registerPhoneReceiver() {
        // Repeated calls do nothing while a receiver is held, which avoids registering twice.
        if (phoneStateReceiver != null) {
            return;
        }
        phoneStateReceiver = new PhoneStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        CornerStone.getApplication().registerReceiver(phoneStateReceiver, intentFilter);
    }

    public void unregisterPhoneReceiver() {
        if (phoneStateReceiver != null) {
            CornerStone.getApplication().unregisterReceiver(phoneStateReceiver);
        }
        phoneStateReceiver = null;
    }
}
