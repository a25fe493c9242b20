/*
 * Downloads a URL's content on an IO executor thread and keeps it in one of two ways. The first is
 * a DiskLruCache entry keyed by the MD5 hex of the URL. The second is a zip unpacked under the
 * configured cache directory. loadFile serves an existing cache entry or streams the HTTP body
 * into an editor, then posts the file or the error to the listener on the main thread. loadZipFile
 * downloads a zip and extracts it into a folder named after the URL's last path segment without
 * its extension, and getUnZipIndexHtmlFile later searches that folder for index.html.
 * getDownloadedFile and loadFile each open and close their own cache instance, built from the
 * shared DownloadConfig.
 */
package cn.syvefen.android.lib.common.utils.filedownloader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.utils.ResDownloadUtils;
import cn.syvefen.android.lib.common.utils.ZipUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private DownloadConfig mConfig;

    private FileDownloader(DownloadConfig config){
        this.mConfig = config;
    }

    public interface DownloadListener {
        void onDownloadComplete(File file, String url);

        void onDownloadError(Exception e);
    }

    /**
     * Masks each byte with 0xFF so negative bytes map to 0-255, and pads single digits with a
     * zero. For example, byte -1 gives "ff" and byte 10 gives "0a", so every byte yields exactly
     * two characters.
     */
    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            String hex = Integer.toHexString(0xFF & aByte);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    private void deleteDirWihtFile(File dir){
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); //删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); //递规的方式删除文件夹
        }
        dir.delete();//删除目录本身
    }

    /**
     * Runs a blocking GET through the shared OkHttp client and copies the body to outputStream in
     * 2 KB chunks. It returns true only after a full copy and flush. A null body or any
     * IOException is posted to the listener through the handler and returns false. The finally
     * block closes outputStream on every path.
     */
    private boolean download(String urlString, OutputStream outputStream, DownloadListener listener, Handler handler) {
        InputStream in = null;
        try {
            byte[] buffer = new byte[2048];
            Request.Builder builder = new Request.Builder();
            builder.url(urlString).get();
            Response response = ResDownloadUtils.getOkHttpClient().newCall(builder.build()).execute();
            if (response.body() == null) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onDownloadError(new NullPointerException("download:" + urlString + ", got null response"));
                    }
                });
                return false;
            }
            // A non-2xx status is turned into an IOException so that it reaches the same catch
            // that notifies the listener.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("download:" + urlString + ", got http " + response.code());
            }
            in = response.body().byteStream();
            int b;
            while ((b = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, b);
            }
            outputStream.flush();


            return true;
        } catch (final IOException e) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onDownloadError(e);
                }
            });
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Depth-first search. In each directory it adds at most the first direct match and then
     * breaks, so later entries in that listing, subdirectories included, are skipped.
     * Subdirectories listed before the match have already been searched. Names are compared
     * exactly.
     */
    public static void findFiles(String baseDirName, String targetFileName, List<File> fileList) {
        File baseDir = new File(baseDirName);
        if (!baseDir.exists() || !baseDir.isDirectory()) {
            return;
        } else {
            File tempFile;
            File[] files = baseDir.listFiles();
            if (files.length == 0) {
                return;
            }
            for (File file : files) {
                tempFile = file;
                if (tempFile.isDirectory()) {
                    findFiles(tempFile.getAbsolutePath(), targetFileName, fileList);
                } else if (tempFile.getName().equals(targetFileName)) {
                    fileList.add(tempFile);
                    break;
                }
            }
        }
    }

    /**
     * The installed versionCode becomes the cache version passed to DiskLruCache.open. If the
     * package lookup fails, it falls back to 1.
     */
    private int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Java获取不带扩展名的文件名
     */
    public static String getFileNameNoEx(String filename) {
        // Cuts at the last dot, so "pack.v2.zip" becomes "pack.v2" and ".hidden" becomes "". A
        // null or empty name, or one without a dot, is returned unchanged.
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1 && dot < filename.length()) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }


    /**
     * Takes the text after the last slash and strips the extension, so "a/b/pack.zip" gives
     * "pack". Because split drops trailing empty strings, "a/b/" gives "b", and a string of only
     * slashes gives an empty array and so "".
     */
    private String getResName(String url) {
        String[] splits = url.split("/");
        if (splits.length < 1) {
            return "";
        }
        return getFileNameNoEx(splits[splits.length - 1]);
    }

    /**
     * Turns the URL into a file-name-safe key: the 32-character hex of its 16-byte MD5 digest. If
     * MD5 is unavailable, it uses the decimal String.hashCode instead. getBytes uses the platform
     * default charset.
     */
    private String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    public static FileDownloader instance(DownloadConfig config){
        return new FileDownloader(config);
    }

    /**
     * Deletes children before their parent, so each directory is empty when its own delete runs. A
     * missing path returns at once, and a null listing is treated like an empty directory.
     */
    public void deleteDir(File dir) {
        if (!dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                dir.delete();
                return;
            }

            for (int i = 0; i < files.length; i++) {
                deleteDir(files[i]);
            }
        }
        dir.delete();
    }

    /**
     * 获取文件缓存地址
     *
     * @param url 地址
     * @return 文件地址
     */
    @Nullable
    public File getDownloadedFile(String url) {
        File ret = null;
        Context context = mConfig.getContext();
        // Returns null without touching the disk when the url is empty or the config has no
        // context.
        if (TextUtils.isEmpty(url) || context == null) {
            return ret;
        }

        DiskLruCache diskLruCache = null;
        try {
            // The cache is opened with value count 1, matching the single stream index 0 that
            // loadFile writes. The finally block closes it, and an IOException leaves the result
            // null.
            diskLruCache = DiskLruCache.open(mConfig.getCacheDir(), getAppVersion(context), 1, mConfig.getMaxSize());
            ret = diskLruCache.getFile(hashKeyForDisk(url));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Returns the first index.html found under cacheDir/<resName>, the folder loadZipFile extracts
     * into, or null if there is none. It never opens the disk cache.
     */
    public File getUnZipIndexHtmlFile(String url) {
        File ret = null;
        Context context = mConfig.getContext();
        if (TextUtils.isEmpty(url) || context == null) {
            return ret;
        }

        List<File> files = new ArrayList<>();

        findFiles(mConfig.getCacheDir() + File.separator + getResName(url), "index.html", files);
        if (files.size() > 0) {
            ret = files.get(0);
        }
        return ret;
    }

    public void loadFile(String url, final DownloadListener listener) {
        final Context context = mConfig.getContext();
        // This validation error is delivered synchronously on the caller's thread. Every later
        // outcome is posted to the main looper.
        if (TextUtils.isEmpty(url) || context == null) {
            if (listener != null) {
                listener.onDownloadError(new IllegalArgumentException("url cannot be null"));
            }
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());

        final File diskCacheDir = mConfig.getCacheDir();
        LightExecutor.executeIO(new MateRunnable("FileDown") {
            @Override
            public void execute() {
                DiskLruCache diskLruCache = null;
                try {
                    diskLruCache = DiskLruCache.open(diskCacheDir, getAppVersion(context), 1, mConfig.getMaxSize());
                    final File existFile =  diskLruCache.getFile(hashKeyForDisk(url));
                    // Cache hit: the stored file is reported without any network request, and the
                    // finally block still closes the cache.
                    if (existFile != null && existFile.exists()) {
                        handler.post(() -> {
                            if (listener != null) {
                                listener.onDownloadComplete(existFile, url);
                            }
                        });
                        return;
                    }
                    // Cache miss: the body is streamed into value 0 of a new editor for the same
                    // key. download closes that stream itself.
                    DiskLruCache.Editor editor = diskLruCache.edit(hashKeyForDisk(url));
                    OutputStream outputStream = editor.newOutputStream(0);
                    // Only a complete download is committed; a failed one is aborted after
                    // download has already posted onDownloadError.
                    if (download(url, outputStream, listener, handler)) {
                        editor.commit();
                    } else {
                        editor.abort();
                    }

                    diskLruCache.flush();

                    // Re-reads the entry after flush and reports completion only if a file exists
                    // for the key.
                    final File downloadedFile = diskLruCache.getFile(hashKeyForDisk(url));
                    if (downloadedFile != null && downloadedFile.exists()) {
                        handler.post(() -> {
                            if (listener != null) {
                                listener.onDownloadComplete(downloadedFile, url);
                            }
                        });
                    }
                } catch (final IOException e) {
                    // IOExceptions from opening, editing or flushing the cache are reported to the
                    // listener on the main thread.
                    e.printStackTrace();
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onDownloadError(e);
                        }
                    });
                } finally {
                    if (diskLruCache != null) {
                        try {
                            diskLruCache.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Fire-and-forget: there is no listener, and failures are only printed.
     */
    public void loadZipFile(String url) {
        final Context context = mConfig.getContext();
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }

        final Handler handler = new Handler(Looper.getMainLooper());

        final File diskCacheDir = mConfig.getCacheDir();
        //超过一定大小全部删除
        if(FileUtil.getFileLength(diskCacheDir) > 10000000){
            deleteDirWihtFile(diskCacheDir);
        }

        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }

        LightExecutor.executeIO(new MateRunnable("ZipDown") {
            @Override
            public void execute() {
                try {
                    String resName = getResName(url);
                    // An existing <resName>/index.html counts as a finished extraction, so nothing
                    // is downloaded. Two URLs with the same last segment share one folder.
                    File file2 = new File(diskCacheDir, resName + "/index.html");
                    if (file2.exists()) {
                        return;
                    }

                    File zipFile = new File(diskCacheDir, resName + ".zip");
                    // Clears any zip left from an earlier attempt. If the new download fails, the
                    // partial file is deleted as well.
                    zipFile.delete();
                    if (!download(url, new FileOutputStream(zipFile), null, handler)) {
                        zipFile.delete();
                        return;
                    }
                    // File.delete removes only an empty directory, so a non-empty leftover folder
                    // stays in place before extraction.
                    File dir = new File(zipFile.getParent(), resName);
                    if (dir.exists()) {
                        dir.delete();
                    }
                    dir.mkdirs();

                    // The zip file is kept after extraction. Any exception, including one from
                    // unzipping, is only printed.
                    ZipUtils.upZipFile(zipFile, dir.getAbsolutePath());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });

    }

}
