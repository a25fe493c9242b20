/*
 * Creates ImageObject stickers placed inside an OperateView, each carrying rotate and delete icon
 * bitmaps decoded from resources on every call. The two getImageObject overloads, one for a Bitmap
 * and one for a GifDrawable, share the same placement. The location constant picks the left edge,
 * and the top edge centres the sticker vertically in the poster view, or in the background image
 * view when the crop type is 1. getTemplateImageObject instead takes offsets from a template
 * property and turns the property's alignment strings into one of these location constants via
 * getQuadrant.
 */
package cn.syvefen.android.mediaedit.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.views.OperateView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 画面里面图片、贴纸等位置管理类
 *
 */

public class OperateUtils {
    /**
     * 左上
     */
    public static final int LEFTTOP = 1;
    /**
     * 右上
     */
    public static final int RIGHTTOP = 2;
    /**
     * 左下
     */
    public static final int LEFTBOTTOM = 3;
    /**
     * 右下
     */
    public static final int RIGHTBOTTOM = 4;
    /**
     * 中
     */
    public static final int CENTER = 5;
    /**
     * 顶部居中文本
     */
    public static final int TOP_MIDDLE_TEXT = 6;
    /**
     * 上中
     */
    public static final int CENTERTOP = 7;
    /**
     * 下中
     */
    public static final int CENTERBOTTOM = 8;
    /**
     * 左中
     */
    public static final int LEFTCENTER = 9;
    /**
     * 右中
     */
    public static final int RIGHTCENTER = 10;

    /**
     * Supplies the window manager in the constructor and the resources that the icon bitmaps are
     * decoded from.
     */
    private Activity activity;

    private int screenWidth = 0;
    private int screenHeight = 0;

    public OperateUtils(Activity context) {
        this.activity = context;
        // screenWidth is still 0 when the constructor runs, so the display metrics are always read
        // here.
        if (screenWidth == 0 ) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = screenWidth;
        }
    }

    /**
     * 获取图片具体坐标
     */
    public ImageObject getImageObject(String path, Bitmap bitmap, OperateView operateView, int location, int stickerWidth, int stickerHeight) {
        Bitmap rotateBitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.rotate);
        Bitmap deleteBitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.delete);
        // stickerWidth stays the left edge for LEFTBOTTOM and for every location without a case
        // below, which covers CENTERTOP, CENTERBOTTOM, LEFTCENTER and RIGHTCENTER.
        int left = stickerWidth;
        int top = 0;
        int viewWidth = operateView.getWidth();
        int viewHeight = operateView.getHeight();
        int pading = 0;
        switch (location){
            case LEFTTOP:
                left = (int) ScreenUtils.dpToPx(operateView.getActivity(), 20);
                break;
            case RIGHTTOP:
                pading = (int) ScreenUtils.dpToPx(operateView.getActivity(), 20);
                // RIGHTTOP puts the left edge 20dp inside the right side of the view; for example,
                // 1080 - 60 = 1020 when 20dp converts to 60 pixels.
                left = viewWidth - pading;
                break;
            case LEFTBOTTOM:
                break;
            case RIGHTBOTTOM:
                left = viewWidth - stickerWidth;
                break;
            case CENTER:
                left = viewWidth / 2;
                break;
            case TOP_MIDDLE_TEXT:
                left = viewWidth / 2 ;
                break;
        }

        float[] value = new float[9];
        operateView.getEngine().getMatrix().getValues(value);
        if (location == TOP_MIDDLE_TEXT) {
            // Maps the view x into the space of the engine matrix by undoing its translation and
            // scale. An x of 540 with a translation of 40 and a scale of 2 becomes (540 - 40) / 2
            // = 250.
            left = (int) ((left - value[Matrix.MTRANS_X]) / value[Matrix.MSCALE_X]);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) operateView.getBgImageView().getLayoutParams();
        // Vertical centring: a 1000-pixel poster view and a 200-pixel bitmap give a top of 400.
        top = (operateView.getTextPosterView().getHeight() - bitmap.getHeight()) / 2;

        // For crop type 1 the sticker is centred on the background image view instead, shifted
        // down by that view's top margin.
        if (operateView.getCropType() == 1) {
            top = layoutParams.topMargin + (operateView.getBgImageView().getHeight() - bitmap.getHeight()) / 2;
        }

        ImageObject imageObject = new ImageObject(bitmap , left, top, rotateBitmap, deleteBitmap);
        imageObject.setQuadrant(location);
        imageObject.setOperateView(operateView);
        imageObject.setPoint(new Point(20,20));
        imageObject.setTag(path);
        return imageObject;
    }


    /**
     * Places a template sticker. x is the template's x offset plus the background view's x in the
     * window; y is the template's y offset plus the offset that centres the sticker in the operate
     * view's measured height. The quadrant comes from the template's alignment strings, and the
     * bitmap's own size is used in place of a passed sticker size.
     */
    public ImageObject getTemplateImageObject(String name, @NonNull Bitmap bitmap, OperateView operateView, TemplateProperty.Property property) {
        Bitmap rotateBitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.rotate);
        Bitmap deleteBitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.delete);
        int stickerWidth = bitmap.getWidth();
        int stickerHeight = bitmap.getHeight();

        TemplateProperty.Position position = property.position;
        int quadrant = getQuadrant(position.x.aligin, position.y.aligin);

        int[] pos = new int[2];
        operateView.getBgImageView().getLocationInWindow(pos);
        float left = position.x.value + pos[0];

        // For example, a measured height of 1200, a sticker of 200 and a y offset of 30 give a top
        // of 30 + 500 = 530.
        float top = property.position.y.value + (operateView.getMeasuredHeight() - stickerHeight) / 2;

        float[] value = new float[9];
        operateView.getEngine().getMatrix().getValues(value);

        ImageObject imageObject = new ImageObject(bitmap, (int) left, (int)top, rotateBitmap, deleteBitmap);
        imageObject.property = property;
        imageObject.setQuadrant(quadrant);
        imageObject.setOperateView(operateView);
        imageObject.isTemplate = true;
        imageObject.setTag(name);
        return imageObject;
    }

    /**
     * Maps template alignment strings to a location constant. Any alignX other than "center" or
     * "left", null included, counts as right, and an alignY the switch does not list gives CENTER.
     * So ("left", "middle") returns CENTER, while ("right", "center") returns RIGHTCENTER. A null
     * alignY throws NullPointerException, as a switch on a null String does.
     */
    private int getQuadrant(String alignX, String alignY) {
        if ("center".equals(alignX)) {
            switch (alignY) {
                case "bottom":
                    return CENTERBOTTOM;
                case "top":
                    return CENTERTOP;
                default:
                    return CENTER;
            }
        } else  if ("left".equals(alignX)) {
            switch (alignY) {
                case "bottom":
                    return LEFTBOTTOM;
                case "top":
                    return LEFTTOP;
                case "center":
                    return LEFTCENTER;
                default:
                    return CENTER;
            }
        } else {
            switch (alignY) {
                case "bottom":
                    return RIGHTBOTTOM;
                case "top":
                    return RIGHTTOP;
                case "center":
                    return RIGHTCENTER;
                default:
                    return CENTER;
            }
        }
    }

    /**
     * 获取图片具体坐标
     */
    public ImageObject getImageObject(String path, GifDrawable gifDrawable, OperateView operateView, int location,
                                      int stickerWidth, int stickerHeight) {
        // Uses the same placement as the Bitmap overload, with the GIF's intrinsic height used for
        // the vertical centring; the left edge does not depend on the drawable's size.
        Bitmap rotateBitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.rotate);
        Bitmap deleteBitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.delete);
        int left = stickerWidth;
        int top = 0;
        int viewWidth = operateView.getWidth();
        int viewHeight = operateView.getHeight();
        int pading = 0;
        switch (location){
            case LEFTTOP:
                left = (int) ScreenUtils.dpToPx(operateView.getActivity(), 20);
                break;
            case RIGHTTOP:
                pading = (int) ScreenUtils.dpToPx(operateView.getActivity(), 20);
                left = viewWidth - pading;
                break;
            case LEFTBOTTOM:
                break;
            case RIGHTBOTTOM:
                left = viewWidth - stickerWidth;
                break;
            case CENTER:
                left = viewWidth / 2;
                break;
            case TOP_MIDDLE_TEXT:
                left = viewWidth / 2 ;
                break;
        }

        float[] value = new float[9];
        operateView.getEngine().getMatrix().getValues(value);
        if (location == TOP_MIDDLE_TEXT) {
            left = (int) ((left - value[Matrix.MTRANS_X]) / value[Matrix.MSCALE_X]);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) operateView.getBgImageView().getLayoutParams();
        top = (operateView.getTextPosterView().getHeight() - gifDrawable.getIntrinsicHeight()) / 2;

        if (operateView.getCropType() == 1) {
            top = layoutParams.topMargin + (operateView.getBgImageView().getHeight() - gifDrawable.getIntrinsicHeight()) / 2;
        }

        ImageObject imageObject = new ImageObject(gifDrawable, left, top, rotateBitmap, deleteBitmap);
        imageObject.setQuadrant(location);
        imageObject.setOperateView(operateView);
        imageObject.setTag(path);
        imageObject.setPoint(new Point(20,20));
        return imageObject;
    }
}
