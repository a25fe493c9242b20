/*
 * Backs the preview page by saving the model's image, posting SenseTimeEvent or
 * GroupSenseTimeEvent messages that send the result on, and rebuilding GIFs with GifDecoder and
 * GifEncoder. The GIF methods share one pipeline: pass each bitmap from the decoder through
 * drawText or a scaled watermark, choose an output path, encode at the first bitmap's size, then
 * report back through RxUtils.runOnUiThread. The model holds the image path and the face-match
 * type that each SenseTimeEvent carries, so setPath must run before downLoad or getPath. The
 * fromGroupChat and fromVote flags, set by the view, only change the event built by the
 * five-argument toGifPostRes.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.fragment.app.Fragment;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.ImageInsertEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.GroupSenseTimeEvent;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.bean.StorageResult;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.request.callback.Callback;

import com.waynejo.androidndkgif.GifDecoder;
import com.waynejo.androidndkgif.GifEncoder;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.schedulers.RxSchedulers2;

import org.jetbrains.annotations.NotNull;

class Presenter extends MartianPresenter<IView, Model> {
    public String mediaId = "";
    /**
     * Returned by getOutGifPath; the GIF methods below write to local variables of the same name,
     * not to this field.
     */
    public String mOutGifPath;
    /**
     * Makes the five-argument toGifPostRes post a GroupSenseTimeEvent instead of a SenseTimeEvent.
     */
    private boolean fromGroupChat = false;
    /**
     * Copied onto the SenseTimeEvent's fromVote, in the five-argument toGifPostRes only.
     */
    private boolean fromVote = false;

    Presenter(IView vi) {
        super(vi);
    }

    /**
     * 下载图片
     */
    String downLoad(Bitmap bm, boolean withToast) {
        // Writes at quality 100 to the model path, which setPath must already have set, then
        // registers that same file through MediaUtils; the path is returned so the caller can
        // reuse it.
        FileUtil.writeImage(bm, model.getPath(), 100);
        //刷新手机相册广播
        MediaUtils.insertImage(model.getPath());
        if (withToast) {
            ToastUtils.show("下载成功：" + model.getPath());
        }
        return model.getPath();
    }


    /**
     * 初始化
     */
    void init(String content) {
        iView.fillContent(content);
    }

    @Override
    protected Model createModel() {
        return new Model();
    }

    void setFromGroupChat(boolean fromGroupChat) {
        this.fromGroupChat = fromGroupChat;
    }

    public void setFromVote(boolean fromVote) {
        this.fromVote = fromVote;
    }

    void toSendChat(String path) {
        // Finish is only requested when StApp reports publish or chat as the source; the event is
        // posted immediately either way, unlike the post-result methods below, which wait 300 ms.
        if (StApp.getInstance().isFromPublish() || StApp.getInstance().isFromChat()) {
            iView.finish();
        }
        // Posts code 101, while the post-result methods use 102; the face-match type comes from
        // the model.
        SenseTimeEvent sensetimeEvent = new SenseTimeEvent("photo", path, false, model.isFromFaceMatch, 101);
        //发送消息给聊天详情界面
        MartianEvent.post(sensetimeEvent);
    }

    @SuppressLint("CheckResult")
    void toGifPostRes(String path, boolean finish, String content, StickerParams stickerParams, int type) {
        // Observable.timer delays the work by 300 ms and observeOn moves the callback to the main
        // thread, so iView.finish and the event post run there; the returned disposable is not
        // kept, hence the CheckResult suppression.
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .map(Long::intValue)
                .subscribe(time -> {
                    if (finish || StApp.getInstance().isFromChat()) {
                        iView.finish();
                    }
                    // A null stickerParams leaves both sticker fields as empty strings in the
                    // event.
                    String stickerId = "";
                    String stickerThumbnailUrl = "";
                    if (stickerParams != null) {
                        stickerId = stickerParams.id;
                        stickerThumbnailUrl = stickerParams.quickIconUrl;
                    }
                    // Group chat gets a GroupSenseTimeEvent with code 101 and no content, sticker
                    // or type; otherwise the full SenseTimeEvent is built and the vote flag is
                    // copied onto it.
                    if (fromGroupChat) {
                        MartianEvent.post(new GroupSenseTimeEvent("photo", path, false, 101, false));
                    } else {
                        SenseTimeEvent sensetimeEvent = new SenseTimeEvent("photo", path, false, model.isFromFaceMatch, 102, content, true, stickerId, stickerThumbnailUrl, type);
                        sensetimeEvent.fromVote = fromVote;
                        MartianEvent.post(sensetimeEvent);
                    }
                });
    }

    /**
     * Same delayed flow, but without the type argument, the group-chat branch or the vote flag: it
     * posts a SenseTimeEvent with code 102 on each call.
     */
    void toGifPostRes(String path, boolean finish, String content, StickerParams stickerParams) {
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .map(Long::intValue)
                .subscribe(time -> {
                    if (finish || StApp.getInstance().isFromChat()) {
                        iView.finish();
                    }
                    String stickerId = "";
                    String stickerThumbnailUrl = "";
                    if (stickerParams != null) {
                        stickerId = stickerParams.id;
                        stickerThumbnailUrl = stickerParams.quickIconUrl;
                    }
                    MartianEvent.post(new SenseTimeEvent("photo", path, false, model.isFromFaceMatch, 102, content, true, stickerId, stickerThumbnailUrl));
                });

    }

    /**
     * Delayed post for a plain photo with caption content and no sticker data.
     */
    void toPostRes(String path, boolean finish, String content) {
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .map(Long::intValue)
                .subscribe(time -> {
                    if (finish || StApp.getInstance().isFromChat()) {
                        iView.finish();
                    }
                    MartianEvent.post(new SenseTimeEvent("photo", path, false, model.isFromFaceMatch, 102, content));
                });

    }


    String getPath() {
        return model.getPath();
    }

    void setPath(String path) {
        model.setPath(path);
    }

    public void setIsFromFaceMatch(int type) {
        model.isFromFaceMatch = type;
    }

    public String getOutGifPath() {
        return this.mOutGifPath;
    }

    /**
     * Cleanup after a failed encode. encoder.a() is called only when opened shows that encoder.c
     * returned and encoder.a() was not yet reached, and bitmaps the encode loop already recycled
     * are skipped by the isRecycled check.
     */
    private void releaseEncoder(GifEncoder encoder, boolean opened, List<Bitmap> bitmapList) {
        if (opened) {
            try {
                encoder.a();
            } catch (Exception ignored) {
            }
        }
        for (Bitmap bitmap : bitmapList) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }


    public void genNewGifAndSave(final String path, final String content, final boolean isFilter, final boolean isShowTip) {
        // Showing the dialog casts the view to Fragment, so the view must be one; the work then
        // runs inside RxUtils.runThread, and the view hears only of success, through
        // onGifSaveSuccess.
        StApp.getInstance().getCall().showLoading(((Fragment) iView).getActivity());
        RxUtils.runThread(o -> {
            List<Bitmap> bitmapList = new ArrayList<>();
            GifDecoder gifDecoder = new GifDecoder();
            // Each bitmap returned by gifDecoder.a(i), for i below gifDecoder.b(), is copied with
            // the caption drawn on it; nothing is collected when gifDecoder.c(path) returns false.
            if (gifDecoder.c(path)) {
                for (int i = 0; i < gifDecoder.b(); i++) {
                    //gifDecoder.a(),这个是默认的bitmap
                    Bitmap map = gifDecoder.a(i);
                    Bitmap bitmap = drawText(map, content);
                    bitmapList.add(bitmap);
                }
            }
            // A GIF that fails to decode or has no frames dismisses the loading dialog and returns
            // here without notifying the view.
            if (bitmapList.isEmpty()) {
                RxUtils.runOnUiThread(o1 -> StApp.getInstance().getCall().dismissLoading());
                return;
            }
            // When MediaHelper.checkAndroid_Q() is true the output is a file under the app files
            // dir, named by System.currentTimeMillis() plus .gif; otherwise it is whatever
            // PathUtil.getGifPath1() returns.
            String path1 = CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + "/ring/camera/gif/";
            String mOutGifPath;
            if (MediaHelper.checkAndroid_Q()) {
                mOutGifPath = path1 + System.currentTimeMillis() + ".gif";
            } else {
                mOutGifPath = PathUtil.getGifPath1();
            }

            GifEncoder encoder = new GifEncoder();
            boolean opened = false;
            try {
                // The encoder size comes from the first bitmap; drawText keeps each source
                // bitmap's size, so the other bitmaps match it only when all source bitmaps share
                // one size.
                int width = bitmapList.get(0).getWidth();
                int height = bitmapList.get(0).getHeight();
                encoder.c(width, height, mOutGifPath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                opened = true;
                // Each bitmap is recycled right after it is passed to encoder.b, so only unsent
                // bitmaps stay alive; if an exception breaks this loop, releaseEncoder recycles
                // the rest.
                for (Bitmap bitmap : bitmapList) {
                    encoder.b(bitmap, 0);
                    bitmap.recycle();
                }
                // Cleared before encoder.a() so that, if encoder.a() throws, releaseEncoder does
                // not call it a second time.
                opened = false;
                encoder.a();//添加完毕，关闭编码器
            } catch (Exception e) {
                // On an encode error the encoder and remaining frames are released and the loading
                // dialog is dismissed without reporting success.
                e.printStackTrace();
                releaseEncoder(encoder, opened, bitmapList);
                RxUtils.runOnUiThread(o1 -> StApp.getInstance().getCall().dismissLoading());
                return;
            }
            // Success path: the dialog is dismissed and the view receives the new path plus the
            // two flags, passed through unchanged.
            RxUtils.runOnUiThread(o1 -> {
                StApp.getInstance().getCall().dismissLoading();
                iView.onGifSaveSuccess(mOutGifPath, isFilter, isShowTip);
            });
        });
    }


    /**
     * Same encoding as genNewGifAndSave, but it only dismisses the loading dialog, never notifies
     * the view, and errors are dropped.
     */
    public void genNewGifAndSaveToLocal(final String path, final String content, final boolean isFilter, final boolean isShowTip) {
        StApp.getInstance().getCall().showLoading(((Fragment) iView).getActivity());
        RxUtils.runThread(o -> {
            List<Bitmap> bitmapList = new ArrayList<>();
            GifDecoder gifDecoder = new GifDecoder();
            if (gifDecoder.c(path)) {
                for (int i = 0; i < gifDecoder.b(); i++) {
                    //gifDecoder.a(),这个是默认的bitmap
                    Bitmap map = gifDecoder.a(i);
                    Bitmap bitmap = drawText(map, content);
                    bitmapList.add(bitmap);
                }
            }
            if (bitmapList.isEmpty()) {
                RxUtils.runOnUiThread(o1 -> StApp.getInstance().getCall().dismissLoading());
                return;
            }
            String path1 = CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + "/ring/camera/gif/";
            String mOutGifPath;
            if (MediaHelper.checkAndroid_Q()) {
                mOutGifPath = path1 + System.currentTimeMillis() + ".gif";
            } else {
                mOutGifPath = PathUtil.getGifPath1();
            }

            // Unlike genNewGifAndSave there is no opened flag and no releaseEncoder call here, so
            // bitmaps left after a thrown exception are not recycled by this method.
            GifEncoder encoder = new GifEncoder();
            try {
                int width = bitmapList.get(0).getWidth();
                int height = bitmapList.get(0).getHeight();
                encoder.c(width, height, mOutGifPath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                for (Bitmap bitmap : bitmapList) {
                    encoder.b(bitmap, 0);
                    bitmap.recycle();
                }
                encoder.a();//添加完毕，关闭编码器
            } catch (Exception e) {
            }
            // Reached whether or not the encode block threw, and it only dismisses the loading
            // dialog.
            RxUtils.runOnUiThread(o1 -> StApp.getInstance().getCall().dismissLoading());
        });
    }

    /**
     * 给位图添加内容
     */
    public Bitmap drawText(Bitmap bitmap, String content) {
        // Copies the bitmap into a new ARGB_8888 bitmap of the same size (the two rects are equal,
        // so nothing is scaled) and draws content in white at a fixed 40 px text size. The text is
        // centred horizontally, with its baseline ScreenUtils.dpToPx(20.0F) above the bottom edge.
        // The input bitmap is not modified, and content must be non-null because its length is
        // read.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Bitmap bm = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint aaPaint = new Paint();
        //抖动处理
        aaPaint.setDither(true);
        //对位图进行滤波处理
        aaPaint.setFilterBitmap(true);
        //绘制原始的图
        Rect originRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect newRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        canvas.drawBitmap(bitmap, originRect, newRect, aaPaint);

        //绘制文字
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(40);
        Rect textRect = new Rect();
        textPaint.getTextBounds(content, 0, content.length(), textRect);
        // Both halves use integer division: a 400-wide bitmap with 121-px-wide text gives dx = 200
        // - 60 = 140, so text of odd width sits half a pixel right of centre.
        int dx = bitmap.getWidth()/2 - textRect.width()/2;
        float dy = bitmap.getHeight() - ScreenUtils.dpToPx(20.0F);
        canvas.drawText(content, dx, dy, textPaint);
        canvas.save();
        canvas.restore();
        return bm;
    }

    /**
     * Watermarks each bitmap from the GIF at path with a scaled copy of bitmap, encodes the
     * results to a new GIF, then hands action (which may be null) the final path and posts an
     * ImageInsertEvent. The view must be a PreviewFragment, because its activity is passed to the
     * watermark helper.
     */
    public void insertGifToSD(String path, Bitmap bitmap, CallBackAction action) {
        RxUtils.runThread(o -> {
            List<Bitmap> bitmapList = new ArrayList<>();
            GifDecoder gifDecoder = new GifDecoder();
            if (gifDecoder.c(path)) {
                for (int i = 0; i < gifDecoder.b(); i++) {
                    //gifDecoder.a(),这个是默认的bitmap
                    Bitmap map = gifDecoder.a(i);
                    // The watermark is 20% of the bitmap width and half that tall, so a 500-wide
                    // bitmap gives a 100 x 50 logo; it is rescaled for every bitmap.
                    int logoWidth = (int) (map.getWidth() * 0.2f);
                    int logoHeight = logoWidth / 2;
                    Bitmap avatarBitmap = BitmapUtils.scaledBitmap(bitmap, logoWidth, logoHeight);
                    Bitmap watermarked = BitmapUtils.addAvatarImageWatermark(((PreviewFragment) iView).getActivity(), map, avatarBitmap);
                    bitmapList.add(watermarked);
                }
            }
            // With nothing collected there is no output file, no action callback, no event and no
            // dialog change.
            if (bitmapList.isEmpty()) {
                return;
            }
            String path1 = CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + "/ring/camera/gif/";
            String mOutGifPath;
            if (MediaHelper.checkAndroid_Q()) {
                mOutGifPath = path1 + System.currentTimeMillis() + ".gif";
            } else {
                mOutGifPath = PathUtil.getGifPath1();
            }
            GifEncoder encoder = new GifEncoder();
            // Copy of the path used by the UI lambda below.
            String finalGifFile = mOutGifPath;
            // An exception inside this try is swallowed: action is not called and no event is
            // posted.
            try {
                int width = bitmapList.get(0).getWidth();
                int height = bitmapList.get(0).getHeight();
                encoder.c(width, height, mOutGifPath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                for (Bitmap map : bitmapList) {
                    encoder.b(map, 0);
                    map.recycle();
                }
                encoder.a();//添加完毕，关闭编码器
                RxUtils.runOnUiThread(o1 -> {
                    // When checkAndroid_Q() is true, the file in app storage is given to
                    // Storage.storeImgPublishDir under a fresh timestamp name and the caller gets
                    // storageResult's path, with nothing done on failure; otherwise the local file
                    // is reported directly and registered through MediaUtils.insertImage.
                    if (MediaHelper.checkAndroid_Q()) {
                        Storage.storeImgPublishDir(CornerStone.getContext(), new File(finalGifFile), System.currentTimeMillis() + ".gif", new Callback() {
                            @Override
                            public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                                if (action != null) {
                                    action.actionFinish(storageResult.getPath());
                                }
                                MartianEvent.post(new ImageInsertEvent(storageResult.getPath()));
                            }

                            @Override
                            public void onFailed(@NotNull Context context, @NotNull StorageResult storageResult) {

                            }
                        });
                    } else {
                        if (action != null) {
                            action.actionFinish(finalGifFile);
                        }
                        MediaUtils.insertImage(finalGifFile);
                        MartianEvent.post(new ImageInsertEvent(finalGifFile));
                    }
                });
            } catch (Exception e) {

            }
        });
    }

}
