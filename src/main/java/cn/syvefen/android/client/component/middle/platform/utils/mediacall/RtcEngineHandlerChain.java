/*
 * Fans RTC engine events out to several listeners. The chain is itself a RtcEngineHandler, so it
 * can be registered as the engine's one handler. Each callback it overrides is re-sent, with the
 * same arguments, to every handler added through addEngineHandler. Delivery follows registration
 * order, and a handler sees only events that arrive after it was added and before
 * removeEngineHandler drops it. Callbacks not overridden here keep the base class behavior and are
 * not forwarded.
 */
package cn.syvefen.android.client.component.middle.platform.utils.mediacall;

import cn.syvefen.android.lib.media.agroa.RtcEngineHandler;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

public class RtcEngineHandlerChain extends RtcEngineHandler {
    /**
     * Registration-ordered list without duplicates; every forwarding method walks it front to
     * back, so an earlier-added handler always receives an event first.
     */
    private List<RtcEngineHandler> mEventHandlers = new ArrayList<>();

    /**
     * Null handlers and handlers already present (by equals) are ignored, so adding the same
     * handler twice still delivers each event to it once.
     */
    public void addEngineHandler(RtcEngineHandler handler) {
        if (handler != null && !mEventHandlers.contains(handler)) {
            mEventHandlers.add(handler);
        }
    }

    @Override
    public void onAudioMixingStateChanged(int state, int error) {
        // Every override below uses this loop. If a handler throws, the exception leaves the loop,
        // and handlers later in the list do not get that event.
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onAudioMixingStateChanged(state, error);
        }
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onAudioQuality(uid, quality, delay, lost);
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // The same speakers array reference goes to each handler, so changes one handler makes to
        // it are visible to the handlers after it.
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    @Override
    public void onConnectionLost() {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onConnectionLost();
        }
    }

    @Override
    public void onConnectionStateChanged(int state) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onConnectionStateChanged(state);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLastMileQuality(int quality) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onLastMileQuality(quality);
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onLeaveChannel(stats);
        }
    }

    @Override
    public void onMusicPlayEnd() {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onMusicPlayEnd();
        }
    }

    @Override
    public void onNetWorkBad(int uid) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onNetWorkBad(uid);
        }
    }

    @Override
    public void onNetWorkGood(int uid) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onNetWorkGood(uid);
        }
    }

    @Override
    public void onNetWorkTerrible(int uid) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onNetWorkTerrible(uid);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onRejoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onRemoteAudioBad() {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onRemoteAudioBad();
        }
    }

    @Override
    public void onRemoteAudioGood() {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onRemoteAudioGood();
        }
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onRemoteAudioStats(stats);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (RtcEngineHandler eventHandler : mEventHandlers) {
            eventHandler.onUserOffline(uid, reason);
        }
    }

    public void removeEngineHandler(RtcEngineHandler handler) {
        // Removes the first equal entry only; a null or unregistered handler leaves the list
        // unchanged.
        if (handler != null) {
            mEventHandlers.remove(handler);
        }
    }
}
