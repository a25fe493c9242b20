// Stand-in for com.zego.zegoliveroom.entity.ZegoPlayStreamParams, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// what to play and where to show it.
package com.zego.zegoliveroom.entity;

import android.view.View;

public class ZegoPlayStreamParams {
    public String streamID;
    public String roomID;
    public View displayView;
}
