/*
 * Immutable holder of a media file's video and audio properties, assembled through nested
 * builders. Callers build a VideoParam with VideoBuilder and an AudioParam with AudioBuilder, then
 * pass both to Builder, whose build stores them in a MediaParam. This is the type delivered to
 * IFrameCallback.onPrepared.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

public final class MediaParam {
    /**
     * Either part is null when Builder's matching setter was not called, so callers of the getters
     * should check.
     */
    private final VideoParam videoParam;
    private final AudioParam audioParam;

    public AudioParam getAudioParam() {
        return audioParam;
    }

    public VideoParam getVideoParam() {
        return videoParam;
    }

    /**
     * Private, so instances come only from Builder.build; values are copied here, so later setter
     * calls on the builder do not change this object.
     */
    private MediaParam(Builder builder) {
        videoParam = builder.videoParam;
        audioParam = builder.audioParam;
    }


    /**
     * Durations, sizes, rotation and rates are stored as given; no units or ranges are checked,
     * and builder fields that were never set stay 0.
     */
    public static final class VideoParam {
        private final long videoDuration;
        private final int width;
        private final int height;
        private final int rotation;
        private final long bitrate;
        private final int frameRate;

        public long getBitrate() {
            return bitrate;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getHeight() {
            return height;
        }

        public int getRotation() {
            return rotation;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public int getWidth() {
            return width;
        }

        private VideoParam(VideoBuilder builder) {
            videoDuration = builder.videoDuration;
            width = builder.width;
            height = builder.height;
            rotation = builder.rotation;
            bitrate = builder.bitrate;
            frameRate = builder.frameRate;
        }


        /**
         * Setters return this for chaining, and build may be called repeatedly, each time giving a
         * new snapshot of the current values. For example, new
         * VideoBuilder().width(1280).height(720).build() leaves rotation, bitrate, frameRate and
         * videoDuration at 0.
         */
        public static class VideoBuilder {
            private long videoDuration;
            private int width;
            private int height;
            private int rotation;
            private long bitrate;
            private int frameRate;

            public VideoBuilder bitrate(long bitrate) {
                this.bitrate = bitrate;
                return this;
            }

            public VideoParam build() {
                return new VideoParam(this);
            }

            public VideoBuilder frameRate(int frameRate) {
                this.frameRate = frameRate;
                return this;
            }

            public VideoBuilder height(int height) {
                this.height = height;
                return this;
            }

            public VideoBuilder rotation(int rotation) {
                this.rotation = rotation;
                return this;
            }

            public VideoBuilder videoDuration(long videoDuration) {
                this.videoDuration = videoDuration;
                return this;
            }

            public VideoBuilder width(int width) {
                this.width = width;
                return this;
            }
        }
    }

    /**
     * Follows the same pattern as VideoParam, except that bitrate here is an int while
     * VideoParam's is a long.
     */
    public static final class AudioParam {

        private final long audioDuration;
        private final int sampleRate;
        private final int channel;
        private final int bitrate;

        public long getAudioDuration() {
            return audioDuration;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getChannel() {
            return channel;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        private AudioParam(AudioBuilder builder) {
            audioDuration = builder.audioDuration;
            sampleRate = builder.sampleRate;
            channel = builder.channel;
            bitrate = builder.bitrate;
        }

        /**
         * Unset fields default to 0; for example, new
         * AudioBuilder().sampleRate(44100).channel(2).build() has bitrate and audioDuration 0.
         */
        public static class AudioBuilder {
            private long audioDuration;
            private int sampleRate;
            private int channel;
            private int bitrate;

            public AudioBuilder audioDuration(long audioDuration) {
                this.audioDuration = audioDuration;
                return this;
            }

            public AudioBuilder bitrate(int bitrate) {
                this.bitrate = bitrate;
                return this;
            }

            public AudioParam build() {
                return new AudioParam(this);
            }

            public AudioBuilder channel(int channel) {
                this.channel = channel;
                return this;
            }

            public AudioBuilder sampleRate(int sampleRate) {
                this.sampleRate = sampleRate;
                return this;
            }
        }
    }

    /**
     * Its setters are named after the types they take (AudioParam, VideoParam), and either may be
     * omitted, leaving that part null.
     */
    public static class Builder {
        private VideoParam videoParam;
        private AudioParam audioParam;

        public Builder AudioParam(AudioParam audioParam) {
            this.audioParam = audioParam;
            return this;
        }

        public Builder VideoParam(VideoParam videoParam) {
            this.videoParam = videoParam;
            return this;
        }

        /**
         * The result holds the same VideoParam and AudioParam instances the builder holds; both
         * are immutable, so sharing them lets no later change leak through.
         */
        public MediaParam build() {
            return new MediaParam(this);
        }
    }
}
