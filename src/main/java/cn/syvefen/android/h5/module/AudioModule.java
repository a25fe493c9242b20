/*
 * Exposes audio playback to web pages as the bridge module "audio". Pages call playEffect or
 * playMusic with a URL, a loop flag and a fractional volume, and stopEffect or stopMusic to halt
 * them; every call is forwarded to the RoomChatEngineManager singleton. Each play call gives the
 * engine a callback object that holds weak references to the web view and to the page's callback.
 * When a non-looping play ends, that object posts code 0 to the view's thread. All effect calls
 * share the single id in effectSoundId, and failures inside any call are only printed.
 */
package cn.syvefen.android.h5.module;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.jsbridge.BridgeModule;

@JSMoudle(name = "audio")
public class AudioModule extends BridgeModule {

    /**
     * The one effect id passed to playEffect, setEffectVolume and stopEffect. Nothing reassigns
     * it, so every effect is played, adjusted and stopped as id 1.
     */
    int effectSoundId = 1;

    @JSMethod(alias = "playEffect")
    public void playEffect(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack function) {
        SLogKt.SLogApi.i("Werewolf", "AudioModule" + " playEffect,map = " + map);
        try {
            String url = MapParamsUtils.getString(map, "url");
            boolean isLoop = MapParamsUtils.getBoolean(map, "isLoop");
            double volume = ParamUtils.parseDouble(map, "volume");
            // The repeat argument is -1 when isLoop is true and 0 otherwise. The weak references
            // let the engine keep its callback without keeping the web view or the page callback
            // reachable.
            RoomChatEngineManager.getInstance().playEffect(url, effectSoundId, isLoop ? -1 : 0, false, new ZegoPlayerCallback(isLoop, new WeakReference<>(webView), new WeakReference<>(function)));
            // The volume arrives as a fraction and is scaled to an integer percentage, e.g. 0.35
            // becomes 35. The result is rounded to the nearest percent.
            RoomChatEngineManager.getInstance().setEffectVolume(effectSoundId, (int) Math.round(volume * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod(alias = "playMusic")
    public void playMusic(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack function) {
        try {
            String url = MapParamsUtils.getString(map, "url");
            boolean isLoop = MapParamsUtils.getBoolean(map, "isLoop");
            double volume = ParamUtils.parseDouble(map, "volume");
            // Follows the same pattern as playEffect, but music has no id and takes a
            // MusicPlayCallBack. The volume is scaled the same way, e.g. 0.8 becomes 80.
            RoomChatEngineManager.getInstance().playMusic(new MusicPlayCallBack(isLoop, new WeakReference<>(webView), new WeakReference<>(function)), url, isLoop ? -1 : 0);
            RoomChatEngineManager.getInstance().setMusicVolume((int) Math.round(volume * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod(alias = "stopEffect")
    public void stopEffect(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack function) {
        try {
            // Stops by the shared id, which is the one playEffect starts under.
            RoomChatEngineManager.getInstance().stopEffect(effectSoundId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod(alias = "stopMusic")
    public void stopMusic(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack function) {
        try {
            RoomChatEngineManager.getInstance().stopMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Engine callback for music. Only onPlayEnd acts; start, pause and resume events are ignored.
     */
    private static class MusicPlayCallBack implements IMusicPlayCallback {
        boolean isLoop;
        WeakReference<BridgeWebView> bridgeWebView;
        WeakReference<IDispatchCallBack> function;

        public MusicPlayCallBack(boolean isLoop, WeakReference<BridgeWebView> bridgeWebView,
                                 WeakReference<IDispatchCallBack> function) {
            this.isLoop = isLoop;
            this.bridgeWebView = bridgeWebView;
            this.function = function;
        }

        @Override
        public void onPlayStart() {

        }

        @Override
        public void onPlayPaused() {

        }

        @Override
        public void onPlayResumed() {

        }

        @Override
        public void onPlayEnd() {
            // get() is called once and the result is held, so the view cannot be collected
            // between the check and post().
            BridgeWebView view = bridgeWebView.get();
            if (!isLoop && view != null) {
                // The page callback runs inside post() on the view's thread. If the callback has
                // been collected by then, nothing is sent.
                view.post(() -> {
                    if (function.get() != null) {
                        function.get().onCallBack(new JSCallData(0, "", ""));
                    }
                });
            }
        }
    }

    /**
     * Engine callback for effects that mirrors MusicPlayCallBack. The end of a non-looping effect
     * reports code 0 to the page, and the other events are ignored.
     */
    private static class ZegoPlayerCallback implements IZegoAudioPlayerCallback {

        boolean isLoop;
        WeakReference<BridgeWebView> bridgeWebView;
        WeakReference<IDispatchCallBack> function;

        public ZegoPlayerCallback(boolean isLoop, WeakReference<BridgeWebView> bridgeWebView,
                                  WeakReference<IDispatchCallBack> function) {
            this.isLoop = isLoop;
            this.bridgeWebView = bridgeWebView;
            this.function = function;
        }

        @Override
        public void onPlayEffect(int i, int i1) {

        }

        @Override
        public void onPlayEnd(int i) {
            // The int argument is not compared with effectSoundId, so any end event that reaches
            // this object triggers the report.
            BridgeWebView view = bridgeWebView.get();
            if (!isLoop && view != null) {
                view.post(() -> {
                    if (function.get() != null) {
                        function.get().onCallBack(new JSCallData(0, "", ""));
                    }
                });
            }
        }

        @Override
        public void onPreloadComplete(int i) {

        }

        @Override
        public void onPreloadEffect(int i, int i1) {

        }
    }
}
