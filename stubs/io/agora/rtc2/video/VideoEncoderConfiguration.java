/*
 * Stand-in for the Agora RTC SDK class io.agora.rtc2.video.VideoEncoderConfiguration.
 * The Agora SDK is a native Android library that does not load on the JVM, so the build and its
 * tests use this plain version. It holds only what the project's code uses: the video dimensions
 * of a stream, which are plain data here as in the SDK.
 */
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions() {
        }

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
