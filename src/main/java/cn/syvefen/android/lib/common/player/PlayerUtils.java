/*
 * Manages the video cache folder under external storage and warms the proxy cache for videos.
 * getVideoCacheDir builds the cache path, creates a .nomedia entry inside it and removes the one
 * at the video root. cleanVideoCacheDir walks that folder depth first and deletes every file and
 * subfolder but keeps the folder itself. It stops with an IOException at the first entry that
 * cannot be deleted. preCache streams a video through the proxy from PlayerApp.
 */
package cn.syvefen.android.lib.common.player;

import android.os.Environment;

import com.danikula.videocache.HttpProxyCacheServer;

import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.danikula.videocache.CacheListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import logging.Logger2;


public class PlayerUtils {
    private static final String VIDEO_ROOT_PATH = "/ring/video";
    /**
     * With "/" as the separator this is "//ring/video/cache/"; java.io.File collapses the repeated
     * slashes, so the folder is ring/video/cache under the storage root.
     */
    private static final String VIDEO_CACHE = File.separator + VIDEO_ROOT_PATH + File.separator + "cache/";
    /**
     * Becomes "///ring/video/cache//.nomedia" before File normalizes it to
     * ring/video/cache/.nomedia.
     */
    private static final String VIDEO_NOMEDIA = File.separator + VIDEO_CACHE + File.separator + ".nomedia";

    private static void cleanDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }
        File[] files = directory.listFiles();
        // A missing folder, a non-directory (listFiles returns null) or an empty folder leaves
        // nothing to do.
        if (files == null || files.length <= 0) {
            return;
        }

        for (File file : files) {
            delete(file);
        }
    }

    public static void cleanVideoCacheDir() throws IOException {
        cleanDirectory(getVideoCacheDir());
    }

    private static void delete(File f) throws IOException {
        // Anything that is not an existing file, including a directory, is emptied first, because
        // File.delete only removes empty directories.
        if (f.isFile() && f.exists()) {
            deleteOrThrow(f);
        } else {
            cleanDirectory(f);
            deleteOrThrow(f);
        }
    }

    private static void deleteOrThrow(File file) throws IOException {
        // A path that is already gone counts as success; only a failed delete of an existing path
        // throws.
        if (file.exists()) {
            boolean isDeleted = file.delete();
            if (!isDeleted) {
                throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
            }
        }
    }

    public static File getVideoCacheDir() {
        File nomedia = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + VIDEO_NOMEDIA);
        if (!nomedia.exists()) {
            nomedia.mkdir();
        }

        File oldNomedia = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + VIDEO_ROOT_PATH + File.separator + ".nomedia");
        // Removes the .nomedia at the video root, leaving only the one inside the cache folder.
        if (oldNomedia.exists()) {
            oldNomedia.delete();
        }

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + VIDEO_CACHE;

        return new File(path);
    }

    /**
     * 预缓存视频
     *
     * @param url
     */
    public static void preCache(String url) {
        // Requests the proxy URL on a background thread so the proxy downloads and caches the
        // video. The response is read to the end and closed, and each call adds a new listener
        // (removed once the video is fully cached) and a new OkHttpClient.
        try {
            RxUtils.runThread((e) -> {
                // PlayerApp.init must have run first, since the first getProxy builds the proxy
                // from the stored Context.
                HttpProxyCacheServer httpProxyCacheServer = PlayerApp.getInstance().getProxy();
                Request request = new Request.Builder()
                        .url(httpProxyCacheServer.getProxyUrl(url))
                        .get()
                        .build();
                OkHttpClient mOkHttpClient = new OkHttpClient();
                okhttp3.Call call = mOkHttpClient.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws IOException {
                        try {
                            if (response.body() != null) {
                                InputStream in = response.body().byteStream();
                                byte[] buffer = new byte[8192];
                                // The bytes are discarded; draining the body is what makes the
                                // proxy fetch and store the whole video.
                                while (in.read(buffer) != -1) {
                                }
                            }
                        } finally {
                            response.close();
                        }
                    }
                });
                httpProxyCacheServer.registerCacheListener(new CacheListener() {
                    @Override
                    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                        Logger2.debug("percentsAvailable" + percentsAvailable);
                        // The listener unregisters itself once the cache reports 100 percent, so
                        // it stays registered if the download stops earlier.
                        if (percentsAvailable >= 100) {
                            httpProxyCacheServer.unregisterCacheListener(this);
                        }
                    }
                }, url);
            });
        } catch (Exception e) {

        }
    }
}
