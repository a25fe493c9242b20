/*
 * Decodes one timeline thumbnail off the main thread. The frame index given to execute picks a
 * timestamp, the timeline view's shared retriever grabs the sync frame nearest to it, and the
 * helper post-processes the result. The listener then gets the bitmap and its index on the UI
 * thread, unless the task was cancelled.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.clip;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

public class SLFrameDecoder extends AsyncTask<Integer, Integer, Bitmap> {
    private SLFrameDecoderListener listener;
    private MediaMetadataRetriever mediaMetadataRetriever;
    int frameNum;
    private SLFrameDecoderUtils utils;

    public SLFrameDecoder(SLBaseTimelineView timelineView, SLFrameDecoderListener listener) {
        this.mediaMetadataRetriever = timelineView.mediaMetadataRetriever;
        this.listener = listener;
        this.utils = timelineView.utils;
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        // Kept in a field because onPostExecute needs it to tell the listener which slot the
        // bitmap fills.
        frameNum = params[0];

        if (isCancelled()) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // getFrameAtTime takes microseconds, hence the factor 1000: an offset of 500 at frame
            // 3 asks for 1,500,000 us. CLOSEST_SYNC returns the nearest key frame, not the exact
            // time.
            bitmap = mediaMetadataRetriever.getFrameAtTime(utils.frameTimeOffset * frameNum * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (isCancelled()) {
                return null;
            }
            if(bitmap!=null){
                bitmap=utils.prepareFrame(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (!isCancelled() && listener != null) {
            listener.frameDecoded(bitmap, frameNum);
        }
    }

    public interface SLFrameDecoderListener {
        void frameDecoded(Bitmap bitmap, int frameIndex);
    }
}
