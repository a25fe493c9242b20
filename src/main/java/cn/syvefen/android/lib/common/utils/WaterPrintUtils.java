/*
 * Decides from a JSON string of media extras whether a camera label is shown and which image it
 * uses. Both methods parse the string into MediaExt and look only at its camIcon value.
 */
package cn.syvefen.android.lib.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import cn.syvefen.android.lib.common.bean.MediaExt;
import cn.syvefen.lib.basic.utils.JsonUtils;

/**
 * Description: 水印工具类
 *
 */

public class WaterPrintUtils {

    public static boolean isShowLabel(String mediaExts) {
        if (TextUtils.isEmpty(mediaExts)) {
            return false;
        }
        // Only the value "ring" counts; empty input, JSON that parses to null or any other value
        // gives false.
        MediaExt mediaExt = JsonUtils.fromJson(mediaExts, MediaExt.class);
        if (mediaExt == null) {
            return false;
        }
        return "ring".equals(mediaExt.camIcon);
    }

    public static void setImageLabel(ImageView view, String mediaExts, @DrawableRes int ringId,
                                     @DrawableRes int ringtuyaId) {
        if (TextUtils.isEmpty(mediaExts)) {
            view.setVisibility(View.GONE);
            return;
        }
        MediaExt mediaExt = JsonUtils.fromJson(mediaExts, MediaExt.class);
        if (mediaExt == null) {
            view.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(mediaExt.camIcon)) {
            view.setVisibility(View.GONE);
            return;
        }
        // Any non-empty camIcon makes the view visible, but only the two known values set a
        // background; any other value keeps whatever background the view already had.
        view.setVisibility(View.VISIBLE);
        if ("ring".equals(mediaExt.camIcon)) {
            view.setBackgroundResource(ringId);
        } else if ("ringtuya".equals(mediaExt.camIcon)) {
            view.setBackgroundResource(ringtuyaId);
        }
    }

}
