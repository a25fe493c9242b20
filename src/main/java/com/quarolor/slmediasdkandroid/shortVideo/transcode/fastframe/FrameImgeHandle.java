package com.quarolor.slmediasdkandroid.shortVideo.transcode.fastframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Turns a decoded frame (a YUV_420_888 Image) into a bitmap: the planes are laid out as NV21,
 * compressed to JPEG at the asked quality and decoded again; the bitmap goes to the attached
 * callback, a failure as failed(-1).
 */
class FrameImgeHandle implements IFastFrameHandle<FrameData> {

    private FastFrame.IFastHandleCallBack<Bitmap> callback;

    void attatch(FastFrame.IFastHandleCallBack<Bitmap> callback) {
        this.callback = callback;
    }

    @Override
    public void notifyData(FrameData frameData, int imgQuality) {
        FastFrame.IFastHandleCallBack<Bitmap> cb = callback;
        Image image = frameData == null ? null : frameData.getImg();
        if (image == null) {
            if (cb != null) cb.failed(-1);
            return;
        }
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] nv21 = toNv21(image, width, height);
            YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), imgQuality, out);
            byte[] jpeg = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (cb != null) {
                if (bitmap != null) cb.callback(bitmap);
                else cb.failed(-1);
            }
        } catch (Exception e) {
            if (cb != null) cb.failed(-1);
        } finally {
            image.close();
        }
    }

    /** Y plane, then V and U interleaved, whatever the row and pixel strides of the planes. */
    private static byte[] toNv21(Image image, int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            y.position(row * yRowStride);
            y.get(nv21, pos, width);
            pos += width;
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * uvRowStride + col * uvPixelStride;
                nv21[pos++] = v.get(index);
                nv21[pos++] = u.get(index);
            }
        }
        return nv21;
    }
}
