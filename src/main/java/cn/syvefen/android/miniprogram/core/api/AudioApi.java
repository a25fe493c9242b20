/*
 * Exposes audio-recording commands to the mini-program's JavaScript bridge. Each command runs its
 * work through RxUtils.runOnUiThread and drives one AudioRecorderUtil owned by this instance.
 * Results go back two ways: the CompletionHandler answers the call itself, and OnServiceListener
 * pushes "audio.*" events. start asks for RECORD_AUDIO against the activity looked up by the
 * configured app id. When a recording finishes, the listener registered by start or resume sends
 * "audio.onStop" with the file path, duration and size.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.Manifest;
import android.webkit.JavascriptInterface;

import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.android.net.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsManager;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsResultAction;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioApi {

    private OnServiceListener onServiceListener;
    /**
     * Shared by all four commands, so pause, resume and stop act on whatever recording start began
     * on this instance.
     */
    AudioRecorderUtil recorderUtil;
    private AppConfig appConfig;

    /**
     * Each AudioApi builds its own recorder, so two instances never share recording state.
     */
    public AudioApi(OnServiceListener onServiceListener,AppConfig appConfig) {
        this.onServiceListener = onServiceListener;
        recorderUtil = new AudioRecorderUtil();
        this.appConfig = appConfig;
    }

    @JavascriptInterface
    public void pause(Object object, CompletionHandler handler) {
        // The argument object is ignored; the handler is completed before the pause event is sent.
        RxUtils.runOnUiThread(aBoolean -> {
            recorderUtil.pauseRecord();
            handler.complete();
            onServiceListener.onServiceMessage("audio.onPause", new JSONObject());
        });
    }

    @JavascriptInterface
    public void resume(Object object, CompletionHandler handler) {
        RxUtils.runOnUiThread(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Resuming calls startRecord again with a new listener, which replaces the one
                // start registered. The event payloads are built the same way as in start.
                recorderUtil.startRecord(new AudioRecorder.RecordListener() {
                    @Override
                    public void onError(int i, String msg) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("errMsg", msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onServiceListener.onServiceMessage("audio.onError", jsonObject);
                    }

                    @Override
                    public void onSuccess(String url) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The recorder's local path is prefixed with the resource scheme,
                            // giving the script a path it can address rather than a raw filesystem
                            // path.
                            jsonObject.put("tempFilePath", Constants.RESOURCE_FILE_SCHEME + url);
                            jsonObject.put("duration", recorderUtil.getRecordDuration());
                            // The size is read from disk at report time; File.length gives 0 if
                            // the file is absent.
                            jsonObject.put("fileSize", new File(url).length());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onServiceListener.onServiceMessage("audio.onStop", jsonObject);
                        // Clears the accumulated duration after reporting it.
                        recorderUtil.setRecordDuration(0);
                    }

                    @Override
                    public void onStop() {

                    }
                });
                // Completion means startRecord returned, not that recording ended; the end arrives
                // later as audio.onStop or audio.onError.
                handler.complete();
                onServiceListener.onServiceMessage("audio.onResume", new JSONObject());
            }
        });
    }

    @JavascriptInterface
    public void start(Object object, CompletionHandler handler) {
        try {
            RxUtils.runOnUiThread(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                    // A second start while a recording runs is rejected without touching the
                    // current recording.
                    if (recorderUtil.isRecording()) {
                        handler.fail();
                        return;
                    }
                    JSONObject jsonObject = (JSONObject) object;

                    // optInt yields 0 for a missing or non-numeric key, so both settings fall back
                    // to 0.
                    int duration = jsonObject.optInt("duration");
                    int sampleRate = jsonObject.optInt("sampleRate");
                    jsonObject.optInt("numberOfChannels");

                    // Integer division by 1000: a duration of 60500 becomes 60, and anything under
                    // 1000 becomes 0.
                    recorderUtil.setDuration(duration / 1000);
                    recorderUtil.setAudioSampleRate(sampleRate);

                    // The permission prompt needs the activity hosting this app id; the recorder
                    // settings above are already applied whichever way the request ends.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // The call is completed before recording starts, so a later recorder
                            // failure reaches the script only as audio.onError.
                            handler.complete();
                            recorderUtil.startRecord(new AudioRecorder.RecordListener() {
                                @Override
                                public void onError(int i, String msg) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("errMsg", msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    onServiceListener.onServiceMessage("audio.onError", jsonObject);
                                }

                                @Override
                                public void onSuccess(String url) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("tempFilePath", Constants.RESOURCE_FILE_SCHEME + url);
                                        jsonObject.put("duration", recorderUtil.getRecordDuration());
                                        jsonObject.put("fileSize", new File(url).length());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    onServiceListener.onServiceMessage("audio.onStop", jsonObject);
                                    // Reset after reporting so the next recording's duration
                                    // starts from 0 instead of adding to this one.
                                    recorderUtil.setRecordDuration(0);
                                }

                                @Override
                                public void onStop() {

                                }
                            });
                            // Sent right after startRecord is called, independent of whether the
                            // recorder later reports an error.
                            onServiceListener.onServiceMessage("audio.onStart", new JSONObject());
                        }

                        @Override
                        public void onDenied(String permission) {
                            // A denial fails the call and sends no event; the recorder stays idle.
                            handler.fail();
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void stop(Object object, CompletionHandler handler) {
        RxUtils.runOnUiThread(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                handler.complete();
                recorderUtil.stopRecord(false);
            }
        });
    }
}
