/*
 * Burns a caption into each frame of a GIF and writes a new GIF on a background thread, then
 * reports the new path to the view on the UI thread. genNewGifAndSave shows loading on the view
 * cast to Activity, runs every bitmap taken from GifDecoder through drawText, and feeds the
 * results to GifEncoder at a path from PathUtil.getGifPath1. When there are no frames or encoding
 * throws, it only dismisses loading. Otherwise it dismisses loading and calls onGifSaveSuccess.
 * getPath and setPath forward to the model.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_expression;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.StApp;

import com.waynejo.androidndkgif.GifDecoder;
import com.waynejo.androidndkgif.GifEncoder;

import java.util.ArrayList;
import java.util.List;

class Presenter extends MartianPresenter<IView, Model> {

    Presenter(IView iView) {
        super(iView);
    }

    /**
     * Copies the bitmap onto a new ARGB_8888 bitmap of the same size, then draws the text in white
     * at 40 px, centered by its measured width. For example, a 400 px wide bitmap with text 120 px
     * wide gives x = 200 - 60 = 140. The input bitmap is not recycled here.
     */
    public Bitmap drawText(Bitmap bitmap, String text) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Bitmap destBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dest = new Rect(0, 0, w, h);
        canvas.drawBitmap(bitmap, src, dest, paint);

        //初始化画笔
        TextPaint textPaint = new TextPaint();
        //设置文字颜色
        textPaint.setColor(Color.parseColor("#ffffff"));

        //设置文字大小
        textPaint.setTextSize(40);
        Rect bounds = new Rect(); //文字的宽和高
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        //开始绘制文字。注意坐标：x表示文字起点（水平居中），y表示baseline
        int x = bitmap.getWidth() / 2 - bounds.width() / 2;
        // The baseline sits 20 dp above the bottom edge. If dpToPx(20) returns 60, a 400 px high
        // bitmap gets y = 340.
        int y = (int) (bitmap.getHeight() - ScreenUtils.dpToPx(20));
        canvas.drawText(text, x, y, textPaint);

        canvas.save();
        canvas.restore();
        return destBitmap;
    }


    public void genNewGifAndSave(Intent data, String content, boolean fromFaceDetect, boolean fromFaceMatch) {
        // Called on the caller's thread before the background work starts. The cast fails for any
        // view that is not an Activity.
        StApp.getInstance().getCall().showLoading((Activity) iView);
        // All work below runs off the UI thread; each dialog or view call is posted back with
        // runOnUiThread.
        RxUtils.runThread(o -> {
            List<Bitmap> destBitmapList = new ArrayList<>();
            GifDecoder decoder = new GifDecoder();
            // When this check is false no frames are added, so the empty-list branch below ends
            // the work.
            if (decoder.c(data.getStringExtra("path"))) {
                for (int i = 0; i < decoder.b(); i++) {
                    Bitmap bitmap = decoder.a(i);
                    destBitmapList.add(drawText(bitmap, content));
                }
            }
            // When decoding yields no frames the work stops here: the loading dialog is dismissed
            // and onGifSaveSuccess is not called.
            if (destBitmapList.isEmpty()) {
                RxUtils.runOnUiThread(o1 -> StApp.getInstance().getCall().dismissLoading());
                return;
            }
            String newPath = PathUtil.getGifPath1();
            GifEncoder gifEncoder = new GifEncoder();
            try {
                gifEncoder.c(400, 400, newPath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                // Each bitmap is recycled right after being handed to the encoder. The finally
                // block then recycles any bitmap an exception left untouched, and the isRecycled
                // check stops a second recycle.
                for (Bitmap bitmap : destBitmapList) {
                    gifEncoder.b(bitmap, 0);
                    bitmap.recycle();
                }
            } catch (Exception e) {
                RxUtils.runOnUiThread(o1 -> StApp.getInstance().getCall().dismissLoading());
                return;
            } finally {
                // The finally block runs on both the success and the exception paths.
                gifEncoder.a();
                for (Bitmap bitmap : destBitmapList) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            // Success is only reported once every frame has been encoded without error.
            RxUtils.runOnUiThread(o1 -> {
                StApp.getInstance().getCall().dismissLoading();
                iView.onGifSaveSuccess(newPath, fromFaceDetect, fromFaceMatch);
            });
        });
    }

    /**
     * The path is kept in the model; the presenter holds no copy of it.
     */
    String getPath() {
        return model.getPath();
    }

    void setPath(String path) {
        model.setPath(path);
    }

    @Override
    protected Model createModel() {
        return new Model();
    }
}
