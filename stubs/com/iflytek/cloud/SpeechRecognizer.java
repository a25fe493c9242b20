// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc), which no registry serves and whose engine is
// native and online. Only the members the code calls.
// No audio reaches a recognition service on the JVM: a session starts (init reports 0, onBeginOfSpeech), the
// written audio is dropped, and stopListening ends it with onEndOfSpeech and an empty last result.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    /** "params" with null clears every parameter set before. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listening = true;
        if (listener != null) {
            listener.onBeginOfSpeech();
        }
        return 0;
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return listening ? 0 : 21004;
    }

    public void stopListening() {
        if (!listening) {
            return;
        }
        listening = false;
        RecognizerListener l = listener;
        if (l != null) {
            l.onEndOfSpeech();
            l.onResult(new RecognizerResult(""), true);
        }
    }
}
