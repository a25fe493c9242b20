/*
 * Downloads a fixed set of GIF resources into a local folder and resolves a resource URL to its
 * local copy when one exists. startDownload gets the URL list and a URL-to-MD5 map from initRes
 * and queues one IO task per URL. Each task calls download, which keeps a file whose MD5 matches
 * and otherwise fetches it through the shared OkHttpClient into the path given by
 * getLocalFilePath. getResPath and getResPathDefaultNull map a URL to that same path and fall back
 * to the URL or to null. The folder comes from getAndroidBaseDir, which falls back to the app's
 * external files dir.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.StringDef;

import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ResDownloadUtils {
    /**
     * Created lazily by getOkHttpClient under the class lock and shared by every download.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Source-retained string constraint used to check url arguments at build time; it has no
     * effect at runtime.
     */
    @StringDef({ResUrl.URL_INTIMACY_BT_1, ResUrl.URL_INTIMACY_BT_2, ResUrl.URL_INTIMACY_BT_3, ResUrl.URL_INTIMACY_BT_4,
            ResUrl.URL_INTIMACY_RY_1, ResUrl.URL_INTIMACY_RY_2, ResUrl.URL_INTIMACY_RY_3, ResUrl.URL_INTIMACY_RY_4,
            ResUrl.URL_IMG_MATCH_DAKA, ResUrl.URL_IMG_MATCH_MOXIAN,
            ResUrl.URL_IMG_MATCH_XIANNV, ResUrl.URL_IMG_MATCH_ZHUOYAO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResUrl {
        // The local file name is the text after the last slash, e.g. intimacy_bt_1.gif, so two
        // URLs ending in the same name would share one local file.
        String URL_INTIMACY_BT_1 = "https://static.example/intimacy_bt_1.gif";
        String URL_INTIMACY_BT_2 = "https://static.example/intimacy_bt_2.gif";
        String URL_INTIMACY_BT_3 = "https://static.example/intimacy_bt_3.gif";
        String URL_INTIMACY_BT_4 = "https://static.example/intimacy_bt_4.gif";
        String URL_INTIMACY_RY_1 = "https://static.example/intimacy_ry_1.gif";
        String URL_INTIMACY_RY_2 = "https://static.example/intimacy_ry_2.gif";
        String URL_INTIMACY_RY_3 = "https://static.example/intimacy_ry_3.gif";
        String URL_INTIMACY_RY_4 = "https://static.example/intimacy_ry_4.gif";
        String URL_IMG_MATCH_DAKA = "https://static.example/img_match_daka.gif";
        String URL_IMG_MATCH_MOXIAN = "https://static.example/img_match_devil.gif";
        String URL_IMG_MATCH_XIANNV = "https://static.example/img_match_fairy.gif";
        String URL_IMG_MATCH_ZHUOYAO = "https://static.example/img_match_exorcise.gif";
    }

    /**
     * Expected digests, paired with their URLs in initRes and compared case-insensitively against
     * the file on disk.
     */
    @StringDef({ResMd5.MD5_INTIMACY_RY_1, ResMd5.MD5_INTIMACY_RY_2, ResMd5.MD5_INTIMACY_RY_3, ResMd5.MD5_INTIMACY_RY_4,
            ResMd5.MD5_INTIMACY_BT_1, ResMd5.MD5_INTIMACY_BT_2, ResMd5.MD5_INTIMACY_BT_3, ResMd5.MD5_INTIMACY_BT_4,
            ResMd5.MD5_MATCH_DAKA, ResMd5.MD5_MATCH_MOXIAN, ResMd5.MD5_MATCH_XIANNV, ResMd5.MD5_MATCH_ZHUOYAO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResMd5 {
        String MD5_INTIMACY_RY_1 = "55ff84bbb5caec80d000480d4aab645e";
        String MD5_INTIMACY_RY_2 = "531033894b446eca6f3ec46a6fd10367";
        String MD5_INTIMACY_RY_3 = "c671c0ad1c72eb2938109abd50cd14a1";
        String MD5_INTIMACY_RY_4 = "0e429e166bd47c97adc888072ebf4321";
        String MD5_INTIMACY_BT_1 = "ec0ffb759ea89362cc8de3c5884e1d54";
        String MD5_INTIMACY_BT_2 = "ffeaa124b73a69ccdd8d9800539892ae";
        String MD5_INTIMACY_BT_3 = "47f28e6e3a1a723728cb605dd0beb3cf";
        String MD5_INTIMACY_BT_4 = "7e23b468a3cb602b146f75cb70324896";
        String MD5_MATCH_DAKA = "1aec9761aed7d7cb41933593df332c10";
        String MD5_MATCH_MOXIAN = "7e94f75b5ca805c2ed0fb3d1b118c634";
        String MD5_MATCH_XIANNV = "f649297005e9aba6c3b307720e87dd04";
        String MD5_MATCH_ZHUOYAO = "1d261fbf9f93a94bee947f936744172f";
    }

    /**
     * A file already on disk is kept only if its MD5 matches the expected value; otherwise it is
     * deleted and fetched again. I/O errors are printed and any partial file is deleted, so it is
     * fetched again on the next run.
     */
    private static void download(String url, String path, @ResMd5 String md5) {
        new StringBuilder().append(" start url = ").append(url);
        final File file = new File(path);
        if (file.exists()) {
            // A matching digest keeps the existing file and skips the network entirely.
            if (md5.equalsIgnoreCase(MD5Utils.getFileMD5(path))) {
                return;
            } else {
                // The stale copy is removed before fetching, so a failed fetch does not leave the
                // old mismatched file in place.
                file.delete();
            }
        }
        new StringBuilder().append(" do url = ").append(url);
        Request.Builder request = new Request.Builder();
        request.url(url).get();
        InputStream inputStream = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[2048];
        try {
            Response response = getOkHttpClient().newCall(request.build()).execute();
            // A non-success status is turned into an IOException, so it takes the same logging and
            // delete path as a network failure.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("download:" + url + ", got http " + response.code());
            }
            // The body is copied in 2048-byte chunks straight into the file, never held whole in
            // memory.
            inputStream = response.body().byteStream();
            fos = new FileOutputStream(file);
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            new StringBuilder().append(" success url = ").append(url);
        } catch (IOException e) {
            e.printStackTrace();
            // After a failure no file remains, so getResPath falls back to the remote URL for this
            // resource.
            file.delete();
        } finally {
            // Each stream is closed in its own try, so an error closing the input still lets the
            // output be closed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Hands out the shared LightExecutor IO executor; startDownload submits through LightExecutor
     * directly and does not use this.
     */
    @Deprecated
    public static synchronized ExecutorService getExecutorService() {
        return LightExecutor.getPUBLISH_IO_EXECUTOR();
    }

    /**
     * Prefers a respath folder under PathUtil's files dir, creating it if missing; it uses
     * getExternalFilesDir("respath") when that base is null, mkdirs leaves nothing, or the path is
     * not a directory.
     */
    public static String getAndroidBaseDir(Context context) {
        File AndroidFileDir = PathUtil.getAndroidFilesDir(context);
        if (AndroidFileDir == null) {
            return context.getExternalFilesDir("respath").getAbsolutePath();
        }
        File baseDir = new File(AndroidFileDir, "respath");
        if (!baseDir.exists()) {
            baseDir.mkdirs();
            if (!baseDir.exists()) {
                return context.getExternalFilesDir("respath").getAbsolutePath();
            }
        }
        if (baseDir.isDirectory()) {
            return baseDir.getAbsolutePath();
        } else {
            return context.getExternalFilesDir("respath").getAbsolutePath();
        }
    }

    /**
     * For example, a URL ending in /img_match_daka.gif maps to the base dir plus
     * img_match_daka.gif; a string with no slash is used whole as the file name.
     */
    private static String getLocalFilePath(String url, Context context) {
        if (url.contains("/")) {
            int indexOf = url.lastIndexOf("/");
            return getAndroidBaseDir(context) + File.separator + url.substring(indexOf + 1);
        } else {
            return getAndroidBaseDir(context) + File.separator + url;
        }
    }

    /**
     * Timeouts are one minute for read and write and ten seconds for connect, and the pool keeps
     * at most one idle connection alive for one minute.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(1, 1, TimeUnit.MINUTES))
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Only existence is checked, not the digest, so a file still being written counts as present;
     * when it is missing the remote URL is returned so callers can still load it.
     */
    public static String getResPath(@ResUrl String url, Context context) {
        String localFilePath = getLocalFilePath(url, context);
        File file = new File(localFilePath);
        if (file.exists()) {
            return localFilePath;
        } else {
            return url;
        }
    }

    /**
     * Same lookup, but a missing file gives null for callers that must not fall back to the
     * network.
     */
    public static String getResPathDefaultNull(@ResUrl String url, Context context) {
        String localFilePath = getLocalFilePath(url, context);
        File file = new File(localFilePath);
        if (file.exists()) {
            return localFilePath;
        } else {
            return null;
        }
    }

    /**
     * Every URL added to the list needs a digest in the map, because download calls
     * equalsIgnoreCase on the value looked up by URL.
     */
    private static void initRes(ArrayList<String> urls, ArrayMap<String, String> md5s) {
        urls.add(ResUrl.URL_IMG_MATCH_DAKA);
        urls.add(ResUrl.URL_IMG_MATCH_MOXIAN);
        urls.add(ResUrl.URL_IMG_MATCH_ZHUOYAO);
        urls.add(ResUrl.URL_IMG_MATCH_XIANNV);
        urls.add(ResUrl.URL_INTIMACY_BT_1);
        urls.add(ResUrl.URL_INTIMACY_BT_2);
        urls.add(ResUrl.URL_INTIMACY_BT_3);
        urls.add(ResUrl.URL_INTIMACY_BT_4);
        urls.add(ResUrl.URL_INTIMACY_RY_1);
        urls.add(ResUrl.URL_INTIMACY_RY_2);
        urls.add(ResUrl.URL_INTIMACY_RY_3);
        urls.add(ResUrl.URL_INTIMACY_RY_4);
        md5s.put(ResUrl.URL_IMG_MATCH_DAKA, ResMd5.MD5_MATCH_DAKA);
        md5s.put(ResUrl.URL_IMG_MATCH_MOXIAN, ResMd5.MD5_MATCH_MOXIAN);
        md5s.put(ResUrl.URL_IMG_MATCH_ZHUOYAO, ResMd5.MD5_MATCH_ZHUOYAO);
        md5s.put(ResUrl.URL_IMG_MATCH_XIANNV, ResMd5.MD5_MATCH_XIANNV);
        md5s.put(ResUrl.URL_INTIMACY_BT_1, ResMd5.MD5_INTIMACY_BT_1);
        md5s.put(ResUrl.URL_INTIMACY_BT_2, ResMd5.MD5_INTIMACY_BT_2);
        md5s.put(ResUrl.URL_INTIMACY_BT_3, ResMd5.MD5_INTIMACY_BT_3);
        md5s.put(ResUrl.URL_INTIMACY_BT_4, ResMd5.MD5_INTIMACY_BT_4);
        md5s.put(ResUrl.URL_INTIMACY_RY_1, ResMd5.MD5_INTIMACY_RY_1);
        md5s.put(ResUrl.URL_INTIMACY_RY_2, ResMd5.MD5_INTIMACY_RY_2);
        md5s.put(ResUrl.URL_INTIMACY_RY_3, ResMd5.MD5_INTIMACY_RY_3);
        md5s.put(ResUrl.URL_INTIMACY_RY_4, ResMd5.MD5_INTIMACY_RY_4);

    }

    /**
     * Returns at once; each URL is its own IO task, so downloads may run concurrently and finish
     * in any order.
     */
    public static void startDownload(Context context) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayMap<String, String> md5s = new ArrayMap<>();
        initRes(urls, md5s);
        for (String url : urls) {
            LightExecutor.executeIO(new MateRunnable("ResDown") {
                @Override
                public void execute() {
                    try {
                        // Anything thrown beyond the IOExceptions that download handles is caught
                        // here, so one bad entry stops only its own task.
                        download(url, getLocalFilePath(url, context), md5s.get(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
