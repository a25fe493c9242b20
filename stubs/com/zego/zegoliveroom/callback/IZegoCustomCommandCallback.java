// Stand-in for com.zego.zegoliveroom.callback.IZegoCustomCommandCallback, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the result of sending a custom command.
package com.zego.zegoliveroom.callback;

public interface IZegoCustomCommandCallback {

    void onSendCustomCommand(int errorCode, String roomID);
}
