/*
 * Holder for playback statistics: four float rates and four int packet and frame counts. The
 * fields are public and also have setters, so they can be written either way, and nothing here
 * resets or checks them.
 */
package com.quarolor.slplayer.player;

public class PlayerStatistics {
    public float currentDownloadSpeed;
    public float videoRenderFramesPerSec;
    public float currentBitrate;
    public float videoDecoderFramesPerSec;
    /**
     * The counts are int, so past 2147483647 they wrap to negative.
     */
    public int videoPacks;
    public int audioPacks;
    public int videoFrames;
    public int audioFrames;

    public void setAudioFrames(int audioFrames) {
        this.audioFrames = audioFrames;
    }

    public void setAudioPacks(int audioPacks) {
        this.audioPacks = audioPacks;
    }

    public void setCurrentBitrate(float currentBitrate) {
        this.currentBitrate = currentBitrate;
    }

    public void setCurrentDownloadSpeed(float currentDownloadSpeed) {
        this.currentDownloadSpeed = currentDownloadSpeed;
    }

    public void setVideoDecoderFramesPerSec(float videoDecoderFramesPerSec) {
        this.videoDecoderFramesPerSec = videoDecoderFramesPerSec;
    }

    public void setVideoFrames(int videoFrames) {
        this.videoFrames = videoFrames;
    }

    public void setVideoPacks(int videoPacks) {
        this.videoPacks = videoPacks;
    }

    public void setVideoRenderFramesPerSec(float videoRenderFramesPerSec) {
        this.videoRenderFramesPerSec = videoRenderFramesPerSec;
    }
}
