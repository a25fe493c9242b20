/*
 * Wraps a native file-to-file audio resampler from the SNMedia library, loaded when the class
 * initializes.
 */
package cn.syvefen.android.webrtc;

public class AudioResampler {
    static {
        System.loadLibrary("SNMedia");
    }
    /**
     * Forwards every argument unchanged; output goes to outputPath, not a return value.
     */
    public void Resample(String inputPath, int inputSampleRate, int channel, String outputPath, int outputSampleRate, int outputChannel) {
        this.resampleProcess(inputPath, inputSampleRate,channel, outputPath, outputSampleRate, outputChannel);
    }
    public native void resampleProcess(String inputPath, int inputSampleRate, int channel, String outputPath, int outputSampleRate, int outputChannel);
}
