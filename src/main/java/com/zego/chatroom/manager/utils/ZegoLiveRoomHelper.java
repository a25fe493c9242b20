/*
 * Reads the Application held by the SDK through reflection, from a field named mContext on the
 * runtime class of liveRoom; any exception along the way yields null.
 */
package com.zego.chatroom.manager.utils;

import android.app.Application;

import com.zego.zegoliveroom.ZegoLiveRoom;

import java.lang.reflect.Field;

public final class ZegoLiveRoomHelper {
    private static final String TAG = "ZegoLiveRoomHelper";

    public static Application getApplication(ZegoLiveRoom liveRoom) {
        Application application = null;

        Class liveRoomCls = liveRoom.getClass();
        try {
            Field field = liveRoomCls.getDeclaredField("mContext");
            field.setAccessible(true);
            // Passing null reads mContext as a static field, so liveRoom only serves to find the
            // class.
            ZegoLiveRoom.SDKContext sdkContext = (ZegoLiveRoom.SDKContext) field.get(null);
            application = sdkContext.getAppContext();
        } catch (Exception e) {
            // reflection failed; fall through and return null
        }

        return application;
    }
}
