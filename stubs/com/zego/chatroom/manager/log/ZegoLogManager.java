// Stand-in for the Zego chat-room SDK's log file manager (com.zego.chatroom.manager.log.ZegoLogManager),
// part of an SDK that no registry serves: no trace file is written; ZLog goes to the Android log.
package com.zego.chatroom.manager.log;

import android.app.Application;

public class ZegoLogManager {

    private static final ZegoLogManager INSTANCE = new ZegoLogManager();

    public static ZegoLogManager getInstance() {
        return INSTANCE;
    }

    public void startTrace(Application application, int level) {
    }
}
