/*
 * Downloads with one shared OkHttp client, writing through okio into filePath plus ".download" and
 * renaming that over filePath once the body has been read. The shorter overloads pass on defaults:
 * skipIfExists true and no error consumer. The call is queued asynchronously, so download returns
 * before any bytes arrive. When a listener is given, ProgressHelper wraps the body so the listener
 * sees its progress. Failures reach the optional error consumer, and exceptions it throws are
 * swallowed.
 */
package cn.syvefen.android.lib.common.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/** Downloads a url into a file, reporting progress on the main thread. */
public class DownloadUtils {

    /**
     * A single client serves every call, so connections and its dispatcher threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void download(String url, String filePath, ProgressUIListener listener) {
        download(url, filePath, true, listener);
    }

    /**
     * With skipIfExists an existing file counts as done at once. The file is written to a
     * temporary name first, so a broken download never leaves a partial file at filePath.
     */
    public static void download(String url, String filePath, boolean skipIfExists, ProgressUIListener listener) {
        download(url, filePath, skipIfExists, listener, null);
    }

    /** As above; error gets the failure (no network, an unsuccessful answer, a broken write). */
    public static void download(String url, String filePath, boolean skipIfExists, ProgressUIListener listener,
                                Consumer<Throwable> error) {
        // An empty url or path returns silently, without any callback.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            return;
        }
        final File target = new File(filePath);
        // Here the finish callback runs synchronously on the caller's thread and no request is
        // made.
        if (skipIfExists && target.exists()) {
            if (listener != null) listener.onUIProgressFinish();
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Request request = new Request.Builder().url(url).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(error, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closing the failed response releases its connection; a 404 reaches the error
                    // consumer as "download failed: HTTP 404".
                    response.close();
                    onError(error, new IOException("download failed: HTTP " + response.code()));
                    return;
                }
                File temp = new File(target.getAbsolutePath() + ".download");
                ResponseBody progressBody = listener != null ? ProgressHelper.withProgress(body, listener) : body;
                try (BufferedSource source = progressBody.source(); BufferedSink sink = Okio.buffer(Okio.sink(temp))) {
                    sink.writeAll(source);
                } catch (IOException e) {
                    onError(error, e);
                    // The exception is rethrown after being reported, which skips the rename
                    // below, so filePath keeps its old content.
                    throw e;
                }
                // An existing file is deleted first, so the rename can put the new download in its
                // place.
                if (target.exists()) {
                    target.delete();
                }
                temp.renameTo(target);
            }
        });
    }

    private static void onError(Consumer<Throwable> error, Throwable throwable) {
        if (error == null) {
            return;
        }
        // Consumer.accept declares Exception; catching it keeps a failing consumer from breaking
        // the OkHttp callback.
        try {
            error.accept(throwable);
        } catch (Exception ignored) {
        }
    }
}
