/*
 * Runs the GIF work for the caption page off the main thread. Each entry point decodes the source
 * GIF into frames, draws onto every frame, and encodes the frames into a new GIF file.
 * genNewGifAndSave and genNewGifAndSaveToLocal draw a caption with drawText and wrap the work in
 * the shared loading dialog. insertGifToSD draws a scaled watermark instead and then publishes the
 * file to the gallery. Heavy steps run inside RxUtils.runThread, while results and dialog
 * dismissal are posted back with RxUtils.runOnUiThread. The model only holds a path, reached
 * through getPath and setPath.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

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
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.ImageInsertEvent;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.bean.StorageResult;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.request.callback.Callback;

import com.waynejo.androidndkgif.GifDecoder;
import com.waynejo.androidndkgif.GifEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class Presenter extends MartianPresenter<IView, Model> {

    Presenter(IView iView) {
        super(iView);
    }

    String getPath() {
        return model.getPath();
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the frame, with the frame copied in full and
     * content drawn once in white at 40 px. The text is centered horizontally using its measured
     * bounds, with its baseline 20 dp above the bottom edge. For a 300 px wide frame and text 120
     * px wide, x = 150 - 60 = 90. The input bitmap is left as it was.
     */
    public Bitmap drawText(Bitmap bitmap, String content) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
//这里需要为我们需要生成的图片创建一个空的内存空间
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
//然后把新创建的内存空间交给canvas
        Canvas canvas = new Canvas(newBitmap);
//把图片画到新的内存空间
        Paint paint = new Paint();
        paint.setDither(true); //获取跟清晰的图像采样
        paint.setFilterBitmap(true);//过滤一些
// 从原始位置原图片按区域画到指定位置
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());//从哪画
        Rect dst = new Rect(0, 0, w, h);//画到哪
        canvas.drawBitmap(bitmap, src, dst, paint);

//给新图片上画字
        Paint pT = new TextPaint();
        pT.setColor(Color.parseColor("#ffffff"));//设置画笔的颜色
        pT.setTextSize(40);

        Rect bounds = new Rect();
        pT.getTextBounds(content, 0, content.length(), bounds);
//拿到要写入图片的文字
        String strT = content;
//把文字加到bitmap
        canvas.drawText(strT, (bitmap.getWidth() / 2) - (bounds.width() / 2), bitmap.getHeight() - ScreenUtils.dpToPx(20), pT);
        canvas.save();
        canvas.restore();

        return newBitmap;
    }

    /**
     * iView must be a Fragment, because the loading dialog is shown on its activity before the
     * background work starts. The dialog is dismissed on the empty-frame, encoder-failure and
     * success paths below.
     */
    public void genNewGifAndSave(String path, String content, boolean fromChat, boolean fromPublish) {
        StApp.getInstance().getCall().showLoading(((Fragment) iView).getActivity());
        RxUtils.runThread(unit -> {
            List<Bitmap> list = new ArrayList<>();
            GifDecoder decoder = new GifDecoder();
            // Frames are collected only when decoder.c(path) returns true. Each frame passes
            // through drawText, so every bitmap in the list already carries the caption.
            if (decoder.c(path)) {
                Bitmap bitmap;
                for (int i = 0; i < decoder.b(); ++i) {
                    bitmap = decoder.a(i);
                    list.add(drawText(bitmap, content));
                }
            }

            // If decoding fails or yields no frames it returns here, so the success callback never
            // runs; the loading dialog is still closed.
            if (list.isEmpty()) {
                RxUtils.runOnUiThread(unit1 -> {
                    StApp.getInstance().getCall().dismissLoading();
                });
                return;
            }
            // The output folder sits under the app's internal files directory and is created on
            // first use.
            String PHOTO_PATH = CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + "/ring/camera/gif/";
            File fPath = new File(PHOTO_PATH);
            if (!fPath.exists()) {
                fPath.mkdirs();
            }
            String targetPath;
            // When MediaHelper.checkAndroid_Q() is true, the file gets a millisecond-timestamp
            // name in that folder. Otherwise the path comes from PathUtil.getGifPath1() and the
            // folder is not used.
            if (MediaHelper.checkAndroid_Q()) {
                targetPath = PHOTO_PATH + System.currentTimeMillis() + ".gif";
            } else {
                targetPath = PathUtil.getGifPath1();
            }
            GifEncoder gifEncoder = new GifEncoder();
            try {
                // The output size comes from the first frame. drawText keeps each frame's own
                // size, so the list holds bitmaps as large as the decoded frames.
                gifEncoder.c(list.get(0).getWidth(), list.get(0).getHeight(), targetPath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                for (Bitmap b : list) {
                    gifEncoder.b(b, 0);
                    // Each frame is recycled right after it is handed to the encoder, so the list
                    // must not be used again after this loop.
                    b.recycle();
                }
                gifEncoder.a();
            } catch (Exception e) {
                e.printStackTrace();
                RxUtils.runOnUiThread(unit1 -> {
                    StApp.getInstance().getCall().dismissLoading();
                });
                return;
            }
            // A copy of targetPath for the UI-thread lambda.
            String finalTargetPath = targetPath;
            RxUtils.runOnUiThread(unit1 -> {
                // The view receives the new path before the dialog is dismissed.
                iView.onGifSaveSuccess(finalTargetPath, fromChat, fromPublish);
                StApp.getInstance().getCall().dismissLoading();
            });
        });
    }

    /**
     * Same decode, caption and encode steps as genNewGifAndSave, but no callback is made; the
     * loading dialog is dismissed once the work ends.
     */
    public void genNewGifAndSaveToLocal(String path, String content, boolean fromChat, boolean fromPublish) {
        StApp.getInstance().getCall().showLoading(((Fragment) iView).getActivity());
        RxUtils.runThread(unit -> {
            List<Bitmap> list = new ArrayList<>();
            GifDecoder decoder = new GifDecoder();
            if (decoder.c(path)) {
                Bitmap bitmap;
                for (int i = 0; i < decoder.b(); ++i) {
                    bitmap = decoder.a(i);
                    list.add(drawText(bitmap, content));
                }
            }

            // With no frames the dialog is dismissed and nothing is written.
            if (list.isEmpty()) {
                RxUtils.runOnUiThread(unit1 -> {
                    StApp.getInstance().getCall().dismissLoading();
                });
                return;
            }
            String targetPath;
            String PHOTO_PATH = CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + "/ring/camera/gif/";
            File fPath = new File(PHOTO_PATH);
            if (!fPath.exists()) {
                fPath.mkdirs();
            }
            if (MediaHelper.checkAndroid_Q()) {
                targetPath = PHOTO_PATH + System.currentTimeMillis() + ".gif";
            } else {
                targetPath = PathUtil.getGifPath1();
            }
            GifEncoder gifEncoder = new GifEncoder();
            try {
                gifEncoder.c(list.get(0).getWidth(), list.get(0).getHeight(), targetPath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                for (Bitmap b : list) {
                    gifEncoder.b(b, 0);
                    b.recycle();
                }
                gifEncoder.a();
            } catch (Exception e) {
                // Unlike genNewGifAndSave, an encoder exception is only printed, and the code
                // falls through to the same dismissal as success.
                e.printStackTrace();
            }
            RxUtils.runOnUiThread(unit1 -> {
                StApp.getInstance().getCall().dismissLoading();
            });
        });
    }

    /**
     * Builds a watermarked copy of the GIF and publishes it to shared storage, reporting the
     * stored path to callBackAction, which may be null. No loading dialog is used. iView must be
     * an EditExpressionFragment, because its activity is passed to the watermark helper for each
     * frame.
     */
    public void insertGifToSD(String path, Bitmap watermarkBitmap, CallBackAction callBackAction) {

        RxUtils.runThread(unit -> {
            //将gif转换为帧bitmap
            List<Bitmap> list = new ArrayList<>();
            GifDecoder decoder = new GifDecoder();
            if (decoder.c(path)) {
                Bitmap bitmap;
                for (int i = 0; i < decoder.b(); ++i) {
                    bitmap = decoder.a(i);
                    // The watermark is resized per frame to a third of the frame width, with a
                    // height of 74/750 of the width. A 750 px wide frame gets 250 x 74, and a 300
                    // px one gets 100 x 29 after integer division.
                    int waterWidth = bitmap.getWidth() / 3;
                    int waterHeight = bitmap.getWidth() * 74 / 750;
                    Bitmap mWatermarkBitmap = BitmapUtils.scaledBitmap(watermarkBitmap, waterWidth, waterHeight);
                    list.add(BitmapUtils.addAvatarImageWatermark(((EditExpressionFragment) iView).getActivity(), bitmap, mWatermarkBitmap));
                }
            }
            // With no frames the method returns silently, so callBackAction is never called.
            if (list.isEmpty()) {
                return;
            }
            String targetPath;
            String PHOTO_PATH = CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + "/ring/camera/gif/";
            File fPath = new File(PHOTO_PATH);
            if (!fPath.exists()) {
                fPath.mkdirs();
            }
            if (MediaHelper.checkAndroid_Q()) {
                targetPath = PHOTO_PATH + System.currentTimeMillis() + ".gif";
            } else {
                targetPath = PathUtil.getGifPath1();
            }
            //将帧bitmap重新转换为gif
            GifEncoder gifEncoder = new GifEncoder();
            try {
                gifEncoder.c(list.get(0).getWidth(), list.get(0).getHeight(), targetPath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                for (Bitmap b : list) {
                    gifEncoder.b(b, 0);
                    b.recycle();
                }
                gifEncoder.a();
                // Gallery publishing is posted to the UI thread only after the encoder has
                // finished with targetPath.
                RxUtils.runOnUiThread(unit1 -> {

                    // When MediaHelper.checkAndroid_Q() is true, the file is handed to
                    // Storage.storeImgPublishDir under a new timestamp name, and the callback and
                    // ImageInsertEvent get the stored path. onFailed is empty, so a failed store
                    // reaches neither.
                    if (MediaHelper.checkAndroid_Q()) {
                        //存储图片到公共目录
                        Storage.storeImgPublishDir(CornerStone.getContext(), new File(targetPath), System.currentTimeMillis() + ".gif", new Callback() {
                            @Override
                            public void onSuccess(@NotNull Context context, @NotNull StorageResult result) {
                                if (callBackAction != null) callBackAction.actionFinish(result.getPath());
                                //发送插入事件
                                MartianEvent.post(new ImageInsertEvent(result.getPath()));
                            }

                            @Override
                            public void onFailed(@NotNull Context context, @NotNull StorageResult errorResult) {
                            }
                        });
                    } else {
                        // Otherwise the callback gets targetPath first, then
                        // MediaUtils.insertImage and the event use the same path.
                        if (callBackAction != null) {
                            callBackAction.actionFinish(targetPath);
                        }
                        MediaUtils.insertImage(targetPath);
                        //发送插入事件
                        MartianEvent.post(new ImageInsertEvent(targetPath));
                    }
                });

            } catch (Exception e) {
                // An encoder failure is only printed: no UI work is posted and the callback is not
                // called.
                e.printStackTrace();
            }


        });

    }

    void setPath(String path) {
        model.setPath(path);
    }

    @Override
    protected Model createModel() {
        // Each presenter builds its own Model, which starts loading filters as it is constructed.
        return new Model();
    }
}
