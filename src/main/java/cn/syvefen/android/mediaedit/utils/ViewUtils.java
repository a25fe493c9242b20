/*
 * Turns views into bitmaps by drawing them onto a freshly allocated Canvas; the variants differ in
 * pixel format, in whether the view is laid out first, and in whether the result is cropped to a
 * child's bounds or a given size. compressBitmap re-encodes a bitmap as JPEG and decodes it with
 * subsampling, and one loadBitmapFromViewBg overload chains a snapshot into it. Every method
 * except compressBitmap catches any exception and returns null.
 */
package cn.syvefen.android.mediaedit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.views.PaintView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ViewUtils {

    /**
     * Callback that hands a finished bitmap to the caller.
     */
    public interface LoadCallBack {
        void onLoadFinish(Bitmap bitmap);
    }


    /**
     * Encodes to JPEG at the given quality, then decodes with inSampleSize = sample, so sample 2
     * turns 1080x1920 into about 540x960; JPEG keeps no alpha. Null or recycled input returns
     * null.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int sample, int quality){

        if (bitmap == null || bitmap.isRecycled()){
            return null;
        }
        int size = quality;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, size, byteArrayOutputStream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds=false;
        options.inSampleSize = sample;
        Bitmap bitmapResource = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
        // sameAs(null) is false, so a failed decode still recycles the input and returns null;
        // callers must treat the passed bitmap as gone.
        if (!bitmap.isRecycled() && !bitmap.sameAs(bitmapResource)) {
            bitmap.recycle();
        }
        return bitmapResource;
    }

    /**
     * Returns the view's own drawing cache, not a separate bitmap, so it stays tied to the view;
     * null if building the cache threw.
     */
    public static Bitmap cropThumbnail(View view) {
        Bitmap bmp=null;
        try {
            view.setDrawingCacheEnabled(true);
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            view.setDrawingCacheBackgroundColor(0x00000000);
            view.buildDrawingCache();
            bmp = view.getDrawingCache();
        } catch (Exception e) {

        }
        return bmp;
    }

    /**
     * Draws into a new ARGB_8888 bitmap of the current size; a zero width or height makes
     * createBitmap throw, giving null.
     */
    public static Bitmap loadBitmapFromView(View view) {
        try {
            //打开图像缓存
            view.setDrawingCacheEnabled(true);

            //获得可视组件的截图
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            view.setDrawingCacheBackgroundColor(0x00000000);

            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // 0xff000000 & 0 is 0, a fully transparent fill, so the cleared pixels stay
            // transparent.
            canvas.drawColor(0xff000000 & 0);
            // Re-lays the view at the origin with its current size, so its left/top are 0 until
            // the parent lays it out again.
            view.layout(0, 0, width, height);
            view.draw(canvas);

            return bitmap;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four (1080x1920 takes about 4.1 MB instead of
     * 8.3 MB) and has no alpha, so transparent areas come out black.
     */
    public static Bitmap loadBitmapFromViewBg(View view) {
        try {
            //打开图像缓存
            view.setDrawingCacheEnabled(true);

            //获得可视组件的截图
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            view.setDrawingCacheBackgroundColor(0x00000000);

            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0xff000000 & 0);
            view.draw(canvas);

            return bitmap;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Same as loadBitmapFromView minus the layout call, so the view is drawn with the bounds it
     * already has.
     */
    public static Bitmap loadBitmapFromViewNoLayout(View view) {
        try {
            //打开图像缓存
            view.setDrawingCacheEnabled(true);

            //获得可视组件的截图
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            view.setDrawingCacheBackgroundColor(0x00000000);

            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0xff000000 & 0);
            view.draw(canvas);

            return bitmap;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Crops the snapshot to one child of the view's first child: the last PaintView found, else
     * child 0. Both levels must be ViewGroups or the cast throws and null is returned.
     */
    public static Bitmap loadCropBitmap(View view, int height, int width) {

        try{
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));

            ViewGroup darkman_view = (ViewGroup) view;
            ViewGroup rlSticker = (ViewGroup) darkman_view.getChildAt(0);
            View frame;
            frame = rlSticker.getChildAt(0);
            for (int i = 0; i < rlSticker.getChildCount(); i++) {
                if (rlSticker.getChildAt(i) instanceof PaintView) {
                    frame  = rlSticker.getChildAt(i);
                }
            }
            // Left/top are relative to the frame's parent, so the crop lines up only if that
            // parent sits at the view's top-left; e.g. left 100 and width 1000 in a 1080-wide
            // bitmap clamp to width 980.
            int x1 = frame.getLeft(); // 左坐标
            int width1 = frame.getWidth(); // 区域宽度
            if (x1 + width1 > bitmap.getWidth()) {
                width1 = bitmap.getWidth() - x1;
            }
            int y = frame.getTop(); // 顶部坐标
            int height1 = frame.getHeight(); // 区域高度
            if (y + height1 > bitmap.getHeight()) {
                height1 = bitmap.getHeight() - y;
            }

            Bitmap dstBitmap = Bitmap.createBitmap(bitmap, x1, y, width1, height1);
            // Frees the full snapshot; only the cropped copy is returned.
            bitmap.recycle();
            return dstBitmap;
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Keeps the top-left width x height region of an ARGB_4444 snapshot (parameters come as
     * height, width); a region larger than the view throws and yields null.
     */
    public static Bitmap loadCropBitmap1(View view, int height, int width) {

        try{
            //打开图像缓存
            view.setDrawingCacheEnabled(true);

            //获得可视组件的截图
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            view.setDrawingCacheBackgroundColor(0x00000000);
            int width1 = view.getWidth();
            int height1 = view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0xff000000 & 0);
            view.draw(canvas);
            Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            bitmap.recycle();
            return dstBitmap;
        }catch (Exception e){

        }
        return null;
    }

    /**
     * The crop top is the top of the second child of the view's first child.
     */
    public static Bitmap loadViewCropBitmap(View view, int height, int width) {

        try{
            //打开图像缓存
            view.setDrawingCacheEnabled(true);

            //获得可视组件的截图
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            view.setDrawingCacheBackgroundColor(0x00000000);
            int width1 = view.getWidth();
            int height1 = view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0xff000000 & 0);
            view.draw(canvas);

            ViewGroup rlSticker = (ViewGroup) view;
            ViewGroup rlSticker1 = (ViewGroup) rlSticker.getChildAt(0);
            View frame = rlSticker1.getChildAt(1);
            // Centers horizontally: a 1080-wide view and width 720 give x = 180. Only height is
            // clamped, so a box past the right edge throws and yields null.
            int x = Math.abs(rlSticker.getRight() - rlSticker.getLeft() - width) / 2; // 左坐标
            int y = frame.getTop(); // 顶部坐标
            if (y + height > bitmap.getHeight()) {
                height = bitmap.getHeight() - y;
            }

            Bitmap dstBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
            bitmap.recycle();
            return dstBitmap;
        }catch (Exception e){

        }
        return null;
    }

    /**
     * 将View保存为图片
     */
    public static String viewSaveToImage(View view) {
        try {
            //打开图像缓存
            view.setDrawingCacheEnabled(true);

            //获得可视组件的截图
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            view.setDrawingCacheBackgroundColor(Color.WHITE);

            // The drawing cache is destroyed only when capture and save both succeed; an exception
            // skips straight to null.
            Bitmap bitmap = loadBitmapFromView(view);
            String sendFileName = BitmapUtil.saveBitmap(bitmap);

            //保存图片之后释放绘图缓存
            view.destroyDrawingCache();
            return sendFileName;
        } catch (Exception e) {

        }
        return null;
    }


    public static Bitmap loadBitmapFromViewBg(View view, int sample, int quality) {
        try {
            //打开图像缓存
            view.setDrawingCacheEnabled(true);

            //获得可视组件的截图
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            view.setDrawingCacheBackgroundColor(0x00000000);

            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0xff000000 & 0);
            view.draw(canvas);

            // compressBitmap recycles this intermediate snapshot and returns the subsampled
            // decode.
            return compressBitmap(bitmap, sample, quality);
        } catch (Exception e) {

        }
        return null;
    }

}
