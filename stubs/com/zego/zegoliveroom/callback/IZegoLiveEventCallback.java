// Stand-in for com.zego.zegoliveroom.callback.IZegoLiveEventCallback, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the engine's live events.
package com.zego.zegoliveroom.callback;

import java.util.HashMap;

public interface IZegoLiveEventCallback {

    void onLiveEvent(int eventID, HashMap<String, String> eventData);

    void onStreamEvent(int eventID, String streamID, HashMap<String, String> eventData);
}
