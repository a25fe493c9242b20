/*
 * Downloads a URL asynchronously to dictory plus filename with progress reporting, and keeps three
 * static records keyed by URL: in-flight downloads, failures, and completed URL-to-path entries.
 * These records decide whether a call skips, reuses a file already on disk, or fetches again. An
 * empty or already completed URL finishes at once. An existing file is deleted and fetched again
 * if its URL failed before; otherwise it is recorded as done, unless a download is still in
 * flight. All calls share one OkHttpClient with 60-second timeouts and a pool keeping up to 3 idle
 * connections for 3 minutes. Results arrive on OkHttp callback threads.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;

import okio.Okio;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import logging.Logger2;


import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;

public class NetWorkUtils {

    private static OkHttpClient okHttpClient;
    /**
     * Static and shared by every call and callback thread; the concurrent collections let the
     * caller and OkHttp threads update them without extra locking.
     */
    protected static CopyOnWriteArrayList<String> downloadingList;
    protected static CopyOnWriteArrayList<String> errorList;
    protected static ConcurrentHashMap<String, String> successList;

    static {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(3, 3, TimeUnit.MINUTES))
                .build();
        downloadingList = new CopyOnWriteArrayList<>();
        errorList = new CopyOnWriteArrayList<>();
        successList = new ConcurrentHashMap<>();
    }

    /**
     * 异步下载文件
     * 网络文件
     * 本地存储路径
     * 文件名
     * 进度监听
     */
    public static void downloadFileWithState(final String url, final String dictory, final String filename,
                                             final ProgressUIListener progressUIListener,
                                             final cn.syvefen.android.utils.NetWorkUtils.OnDownloadFailer downloadFailer) {
        // An empty or completed URL only reports finish and starts nothing; progressUIListener
        // must be non-null here.
        if (TextUtils.isEmpty(url) || successList.get(url) != null) {
            progressUIListener.onProgressFinish();
            return;
        }
        // If a file is already at the target, a previously failed URL has it deleted and downloads
        // again. A URL that is neither failed nor downloading is recorded as done and returns
        // without any callback. A URL still downloading falls through and starts another request.
        if (FileUtils.isFileExist(dictory + filename)) {
            if (errorList.contains(url)) {
                FileUtils.deleteFile(dictory + filename);
            } else if (!downloadingList.contains(url)) {
                if (!successList.containsKey(url)) {
                    successList.put(url, dictory + filename);
                }
                return;
            }
        }
        if (!downloadingList.contains(url)) {
            downloadingList.add(url);
        }
        final File outFile = cn.syvefen.android.utils.NetWorkUtils.getCommonDirFile(dictory, filename);
        final Request.Builder builder = new Request.Builder();
        builder.url(url).get();
        Call call = okHttpClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                Logger2.d("onFailure" + e);
                // A transport failure moves the URL from downloading to failed, so a later call
                // that finds a file at the path deletes it and tries again.
                if (downloadingList.contains(url)) {
                    downloadingList.remove(url);
                }
                if (!errorList.contains(url)) {
                    errorList.add(url);
                }
                downloadFailer.onError();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (downloadingList.contains(url)) {
                    downloadingList.remove(url);
                }
                // A non-success reply counts as a failure; the response is closed here because its
                // body is never read.
                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        response.close();
                    }
                    if (!errorList.contains(url)) {
                        errorList.add(url);
                    }
                    downloadFailer.onError();

                } else {
                    // The URL is marked a success only after the body has been written.
                    BufferedSource source = ProgressHelper.withProgress(response.body(), progressUIListener).source();
                    // The body is written only when the file did not already exist; an existing
                    // file keeps its old content.
                    BufferedSink sink = null;
                    try {
                        // If the file already existed, the URL is removed from downloading and
                        // added to no other list, and neither listener is called.
                        if (outFile.createNewFile()) {
                            sink = Okio.buffer(Okio.sink(outFile));
                            source.readAll(sink);
                            sink.flush();
                            if (!successList.containsKey(url)) {
                                successList.put(url, dictory + filename);
                            }
                        }
                    } catch (IOException e) {
                        // A write failure marks the URL failed; any partly written file stays on
                        // disk until the next call for this URL deletes it.
                        Logger2.d("onResponse" + e);
                        if (!errorList.contains(url)) {
                            errorList.add(url);
                        }
                        downloadFailer.onError();
                    } finally {
                        // The sink is closed before the source, and the nested finally still
                        // closes the source if closing the sink throws.
                        try {
                            if (sink != null) {
                                sink.close();
                            }
                        } finally {
                            source.close();
                        }
                    }
                }
            }
        });
    }
}
