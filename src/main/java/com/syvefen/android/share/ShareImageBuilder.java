package com.syvefen.android.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.syvefen.android.share.databinding.LayoutMeaResultShareImgBinding;

/**
 * Draws the measure (personality test) result as a share image (layout_mea_result_share_img) and
 * saves it to the gallery.
 */
public class ShareImageBuilder {

    /**
     * Lays out the result card at the screen's width: the two character words (qige, xinge) and
     * the four attribute values. The card is drawn into a bitmap of its measured size; a given
     * view, when there is one, is drawn instead.
     */
    public Bitmap build(View view, MeasureResult2 result, LayoutInflater inflater) {
        View root = view;
        if (root == null) {
            LayoutMeaResultShareImgBinding binding = LayoutMeaResultShareImgBinding.inflate(inflater);
            binding.measureResultCharacterLeft.setText(result.qige);
            binding.measureResultCharacterRight.setText(result.xinge);
            binding.measureResultAttribute1.setText(result.num1);
            binding.measureResultAttribute2.setText(result.num2);
            binding.measureResultAttribute3.setText(result.num3);
            binding.measureResultAttribute4.setText(result.num4);
            root = binding.getRoot();
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        root.measure(widthSpec, heightSpec);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getMeasuredWidth()), Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** Inserts the image into the gallery; returns its content URI as text (null if it failed). */
    public static String saveImage(Bitmap bitmap, Activity activity) {
        return MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "measure_result", null);
    }
}
