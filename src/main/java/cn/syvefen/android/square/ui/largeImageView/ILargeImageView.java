package cn.syvefen.android.square.ui.largeImageView;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import cn.syvefen.android.square.ui.largeImageView.factory.BitmapDecoderFactory;

public interface ILargeImageView {
    /**
     * 显示资源中的图片。
     *
     * @param id  资源ID
     */
    void setImage(@DrawableRes int id);

    /**
     * 显示指定的Bitmap。
     *
     * @param bitmap 图片的Bitmap
     */
    void setImage(Bitmap bitmap);

    /**
     * 显示Drawable。
     *
     * @param drawable 需要显示的Drawable
     */
    void setImage(Drawable drawable);

    /**
     * 显示Drawable。
     *
     * @param drawable 源图的 Drawable
     * @see #setImage(Drawable)
     */
    void setImageDrawable(Drawable drawable);

    /**
     * 显示由指定工厂所创建的图片。
     *
     * @param factory 工厂
     */
    void setImage(BitmapDecoderFactory factory);

    /**
     * 显示由指定工厂所创建的图片。
     *
     * @param factory 工厂
     * @param drawable  预览图
     * @see #setImage(BitmapDecoderFactory)
     */
    void setImage(BitmapDecoderFactory factory, Drawable drawable);


    /**
     * Only one listener is held; setting a new one replaces the previous one, which
     * getOnImageLoadListener then returns.
     */
    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener);

    /**
     * 获取当前图片加载回调
     */
    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

    /**
     * Whether an image source has been set and its load has completed, as reported by the
     * implementation.
     */
    boolean hasLoad();

    /**
     * 返回当前的比例尺
     */
    float getScale();

    /**
     * Sets the current scale; getScale returns this value afterwards.
     */
    void setScale(float scale);

    /**
     * Width of the source image in pixels, as distinct from the view's width.
     */
    int getImageWidth();

    int getImageHeight();

}
