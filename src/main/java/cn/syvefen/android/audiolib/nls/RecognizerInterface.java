/*
 * A recognizer contract: set it up with a context, then transcribe audio files to a listener.
 */
package cn.syvefen.android.audiolib.nls;

import android.content.Context;

public interface RecognizerInterface {

    void init(Context appContext);

    void convertFile(String audioPath, AsrManager.OnRecogListener onRecogListener);

}
