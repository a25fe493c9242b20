/*
 * Transcribes a recorded audio file with the iFlytek cloud speech recognizer. init registers the
 * app id and keeps the context; convertFile later hands that context to a new RecognizerHandler on
 * a worker thread. The handler starts a listening session, copies the file to a temp file and lets
 * AudioMediaCodec process it, writing each byte chunk it emits into the session with writeAudio.
 * Recognition callbacks gather text in one buffer, post partial and final text to the caller's
 * listener on the main thread, and record start, finish and error events with timing and byte
 * counts.
 */
package cn.syvefen.android.audiolib.nls;

import android.content.Context;
import android.os.Bundle;

import cn.quarolor.insight.log.core.SLogKt;
import cn.quadavan.android.starringpower.StarringPowerful;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.io.File;
import java.io.IOException;

public class FlyRecognizer implements RecognizerInterface {
    /**
     * Set by init and passed to every handler by convertFile, so init has to run first.
     */
    private Context mContext;

    private static String TAG = "ringRecognizer";

    @Override
    public void convertFile(final String path, final AsrManager.OnRecogListener onRecogListener) {
        // Each call gets its own handler, so the text buffer, timers and byte counter are never
        // shared between conversions.
        RecorderThread.run(() -> new RecognizerHandler(path, onRecogListener).convertFile(mContext));
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
        SpeechUtility.createUtility(context, "appid=" + StarringPowerful.getxfyunappid());
    }

    /**
     * Holds the state of one conversion: the recognizer session, the text gathered so far, and the
     * timing and byte counters used in events.
     */
    public static class RecognizerHandler {

        private String path;
        private SpeechRecognizer mRecognizer;
        /**
         * Gathers every result piece in arrival order, and each callback hands out the whole text
         * so far. For example, the pieces "hello" and " world" give "hello world" on the second
         * call.
         */
        private StringBuffer mStringBuffer = new StringBuffer();
        private InitListener mInitListener;
        private RecognizerListener mRecogListener;
        private AsrManager.OnRecogListener mOnRecogListener;
        private long startTime;
        /**
         * Counts the bytes written to the recognizer, summed in onByteResultChanged; three
         * 1280-byte chunks give 3840.
         */
        private long audioLength;
        {
            mInitListener = code -> {
                SLogKt.SLogApi.e(TAG, "mRecognizer init code = " + code);
                // Only a nonzero init code is reported as an error event; zero is just logged.
                if (code != 0) {
                    AudioLibUtils.errorEvent(1, System.currentTimeMillis() - startTime, audioLength, 0, code, "initError");
                }
            };
            mRecogListener = new RecognizerListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {
                }

                @Override
                public void onBeginOfSpeech() {
                    SLogKt.SLogApi.e(TAG, "onBeginOfSpeech");
                }

                @Override
                public void onEndOfSpeech() {
                    SLogKt.SLogApi.e(TAG, "onEndOfSpeech");
                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    mStringBuffer.append(recognizerResult.getResultString());
                    // The buffer is read when the posted block runs on the main thread, so the
                    // text can already include pieces appended after this call.
                    RecorderThread.runOnUiThread(() -> mOnRecogListener.onRecognizedResultChanged(mStringBuffer.toString()));
                    // On the last piece, the session is stopped, the full text goes to onResult,
                    // and a finish event records the elapsed time and byte count.
                    if (b) {
                        mRecognizer.stopListening();
                        RecorderThread.runOnUiThread(() -> mOnRecogListener.onResult(mStringBuffer.toString()));
                        AudioLibUtils.finishEvent(1, System.currentTimeMillis() - startTime, audioLength, 0);
                    }
                    SLogKt.SLogApi.e(TAG, "result = " + mStringBuffer.toString() + "isLast = " + b);
                }

                @Override
                public void onError(SpeechError speechError) {
                    SLogKt.SLogApi.e(TAG, "onBeginOfSpeech : " + speechError.getPlainDescription(true));
                    // Stops the session, passes the error to the caller on the main thread and
                    // logs an error event; a failed file copy in convertFile is also routed here.
                    mRecognizer.stopListening();
                    RecorderThread.runOnUiThread(() -> mOnRecogListener.onError(speechError.toString(), speechError.getErrorCode()));
                    AudioLibUtils.errorEvent(1, System.currentTimeMillis() - startTime, audioLength, 0, speechError.getErrorCode(), speechError.getPlainDescription(true));
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            };
        }

        public RecognizerHandler(String path, AsrManager.OnRecogListener onRecogListener){
            this.path = path;
            this.mOnRecogListener = onRecogListener;
        }

        /**
         * Configures the recognizer, starts the session, then streams the file into it; results
         * reach the caller through mRecogListener, not through a return value.
         */
        public void convertFile(Context context){
            startTime = System.currentTimeMillis();
            mRecognizer = SpeechRecognizer.createRecognizer(context, mInitListener);
            mRecognizer.setParameter("params", null);
            mRecognizer.setParameter("engine_type", "cloud");
            mRecognizer.setParameter("result_type", "plain");
            mRecognizer.setParameter("nunum", "0");
            mRecognizer.setParameter("language", "zh_cn");
            mRecognizer.setParameter("accent", "mandarin");
            mRecognizer.setParameter("vad_bos", "60000");
            mRecognizer.setParameter("vad_eos", "60000");
            mRecognizer.setParameter("asr_ptt", "1");
            mRecognizer.setParameter("audio_source", "-1");
            mRecognizer.setParameter("vrto", "999999");
            mRecognizer.setParameter("svad", "1");
            // A nonzero return means no session started, so no temp file is made and nothing is
            // streamed.
            int ret = mRecognizer.startListening(mRecogListener);
            if (ret != 0){
                SLogKt.SLogApi.e(TAG, "mRecognizer start error code = " + ret);
                // startTime was set before the recognizer was created, so the reported duration is
                // elapsed time.
                AudioLibUtils.errorEvent(1, System.currentTimeMillis() - startTime, audioLength, 0, ret, "startError");
                return;
            }
            try {
                // The input is copied to a cache file of its own, so conversions running at once
                // never share a path.
                String pathSrc = File.createTempFile("srcclient", ".wav", context.getCacheDir()).getPath();
                try {
                    AudioLibUtils.saveFile(path, pathSrc);
                } catch (IOException e) {
                    new File(pathSrc).delete();
                    // The temp copy is removed first, then the copy failure takes the same path as
                    // recognizer errors.
                    mRecogListener.onError(new SpeechError(20999, e.toString()));
                    return;
                }
                AudioMediaCodec mAudioMediaCodec = new AudioMediaCodec(pathSrc);
                mAudioMediaCodec.setListener(new AudioMediaCodec.OnProgressListener() {
                    @Override
                    public void onProgress(int i, int max) {
                    }

                    @Override
                    public void onFail() {
                        // Whether processing fails or succeeds, the temp copy is removed and the
                        // session's audio input is ended.
                        new File(pathSrc).delete();
                        if (mRecognizer != null) {
                            mRecognizer.stopListening();
                        }
                    }

                    @Override
                    public void onSuccess(int i, long l) {
                        new File(pathSrc).delete();
                        if (mRecognizer != null) {
                            mRecognizer.stopListening();
                        }
                    }

                    @Override
                    public void onByteResultChanged(byte[] result) {
                        // Null or empty chunks are skipped, so audioLength counts only the bytes
                        // actually written.
                        if (mRecognizer != null && result != null && result.length > 0) {
                            mRecognizer.writeAudio(result, 0, result.length);
                            audioLength += result.length;
                        }
                    }
                });
                mAudioMediaCodec.start();
                // Reset after the decoder starts; events fired before this line measure from the
                // start of listening.
                startTime = System.currentTimeMillis();
                AudioLibUtils.startEvent(1, 0);
            } catch (Exception e) {
                // Exceptions from temp file creation or codec setup stop the session and are only
                // logged; no listener callback is posted on this path.
                if (mRecognizer != null) {
                    mRecognizer.stopListening();
                }
                SLogKt.SLogApi.e(TAG, "Exception = " + e.toString());
            }
        }
    }
}
