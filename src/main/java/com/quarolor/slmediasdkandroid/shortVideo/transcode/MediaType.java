/*
 * Lists the two kinds of media track: video and audio.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

public enum MediaType {
    VIDEO, AUDIO
}
