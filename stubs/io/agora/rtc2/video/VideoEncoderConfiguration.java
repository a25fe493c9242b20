// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// the encoder settings; only the frame size is used.
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {
    public VideoDimensions dimensions = new VideoDimensions();

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions() {
            this(640, 360);
        }

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
