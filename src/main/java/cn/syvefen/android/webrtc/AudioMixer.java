/*
 * Java entry point to a native mixing routine in the SNMedia library, loaded once when the class
 * initializes.
 */
package cn.syvefen.android.webrtc;

public class AudioMixer {
    static {
        System.loadLibrary("SNMedia");
    }
    /**
     * Passes each buffer's full length, factor 1.0 for aReport and averageOfSend as the second
     * factor, returning the native result unchanged.
     */
    public int remix(byte[] aRecord, byte[] aReport, byte[] aSend, float averageOfSend) {
        //进行实时混音
        return this.mixProcess(aRecord, aReport, aReport.length, 1.0, aSend, aSend.length, averageOfSend);
    }

    public native int mixProcess(byte[] audioRecord, byte[] audioReport, int audioReportLen, double factor,
                                 byte[] audioSend, int audioSendLen, double factor2);
}
