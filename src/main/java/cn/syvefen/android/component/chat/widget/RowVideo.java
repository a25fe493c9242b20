/*
 * Renders chat rows for video messages, sent and received alike, from one shared content layout.
 * Each bind sizes the thumbnail view from the video's width and height, then loads a preview frame
 * through Glide from a local file or a CDN frame URL. It also registers an upload progress
 * callback under the message id. A bubble tap hands the video URL to the image-bubble listener.
 * downloadVideo works separately: it resolves a local .mp4 path, downloads the file when absent
 * with progress shown in a loading dialog, and then opens the player route through doClick using
 * the path it stored in localFilePath.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.view.ProgressBarView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.utils.DowLoadThread;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.photopicker.utils.ImageLoader;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;
import logging.Logger2;


@ClassExposed
public class RowVideo extends SimpleRowChatDualLayoutItem {
    /**
     * Receives bubble taps from onBubbleClick; when null, a tap is still consumed but nothing
     * happens.
     */
    private RowImage.OnBubbleClickListener onBubbleClickListener;

    /**
     * Path of the video to play; downloadVideo sets it immediately before each doClick call, which
     * reads it, so it always reflects the most recent click handled by this instance.
     */
    private String localFilePath;
    /**
     * PATH
     */
    private static final String BASE_SDCARD_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Evaluated once at class load together with BASE_SDCARD_PATH; getRingPath is its only reader.
     */
    private static final String RING_ROOT_PATH = BASE_SDCARD_PATH + "/ring";

    /**
     * Only its paint color is read: createPlaceholder copies that color into a fresh, sized
     * drawable for each load.
     */
    private ShapeDrawable placeholder;
    /**
     * Pixel equivalents of 101, 135 and 180 dp, filled once by initValue and used as the fixed
     * thumbnail sides in setLayoutParams.
     */
    private int measure101;
    private int measure135;
    private int measure180;

    RowVideo(@Constraint int chatType, RowImage.OnBubbleClickListener onBubbleClickListener,
             OnRowChatItemClickListener chattingItemClickListener, ImUserBean imUserBean) {
        super(chatType, imUserBean, chattingItemClickListener);
        // Must run before any bind, since setLayoutParams reads the pixel measures computed here.
        initValue();
        this.onBubbleClickListener = onBubbleClickListener;
        placeholder = new ShapeDrawable(new RectShape());
        placeholder.getPaint().setColor(Color.parseColor("#eeeeee"));
    }

    private void bind(ViewHolder viewHolder, ImMessage imMessage) {
        // Resets the recycled row first, so a previous message's read mark or thumbnail does not
        // linger while the new preview loads.
        viewHolder.txtReadMark.setVisibility(View.GONE);
        viewHolder.chattingContentIv.setImageDrawable(null);
        VideoMsg vmc = (VideoMsg) imMessage.getChatMessage().getMsgContent();
        // Defaults to the CDN frame taken at offset 0 of the remote video.
        String imageUrl = CDNSwitchUtils.getVideoFrameUrl(vmc.url, 0);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        int[] wh;
        // Status 2 marks a received message, so a sent message that still has a local file is
        // previewed from that file instead of the network.
        if (imMessage.getMsgStatus() != 2 && !TextUtils.isEmpty(vmc.localUrl)) {
            imageUrl = vmc.localUrl;
        }
        // Stays {0, 0} when ImageLoader reports the context destroyed, leaving the view's size
        // untouched.
        wh = new int[]{0, 0};
        if (!ImageLoader.isDestroyed(context)) {
            if (vmc.width > 0 && vmc.height > 0) {
                wh = setLayoutParams(viewHolder, vmc.width, vmc.height, imMessage);
            } else {
                // Missing dimensions are passed as 1x1, which gives ratio 1 and therefore the
                // square 180dp thumbnail.
                wh = setLayoutParams(viewHolder, 1, 1, imMessage);
            }
        }
        loadPreviewImage(viewHolder, imageUrl, options, wh, imMessage, vmc);
        viewHolder.chattingContentIv.showMask(false);
        viewHolder.videoPlay.setVisibility(View.VISIBLE);
        // Replaces any earlier callback stored under the same message id; UploadCallBackInner
        // removes its own entry once progress reaches 100%.
        UploadCallBack callBack = new UploadCallBackInner(viewHolder, imMessage);
        uploadCallBackMap.put(imMessage.getMsgId(), callBack);
    }

    /**
     * This builds a new placeholder in the shared placeholder's color for each call. Every row
     * therefore holds its own drawable instance, carrying its own size.
     */
    private Drawable createPlaceholder(int width, int height) {
        ShapeDrawable rowPlaceholder = new ShapeDrawable(new RectShape());
        rowPlaceholder.getPaint().setColor(placeholder.getPaint().getColor());
        // The intrinsic size lets the placeholder fill the thumbnail's final size before the frame
        // arrives.
        rowPlaceholder.setIntrinsicHeight(height);
        rowPlaceholder.setIntrinsicWidth(width);
        return rowPlaceholder;
    }

    /**
     * jumpTo
     *
     * @param message message
     * @param pos     pos
     */
    private void doClick(ImMessage message, int pos) {
        // Closes any dialog that downloadVideo showed and pauses voice playback so it does not
        // overlap the video.
        LoadingDialog.getInstance().dismiss();
        VoiceManager.getInstance().systemPause();
        // NEW_TASK is needed because navigation starts from CornerStone's context, which need not
        // be an Activity; isReceive is true only for status 2 messages.
        RingRouter.instance().route("/video/playerActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("localpath", localFilePath)
                .withBoolean("fromChat", true)
                .withBoolean("fabuVideo", false)
                .withBoolean("downloadable", true)
                .withBoolean("flash", false)
                .withBoolean("isReceive", message.getMsgStatus() == 2)
                .navigate(CornerStone.getContext());
    }

    /**
     * downloadVideo
     *
     * @param message message
     */
    private void downloadVideo(final ImMessage message, int pos) {
        // Status 1 messages are ignored: no dialog, no download, no playback.
        if (message.getMsgStatus() == 1) {
            return;
        }
        VideoMsg vmc = (VideoMsg) (message.getChatMessage().getMsgContent());
        // A sent message with a local copy plays that file directly, with no download.
        if (message.getMsgStatus() != 2 && !TextUtils.isEmpty(vmc.localUrl)) {
            localFilePath = vmc.localUrl;
            doClick(message, pos);
            return;
        }
        String url = vmc.url;
        // Received messages, and sent ones without a local copy, map the remote URL to a file
        // path; an existing file there is reused.
        localFilePath = getLocalFilePath(url);
        File file = new File(localFilePath);
        if (file.exists()) {
            // doClick dismisses this dialog at once.
            LoadingDialog.getInstance().show();
            doClick(message, pos);
            return;
        }
        LoadingDialog.getInstance().show("正在下载...");
        DowLoadThread t = new DowLoadThread();
        // The no-argument Handler binds to the calling thread's Looper, so downloadVideo must run
        // on a thread that has one, such as the main thread; the download thread reports back
        // through it.
        t.setHandler(new Handler() {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // what 0 signals completion and starts playback; what 1 carries the percentage in
                // arg1, which is shown only below 100.
                switch (msg.what) {
                    case 0:
                        LoadingDialog.getInstance().dismiss();
                        doClick(message, pos);
                        break;
                    case 1:
                        int rate = msg.arg1;
                        if (rate < 100) {
                            Logger2.log("rate-" + rate);
                            LoadingDialog.getInstance().setMessage("正在下载 " + rate + "%");
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        // The save path is the same localFilePath that doClick later passes to the player.
        t.setUrl(url);
        t.setSaveFileName(localFilePath);
        t.start();
    }

    /**
     * A URL containing slashes keeps only its last segment and goes into the external files
     * directory; a bare key goes into the cache directory PathHelper gives for "ring/Video". For
     * example "a/b/clip" becomes <files>/clip.mp4, and ".mp4" is appended even when the segment
     * already ends with it. A null url throws at contains.
     */
    private String getLocalFilePath(String url) {
        String localPath;
        if (url.contains("/")) {
            localPath = PathHelper.getExternalFileDir(CornerStone.getContext(), null).getAbsolutePath() + "/" + url.substring(url.lastIndexOf("/") + 1) + ".mp4";
        } else {
            localPath = PathHelper.getExternalCacheDir(CornerStone.getContext(), "ring/Video").getAbsolutePath() + "/" + url + ".mp4";
        }
        return localPath;
    }

    /**
     * getRingPath
     *
     * @return String
     */
    private static String getRingPath() {
        // mkdirs returns true for any non-null path whether or not creation succeeded, so with
        // this constant root the result is always RING_ROOT_PATH.
        return mkdirs(RING_ROOT_PATH) ? RING_ROOT_PATH : "";
    }

    /**
     * initValue
     */
    private void initValue() {
        // The cast truncates toward zero; at density 3.0 the three measures are 303, 405 and 540
        // px.
        measure101 = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 101,
                CornerStone.getContext().getResources().getDisplayMetrics()));
        // measure135 is built from 135dp.
        measure135 = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 135,
                CornerStone.getContext().getResources().getDisplayMetrics()));
        measure180 = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 180,
                CornerStone.getContext().getResources().getDisplayMetrics()));
    }

    /**
     * loadPreviewImage
     *
     * @param holder holder
     * @param url    url
     */
    private void loadPreviewImage(final ViewHolder holder, String url, RequestOptions
            options, int[] wh, ImMessage message, VideoMsg vmc) {
        // Skips a missing context or a destroyed Activity, since Glide.with rejects a destroyed
        // Activity.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any string that is not an existing file, including a local path whose file was deleted,
        // is loaded as a URL.
        if (!(new File(url)).exists()) {
            //CDN外链，加载预览图
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(url)
                    .centerCrop();
            // The placeholder takes the size computed by setLayoutParams, so the row already has
            // its final size while the frame loads.
            requestBuilder.placeholder(createPlaceholder(wh[0], wh[1]))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // Only a 404 or 403 root cause is handled: the view becomes a
                                // 110dp square showing the expired-file icon, and returning true
                                // stops Glide's own failure handling. Any other failure returns
                                // false and Glide handles it.
                                if (e != null && !ListUtils.isEmpty(e.getRootCauses())) {
                                    for (Throwable t : e.getRootCauses()) {
                                        if (t instanceof HttpException && (((HttpException) t).getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND || ((HttpException) t).getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN)) {
                                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.chattingContentIv.getLayoutParams();
                                            params.width = Dp2pxUtils.dip2px(110);
                                            params.height = Dp2pxUtils.dip2px(110);
                                            holder.chattingContentIv.setLayoutParams(params);
                                            Bitmap glideBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.icon_image_file_expired)).getBitmap();
                                            glideBitmap = Bitmap.createScaledBitmap(glideBitmap, Dp2pxUtils.dip2px(110), Dp2pxUtils.dip2px(110), false);
                                            holder.chattingContentIv.setImageBitmap(glideBitmap);
                                            return true;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // Any error here, such as the icon not being a BitmapDrawable, is
                                // printed, and the method then returns false so Glide's default
                                // failure handling applies.
                                ex.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded frame into the view as
                            // usual.
                            return false;
                        }
                    }).into(holder.chattingContentIv);
        } else {
            // Local files are decoded as a bitmap with centerCrop, with no placeholder or
            // listener.
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap().centerCrop();
            bitmapRequestBuilder.load((new File(url))).into(holder.chattingContentIv);
        }
    }

    /**
     * RowVideo mkDir
     *
     * @param dirPath dirPath
     * @return boolean
     */
    private static boolean mkdirs(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return true;
    }

    @Override
    protected int getReceiveContentLayout() {
        // Sent and received rows share one content layout, so a single ViewHolder type covers
        // both.
        return R.layout.c_ct_ease_row_video_content;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_ease_row_video_content;
    }

    @Override
    protected void bindSendView(SendViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
       // A fresh ViewHolder wraps the row on each bind, so its view lookups run every time.
       bind(new ViewHolder(viewHolder), message);
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
        bind(new ViewHolder(viewHolder), message);
    }


    @Override
    protected View getSendProgressBar(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated against the parent to get ConstraintLayout params, which are then rewritten to
        // centre the view on R.id.container; endToStart is set to -1 (unset) to clear any
        // end-to-start constraint from the layout.
        View progressView = inflater.inflate(R.layout.c_ct_item_chat_message_send_progress_lottie, parent, false);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
        params.startToStart = R.id.container;
        params.endToEnd = R.id.container;
        params.endToStart = -1;
        params.topToTop = R.id.container;
        params.bottomToBottom = R.id.container;
        progressView.setLayoutParams(params);
        return progressView;
    }

    /**
     * Drives the row's progress bar during upload and drops itself from the callback map when
     * done. Because the class is static, it keeps no reference to the RowVideo instance.
     */
    private static class UploadCallBackInner implements UploadCallBack {
        private ViewHolder holderInner;
        private ImMessage imMessageInner;
        private ProgressBarView progressBarView;


        UploadCallBackInner(ViewHolder holderInner, ImMessage imMessageInner) {
            this.holderInner = holderInner;
            this.imMessageInner = imMessageInner;
            // May be null when the layout lacks progress_bar; progress is then ignored, and this
            // callback never removes its map entry.
            progressBarView = holderInner.obtainView(R.id.progress_bar);
        }

        @Override
        public void onProgress(float progress) {
            if (progressBarView != null) {
                // Progress is a fraction: 0.5 gives 50 and 0.999 truncates to 99, so removal needs
                // a full 1.0.
                int progressInt = (int) (progress * 100);
                progressBarView.setProgress(progressInt);
                if (progressInt >= 100) {
                    if (uploadCallBackMap.containsKey(imMessageInner.getMsgId())) {
                        uploadCallBackMap.remove(imMessageInner.getMsgId());
                    }
                }
            }

        }
    }

    @Override
    protected int getRoundImageViewId() {
        return R.id.chatting_content_iv;
    }

    public static class ViewHolder extends AbsChatDualItem.ViewHolder {
        RoundImageView chattingContentIv;
        TextView txtReadMark;
        ImageView videoPlay;


        /**
         * Looks up the thumbnail, the read mark and the play button, which has the id
         * chatting_status_btn, in the wrapped item view.
         */
        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            chattingContentIv = obtainView(R.id.chatting_content_iv);
            txtReadMark = obtainView(R.id.txt_read_mark);
            videoPlay = obtainView(R.id.chatting_status_btn);
        }
    }

    @Override
    public boolean onBubbleClick(View view, ImMessage message, int pos) {
        // Every path returns true, so the tap is always consumed.
        VideoMsg msg = (VideoMsg) message.getChatMessage().getMsgContent();
        if (msg == null) {
            return true;
        }
        // Taps are blocked with a toast while audio recording is active.
        if (AudioRecorder.isRecording) {
            ToastUtils.show("您正在录音，请稍后再试~");
            return true;
        }
        if (onBubbleClickListener != null) {
            // The remote URL is preferred; the local path is used only when the URL is empty.
            onBubbleClickListener.onImageBubbleClick(view,
                    !TextUtils.isEmpty(msg.url) ? msg.url : msg.localUrl, message);
        }
        return true;
    }

    /**
     * setLayoutParams
     *
     * @param holder holder
     */
    private int[] setLayoutParams(ViewHolder holder, int originalWidth, int originalHeight,
                                  ImMessage imMessage) {
        int targetWidth = 0;
        int targetHeight = 0;
        float widthRatio = ((float) originalWidth) / originalHeight;
        // Ratio 1 or snap-chat flag 1 gives a 180dp square. The four common ratios match by exact
        // float equality: 1920x1080 yields exactly 16f/9 and gets 180x101dp, while 1919x1080 falls
        // through to the proportional branches.
        if (widthRatio != 1 && imMessage.getChatMessage().getSnapChat() != 1) {
            if (widthRatio == 16.0f / 9) {
                targetWidth = measure180;
                targetHeight = measure101;
            } else if (widthRatio == 9.0f / 16) {
                targetWidth = measure101;
                targetHeight = measure180;
            } else if (widthRatio == 4.0f / 3) {
                targetWidth = measure180;
                targetHeight = measure135;
            } else if (widthRatio == 3.0f / 4) {
                targetWidth = measure135;
                targetHeight = measure180;
            } else if (originalHeight > originalWidth) {
                // Raw pixel height is capped at 180dp and the width scales with it, with a 50dp
                // minimum. At density 3, 300x1000 becomes 540 high and 300*540/1000 = 162 wide,
                // above the 150 minimum. The width-height product is computed in int before the
                // float division.
                float sourceHeight = originalHeight;
                if (originalHeight > measure180) {
                    originalHeight = measure180;
                }
                targetWidth = (int) (originalWidth * originalHeight / sourceHeight);
                targetHeight = originalHeight;
                if (targetWidth <= ScreenUtils.dpToPx(50))
                    targetWidth = (int) ScreenUtils.dpToPx(50);
            } else if (originalHeight < originalWidth) {
                // Mirrors the portrait branch with the cap on width: at density 3, 100x60 stays
                // 100 wide, and its height of 60 rises to the 150px minimum.
                float sourceWidth = originalWidth;
                if (originalWidth > measure180) {
                    originalWidth = measure180;
                }
                targetHeight = (int) (originalHeight * originalWidth / sourceWidth);
                targetWidth = originalWidth;

                if (targetHeight <= ScreenUtils.dpToPx(50))
                    targetHeight = (int) ScreenUtils.dpToPx(50);
            }
        } else {
            targetWidth = measure180;
            targetHeight = measure180;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.chattingContentIv.getLayoutParams();
        lp.width = targetWidth;
        lp.height = targetHeight;
        holder.chattingContentIv.setLayoutParams(lp);
        // Returned so the placeholder can take the same size as the view.
        int[] wh = new int[2];
        wh[0] = targetWidth;
        wh[1] = targetHeight;
        return wh;
    }
}
