/*
 * Exposes background-audio playback to the JavaScript bridge through one AudioRecorderUtil per
 * instance. setSrc must come first: it resolves the source path, registers the playback listener
 * and begins asynchronous preparation. play, pause, seek and stop then act on that player. Results
 * reach the script side as "bgaudio.*" events with empty payloads, some sent right away by a
 * command and others by the listener when the player reports progress.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.android.net.utils.rxjava.RxUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONObject;

public class BgAudioApi {
    private OnServiceListener onServiceListener;
    /**
     * Holds the single player that setSrc prepares and the other commands control.
     */
    AudioRecorderUtil recorderUtil;

    public BgAudioApi(OnServiceListener onServiceListener) {
        this.onServiceListener = onServiceListener;
        recorderUtil = new AudioRecorderUtil();
    }

    @JavascriptInterface
    public void setSrc(Object object, CompletionHandler handler) {
        RxUtils.runOnUiThread(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

                JSONObject jsonObject = (JSONObject) object;
                String path = jsonObject.optString("src");
                // Resource-scheme sources are mapped into app storage, e.g. the scheme followed by
                // "a/b.mp3" becomes filesDir + "/ring/smp/" + APPID + "/dest/a/b.mp3"; any other
                // string is passed through unchanged.
                if (path.startsWith(Constants.RESOURCE_FILE_SCHEME)) {
                    path = CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/" + Constants.APPID + File.separator + "dest/" + path.replace(Constants.RESOURCE_FILE_SCHEME, "");
                }
                // Set on every setSrc call, replacing the previous listener; starPlay and stopPlay
                // send no events.
                recorderUtil.setCompleteListener(new AudioRecorderUtil.OnPlayCompleteListener() {
                    @Override
                    public void starPlay() {

                    }

                    @Override
                    public void stopPlay() {

                    }

                    @Override
                    public void onPlayEnd() {
                        onServiceEvent("bgaudio.onEnded");
                    }

                    @Override
                    public void onPrepared() {
                        onServiceEvent("bgaudio.onCanplay");
                    }

                    @Override
                    public void onError(int errCode) {
                        onServiceEvent("bgaudio.onError");
                    }

                    @Override
                    public void onTimeUpdate() {
                        onServiceEvent("bgaudio.onTimeUpdate");
                    }

                    @Override
                    public void onSeeked() {
                        onServiceEvent("bgaudio.onSeeked");
                    }
                });
                // Preparation is asynchronous; readiness is reported through onPrepared as
                // bgaudio.onCanplay.
                recorderUtil.startPlayAsync(path, null);
            }
        });


    }


    /**
     * Every bgaudio event carries an empty JSON object; only the action name distinguishes them.
     */
    private void onServiceEvent(String action) {
        JSONObject eventObj = new JSONObject();
        onServiceListener.onServiceMessage(action, eventObj);
    }


    /**
     * 播放
     */
    @JavascriptInterface
    public void play(Object object, CompletionHandler handler) {
        RxUtils.runOnUiThread(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

                JSONObject jsonObject = (JSONObject) object;
                // Before preparation finishes, play only sets the auto-play flag, yet
                // bgaudio.onPlay is still sent at once.
                if (recorderUtil.isPrepared()) {
                    recorderUtil.start();
                } else {
                    recorderUtil.setAutoPlay(true);
                }

                onServiceEvent("bgaudio.onPlay");
            }
        });
    }

    /**
     * 暂停
     */
    @JavascriptInterface
    public void pause(Object object, CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) object;

        // Unlike setSrc and play, this runs on the calling bridge thread, not through
        // runOnUiThread.
        recorderUtil.pausePlay();

        onServiceEvent("bgaudio.onPause");

    }

    /**
     * 跳转进度
     */
    @JavascriptInterface
    public void seek(Object object, CompletionHandler handler) {

        JSONObject jsonObject = (JSONObject) object;

        // A missing position reads as 0 and is passed to seek unchanged. bgaudio.onSeeking goes
        // out now; bgaudio.onSeeked comes later from the listener.
        int position = jsonObject.optInt("position");

        recorderUtil.seek(position);

        onServiceEvent("bgaudio.onSeeking");
    }

    /**
     * 停止
     */
    @JavascriptInterface
    public void stop(Object object, CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) object;

        // Runs on the calling thread like pause; onStop is sent regardless of the player's state.
        recorderUtil.stopPlay();

        onServiceEvent("bgaudio.onStop");
    }
}
