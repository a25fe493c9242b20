// Stand-in for com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the result of a room login.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {

    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
