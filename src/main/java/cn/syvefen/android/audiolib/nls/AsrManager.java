/*
 * Process-wide singleton fronting a FlyRecognizer. init creates and initializes the recognizer
 * once. convertFile forwards to it only after init has finished and drops calls made before that.
 * The static hooks set by setBizzInterface are shared by all callers, and AudioLibUtils reads
 * sAsrEventer to report events.
 */
package cn.syvefen.android.audiolib.nls;

import android.content.Context;

public class AsrManager {
    private static AsrManager instance;
    private static AsrABGetter sABGetter;
    /**
     * Public so AudioLibUtils can read it; a null value makes every event report a no-op.
     */
    public static AsrEventer sAsrEventer;
    private Context appContex;
    /**
     * Volatile because convertFile reads it without holding the lock that init writes it under.
     */
    private volatile boolean isInit;
    private RecognizerInterface mRecognizerImp;

    public static AsrManager getInstance() {
        if (instance == null) {
            synchronized (AsrManager.class) {
                if (instance == null) {
                    instance = new AsrManager();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites both hooks on every call; passing null clears them.
     */
    public static void setBizzInterface(AsrABGetter aSRABGetter, AsrEventer asrEventer) {
        sABGetter = aSRABGetter;
        sAsrEventer = asrEventer;
    }

    /**
     * Before init this returns without calling the listener, so the caller gets no callback at
     * all.
     */
    public void convertFile(String filePath, OnRecogListener listener) {
        if (!isInit) {
            return;
        }
        mRecognizerImp.convertFile(filePath, listener);
    }

    /**
     * Synchronized with the isInit check, so repeated or concurrent calls create one recognizer.
     * Later contexts are ignored. isInit is set last, so convertFile never sees it true before the
     * recognizer is initialized.
     */
    public synchronized void init(Context context) {
        if (!isInit) {
            appContex = context;
            mRecognizerImp = new FlyRecognizer();
            mRecognizerImp.init(context);
            isInit = true;
        }
    }

    public void release() {
    }

    public void startRecord(OnRecogListener listener, int type) {
    }

    public void stopRecord() {
    }

    public interface OnRecogListener {
        void onError(String message, int errorCode);

        void onRecognizedResultChanged(String sentence);

        void onResult(String message);

        void onSpeaking(String message);

        void onStop();
    }
}
