/*
 * Downloads files over HTTP into app folders and checks local copies by MD5 before fetching again.
 * Each download method queues an asynchronous GET on the shared okHttpClient. In onResponse the
 * body goes through ProgressHelper, so the ProgressUIListener sees progress while Okio copies the
 * bytes into a File chosen by getDirFile, getCommonDirFile or getDirFileRoomSo. The static downMap
 * records URLs whose response has arrived, and some methods skip a URL already marked true. Some
 * variants write to a ".temp" sibling and rename it when done, and downloadRoomSo deletes its
 * result when the hash does not match. Helpers also read asset text, choose an ABI folder name and
 * fetch a sticker list, with an embedded fallback.
 */
package cn.syvefen.android.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.utils.LogUtil;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;

import okio.Okio;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import logging.Logger2;


/**
 * Holds only static members and state, so every caller shares the same client, download map and
 * flag.
 */
public class NetWorkUtils {

    /**
     * Address getStickerJson requests the sticker list from; the embedded stickerData is sent
     * instead when this request fails or answers with a non-success status.
     */
    private static final String JSON_URL = "http://203.0.113.10:12580/avatar.json";

    /**
     * Fallback sticker list as a JSON array, passed to the bridge callback with code 1 when the
     * remote list can't be had; each entry carries an id, a name, an md5 string, image and
     * resource URLs and eight numeric settings.
     */
    private static final String stickerData = "[\n" +
            "    {\n" +
            "        \"id\": 3,\n" +
            "        \"nameEN\": \"cutedog\",\n" +
            "        \"md5\": \"93c5dd60df31750d62f58d84eb8febaa\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/cutedog.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/cutedog.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0.17,\n" +
            "        \"SHRINK_FACE\": 0.35,\n" +
            "        \"SHRINK_JAW\": 0.05,\n" +
            "        \"WHITEN\": 0.3,\n" +
            "        \"CONTRAST\": 0,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 1,\n" +
            "        \"nameEN\": \"beer\",\n" +
            "        \"md5\": \"0bc16e8ecbf7be0043107b2800f75aad\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/beer.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/beer.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.7,\n" +
            "        \"ENLARGE_EYE\": 0.13,\n" +
            "        \"SHRINK_FACE\": 0.8,\n" +
            "        \"SHRINK_JAW\": 0.1,\n" +
            "        \"WHITEN\": 0.03,\n" +
            "        \"CONTRAST\": 0.18,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 14,\n" +
            "        \"nameEN\": \"panda\",\n" +
            "        \"md5\": \"32eb88a3818f97ab6a2f3bd64371e5bb\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/panda.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/panda.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0.17,\n" +
            "        \"SHRINK_FACE\": 0.35,\n" +
            "        \"SHRINK_JAW\": 0.05,\n" +
            "        \"WHITEN\": 0.3,\n" +
            "        \"CONTRAST\": 0,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 10,\n" +
            "        \"nameEN\": \"micky\",\n" +
            "        \"md5\": \"52dc5d2a27e12c9120818f640e8dcd85\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/micky.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/micky.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0.17,\n" +
            "        \"SHRINK_FACE\": 0.35,\n" +
            "        \"SHRINK_JAW\": 0.05,\n" +
            "        \"WHITEN\": 0.3,\n" +
            "        \"CONTRAST\": 0,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 28,\n" +
            "        \"nameEN\": \"pig\",\n" +
            "        \"md5\": \"a06ee4db156afc7d43423d060e662485\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/pig.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/pig.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0.23,\n" +
            "        \"SHRINK_FACE\": 0.3,\n" +
            "        \"SHRINK_JAW\": 1,\n" +
            "        \"WHITEN\": 0.02,\n" +
            "        \"CONTRAST\": 0.1,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 27,\n" +
            "        \"nameEN\": \"cold\",\n" +
            "        \"md5\": \"993b9fca70ad30333db1d8d60971a6f7\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/cold.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/cold.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0,\n" +
            "        \"SHRINK_FACE\": 0,\n" +
            "        \"SHRINK_JAW\": 0.26,\n" +
            "        \"WHITEN\": 0.02,\n" +
            "        \"CONTRAST\": 0.1,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 29,\n" +
            "        \"nameEN\": \"taozi\",\n" +
            "        \"md5\": \"51b82152660e7855aa63c2c6d94cd5a4\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/taozi.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/taozi.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0,\n" +
            "        \"SHRINK_FACE\": 0,\n" +
            "        \"SHRINK_JAW\": 0.53,\n" +
            "        \"WHITEN\": 0.02,\n" +
            "        \"CONTRAST\": 0.1,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 26,\n" +
            "        \"nameEN\": \"wildcat\",\n" +
            "        \"md5\": \"1eee5e0661893124fbd6880f81876965\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/wildcat.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/wildcat.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.7,\n" +
            "        \"ENLARGE_EYE\": 0.13,\n" +
            "        \"SHRINK_FACE\": 0.85,\n" +
            "        \"SHRINK_JAW\": 0.13,\n" +
            "        \"WHITEN\": 0.03,\n" +
            "        \"CONTRAST\": 0.18,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 12,\n" +
            "        \"nameEN\": \"mouse\",\n" +
            "        \"md5\": \"e95db642d0f940df25bda437a94de883\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/mouse.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/mouse.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.7,\n" +
            "        \"ENLARGE_EYE\": 0.25,\n" +
            "        \"SHRINK_FACE\": 0.89,\n" +
            "        \"SHRINK_JAW\": 0.19,\n" +
            "        \"WHITEN\": 0.03,\n" +
            "        \"CONTRAST\": 0.18,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 9,\n" +
            "        \"nameEN\": \"linecat\",\n" +
            "        \"md5\": \"e6cca7daec85b6026fe69d66c21d0aa6\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/linecat.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/linecat.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0.17,\n" +
            "        \"SHRINK_FACE\": 0.35,\n" +
            "        \"SHRINK_JAW\": 0.05,\n" +
            "        \"WHITEN\": 0.3,\n" +
            "        \"CONTRAST\": 0,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 31,\n" +
            "        \"nameEN\": \"rabbit\",\n" +
            "        \"md5\": \"3ace953a81404f3536bfa98f5bf241eb\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/rabbit.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/rabbit.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0.17,\n" +
            "        \"SHRINK_FACE\": 0.35,\n" +
            "        \"SHRINK_JAW\": 0.05,\n" +
            "        \"WHITEN\": 0.3,\n" +
            "        \"CONTRAST\": 0,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 22,\n" +
            "        \"nameEN\": \"cat\",\n" +
            "        \"md5\": \"10a2f650d1483047551bcc9b68fffed9\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/cat.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/cat.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.7,\n" +
            "        \"ENLARGE_EYE\": 0.13,\n" +
            "        \"SHRINK_FACE\": 0.8,\n" +
            "        \"SHRINK_JAW\": 0.1,\n" +
            "        \"WHITEN\": 0.03,\n" +
            "        \"CONTRAST\": 0.18,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 25,\n" +
            "        \"nameEN\": \"husky\",\n" +
            "        \"md5\": \"50b2ee7314169102a67c0b46dc10285d\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/husky.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/husky.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.7,\n" +
            "        \"ENLARGE_EYE\": 0.13,\n" +
            "        \"SHRINK_FACE\": 0.8,\n" +
            "        \"SHRINK_JAW\": 0.1,\n" +
            "        \"WHITEN\": 0.03,\n" +
            "        \"CONTRAST\": 0.18,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 23,\n" +
            "        \"nameEN\": \"dva\",\n" +
            "        \"md5\": \"d7491fe3f9ea62ce7b7877c417899552\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/dva.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/dva.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0.17,\n" +
            "        \"SHRINK_FACE\": 0.35,\n" +
            "        \"SHRINK_JAW\": 0.05,\n" +
            "        \"WHITEN\": 0.3,\n" +
            "        \"CONTRAST\": 0,\n" +
            "        \"SATURATION\": 0\n" +
            "    },\n" +
            "\t{\n" +
            "        \"id\": 30,\n" +
            "        \"nameEN\": \"yuhangyuan\",\n" +
            "        \"md5\": \"38dc396940d46960ab6ff337ae34acd3\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/yuhangyuan.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/yuhangyuan.zip\",\n" +
            "        \"REDDEN\": 0.13,\n" +
            "        \"SMOOTH\": 0.81,\n" +
            "        \"ENLARGE_EYE\": 0,\n" +
            "        \"SHRINK_FACE\": 0,\n" +
            "        \"SHRINK_JAW\": 0.53,\n" +
            "        \"WHITEN\": 0.49,\n" +
            "        \"CONTRAST\": 0,\n" +
            "        \"SATURATION\": 0.07\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": 6,\n" +
            "        \"nameEN\": \"fourcat\",\n" +
            "        \"md5\": \"65bb903d37816465415aabdaaccc2fc7\",\n" +
            "        \"imageUrl\": \"https://img.cdn.example/stickers/image/fourcat.png\",\n" +
            "        \"resourceUrl\": \"https://img.cdn.example/stickers/resource/fourcat.zip\",\n" +
            "        \"REDDEN\": 0.36,\n" +
            "        \"SMOOTH\": 0.74,\n" +
            "        \"ENLARGE_EYE\": 0.17,\n" +
            "        \"SHRINK_FACE\": 0.35,\n" +
            "        \"SHRINK_JAW\": 0.05,\n" +
            "        \"WHITEN\": 0.3,\n" +
            "        \"CONTRAST\": 0,\n" +
            "        \"SATURATION\": 0\n" +
            "    }\n" +
            "]";

    /**
     * Builds a lowercase hex string, two characters per byte, so a 16-byte MD5 digest becomes 32
     * characters; returns null rather than "" for a null or empty array.
     */
    public static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder();
        if (bArray != null && bArray.length > 0) {

            String sTemp;
            for(int i = 0; i < bArray.length; ++i) {
                // Java bytes are signed, so masking with 255 maps them to 0..255 first; byte -1
                // becomes 255 and prints as "ff" instead of "ffffffff".
                sTemp = Integer.toHexString(255 & bArray[i]);
                // toHexString drops leading zeros, so a byte of 10 gives "a" and is padded to "0a"
                // to keep every byte at two characters.
                if (sTemp.length() < 2) {
                    sb.append(0);
                }

                sb.append(sTemp);
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Shared by every download method and handed out by getOkHttpClient: 60-second connect, read
     * and write timeouts, and a pool that keeps up to 3 idle connections for 3 minutes.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .connectionPool(new ConnectionPool(3, 3L, TimeUnit.MINUTES))
            .build();

    /**
     * Maps a URL to true once a response for it has arrived in download or downloadFile. The entry
     * is put at the start of onResponse, for any HTTP status and before the body is written.
     * isStickerExist removes an entry when the stored file is missing or has another hash.
     * download(url, md5, listener), downloadFile and download(..., OnDownloadStatus) all skip a
     * URL marked true.
     */
    public static HashMap<String, Boolean> downMap = new HashMap<>();

    /**
     * Fetches a bundle into getDirFile(url) unless it is already marked in downMap or already
     * stored with the given md5; both of those shortcuts call onUIProgressFinish. An empty url
     * returns without telling the listener. A transport failure only logs and shows a toast, and
     * the listener is not told.
     */
    public static void download(final String url, String md5, ProgressUIListener progressUIListener) {
        if(TextUtils.isEmpty(url)) return;

        // A URL marked true is treated as done without looking at the file on disk.
        if(downMap.get(url) != null && downMap.get(url)) {
            progressUIListener.onUIProgressFinish();
            return;
        }

        // isStickerExist deletes a stored file whose hash differs and clears the downMap entry, so
        // the request below starts from scratch.
        if(isStickerExist(url, md5)) {
            progressUIListener.onUIProgressFinish();
            return;
        }

        // The file name is the last path segment of the URL, so two URLs that end in the same name
        // share one file.
        File outFile = getDirFile(url);

        // 构造请求
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().build();

        // 开始请求
        okHttpClient.newCall(request).enqueue(new Callback() {


            public void onFailure(Call call, IOException e) {
                Logger2.d("onFailure" + e);
                ToastUtils.show("下载失败");
            }


            public void onResponse(Call call, Response response) throws IOException {
                // Marking happens before any byte is written and without looking at the status
                // code, so an error page is also saved under the bundle name.
                NetWorkUtils.downMap.put(url, true);
                ResponseBody body = response.body();
                // ProgressHelper wraps the body so the listener gets progress callbacks while
                // readAll copies the whole stream into the file.
                BufferedSource bufferedSource = ProgressHelper.withProgress(body, progressUIListener).source();

                // Okio.sink(File) opens the file for overwrite, so an older copy under the same
                // name is replaced.
                outFile.createNewFile();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(outFile));
                bufferedSource.readAll(bufferedSink);
                bufferedSink.flush();
                bufferedSource.close();
            }
        });
    }

    /**
     * Downloads url into path/fileName unless url is empty, already marked in downMap, or the file
     * already exists; each of these shortcuts calls onProgressFinish. A failure is only logged,
     * and no callback or toast follows.
     */
    public static void downloadFile(final String url, String path, String fileName, ProgressUIListener progressUIListener) {
        if(TextUtils.isEmpty(url)) {
            progressUIListener.onProgressFinish();
            return;
        }

        if(downMap.get(url) != null && downMap.get(url)) {
            progressUIListener.onProgressFinish();
            return;
        }

        // The check joins path and fileName with no separator, while getCommonDirFile joins them
        // as parent and child, so path must end with a separator for the check to find the file
        // written below.
        if(FileUtils.isFileExist(path + fileName)) {
            progressUIListener.onProgressFinish();
            return;
        }

        File outFile = getCommonDirFile(path, fileName);

        // 构造请求
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().build();

        // 开始请求
        okHttpClient.newCall(request).enqueue(new Callback() {


            public void onFailure(Call call, IOException e) {
                Logger2.d("url = " + url  + " onFailure" + e);
            }


            public void onResponse(Call call, Response response) throws IOException {
                // Same marking as in download: set on any response, before the body is stored.
                NetWorkUtils.downMap.put(url, true);
                ResponseBody body = response.body();

                BufferedSource bufferedSource = ProgressHelper.withProgress(body, progressUIListener).source();

                outFile.createNewFile();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(outFile));
                bufferedSource.readAll(bufferedSink);
                bufferedSink.flush();
                bufferedSource.close();
            }
        });
    }

    /**
     * Always downloads anew. It deletes the target and any ".temp" sibling, streams the body into
     * the temp file, renames it onto the target and then calls onFinish. An empty url or a
     * transport failure calls onError. These callbacks run on OkHttp's callback thread, and
     * downMap is neither read nor written.
     */
    public static void downloadFileWhitFail2(final String url, String path, String fileName, ProgressUIListener progressUIListener, OnDownloadStatus downloadStatus) {
        if(TextUtils.isEmpty(url)) {
            downloadStatus.onError();
            return;
        }

        File outFile = getCommonDirFile(path, fileName);
        if(outFile.exists()) {
            outFile.delete();
        }
        // Writing to a temp name means a transfer cut off midway never leaves partial content
        // under the final file name.
        File file = new File(outFile.getAbsolutePath() + ".temp");
        if(file.exists()) {
            file.delete();
        }

        // 构造请求
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().build();

        // 开始请求
        okHttpClient.newCall(request).enqueue(new Callback() {


            public void onFailure(Call call, IOException e) {
                Logger2.d("onFailure" + e);
                downloadStatus.onError();
                ToastUtils.show("下载失败");
            }


            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();

                BufferedSource bufferedSource = ProgressHelper.withProgress(body, progressUIListener).source();
                file.createNewFile();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
                bufferedSource.readAll(bufferedSink);
                bufferedSink.flush();
                bufferedSource.close();

                // The target was deleted before the request, so the rename moves the temp file
                // into a free name; onFinish follows it.
                file.renameTo(outFile);
                downloadStatus.onFinish();
            }
        });
    }

    /**
     * Sets the static newDownload flag; downloadFileWhitFailDownloadAgain takes its own parameter
     * of the same name, which shadows this field inside that method.
     */
    public static void setNewDownload(boolean newDownload) {
        NetWorkUtils.newDownload = newDownload;
    }

    /**
     * Starts as true and changes only through setNewDownload.
     */
    private static boolean newDownload = true;
    /**
     * Callback for transport failures, used by downloadFileWhitFailDownloadAgain and
     * downloadFileWhitFailer.
     */
    public interface OnDownloadFailer{
        void onError();
    }
    /**
     * With newDownload true, deletes any existing path+fileName and fetches again. With false,
     * reports onProgressFinish when the file exists and downloads otherwise. Transport failure
     * calls onError, and downMap is not used.
     */
    public static void downloadFileWhitFailDownloadAgain(final String url, String path, String fileName,boolean newDownload,
                                                         ProgressUIListener progressUIListener, OnDownloadFailer downloadFailer) {
        if(TextUtils.isEmpty(url)) {
            progressUIListener.onProgressFinish();
            return;
        }

        File file = new File(path + fileName);
        if(newDownload){
            FileUtils.deleteFile(file.getAbsolutePath());
        }else if(file.exists()){
            progressUIListener.onProgressFinish();
            return;
        }

        File outFile = getCommonDirFile(path, fileName);

        // 构造请求
        Request.Builder builder = new Request.Builder();
        // Setting Accept-Encoding to identity stops OkHttp from adding gzip by itself, so the body
        // arrives as the server's plain bytes and the progress total can match the file length.
        Request request = builder.addHeader("Accept-Encoding", "identity").url(url).get().build();

        // 开始请求
        okHttpClient.newCall(request).enqueue(new Callback() {

            public void onFailure(Call call, IOException e) {
                Logger2.d("onFailure" + e);
                downloadFailer.onError();
            }

            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();

                BufferedSource bufferedSource = ProgressHelper.withProgress(body, progressUIListener).source();

                outFile.createNewFile();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(outFile));
                bufferedSource.readAll(bufferedSink);
                bufferedSink.flush();
                bufferedSource.close();
            }
        });
    }

    /**
     * Same flow as downloadFile without the downMap check or marking; an empty url or an existing
     * file calls onProgressFinish, and a transport failure calls onError and shows a toast.
     */
    public static void downloadFileWhitFailer(final String url, String path, String fileName, ProgressUIListener progressUIListener, OnDownloadFailer downloadFailer) {
        if(TextUtils.isEmpty(url)) {
            progressUIListener.onProgressFinish();
            return;
        }

        if(FileUtils.isFileExist(path + fileName)) {
            progressUIListener.onProgressFinish();
            return;
        }

        File outFile = getCommonDirFile(path, fileName);

        // 构造请求
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().build();

        // 开始请求
        okHttpClient.newCall(request).enqueue(new Callback() {


            public void onFailure(Call call, IOException e) {
                Logger2.d("onFailure" + e);
                downloadFailer.onError();
                ToastUtils.show("下载失败");
            }


            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();

                BufferedSource bufferedSource = ProgressHelper.withProgress(body, progressUIListener).source();

                outFile.createNewFile();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(outFile));
                bufferedSource.readAll(bufferedSink);
                bufferedSink.flush();
                bufferedSource.close();
            }
        });
    }

    /**
     * Fetches into getDirFile(url) and reports only transport failures to callBackObject, as
     * callFailure with an empty message. A successful download reaches the caller only through the
     * progress listener. An empty url or a file that isFileExist accepts returns with no callback
     * at all.
     */
    public static void download(final String url, String md5, ProgressUIListener progressUIListener, CallBackObject callBackObject) {
        if(TextUtils.isEmpty(url)) return;

        // isFileExist accepts the stored file when md5 is empty or equals its hash, so an empty
        // md5 never triggers a fresh fetch once the file exists.
        if(isFileExist(url, md5)) return;

        File outFile = getDirFile(url);

        // 构造请求
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().build();

        // 开始请求
        okHttpClient.newCall(request).enqueue(new Callback() {


            public void onFailure(Call call, IOException e) {
                Logger2.d("onFailure" + e);
                callBackObject.callFailure("");
            }


            public void onResponse(Call call, Response response) throws IOException {
                NetWorkUtils.downMap.put(url, true);
                ResponseBody body = response.body();
                BufferedSource bufferedSource = ProgressHelper.withProgress(body, progressUIListener).source();

                outFile.createNewFile();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(outFile));
                bufferedSource.readAll(bufferedSink);
                bufferedSink.flush();
                bufferedSource.close();
            }
        });
    }

    /**
     * Downloads into the app's internal files folder, named by the last URL segment. It skips the
     * fetch when a stored copy already hashes to fileMd5. Otherwise it writes the body and checks
     * the hash again. The md5 argument only travels on to getDirFileRoomSo, where it does not
     * affect the path.
     */
    public static void downloadRoomSo(final String url, String md5, String fileMd5, ProgressUIListener progressUIListener, CallBackObject callBackObject) {
        // There is no empty-url check here. isRoomSoExist compares the stored file against fileMd5
        // and deletes it on a mismatch, so the download below starts fresh.
        if(isRoomSoExist(url, md5, fileMd5)) return;

        File outFile = getDirFileRoomSo(url, md5);

        // 构造请求
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().build();

        // 开始请求
        okHttpClient.newCall(request).enqueue(new Callback() {


            public void onFailure(Call call, IOException e) {
                Logger2.d("onFailure" + e);
                callBackObject.callFailure("");
            }


            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                BufferedSource bufferedSource = ProgressHelper.withProgress(body, progressUIListener).source();

                outFile.createNewFile();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(outFile));
                bufferedSource.readAll(bufferedSink);
                bufferedSink.flush();
                // The sink is closed before hashing so that every byte is on disk when getFileMD5
                // reads the file back.
                bufferedSink.close();
                bufferedSource.close();

                // With an empty fileMd5 nothing is checked. bytesToHexString yields lowercase, so
                // equalsIgnoreCase accepts an expected hash written in either case. On a mismatch
                // the file is removed and callFailure is sent.
                if (!TextUtils.isEmpty(fileMd5)) {
                    String downloadedMd5 = getFileMD5(outFile);
                    if (downloadedMd5 == null || !downloadedMd5.equalsIgnoreCase(fileMd5)) {
                        outFile.delete();
                        callBackObject.callFailure("");
                    }
                }
            }
        });
    }

    /**
     * Returns null for an empty url. Otherwise it creates the bundle folder under getCameraPropDir
     * if it is missing and names the file after the last URL segment, so ".../resource/cat.zip"
     * maps to "cat.zip" in that folder. Each call also logs the path and whether the file exists.
     */
    public static File getDirFile(String url) {

        if(StringUtils.isEmpty(url)){
            return null;
        }

        String fileName = getBundleName(url);

        // File.separator followed by a path that starts with "/" gives a doubled separator, which
        // java.io.File collapses when it normalizes the path.
        File dirFile =  new File(getCameraPropDir() + File.separator + "/ring/camera/nawa_face_bundle/");
        if(!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File outFile = new File(dirFile, fileName);
        LogUtil.log("getDirFile filePath: " + outFile + "-------isExist: "+ outFile.exists());
        return outFile;
    }

    /**
     * The file fileName in the folder path, which is created when missing.
     */
    public static File getCommonDirFile(String path, String fileName) {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return new File(dirFile, fileName);
    }

    /**
     * The folder that the bundle zips downloaded by getDirFile are unpacked into, beside them;
     * each zip unpacks into its own folder named by getBundleName(url, true).
     */
    public static File getRingBundleUnzipDirFile(String url) {
        // The url argument does not affect the result; every call returns the same unzip folder,
        // creating it if missing.
        File dirFile = new File(getCameraPropDir() + File.separator + "/ring/camera/nawa_face_bundle/unzip/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    /**
     * The second argument is used as a folder name under ring/, not parsed as a URL. For example,
     * ("a.png", "x") gives <camera dir>/ring/x/a.png, and the folder is created if missing.
     */
    public static File getDirFilePro(String fileName, String url) {
        File dirFile =  new File(getCameraPropDir() + File.separator + "/ring/" + url + "/");
        if(!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File outFile = new File(dirFile, fileName);
        return outFile;
    }

    /**
     * Places the file directly in the app's internal files folder, named after the last URL
     * segment; the md5 argument does not enter the path.
     */
    public static File getDirFileRoomSo(String url, String md5) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File dirFile =  new File(MartianApp.getInstance().getFilesDir().getAbsolutePath());
        if(!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File outFile = new File(dirFile, fileName);
        return outFile;
    }

    /**
     * Returns the text after the last "/"; when there is no slash, lastIndexOf gives -1 and the
     * whole string comes back.
     */
    public static String getBundleName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * The short form removes four characters when the name ends in "zip", so "cat.zip" becomes
     * "cat". The test looks for "zip" without the dot, so four characters are cut whenever the
     * name ends in those three letters.
     */
    public static String getBundleName(String url, boolean isShortName) {
        if(isShortName) {
            String bundlename = getBundleName(url);
            if(bundlename.endsWith("zip")) {
                return bundlename.substring(0, bundlename.length() - 4);
            } else {
                return bundlename;
            }
        } else {
            return getBundleName(url);
        }
    }



    /**
     * Returns true for an empty url, since getDirFile gives null, and false when the file is
     * missing. It returns true when md5 is empty, and otherwise only when the file's hash equals
     * md5 exactly. Unlike isStickerExist, it never deletes or touches downMap.
     */
    public static boolean isFileExist(String url, String md5) {
        if(getDirFile(url) == null) return true;

        if(!getDirFile(url).exists()) {
            return false;
        }

        if (TextUtils.isEmpty(md5)) {
            return true;
        }

        String type = getFileMD5(url);

        if (type != null && type.equals(md5)) {
            return true;
        } else if (TextUtils.isEmpty(md5) && type != null) {
            return true;
        }

        return false;
    }

    /**
     * Returns true only when the stored file's hash equals md5. A stored file with any other hash
     * is deleted and its downMap entry removed; with no file, only the entry is removed. A null
     * md5 therefore also deletes an existing file.
     */
    public static boolean isStickerExist(String url, String md5) {
        String type = getFileMD5(url);

        if (type != null && type.equals(md5)) {
            return true;
        } else if(type != null) {
            downMap.remove(url);
            getDirFile(url).delete();
        } else if(type == null) {
            downMap.remove(url);
        }
        return false;
    }

    /**
     * Returns true when md5 is null or url is empty. Otherwise it returns true whenever a readable
     * file exists for url, whatever its hash; md5 is only tested for null.
     */
    public static boolean isStickerExistNone(String url, String md5) {
        if(md5 == null) {
            return true;
        }
        if(StringUtils.isEmpty(url)) {
            return true;
        }

        String type = getFileMD5(url);

        if (type != null ) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The third argument is the expected hash and the second only passes through to the path
     * helper. A stored file with a different hash is deleted so that downloadRoomSo fetches it
     * again.
     */
    public static boolean isRoomSoExist(String url, String path, String md5) {
        String type = getRoomSoFileMD5(url, path);

        if (type != null && type.equals(md5)) {
            return true;
        } else if(type != null) {
            getDirFileRoomSo(url, path).delete();
        }
        return false;
    }

    /**
     * Hash of the file getDirFileRoomSo maps url to, or null when that file does not exist.
     */
    public static String getRoomSoFileMD5(String url, String md5) {
        File file = getDirFileRoomSo(url, md5);
        if(file.exists()) {
            return getFileMD5(file);
        }
        return null;
    }
    /**
     * 读取assets的json
     *
     * @return json
     */
    public static String getAssetsFileJson(String fileName) {
        // readLine strips line breaks, so the lines are joined with nothing between them; JSON
        // still parses unless a string value spans lines. On an IOException the text read so far,
        // possibly "", is returned and the reader is closed in finally.
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(MartianApp.getInstance().getAssets().open(fileName)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * 判断芯片
     */
    public static String getCPUABI(boolean hasChannel) {
        String abiName = "armeabi-v7a";
        try {
            boolean is64Bit = false;
            String[] list = Build.SUPPORTED_ABIS;
            if (list != null) {
                for (String s : list) {
                    if (s != null && s.contains("arm64-v8a")) {
                        is64Bit = true;
                    }
                }
            }

            abiName = "armeabi-v7a";
            if (hasChannel) {
                abiName = is64Bit ? "arm64-v8a" : "armeabi-v7a";
            }
        } catch (Exception ignored) {
        }
        return abiName;
    }

    /**
     * Lets other code reuse the same connection pool and 60-second timeouts as the downloads here.
     */
    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Builds a path inside the app's external files folder without creating anything; returns null
     * when getExternalFilesDir does, for example when external storage is unavailable.
     */
    public static String getFilePath(Context context, String name) {
        File file = context.getApplicationContext().getExternalFilesDir(null);
        if (file == null) return null;
        return file.getAbsolutePath() + File.separator + name;
    }

    /**
     * Sends the sticker list to the JS bridge. A success status passes the server body with code
     * 0, and a transport failure or non-success status passes stickerData with code 1. The request
     * uses a new OkHttpClient with default settings rather than the shared client. The callback
     * fires on OkHttp's thread.
     */
    public static void getStickerJson(IDispatchCallBack function) throws IOException {
        Callback callback = new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                function.onCallBack(new JSCallData(1, "ok", stickerData));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read and closed before the status is checked, so an error response
                // is consumed too and only logged when successful.
                String result = response.body().string();
                if (response.isSuccessful()){
                    Logger2.d(result);
                    function.onCallBack(new JSCallData(0, "ok", result));
                }else{
                    function.onCallBack(new JSCallData(1, "ok", stickerData));
                }
            }
        };
        Request request = new Request.Builder().url(JSON_URL).get().build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Root folder for getDirFile, getRingBundleUnzipDirFile and getDirFilePro.
     */
    public static String getCameraPropDir() {
        return FileUtil.getSuitableFilesDir();
    }

    /**
     * Reads the file in 1024-byte chunks into an MD5 digest and returns 32 lowercase hex
     * characters. It returns null for anything that is not a regular file or when any exception
     * occurs. An empty file still hashes, because the digest is always 16 bytes.
     */
    public static String getFileMD5(File file) {
        if(!file.isFile()){
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (in != null) try { in.close(); } catch (IOException ignored) { }
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    /**
     * Hash of the bundle file getDirFile maps url to; null for an empty url or a missing file.
     */
    public static String getFileMD5(String url) {
        File file = getDirFile(url);
        if(file == null) return null;
        if (!file.exists()) {
            return null;
        } else {
            return getFileMD5(file);
        }
    }

    /**
     * Hash of the file at ring/<url>/<fileName> under the camera folder, or null when it is
     * missing.
     */
    public static String getFileMD5Pro(String fileName, String url) {
        File file = getDirFilePro(fileName, url);
        if (!file.exists()) {
            return null;
        } else {
            return getFileMD5(file);
        }
    }

    /**
     * Skips the request, calling onFinish when downloadStatus is not null, if url is already
     * marked in downMap or the stored file matches md5. Otherwise it clears the target and its
     * temp sibling and writes into the temp file. It renames that onto the target and posts the
     * callbacks to the main executor.
     */
    public static void download(final String url, String md5, ProgressUIListener progressUIListener, OnDownloadStatus downloadStatus) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        if(downMap.get(url) != null && downMap.get(url)) {
            if(downloadStatus != null) {
                downloadStatus.onFinish();
            }
            return;
        }

        if(isStickerExist(url, md5)) {
            if(downloadStatus != null) {
                downloadStatus.onFinish();
            }
            return;
        }

        File outFile = getDirFile(url);
        // getDirFile returns null only for an empty url, which has already returned above.
        if(outFile == null) {
            return;
        }
        if(outFile.exists()) {
            outFile.delete();
        }
        // getDirFile already creates this folder; the check recreates it if it vanished in
        // between.
        File parentFile = outFile.getParentFile();
        if(parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        File file = new File(outFile.getAbsolutePath() + ".temp");
        if(file.exists()) {
            file.delete();
        }

        // 构造请求
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().build();

        // 开始请求
        okHttpClient.newCall(request).enqueue(new Callback() {


            public void onFailure(Call call, IOException e) {
                Logger2.d("onFailure" + e);
                // onError is posted to the main executor, while the toast is shown straight from
                // OkHttp's callback thread.
                LightExecutor.getMAIN_EXECUTOR().execute(()->{
                    downloadStatus.onError();
                });
                ToastUtils.show("下载失败");
            }


            public void onResponse(Call call, Response response) throws IOException {
                // The URL is marked as soon as any response arrives, as in the other download
                // overloads.
                NetWorkUtils.downMap.put(url, true);
                ResponseBody body = response.body();
                if(body != null) {
                    BufferedSource bufferedSource = ProgressHelper.withProgress(body, progressUIListener).source();
                    file.createNewFile();
                    BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
                    bufferedSource.readAll(bufferedSink);
                    bufferedSink.flush();
                    bufferedSink.close();
                    bufferedSource.close();
                    file.renameTo(outFile);
                } else {
                    LightExecutor.getMAIN_EXECUTOR().execute(()->{
                        downloadStatus.onError();
                    });
                }
                // If the rename did not happen, the temp file is removed so the next call starts
                // clean.
                if(file.exists()) {
                    file.delete();
                }
                // onFinish is posted after every response, including the null-body case where
                // onError was posted just before.
                LightExecutor.getMAIN_EXECUTOR().execute(()->{
                    downloadStatus.onFinish();
                });
            }
        });

    }

    /**
     * Completion and failure callbacks used by downloadFileWhitFail2 and the last download
     * overload.
     */
    public interface OnDownloadStatus {
        void onFinish();

        void onError();
    }
}
