/*
 * One IRtcEngineEventHandler instance forwards each engine callback to every registered
 * RtcEngineHandler, in the order they were added, on whatever thread the engine calls it. Most
 * callbacks pass straight through. Network quality, remote audio stats and mixing state also
 * produce derived calls, and two callbacks drop a parameter. Handlers can be added or removed
 * while an event is being dispatched.
 */
package cn.syvefen.android.lib.media.agroa;

import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * The engine's one event handler ({@link #rtcEventHandler}, given to the engine at creation): it
 * hands every event to the registered {@link RtcEngineHandler}s. Network quality is also sorted
 * into good (below 4), bad (4) and terrible (5 and above), a remote stream's audio quality is
 * reported with its delay and loss, and a stopped mixing file ends the music.
 */
public class AgroaEngineEventHandler {

    /**
     * Mixing state compared in onAudioMixingStateChanged to decide whether handlers also get
     * onMusicPlayEnd.
     */
    private static final int AUDIO_MIXING_STATE_STOPPED = 713;

    /**
     * Copy-on-write: each dispatch loop walks a snapshot, so a handler removed during an event
     * still receives that event and no ConcurrentModificationException occurs.
     */
    private final CopyOnWriteArrayList<RtcEngineHandler> handlers = new CopyOnWriteArrayList<>();

    public void addEventHandler(RtcEngineHandler handler) {
        // The contains check keeps duplicates out, so each handler gets one call per event.
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /** Removes one handler; null removes them all. */
    public void removeEventHandler(RtcEngineHandler handler) {
        if (handler == null) {
            handlers.clear();
        } else {
            handlers.remove(handler);
        }
    }

    /**
     * Package-private, so the code that creates the engine can pass this object as the engine's
     * handler.
     */
    final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            for (RtcEngineHandler h : handlers) {
                h.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            for (RtcEngineHandler h : handlers) {
                h.onRejoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            for (RtcEngineHandler h : handlers) {
                h.onLeaveChannel(stats);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (RtcEngineHandler h : handlers) {
                h.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (RtcEngineHandler h : handlers) {
                h.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onError(int err) {
            for (RtcEngineHandler h : handlers) {
                h.onError(err);
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            for (RtcEngineHandler h : handlers) {
                h.onTokenPrivilegeWillExpire(token);
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            for (RtcEngineHandler h : handlers) {
                // The reason is dropped; handlers see only the new state.
                h.onConnectionStateChanged(state);
            }
        }

        @Override
        public void onConnectionLost() {
            for (RtcEngineHandler h : handlers) {
                h.onConnectionLost();
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (RtcEngineHandler h : handlers) {
                h.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            for (RtcEngineHandler h : handlers) {
                h.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            }
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            for (RtcEngineHandler h : handlers) {
                h.onRemoteAudioStats(stats);
                // Per handler, onRemoteAudioStats comes first. With null stats only the quality
                // call is skipped; onRemoteAudioStats still receives the null.
                if (stats != null) {
                    // Delay and loss rate are narrowed to short for the older-style quality
                    // callback.
                    h.onAudioQuality(stats.uid, stats.quality, (short) stats.networkTransportDelay,
                            (short) stats.audioLossRate);
                }
            }
        }

        @Override
        public void onLocalAudioStats(LocalAudioStats stats) {
            for (RtcEngineHandler h : handlers) {
                h.onLocalAudioStats(stats);
            }
        }

        @Override
        public void onLastmileQuality(int quality) {
            for (RtcEngineHandler h : handlers) {
                h.onLastMileQuality(quality);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            for (RtcEngineHandler h : handlers) {
                h.onNetworkQuality(uid, txQuality, rxQuality);
                // Only txQuality is classified, and rxQuality plays no part. A txQuality of 2 goes
                // to good, 4 to bad and 6 to terrible; 0 also lands in good.
                if (txQuality < 4) {
                    h.onNetWorkGood(txQuality);
                } else if (txQuality == 4) {
                    h.onNetWorkBad(txQuality);
                } else {
                    h.onNetWorkTerrible(txQuality);
                }
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (RtcEngineHandler h : handlers) {
                h.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            for (RtcEngineHandler h : handlers) {
                h.onAudioRouteChanged(routing);
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            for (RtcEngineHandler h : handlers) {
                h.onStreamMessage(uid, streamId, data);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            for (RtcEngineHandler h : handlers) {
                h.onAudioMixingStateChanged(state, reason);
                // Each handler gets the raw state change first, then the end-of-music call when
                // the state is the stopped value.
                if (state == AUDIO_MIXING_STATE_STOPPED) {
                    h.onMusicPlayEnd();
                }
            }
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            for (RtcEngineHandler h : handlers) {
                // The soundId is not passed on, so handlers cannot tell which effect finished.
                h.onEffectPlayFinished();
            }
        }
    };
}
