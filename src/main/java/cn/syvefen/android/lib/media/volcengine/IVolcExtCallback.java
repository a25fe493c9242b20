/*
 * Callbacks for Volcengine connection-state changes, last-mile and per-user network quality, good
 * or terrible network notices, and remote audio quality.
 */
package cn.syvefen.android.lib.media.volcengine;

public interface IVolcExtCallback {

    void onConnectionStateChanged(int state);

    void onLastmileQuality(int quality);

    void onNetWorkGood(int type);

    void onNetWorkTerrible(String message);

    void onNetworkQuality(String userId, int txQuality, int lastQuality);

    void onRemoteAudioGood(int audioQuality);
}
