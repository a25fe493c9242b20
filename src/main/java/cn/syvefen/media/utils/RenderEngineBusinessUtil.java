/*
 * Static helpers for rectangle geometry on float arrays of four values. getRectsOfPixel turns
 * normalized coordinates into pixel coordinates by scaling the array in place.
 * intersectionOverUnion reads two boxes as left, top, right, bottom and scores how much they
 * overlap, from 0 to 1.
 */
package cn.syvefen.media.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.quarolor.OnFaceTrackCallback;
import com.quarolor.entity.FaceTrackParams;

public class RenderEngineBusinessUtil {

    private static final String TAG = "RenderEngineBusiness";
    private static final float TWO_PI = (float) (2 * 3.14);

    /**
     * Mutates the caller's array and returns nothing. Even indices are x values scaled by width,
     * and odd indices are y values scaled by height. For example, [0.1, 0.2, 0.5, 0.6] at 100x200
     * becomes [10, 40, 50, 120].
     */
    private static void getRectsOfPixel(float[] rects, int width, int height) {
        if (rects == null || rects.length != 4) {
            throw new IllegalArgumentException("coords must have 4 memeber");
        }

        for (int i = 0; i < rects.length; i++) {
            if (i % 2 == 0) {
                rects[i] *= width;
            } else {
                rects[i] *= height;
            }
        }
    }

    public static void trackFaceAndCropPhoto(Context context, final Bitmap bitmap,
                                             FaceTrackParams faceTrackParams, OnFaceTrackCallback onFaceTrackCallback) {
    }

    private static void logFaceInfo(String tag, float[] rect) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = 0; j < rect.length; j++) {
            stringBuilder.append(rect[j]).append(",");
        }
        new StringBuilder().append(tag).append("---").append(stringBuilder.toString());
    }

    private static float intersectionOverUnion(float[] box1, float[] box2) {
        RectF rectOfBox1 = new RectF(box1[0], box1[1], box1[2], box1[3]);
        RectF rectOfBox2 = new RectF(box2[0], box2[1], box2[2], box2[3]);

        float xx1 = Math.max(rectOfBox1.left, rectOfBox2.left);
        float xx2 = Math.min(rectOfBox1.right, rectOfBox2.right);
        float yy1 = Math.max(rectOfBox1.top, rectOfBox2.top);
        float yy2 = Math.min(rectOfBox1.bottom, rectOfBox2.bottom);
        // Boxes that only touch along an edge also count as disjoint and return 0.
        if (xx1 >= xx2 || yy2 <= yy1) {  //区域没有重叠
            return 0;
        }

        float areaOfBox1 = rectOfBox1.width() * rectOfBox1.height();
        float areaOfBox2 = rectOfBox2.width() * rectOfBox2.height();
        float areaOfOverlap = (xx2 - xx1) * (yy2 - yy1);

        // For example, boxes [0,0,2,2] and [1,1,3,3] overlap by 1, and their union is 4 + 4 - 1 =
        // 7, so the result is 1/7, about 0.143.
        float iou = areaOfOverlap / (areaOfBox1 + areaOfBox2 - areaOfOverlap);

        return iou;
    }
}
