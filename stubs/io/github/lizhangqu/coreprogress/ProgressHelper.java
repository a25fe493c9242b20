/*
 * Stand-in for io.github.lizhangqu:coreprogress (ProgressHelper). That library is not served by
 * Maven Central, so this file gives the members the app calls, doing the real work: the returned
 * body counts the bytes read from the original one and reports them to the listener.
 */
package io.github.lizhangqu.coreprogress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressHelper {

    /** Progress is reported at most once per interval, except for the last bytes. */
    private static final long REFRESH_INTERVAL_MS = 100L;

    private ProgressHelper() {
    }

    public static ResponseBody withProgress(ResponseBody body, ProgressListener listener) {
        if (body == null || listener == null) {
            return body;
        }
        return new ProgressResponseBody(body, listener);
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long totalRead;
                    private long startTime;
                    private long lastReport;
                    private boolean started;
                    private boolean finished;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long total = contentLength();
                        long now = System.currentTimeMillis();
                        if (!started) {
                            started = true;
                            startTime = now;
                            listener.onProgressStart(total);
                        }
                        long read = super.read(sink, byteCount);
                        if (read != -1) {
                            totalRead += read;
                        }
                        boolean end = read == -1 || (total > 0 && totalRead >= total);
                        if (end || now - lastReport >= REFRESH_INTERVAL_MS) {
                            lastReport = now;
                            float percent = total > 0 ? totalRead * 1.0f / total : 0f;
                            long elapsed = Math.max(now - startTime, 1L);
                            float speed = totalRead * 1000.0f / elapsed;
                            listener.onProgressChanged(totalRead, total, percent, speed);
                        }
                        if (end && !finished) {
                            finished = true;
                            listener.onProgressFinish();
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
