/*
 * Immutable description of a media file's audio and video properties, built in two stages.
 * AudioParam.AudioBuilder and VideoParam.VideoBuilder collect fields through chained setters, and
 * their build() copies those fields into final fields. MediaParam.Builder then takes the two
 * finished parts, and its build() wraps them. Fields that are never set keep Java's default of 0,
 * and either part may stay null, since no builder validates or requires anything. Because values
 * are copied at construction, later changes to a builder leave objects already built unchanged.
 */
package com.quarolor.slmediasdkandroid.clip.player.utils;

public final class MediaParam{
    private final AudioParam audioParam;
    private final VideoParam videoParam;

    public AudioParam getAudioParam() {
        return audioParam;
    }

    public VideoParam getVideoParam() {
        return videoParam;
    }

    /**
     * Private, so instances come only from Builder.build(); the two part references are taken as
     * they stand, possibly null.
     */
    private MediaParam(Builder builder) {
        this.videoParam = builder.videoParam;
        this.audioParam = builder.audioParam;
    }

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


        /**
         * Takes a snapshot of the builder's current values, so reusing one builder for several
         * build() calls yields independent objects.
         */
        private AudioParam(AudioBuilder builder) {
            this.audioDuration = builder.audioDuration;
            this.sampleRate = builder.sampleRate;
            this.channel = builder.channel;
            this.bitrate = builder.bitrate;
        }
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
            /**
             * May be called repeatedly; each call returns a new AudioParam with the values set so
             * far.
             */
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

    public static final class VideoParam {
        private final long videoDuration;
        private final int width;
        private final int height;
        /**
         * Stored exactly as given; nothing here limits it to particular degree values or swaps
         * width and height because of it.
         */
        private final int rotation;
        /**
         * A long here, while AudioParam keeps its bitrate as an int.
         */
        private final long bitrate;
        private final int  frameRate;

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
            this.videoDuration = builder.videoDuration;
            this.width = builder.width;
            this.height = builder.height;
            this.rotation = builder.rotation;
            this.bitrate = builder.bitrate;
            this.frameRate = builder.frameRate;
        }
        public static class VideoBuilder {
            private long videoDuration;
            private int width;
            private int height;
            private int rotation;
            private long bitrate;
            private int  frameRate;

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

    public static class Builder {
        private AudioParam audioParam;
        private VideoParam videoParam;
        /**
         * Capitalised to match the nested type names; each stores the reference and returns this
         * for chaining, and a second call replaces the first value.
         */
        public Builder AudioParam(AudioParam audioParam) {
            this.audioParam = audioParam;
            return this;
        }
        public Builder VideoParam(VideoParam videoParam) {
            this.videoParam = videoParam;
            return this;
        }

        public MediaParam build() {
            return new MediaParam(this);
        }
    }
}
