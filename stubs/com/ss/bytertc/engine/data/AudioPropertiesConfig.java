// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the settings of the volume reports.
package com.ss.bytertc.engine.data;

public class AudioPropertiesConfig {
    public int interval;
    public boolean enable_spectrum;
    public boolean enable_vad;
    public AudioReportMode local_main_report_mode;
    public float smooth;
    public AudioPropertiesMode audio_report_mode = AudioPropertiesMode.AUDIO_PROPERTIES_MODE_MICROPHONE;

    public AudioPropertiesConfig(int interval, boolean enableSpectrum, boolean enableVad,
                                 AudioReportMode localMainReportMode, float smooth) {
        this.interval = interval;
        this.enable_spectrum = enableSpectrum;
        this.enable_vad = enableVad;
        this.local_main_report_mode = localMainReportMode;
        this.smooth = smooth;
    }
}
