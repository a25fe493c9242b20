/*
 * Holds capture settings, filled through the nested Builder, which copies its fields into a new
 * Config.
 */
package com.quarolor.slmediasdkandroid.capture.config;

import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;

public class Config {
    @CameraFace
    public int cameraFacing;
    @FlashMode
    public int flashMode;
    public int mediaQuality;
    public boolean autoFocused;
    public boolean debug;
    public Size exceptSize;

    public RecordParams recordParams;


    /**
     * Unset fields keep Java defaults: facing and flash are 0, which are FACING_BACK and
     * FLASH_OFF. Quality is 0, debug is false, and size and record params are null.
     */
    public static class Builder {
        @CameraFace
        private int cameraFacing;
        @FlashMode
        private int flashMode;
        private int mediaQuality;
        private boolean debug;
        public Size exceptSize;
        public RecordParams recordParams;

        public Builder setRecordParams(RecordParams recordParams) {
            this.recordParams = recordParams;
            return this;
        }

        /**
         * Each build makes a new Config, so later setter calls don't change configs already built.
         * autoFocused has no builder field and stays false.
         */
        public Config build() {
            Config config = new Config();
            config.cameraFacing = this.cameraFacing;
            config.flashMode = this.flashMode;
            config.mediaQuality = this.mediaQuality;
            config.exceptSize = this.exceptSize;
            config.debug = this.debug;
            config.recordParams = this.recordParams;

            return config;
        }


        /**
         * The value is stored as given; it is not checked against the CameraFace constants.
         */
        public Builder setCameraFacing(int cameraFacing) {
            this.cameraFacing = cameraFacing;
            return this;
        }


        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public Builder setMediaQuality(int mediaQuality) {
            this.mediaQuality = mediaQuality;
            return this;
        }


        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setExceptSize(Size exceptSize) {
            this.exceptSize = exceptSize;
            return this;
        }

    }


}
