/*
 * Converts a recorded WAV file to a mono M4A on an IO thread, then requests an upload token for
 * the new file and reports the outcome to one settable listener. processAndUploadAudio encodes the
 * file and calls uploadAudio only after the reader, encoder and muxer are closed. An empty M4A
 * path or an IOException is posted to the listener on the UI thread. The listener is read when a
 * result arrives, so a listener set later still receives it, and a null listener drops it.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

import android.text.TextUtils;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.FileUtils;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.publish.record.AudioEncoder;
import cn.syvefen.android.square.publish.record.AudioMuxer;
import cn.syvefen.android.square.publish.record.WavFileReader;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import java.io.IOException;
import java.util.Arrays;

public class UploadAudioUtil {

    /**
     * One listener serves every task, so replacing it redirects the results of tasks still
     * running.
     */
    private UpLoadAudioListener upLoadAudioListener;

    private void  uploadAudio(String fileName, String key){
        // On success the listener receives the token result in its url slot and the original WAV
        // path as key.
        QiNiuHelper.getUploadToken(fileName, Media.AUDIO.name(), (success, uploadToken, message) -> {
                if (upLoadAudioListener != null) {
                    if (success) {
                        upLoadAudioListener.uploaded(uploadToken, key);
                    } else {
                        // A failure is always reported, even when its message is empty.
                        upLoadAudioListener.uploadError(message);
                    }
                }
        });
    }

    void processAndUploadAudio(String audioFilePath) {
        LightExecutor.executeIO(new MateRunnable("2m4a") {
            @Override
            public void execute() {
                // The M4A name comes from the current time in ms; an empty path reports an error
                // to the listener and ends the task.
                String m4aFile = FileUtils.getM4aFileAbsolutePath(String.valueOf(System.currentTimeMillis()));
                if (TextUtils.isEmpty(m4aFile)) {
                    LightExecutor.ui(() -> {
                        if (upLoadAudioListener != null) {
                            upLoadAudioListener.uploadError("m4a file path is empty");
                        }
                    });
                    return;
                }
                WavFileReader wavFileReader;
                // 开始编码
                try {
                    // Sample rate, one channel and the 64000 bit rate are fixed here and not taken
                    // from the WAV file.
                    int sampleRate = 16000;
                    wavFileReader = new WavFileReader();
                    wavFileReader.openFile(audioFilePath);
                    //wav 转 m4a
                    AudioEncoder playBackAudioEncoder = new AudioEncoder();
                    AudioMuxer playBackAudioMuxer = new AudioMuxer(m4aFile);
                    playBackAudioEncoder.init(sampleRate, 1, 64000);
                    int BUFF_LEN = 4096;
                    byte[] data = new byte[BUFF_LEN];
                    // Reads 4096-byte blocks until readData returns 0 or less; only the bytes
                    // read are handed to the encoder, which writes into the muxer.
                    int readSize;
                    while ((readSize = wavFileReader.readData(data, 0, BUFF_LEN)) > 0) {
                        // A short final block is copied to its exact length so bytes left from the
                        // previous block are not encoded; 1000 bytes read give a 1000-byte array.
                        playBackAudioEncoder.encodeData(readSize < BUFF_LEN ? Arrays.copyOf(data, readSize) : data, playBackAudioMuxer);
                    }
                    // The muxer is released before the upload step, so the M4A file is finished
                    // when its path is passed on.
                    wavFileReader.closeFile();
                    playBackAudioEncoder.deInit();
                    playBackAudioMuxer.release();

                    // The WAV path is passed as key and comes back unchanged in uploaded.
                    uploadAudio(m4aFile, audioFilePath);

                } catch (IOException e) {
                    // Only IOException is caught, and its message, which may be null, goes to the
                    // log and to the listener.
                    SLogKt.SLogApi.e("RecordAudioPresenter", e.getMessage());
                    LightExecutor.ui(() -> {
                        if (upLoadAudioListener != null) {
                            upLoadAudioListener.uploadError(e.getMessage());
                        }
                    });
                }

            }
        });
    }




    public void setUpLoadAudioListener(UpLoadAudioListener listener){
        this.upLoadAudioListener = listener;
    }

    /**
     * uploaded receives the token result and the source key; uploadError receives a message that
     * may be empty or null.
     */
    public interface UpLoadAudioListener{
        void uploaded(String url,String key);
        void uploadError(String message);
    }
}
