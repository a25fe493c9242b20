/*
 * Decodes a list of video files one after another on a background thread and sends a listener
 * roughly one downscaled Bitmap per second of the joined timeline. setDataSource must run first,
 * opening an extractor and creating a decoder for each file. start then runs workProcess, which
 * configures the first decoder and loops: readNextSample queues one sample, and decodeFrame drains
 * output until every file ends or stop() is called. Both helpers share the cur* fields; at each
 * file's end of stream, decodeFrame swaps in the next file's extractor and decoder. Input and
 * output timestamps are rebased onto one continuous timeline. Each chosen frame is copied as NV21,
 * compressed to JPEG, decoded and scaled so its longer side is 320 pixels.
 */
package com.quarolor.slmediasdkandroid.clip.thumb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VideoThumb {
    public static final String TAG = "VideoThumb";
    private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video
    /**
     * One second in microseconds; decodeFrame emits a thumbnail the first time the rebased output
     * timestamp reaches each multiple of this.
     */
    private static final long INTERVAL_TIME = 1*1000*1000;
    /**
     * Timeout in microseconds for dequeueing input and output buffers, so both calls return almost
     * at once and the loops poll.
     */
    private static final int TIMEOUT_USEC = 10;
    /**
     * Layout selectors for getDataByte: I420 writes planar U then V after the Y plane, while NV21
     * writes V and U interleaved after it.
     */
    private static final int COLOR_FormatI420 = 1;
    private static final int COLOR_FormatNV21 = 2;

    /**
     * onTumb receives the file path, a 1-based thumbnail index, the Bitmap and the rebased
     * timestamp in microseconds; onInfo receives -1 when JPEG stream handling throws and 0 when
     * the worker finishes.
     */
    public interface ThumbListener<T> {
        void onTumb(String path, int index, T bitmap, long pts);
        void onInfo(int what);
    }

    private Thread workThread = null;
    /**
     * Volatile because stop() writes it from the caller's thread while workProcess reads it on the
     * worker thread on each outer pass.
     */
    private volatile boolean mIsStop;
    private List<FileInfo> mFileList;

    private MediaCodec curDecoder = null;
    private int curIndex = 0;
    private MediaFormat curFormat = null;
    private MediaExtractor curExtractor = null;
    /**
     * Set on each file switch so that the new file's first sample is placed 10000 us after the
     * previous sample instead of using its own sample time.
     */
    private boolean isReadNew = false;
    private long sampleTimeStamp = 0;
    private boolean isFirstSample = true;
    private long lastSampleTimeStamp = 0;
    private boolean currentReadDone = false;
    private boolean decoderRetry = false;
    /**
     * Output-side counterpart of isReadNew: the first rendered output of a new file advances
     * decoderTimeStamp by a fixed 1000 us.
     */
    private boolean isDecodeNew = false;
    private boolean allDone = false;
    private  long decoderTimeStamp = 0;
    private long lastDecoderTimeStamp = 0;
    private long lastImageTimeStamp = 0;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int thumbIndex = 0;
    /**
     * Carries the decoder's output Image from decodeFrame to transToBitmap, which reads it from
     * this field.
     */
    private Image tmpImage = null;
    /**
     * Becomes true once the last file's extractor is exhausted; from then on decodeFrame caches
     * every frame in cacheBm instead of sampling by interval.
     */
    private boolean inputEOS = false;
    /**
     * Most recent frame decoded after inputEOS was set; it is sent once, as an extra thumbnail,
     * when the last file reaches end of stream.
     */
    private Bitmap cacheBm = null;
    private ThumbListener thumbListener = null;
    private  ByteBuffer[]               decoderInputBuffers = null;


    /**
     * Per-file resources created in setDataSource; each decoder is configured and started only
     * when workProcess or decodeFrame reaches its file.
     */
    private class FileInfo {
        private MediaCodec decoder;
        private MediaExtractor mediaExtractor;
        private MediaFormat mediaFormat;
        private int trackIndex;
        private int width;
        private int height;
        public String path;
    }


    /**-----------------------------------------------------
     * 获取 YUV 裸数据
     * -----------------------------------------------------
     */
    private byte[] getDataByte(Image yuvImage, int type) {
        // Only the crop rectangle is copied, so any padding the decoder adds around the picture is
        // dropped.
        Rect crop = yuvImage.getCropRect();
        int format = yuvImage.getFormat();

        int width           = crop.width();
        int height          = crop.height();
        Image.Plane[] planes      = yuvImage.getPlanes();
        // For YUV_420_888, getBitsPerPixel gives 12, so a 640x480 crop needs 460800 bytes: 307200
        // bytes of Y followed by 153600 bytes of chroma.
        byte[]        data        = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
        byte[]        rowData     = new byte[planes[0].getRowStride()];

        int channelOffset = 0;
        int outputStride = 1;
        for (int i = 0; i < planes.length; ++i)
        {
            switch (i)
            {
                case 0:
                {
                    channelOffset = 0;
                    outputStride = 1;
                    break;
                }
                // For 640x480 in I420, U starts at 307200 and V (case 2) at 384000, each 76800
                // bytes long. In NV21, V fills the even offsets from 307200 and U the odd offsets
                // from 307201, giving NV21's V-first interleave.
                case 1:
                {
                    if (type == COLOR_FormatI420) {
                        channelOffset = width * height;
                        outputStride = 1;
                    }
                    else if (type == COLOR_FormatNV21) {
                        channelOffset = width * height + 1;
                        outputStride = 2;
                    }
                    break;
                }
                case 2:
                {
                    if (type == COLOR_FormatI420) {
                        channelOffset = (int) (width * height * 1.25);
                        outputStride = 1;
                    }
                    else if (type == COLOR_FormatNV21) {
                        channelOffset = width * height;
                        outputStride = 2;
                    }
                    break;
                }
            }

            ByteBuffer buffer    = planes[i].getBuffer();
            int rowStride           = planes[i].getRowStride();
            int pixelStride         = planes[i].getPixelStride();

            // Chroma planes are subsampled by two in both directions, so the width, height and
            // crop origin are halved for planes 1 and 2.
            int sh = i == 0 ? 0 : 1;
            int w  = width  >> sh;
            int h  = height >> sh;
            // Positions the buffer at the crop's top-left sample within this plane.
            buffer.position(rowStride * (crop.top >> sh) + pixelStride * (crop.left >> sh));
            for (int row = 0; row < h; row++)
            {
                int length;
                // When both source and destination samples are packed, the whole row can be copied
                // in one bulk get.
                if (pixelStride == 1 && outputStride == 1)
                {
                    length = w;
                    buffer.get(data, channelOffset, length);
                    channelOffset += length;
                }
                else
                {
                    // Reads only up to the row's last sample rather than w*pixelStride bytes, so
                    // the final row does not run past the buffer end when trailing padding is
                    // absent.
                    length = (w - 1) * pixelStride + 1;
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < w; col++)
                    {
                        data[channelOffset] = rowData[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }
                // Skips the remaining row stride after every row except the last, where moving
                // past the limit would throw.
                if (row < h - 1)
                {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
        }
        return data;
    }

    //读取curExtractor的样本,并且送给curDecoder解码
    private void readNextSample()
    {
        // If no input buffer frees up within the timeout, nothing is queued; workProcess simply
        // calls again on its next pass.
        int inputIndex = curDecoder.dequeueInputBuffer(TIMEOUT_USEC);

        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = decoderInputBuffers[inputIndex];
            inputBuffer.clear();
            int sampleSize = curExtractor.readSampleData(inputBuffer, 0);
            // A negative size means this file has no more samples. An empty end-of-stream buffer
            // is queued so decodeFrame sees the end and can switch files. inputEOS is raised only
            // for the last file.
            if (sampleSize < 0) {
                currentReadDone = true;
                if (curIndex == mFileList.size() - 1) {
                    inputEOS = true;
                }
                curDecoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                // Timestamps are rebased so all files form one timeline. The very first sample
                // gets 0, later samples add the gap between consecutive extractor times, and a new
                // file's first sample adds 10000 us. For example, samples at 5000, 38333 and 71666
                // become 0, 33333 and 66666.
                if (isReadNew) {
                    isReadNew = false;
                    sampleTimeStamp += 10000;
                } else {
                    if (isFirstSample) {
                        isFirstSample = false;
                        sampleTimeStamp = 0;
                    } else {
                        sampleTimeStamp += (curExtractor.getSampleTime() - lastSampleTimeStamp);
                    }
                }
                // Read before advance() so that the next gap is measured from this sample.
                lastSampleTimeStamp = curExtractor.getSampleTime();
                curDecoder.queueInputBuffer(inputIndex, 0, sampleSize, sampleTimeStamp, 0);

                curExtractor.advance();
            }
        }
    }


    /**
     * Converts NV21 to JPEG at quality 20, decodes it to a Bitmap, then scales that Bitmap.
     * Returns null when no listener is set or when closing the stream throws.
     */
    private Bitmap transToBitmap(long pts) {
        int width = mVideoWidth;
        int height = mVideoHeight;

        YuvImage image = new YuvImage(getDataByte(tmpImage, COLOR_FormatNV21), ImageFormat.NV21, width, height, null);
        if(thumbListener != null)
        {

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 20, stream);
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
                stream.close();
                // The ratio is truncated to two decimals. For 1920x1080 it gives 1.77, and the
                // landscape branch yields 320x180, since 320/1.77 = 180.79 truncates to 180.
                // Square frames take the else branch and become 320x320.
                float aspectRatio = (width * 100 / height) / 100.0F;
                int smallWidth, smallHeight;
                if(width > height) {
                    smallWidth = 320;
                    smallHeight = (int) (smallWidth / aspectRatio);
                }
                else
                {
                    smallHeight = 320;
                    smallWidth = (int) (smallHeight * aspectRatio);
                }
                float scaleWidth = ((float)smallWidth) / width;
                float scaleHeight = ((float)smallHeight) / height;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // The matrix maps the full width x height bitmap onto smallWidth x smallHeight.
                Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                return resizeBitmap;
            } catch (IOException e) {
                thumbListener.onInfo(-1);
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Runs on the worker thread and expects setDataSource to have put at least one file in
     * mFileList.
     */
    private void workProcess()
    {

        ///----初始化第一个视频文件解码器
        curIndex = 0;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        curDecoder = mFileList.get(curIndex).decoder;
        curFormat = mFileList.get(curIndex).mediaFormat;
        curExtractor = mFileList.get(curIndex).mediaExtractor;
        // Only the first decoder is configured here; each later one is configured when decodeFrame
        // switches to it.
        curDecoder.configure(curFormat,null,null,0);
        curDecoder.start();
        decoderInputBuffers = curDecoder.getInputBuffers();

        thumbIndex = 0;
        mVideoHeight = mFileList.get(curIndex).height;
        mVideoWidth = mFileList.get(curIndex).width;


        // Each pass queues at most one input sample, then drains output until the decoder reports
        // that no buffer is ready.
        while (!allDone && mIsStop == false)
        {
            if (!currentReadDone)
            {
                readNextSample();
            }
            decoderRetry = false;
            while(decoderRetry == false)
            {
                decodeFrame(info);
            }
        }
        if(thumbListener != null)
        thumbListener.onInfo(0);

        // Releases the file in use and every later file not yet reached, which happens when stop()
        // ends the loop early; earlier files were released as decodeFrame moved past them.
        if(curDecoder != null) {
            curDecoder.release();
            curDecoder = null;
        }
        if(curExtractor != null) {
            curExtractor.release();
            curExtractor = null;
        }
        for (int i = curIndex + 1; i < mFileList.size(); i++) {
            mFileList.get(i).decoder.release();
            mFileList.get(i).mediaExtractor.release();
        }
    }

    /**
     * Handles at most one output buffer per call; decoderRetry is set only when none was
     * available, which ends workProcess's drain loop.
     */
    public void decodeFrame(MediaCodec.BufferInfo info)
    {
        int decoderStatus = curDecoder.dequeueOutputBuffer(info, TIMEOUT_USEC);
        if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        {
        }
        else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
        {
        }
        else if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER)
        {
            decoderRetry = true;
            // no output available yet
        }
        else if (decoderStatus < 0)
        {
        }
        else
        {
            // Empty buffers and negative timestamps do not advance the output timeline, but their
            // timestamp still becomes the base for the next gap.
            boolean doRender = (info.size != 0);
            if(info.presentationTimeUs < 0)
            {
                doRender = false;
            }
            if(doRender == true)
            {
                //有解码的数据返回
                if (isDecodeNew)
                {
                    isDecodeNew = false;
                    // The first output of a newly switched file lands 1000 us after the previous
                    // file's last frame, since the gap to the old file's timestamps would be
                    // meaningless.
                    decoderTimeStamp += 1000;
                }
                else
                {
                    decoderTimeStamp +=(info.presentationTimeUs - lastDecoderTimeStamp);

                }
            }
            lastDecoderTimeStamp = info.presentationTimeUs;

            // At a file's end of stream, the buffer is returned before that decoder is stopped and
            // released. The next file's extractor and decoder then take over and the per-file
            // flags are reset.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
            {
                curDecoder.releaseOutputBuffer(decoderStatus, false);

                if (curIndex + 1 < mFileList.size())
                {
                    curIndex++;
                    //b.初始化curExtractor和curDecoder
                    //b.1--先释放就的，然后初始化新的
                    curExtractor.release();
                    curExtractor = null;
                    curExtractor = mFileList.get(curIndex).mediaExtractor;
                    curDecoder.stop();
                    curDecoder.release();
                    curDecoder = null;
                    curDecoder = mFileList.get(curIndex).decoder;
                    curFormat = mFileList.get(curIndex).mediaFormat;
                    curDecoder.configure(curFormat, null, null, 0);
                    curDecoder.start();
                    decoderInputBuffers = curDecoder.getInputBuffers();
                    mVideoHeight = mFileList.get(curIndex).height;
                    mVideoWidth = mFileList.get(curIndex).width;
                    currentReadDone = false;
                    isDecodeNew = true;
                    isReadNew = true;
                }
                else
                {
                    // 文件播放完毕，将未保存的bm发送
                    allDone = true;
                    // At the end of the last file, the frame cached after inputEOS is sent with
                    // index thumbIndex + 1.
                    if( cacheBm != null){
                        thumbListener.onTumb(mFileList.get(curIndex).path, thumbIndex + 1, cacheBm, lastImageTimeStamp);
                    }
                    currentReadDone = true;
                }
                return;
            }

            //1- 抽取每一秒中的一帧数据返回给用户
            if( inputEOS == true) // 最后一个文件输入读完后，缓存解码出的帧
            {
                tmpImage = curDecoder.getOutputImage(decoderStatus);
                lastImageTimeStamp = decoderTimeStamp;
                cacheBm = transToBitmap(decoderTimeStamp);
            }
            else {
                // Interval sampling with 30 fps output at 0, 33333 and so on: the frame at 0
                // becomes thumbnail 1, and the first frame at or after 1000000 becomes thumbnail
                // 2. thumbIndex is incremented before the callback, so indices start at 1.
                if (decoderTimeStamp < thumbIndex * INTERVAL_TIME) {
                }
                else {
                    thumbIndex++;
                    tmpImage = curDecoder.getOutputImage(decoderStatus);
                    lastImageTimeStamp = decoderTimeStamp;
                    Bitmap bm = transToBitmap(decoderTimeStamp);
                    if (thumbListener != null)
                    thumbListener.onTumb(mFileList.get(curIndex).path, thumbIndex, bm, decoderTimeStamp);
                }
            }

            // Returned only after the Image has been copied, because the Image is backed by this
            // output buffer.
            curDecoder.releaseOutputBuffer(decoderStatus, doRender);

        }
    }


    //---Public Method
    public void release()
    {
        // stop() is skipped once the flag is already set; before any start() the flag is false,
        // and stop() finds no thread to join.
        if(mIsStop == false) {
            stop();
        }
    }
    /**
     * 设置媒体文件的路径
     *  @param path
     *  媒体文件的路径
     *  @param thumb
     *  监听回调类
     */
    public void setDataSource(String[] path, ThumbListener thumb)
    {
        thumbListener = thumb;
        mFileList = new ArrayList<>();
        try
        {
            // Each path gets its own extractor and an unstarted decoder built from the MIME type
            // of its first video track. An exception ends the loop, leaving the earlier files in
            // the list.
            for (int i = 0; i < path.length; i++) {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(path[i]);
                MediaFormat format = null;
                //查找媒体格式信息
                int fileTrackIndex = -1;
                int trackCount = extractor.getTrackCount();
                for (int index = 0; index < trackCount; index++)
                {
                    format = extractor.getTrackFormat(index);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("video/"))
                    {
                        fileTrackIndex = index;
                        break;
                    }
                }
                //根据MediaFormat 为选中的媒体文件创建一个解码器
                {
                    // The thumbnail size comes from these track-format values, not from the
                    // decoded images.
                    int width = format.getInteger(MediaFormat.KEY_WIDTH);
                    int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    if (format.containsKey(MediaFormat.KEY_ROTATION))
                    {
                        format.getInteger(MediaFormat.KEY_ROTATION);
                    }

                    extractor.selectTrack(fileTrackIndex);

                    //create decoder
                    FileInfo fi  = new FileInfo();
                    fi.trackIndex = fileTrackIndex;
                    fi.mediaExtractor = extractor;
                    fi.mediaFormat = extractor.getTrackFormat(fi.trackIndex);
                    fi.decoder = MediaCodec.createDecoderByType(fi.mediaFormat.getString(MediaFormat.KEY_MIME));

                    fi.width = width;
                    fi.height = height;
                    fi.path = path[i];

                    mFileList.add(fi);
                }
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void start()
    {
        // Cleared before the thread starts so that the loop's first check sees it.
        mIsStop = false;
        WorkRunnable run = new WorkRunnable();
        workThread = new Thread(run, "ring.clip.thumb.workThread");
        workThread.start();
    }

    public void stop()
    {
        // join blocks until workProcess finishes its current pass, leaves the loop and releases
        // its codecs.
        mIsStop = true;
        if(workThread != null)
        {
            try {
                workThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            workThread = null;
        }
    }


    private class WorkRunnable implements Runnable
    {
        @Override
        public void run() {
            workProcess();
        }
    }

}
