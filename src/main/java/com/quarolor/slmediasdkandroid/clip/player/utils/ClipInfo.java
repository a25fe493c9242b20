/*
 * Mutable holder for one clip in a playback sequence. It keeps the clip's index, file path, the
 * MediaExtractor, MediaCodec and MediaFormat used to read and decode it, its frame size, its
 * duration, and the start and end of the range to play. Every accessor reads or writes exactly one
 * field, with no validation or derivation. Keeping the stored width and height consistent with the
 * format is left to the caller. Setters keep the passed references, so the codec and extractor are
 * shared with whoever set them.
 */
package com.quarolor.slmediasdkandroid.clip.player.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

public class ClipInfo {
    private int index = 0;

    /**
     * Only the reference is held here; getExtractor hands back this same instance, and it is
     * created and released elsewhere.
     */
    private MediaExtractor extractor = null;
    private MediaCodec  decoder = null;
    private MediaFormat mediaFormat = null;
    private String path = null;

    private int width = 0;
    private int height = 0;

    /**
     * Nothing here checks this value against startTime and endTime; the setter stores whatever it
     * is given.
     */
    private long duration = 0;

    private long startTime = 0;
    /**
     * Defaults to -1 while startTime defaults to 0; no code in this class gives -1 a meaning, so
     * its handling lies with the reader of the value.
     */
    private long endTime = -1;


    /**
     * 返回媒体源解码器
     * @return
     */
    public MediaCodec getDecoder() {
        return decoder;
    }

    /**
     * 此剪辑片段的时长，单位为us微妙
     * @return
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 结束播放时间
     * @return
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * 返回媒体源解析器
     * @return
     */
    public MediaExtractor getExtractor() {
        return extractor;
    }

    /**
     * 视频高度
     * @return
     */
    public int getHeight() {
        return height;
    }

    /**
     * 此剪辑片段的序号
     * @return
     */
    public int getIndex() {
        return index;
    }

    /**
     * 返回媒体的格式信息
     * @return
     */
    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    /**
     * 媒体文件的路径
     * @return
     */
    public String getPath() {
        return path;
    }

    /**
     * 开始播放时间
     * @return
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 视频的宽度
     * @return
     */
    public int getWidth() {
        return width;
    }

    /**
     * 设置此剪辑片段的解码器
     * @param decoder
     */
    public void setDecoder(MediaCodec decoder) {
        this.decoder = decoder;
    }

    /**
     * 设置片段的时长，此值需要用户自行计算
     * @param duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 播放多媒体的结束时间
     * @param endTime
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * 设置此多媒体的解析器
     * @param extractor
     */
    public void setExtractor(MediaExtractor extractor) {
        this.extractor = extractor;
    }

    /**
     * 设置视频的高度
     * @param height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 剪辑片段的序号
     * @param index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 设置此媒体的格式信息
     * @param mediaFormat
     */
    public void setMediaFormat(MediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }
    /**
     * 媒体文件的路径
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 播放多媒体的起始时间
     * @param startTime
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 视频的宽度
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

}
