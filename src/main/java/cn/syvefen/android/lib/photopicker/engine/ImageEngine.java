package cn.syvefen.android.lib.photopicker.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * 加载图片引擎
 */
public interface ImageEngine {
    /**
     * 加载gif图
     * @param url
     * @param imageView
     */
    void loadGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);


    /**
     * 加载图片
     * @param url
     * @param imageView
     */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * Loads url clipped to rounded corners of the given radius.
     */
    void loadRoundImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius);

    /**
     * Pauses image requests tied to context; pair with resumeLoad using the same context.
     */
    void pauseLoad(@NonNull Context context);

    void resumeLoad(@NonNull Context context);

    /**
     * 加载图片
     *
     * @param context   可以传应用程序活动，片段或任何依赖于应用程序的Context生命周期
     * @param url       原url
     * @param imageView 图片显示控件
     * @param width     原url宽度
     * @param height    原url高度
     */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int width, int height);

    /**
     * Loads url resized to width by height, clipped to rounded corners of the given radius.
     */
    void loadRoundImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius, int width, int height);
}
