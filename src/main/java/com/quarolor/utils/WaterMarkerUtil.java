/*
 * Adds a watermark to images through ImageEncoder and to videos through VideoEncoder. For video,
 * the watermark is an image sequence that must exist as an extracted folder in app storage. If
 * that folder is missing, it is downloaded as a zip and unzipped with
 * VideoProcessUtil.upZipFileForce, and encoding starts only after that. The caller's listener
 * therefore receives either the encoder's callbacks or onError(-1). The watermark size comes from
 * the video width, and its corner offset is a dp margin converted by dip2px.
 */
package com.quarolor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.svideoedit.ImageEncoder;
import cn.syvefen.android.svideoedit.Region;
import cn.syvefen.android.svideoedit.VideoEncoder;
import cn.syvefen.android.svideoedit.VideoEncoderListener;
import cn.syvefen.android.svideoedit.WaterMarkInfo;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class WaterMarkerUtil {
    /**
     * Folder under the app's internal files directory that holds both the downloaded zip and its
     * extracted watermark-v1 subfolder.
     */
    private static final String WATER_MARKER_PARENT_PATH = MartianApp.getInstance().getFilesDir().getAbsolutePath() + File.separator + "ring_res";
    private static final String WATER_MARKER_URL = "https://img.media-assets.example/app-source-prod/app-3/7/watermark-v1.zip";

    /**
     * Returns true only when doWaterMark reports 0; the output is written as JPEG.
     */
    public static boolean addImageWaterMark(Context context,
                                            String inImagePath,
                                            String outImagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inImagePath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        ImageEncoder imageEncoder = new ImageEncoder();
        // Example: a 1080-pixel-wide image gives width 205 (0.19 × 1080 truncated) and height 120
        // (0.59 × 205 truncated).
        int width = (int) (0.19f * imageWidth);
        int height = (int) (0.59f * width);
        int left = dip2px(context, 10);

        Region rectG = new Region(imageWidth - width - left, imageHeight - height - left, width, height);
        context.getResources().getAssets();

        return imageEncoder.doWaterMark(inImagePath, outImagePath, Bitmap.CompressFormat.JPEG) == 0;

    }

    /**
     * Results arrive only through encoderListener. When a download is needed, this call returns
     * before encoding starts, and process later runs from the download callback.
     */
    public static void addVideoWaterMark(Context context, String inFilePath, String outFilePath, VideoEncoderListener encoderListener) {
        File file = new File(WATER_MARKER_PARENT_PATH + File.separator + "watermark-v1");
        if (file.exists() && file.isDirectory()) {
            process(inFilePath, outFilePath, context, encoderListener);
        } else {
            file.deleteOnExit();
            FunctionCallback functionCallback = new FunctionCallback() {
                @Override
                public void success() {
                    process(inFilePath, outFilePath, context, encoderListener);
                }

                @Override
                public void fail() {
                    encoderListener.onError(-1);
                }
            };

            download(functionCallback);
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private static void download(FunctionCallback functionCallback) {
        DownloadOption option = new DownloadOption();
        // Callbacks are not posted to the UI thread, so unzipping and starting the encoder run on
        // the download library's thread.
        option.setCallbackOnUIThread(false);
        option.setCheckLocalSameFile(false);
        option.saveDir(WATER_MARKER_PARENT_PATH);
        SimpleDownloadListener listener = new SimpleDownloadListener() {
            @Override
            public void onDownloadFailed(int code, @NotNull String failMessage) {
                functionCallback.fail();
            }


            @Override
            public void onDownloadSuccess(@NotNull File result) {

                try {
                    // The zip is unpacked into the same folder it was saved in and then deleted,
                    // leaving the watermark-v1 folder that addVideoWaterMark checks for.
                    VideoProcessUtil.upZipFileForce(result, WATER_MARKER_PARENT_PATH);
                    result.delete();
                    functionCallback.success();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Removing a partial extraction matters because addVideoWaterMark treats any
                    // existing watermark-v1 folder as complete. Without this step, later calls
                    // would skip the download and encode with missing frames.
                    deleteDir(new File(WATER_MARKER_PARENT_PATH + File.separator + "watermark-v1"));
                    functionCallback.fail();
                }

            }
        };
        MateDownload.INSTANCE.builder().url(WATER_MARKER_URL)
                .listener(listener)
                .config(option).build().start();


    }

    /**
     * Deletes depth-first because File.delete removes only empty directories. listFiles returns
     * null for a plain file, which ends the recursion.
     */
    private static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /**
     * Reads the size of the first video track, places the watermark region at the bottom-right
     * corner, and starts encoding. Any exception before doEncoding returns is reported as
     * onError(-1), the same code a failed download produces.
     */
    private static void process(String inFilePath, String outFilePath, Context context, VideoEncoderListener encoderListener) {
        try {
            VideoEncoder videoEncoder = new VideoEncoder();
            MediaExtractor extractor = new MediaExtractor();
            int videoWidth = 0;
            int videoHeight = 0;
            try {
            extractor.setDataSource(inFilePath);
            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat mediaFormat = extractor.getTrackFormat(i);
                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    videoWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                    videoHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                    break;
                }
            }
            } finally {
                extractor.release();
            }

            // Example: a 1920×1080 video gives a 364×214 region, whose left edge is 1920 − 364 −
            // the 10 dp margin and whose top is 1080 − 214 − the 6 dp margin.
            int wmWidth = (int) (0.19f * videoWidth);
            int wmHeight = (int) (0.59f * wmWidth);
            int left = dip2px(context, 10);
            int bottom = dip2px(context, 6);

            Region rectG = new Region(videoWidth - wmWidth - left, videoHeight - wmHeight - bottom, wmWidth, wmHeight);
            WaterMarkInfo info = videoEncoder.addWaterMarkFilter(0, -1);
            // Frames come from the extracted folder, named from the base name plus a three-digit
            // zero-padded numeric pattern, and the sequence is looped below.
            info.setGroupImage(WATER_MARKER_PARENT_PATH + "/watermark-v1", "watermark", "_%03d.png", 1);
            info.setInterval(30);
            info.setLoop(true);
            info.setRegion(rectG);
            info.setReferenceSize(1080, 1920);

            // A content URI output, when checkAndroid_Q holds, needs the Context and Uri overload;
            // any other string is passed as a file path.
            if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(outFilePath)) {
                videoEncoder.setEncodeParams(context, inFilePath, Uri.parse(outFilePath), -1);
            } else {
                videoEncoder.setEncodeParams(inFilePath, outFilePath, -1);
            }
            videoEncoder.setListener(encoderListener);
            videoEncoder.doEncoding();
        } catch (Exception e) {
            e.printStackTrace();
            encoderListener.onError(-1);
        }
    }
}
