/*
 * Static helpers that pack speech recognition metrics into maps and hand them to the AsrEventer
 * registered on AsrManager. A separate helper downloads a URL into a local file.
 */
package cn.syvefen.android.audiolib.nls;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AudioLibUtils {

    /**
     * Builds the failure event from six values; the SDK error code and message ride along with the
     * timing and type fields of the finish event.
     */
    public static void errorEvent(int sdkType, long costTime, long audioLength, int recognizerType, int sdkErrorCode, String sdkErrorMsg) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sdk_type", Integer.valueOf(sdkType));
        hashMap.put("cost_time", Long.valueOf(costTime));
        hashMap.put("audio_length", Long.valueOf(audioLength));
        hashMap.put("recoginzer_type", Integer.valueOf(recognizerType));
        hashMap.put("sdk_error_code", Integer.valueOf(sdkErrorCode));
        hashMap.put("sdk_error_msg", sdkErrorMsg);
        event("speech_recorgnizer_failure", hashMap);
    }

    /**
     * Drops the event silently when no eventer is registered. Every event uses "pef" as its flag
     * and the given name as event name.
     */
    private static void event(String flag, Map<String, Object> map) {
        if (AsrManager.sAsrEventer != null) {
            AsrManager.sAsrEventer.event("pef", flag, map);
        }
    }

    /**
     * Same timing keys as errorEvent, without the error fields.
     */
    public static void finishEvent(int sdkType, long costTime, long audioLength, int recoginzerType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sdk_type", Integer.valueOf(sdkType));
        hashMap.put("cost_time", Long.valueOf(costTime));
        hashMap.put("audio_length", Long.valueOf(audioLength));
        hashMap.put("recoginzer_type", Integer.valueOf(recoginzerType));
        event("speech_recorgnizer_finish", hashMap);
    }

    /**
     * Copies the URL body to filePath in 1 KB chunks. Both streams are closed even if a read or
     * write throws.
     */
    public static void saveFile(String urlString, String filePath) throws IOException {
        URL url = new URL(urlString);
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream());
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filePath))) {
            // Reads and writes at most 1024 bytes per pass. The buffered streams batch the
            // underlying I/O.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                // Only the count returned by read is written, so a final short chunk of 300 bytes
                // writes 300 bytes and no stale tail. -1 marks end of stream.
                if (read != -1) {
                    bufferedOutputStream.write(buffer, 0, read);
                } else {
                    // The output close flushes buffered bytes to the file before returning. The
                    // try block then closes both streams again on exit.
                    bufferedOutputStream.close();
                    bufferedInputStream.close();
                    return;
                }
            }
        }
    }

    /**
     * Opens a recognition attempt with only the SDK and recognizer types; timing values arrive
     * later with the finish or failure event.
     */
    public static void startEvent(int sdkType, int recoginzerType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sdk_type", Integer.valueOf(sdkType));
        hashMap.put("recoginzer_type", Integer.valueOf(recoginzerType));
        event("speech_recorgnizer_start", hashMap);
    }
}
