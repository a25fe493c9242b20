/*
 * Holds, in one shared instance, the latest camera frame in NV21 form, the highest-quality frame
 * seen so far and a short rolling list of face attributes, and turns either frame into a rotated
 * Bitmap. setFrame stores the current frame. updateBestFrame then compares the given attribute
 * with the kept best one and, when it wins, takes the current frame's array and size into the best
 * slots, so setFrame must come first for frame and attribute to match. reset and release drop all
 * frames and start a fresh empty attribute list.
 */
package app.face.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.dtf.toyger.base.algorithm.TGFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceAttr;

import app.bitmap.BitmapSampler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class FaceFrameBuffer {
    /**
     * Eagerly created shared instance returned by getInstance; the field is public and not final,
     * so it can be reassigned.
     */
    public static FaceFrameBuffer instance = new FaceFrameBuffer();
    //当前帧有人脸的属性数据
    public byte[] frameData;
    public int frameWidth;
    public int frameHeight;
    public int frameRotation;
    //最优帧属性原始数据
    public byte[] bestFrameData;
    public int bestFrameWidth;
    public int bestFrameHeight;
    public int bestFrameRotation;

    public ArrayList<ToygerFaceAttr> faceAttrs;

    public ToygerFaceAttr bestFaceAttr;

    public static FaceFrameBuffer getInstance() {
        return instance;
    }

    /**
     * Current frame, rotated and mirrored left-right; null when no frame is set or conversion
     * fails.
     */
    public Bitmap getBitmap() {
        return yuvToBitmap(frameData, frameWidth, frameHeight, frameRotation, true);
    }

    /**
     * Encodes the NV21 bytes to a quality-100 JPEG and reads only its size first. It then decodes
     * it as ARGB_8888 with BitmapSampler's sample size for a target of half that width and height,
     * so 640x480 asks for 320x240. Returns null for null data, a zero dimension, a failed decode
     * or any exception.
     */
    public final Bitmap yuvToBitmap(byte[] data, int width, int height, int rotation, boolean reverse) {
        if (data == null || width == 0 || height == 0) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            final YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            image.compressToJpeg(new Rect(0, 0, width, height), 100, out);
            byte[] imageBytes = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
            options.inSampleSize = BitmapSampler.INSTANCE.calculateInSampleSize(options, options.outWidth / 2, options.outHeight/2);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;

            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
            if (bitmap != null) {
                // Rotation is applied by copying through a matrix. Intermediate bitmaps are
                // recycled only when createBitmap returned a new object, since it can hand back
                // its source unchanged.
                Matrix m = new Matrix();
                m.setRotate(rotation);
                Bitmap newInt = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
                if (reverse) {
                    // This matrix negates x, flipping the image left-right.
                    float[] mirrorY = {-1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
                    Matrix matrix = new Matrix();
                    matrix.setValues(mirrorY);
                    Bitmap mirrorBitmap = Bitmap.createBitmap(newInt, 0, 0, newInt.getWidth(), newInt.getHeight(), matrix, true);
                    if (newInt != mirrorBitmap) {
                        newInt.recycle();
                    }
                    newInt = mirrorBitmap;
                }

                // Frees the decoded bitmap once rotation or mirroring produced a separate result.
                if (bitmap != newInt && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return newInt;
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * 维护属性帧缓存
     *
     * @param faceAttr
     */
    public void addFaceAttr(ToygerFaceAttr faceAttr) {
        // Attributes are ignored until clearFaceAttrs or reset has created the list.
        if (faceAttrs == null) {
            return;
        }
        // Drops the oldest entry before adding. At 16 entries one is removed and then one added,
        // so the list never grows past 16.
        if (faceAttrs.size() > 15) {
            faceAttrs.remove(0);
        }
        faceAttrs.add(faceAttr);
    }

    /**
     * 数据帧缓存
     *
     * @param frameData
     * @param width
     * @param height
     * @param rotation
     */
    public void setFrame(byte[] frameData, int width, int height, int rotation) {
        // Stores the array reference, not a copy; updateBestFrame takes whatever frame was set
        // last.
        this.frameData = frameData;
        this.frameWidth = width;
        this.frameHeight = height;
        this.frameRotation = rotation;

    }

    public void clearFaceAttrs() {
        if (faceAttrs != null) {
            faceAttrs.clear();
        }
        faceAttrs = new ArrayList<>();
    }



    /**
     * @param faceAttr
     * @描述 更新最优图的原始数据
     */
    public void updateBestFrame(ToygerFaceAttr faceAttr) {
        // With no best frame yet, the current frame is taken whatever the attribute says.
        if (bestFrameData == null) {
            bestFrameData = frameData;
            bestFrameWidth = frameWidth;
            bestFrameHeight = frameHeight;
            bestFrameRotation = frameRotation;
            bestFaceAttr = faceAttr;
        } else if (bestFaceAttr != null && faceAttr.hasFace && faceAttr.quality > bestFaceAttr.quality) {
            bestFaceAttr = faceAttr;
            bestFrameData = frameData;
            bestFrameWidth = frameWidth;
            bestFrameHeight = frameHeight;
            bestFrameRotation = frameRotation;
        } else if (bestFaceAttr == null) {
            bestFaceAttr = faceAttr;
            bestFrameData = frameData;
            bestFrameWidth = frameWidth;
            bestFrameHeight = frameHeight;
            bestFrameRotation = frameRotation;
        }
    }


    /**
     * Width, height and rotation fields keep their values; the null data makes both bitmap getters
     * return null.
     */
    public void reset() {
        clearFaceAttrs();
        bestFrameData = null;
        bestFaceAttr = null;
        frameData = null;
    }

    /**
     * Best frame, rotated but not mirrored.
     */
    public Bitmap getBestBitmap() {
        return yuvToBitmap(bestFrameData, bestFrameWidth, bestFrameHeight, bestFrameRotation, false);
    }

    /**
     * Concatenates each cached attribute's toString with no separator; empty when the list is null
     * or empty.
     */
    public String describeFaceAttrs() {
        String result = new String();
        if (faceAttrs != null) {
            for (int i = 0; i < faceAttrs.size(); i++) {
                TGFaceAttr faceAttr = faceAttrs.get(i);
                result = result + "";
                result = result + faceAttr.toString();
            }
        }
        return result;
    }

    public void release() {
        reset();
    }

}
