/*
 * Describes one source video for MediaTranscoder. The source can be a file path, an already-open
 * descriptor or a content Uri. Duration, raw resolution, rotate tag, audio presence and source
 * bitrate are read once at construction through MetadataWrap. MediaTranscoder then sets the target
 * bitrate and final rotation on the instance before passing it to the engine. release() frees the
 * retriever, the FileInfo and any descriptor this class opened itself.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import androidx.annotation.RequiresApi;

import cn.quarolor.insight.log.core.SLogKt;

import com.quarolor.slmediasdkandroid.tool.FileInfo;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;

/**
 * A source add for {@link MediaTranscoder}, to pass a srcPath or FileDescriptor.
 * And pass some extra metadata from here.
 */
@RequiresApi(21)
public class MetadataInfo {

    private MetadataWrap metadataWrap;

    /**
     * Set only by the Uri constructor, which opened it; release() closes it. A descriptor passed
     * to the FileDescriptor constructor is not closed here.
     */
    private ParcelFileDescriptor pfdSrc;
    private long durationUs;
    private Size resolution;
    /**
     * The raw rotation tag from the file, or null when the file has none. rotation below is the
     * Rotation value set later by the transcoder.
     */
    private Integer rotate;
    private boolean hasAudio;
    /**
     * The source file's own bitrate, or null when the tag is missing. bitrate below holds the
     * output target and stays 0 until setBitrate is called.
     */
    private Integer videoBitrate;
    private Rotation rotation;
    private int bitrate;
    private String path;
    /**
     * Created only by the path constructor, and its presence selects the first branch of setup().
     */
    private FileInfo fileInfo;
    private FileDescriptor mFileFD;

    public MetadataInfo(String path) throws IllegalArgumentException {
        this.path = path;
        pfdSrc = null;
        metadataWrap = new MetadataWrap(path);
        fileInfo = new FileInfo();
        fileInfo.setFile(path);
        setup();
    }

    public MetadataInfo(FileDescriptor sourceFD) throws IllegalArgumentException {
        mFileFD = sourceFD;
        metadataWrap = new MetadataWrap(sourceFD);
        setup();
    }

    /**
     * If the Uri cannot be opened or yields no descriptor, setup() never runs. The object then has
     * a null resolution and rotate instead of throwing, which MediaTranscoder reports as an
     * unsupported file.
     */
    public MetadataInfo(Context context, Uri srcUri) throws IllegalArgumentException {
        ContentResolver cr = context.getContentResolver();
        try {
            pfdSrc = cr.openFileDescriptor(srcUri, "r");   // 视频文件描述符
            if(pfdSrc!=null){
                mFileFD=pfdSrc.getFileDescriptor();
                metadataWrap = new MetadataWrap(mFileFD);
                setup();
            }
        } catch (FileNotFoundException e) {
            SLogKt.SLogApi.writeClientError(100505006,  "MediaMuxer creation failed:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * In both branches the MetadataWrap values are assigned last, so they are what the getters
     * return.
     */
    private void setup() {
        if (fileInfo != null) {
            durationUs = fileInfo.getDuration();
            resolution = new Size(fileInfo.getWidth(), fileInfo.getHeight());
            rotate = fileInfo.getRatation();
            hasAudio = metadataWrap.hasAudio();
            videoBitrate = fileInfo.getBitrate();

            durationUs = metadataWrap.getVideoDurationUs();
            resolution = metadataWrap.getVideoResolution();
            rotate = metadataWrap.getVideoRotation();
            hasAudio = metadataWrap.hasAudio();
            videoBitrate = metadataWrap.getVideoBitrate();
        } else {
            durationUs = metadataWrap.getVideoDurationUs();
            resolution = metadataWrap.getVideoResolution();
            rotate = metadataWrap.getVideoRotation();
            hasAudio = metadataWrap.hasAudio();
            videoBitrate = metadataWrap.getVideoBitrate();
        }
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public FileDescriptor getFD() {
        return mFileFD;
    }

    public String getPath() {
        return path;
    }

    /**
     * @return The resolution of raw video frame, without considering rotation.
     */
    public Size getResolution() {
        return resolution;
    }

    /**
     * @return The rotation required for the frame in order to be displayed correctly.
     */
    public Integer getRotate() {
        return rotate;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public Integer getVideoBitrate() {
        return videoBitrate;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    /**
     * Releasing the retriever first means a failure while closing the FileInfo or descriptor
     * cannot leave it open.
     */
    public void release() {
        if (metadataWrap != null) {
            metadataWrap.release();
        }
        try {
            if (fileInfo != null) {
                fileInfo.release();
            }
            if (pfdSrc != null) {
                pfdSrc.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }
}
