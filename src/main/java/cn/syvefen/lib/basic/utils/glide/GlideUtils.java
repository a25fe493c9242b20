package cn.syvefen.lib.basic.utils.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import cn.daldedex.android.utils.MateActivityUtil;

public class GlideUtils {

    public interface CacheCallback {
        void onResult(boolean isCache);
    }

    /** True when the context's activity is finishing or destroyed (or the context is null). */
    public static boolean isActivityFinished(Context context) {
        return MateActivityUtil.INSTANCE.isActivityFinished(context);
    }

    /**
     * Looks in Glide's disk cache for the url off the main thread and answers on the main
     * thread.
     */
    public static void isCache(Context context, String url, CacheCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean cached;
            try {
                cached = Glide.with(appContext).asFile().load(url).onlyRetrieveFromCache(true).submit().get() != null;
            } catch (Exception e) {
                cached = false;
            }
            final boolean result = cached;
            main.post(() -> callback.onResult(result));
        }, "glide-cache-check").start();
    }
}
