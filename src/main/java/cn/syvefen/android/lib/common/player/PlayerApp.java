/*
 * Process-wide holder of the video caching proxy. getInstance returns the one PlayerApp created by
 * the holder class, and init stores the Context. getProxy builds the HttpProxyCacheServer on its
 * first call from that Context, so init must run before the first getProxy. getCacheDir picks the
 * proxy's cache directory and creates it when it is absent.
 */
package cn.syvefen.android.lib.common.player;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import com.danikula.videocache.file.Md5FileNameGenerator;

import cn.syvefen.lib.basic.app.MartianApp;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import logging.Logger2;


/**
 * 播放时全局配置类
 */
public class PlayerApp {
    private HttpProxyCacheServer proxy;

    public static File getCacheDir() {
        File cacheDir;
        // The external cache is used only when external storage is mounted; otherwise the app's
        // internal cache directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = MartianApp.getInstance().getExternalCacheDir();//SD卡写入权限判断？
        } else {
            cacheDir = MartianApp.getInstance().getCacheDir();

        }
        // Fallback used when the chosen directory is unavailable, built under the external files
        // directory.
        if (cacheDir == null) {
            cacheDir = new File(MartianApp.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/Android/data/cn.syvefen.android/cache");
        }
        if (!cacheDir.exists()) {
            // The mkdirs result is ignored, so the directory is returned even if it could not be
            // created.
            mkdirs(cacheDir.getAbsolutePath());
        }

        Logger2.info("cache dir = " + cacheDir.getAbsolutePath());
        return cacheDir;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(context)
                //设置video下载缓存地址
                .cacheDirectory(getCacheDir())
                //修改缓存文件的命名规则
                .fileNameGenerator(new Md5FileNameGenerator())
                .maxCacheFilesCount(30)
                //缓存空间，单位B
                .maxCacheSize(1024 * 1024 * 1024l)
                .build();
    }

    class RingFileNameGenerator implements FileNameGenerator {
        @Override
        public String generate(String url) {
            return url.substring(url.lastIndexOf("/"), url.length());
        }
    }

    /**
     * Lazy creation is synchronized, so only one proxy is built.
     */
    public synchronized HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = newProxy();
        }
        return proxy;
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        static PlayerApp instance = new PlayerApp();
    }

    public static PlayerApp getInstance() {
        return SingletonHolder.instance;
    }

    private Context context;

    public void init(Context context) {
        this.context = context;

    }

    public Context getContext() {
        return context;
    }

    private static boolean mkdirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }
}
