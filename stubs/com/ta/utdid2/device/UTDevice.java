// Stand-in for Alibaba's UTDID SDK com.ta.utdid2.device.UTDevice (not served by a registry): the
// device id it hands out. Plain: a random id made once and kept in the app's preferences, so it
// stays the same for the installation, as the SDK's does.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {

    public static synchronized String getUtdid(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("utdid_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("utdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("utdid", id).apply();
        }
        return id;
    }
}
