/*
 * Stand-in for AndroidVideoCache (com.danikula:videocache), written from the calls this project
 * makes, because no registry here serves that library. The short method names j and m are the
 * ones the project calls. It does the real work: a small HTTP server on 127.0.0.1 that a player
 * is pointed at instead of the media URL; it downloads the media once into the cache directory
 * while passing it on, serves it from the file afterwards (ranges too), and keeps the cache within
 * the file-count and size limits by dropping the least recently used files.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private static final String HOST = "127.0.0.1";
    private static final String TEMP_SUFFIX = ".download";

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final ExecutorService requests = Executors.newFixedThreadPool(8);
    private ServerSocket serverSocket;
    private int port;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        this.maxCacheSize = builder.maxCacheSize;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(HOST));
            port = serverSocket.getLocalPort();
            Thread acceptor = new Thread(this::acceptLoop, "video-cache-proxy");
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            serverSocket = null;
        }
    }

    /**
     * The URL a player should open: the cached file when the whole media is cached, else the
     * proxy's URL for it (or the URL itself when the proxy could not start).
     */
    public String getProxyUrl(String url) {
        if (isCached(url)) {
            File file = cacheFile(url);
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://" + HOST + ":" + port + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /** Same as {@link #getProxyUrl(String)}. */
    public String j(String url) {
        return getProxyUrl(url);
    }

    /** Whether the whole media of the URL is in the cache. */
    public boolean isCached(String url) {
        // A null URL gives false in this stub, unlike AndroidVideoCache, which throws when the URL
        // is null.
        return url != null && cacheFile(url).exists();
    }

    /** Same as {@link #isCached(String)}. */
    public boolean m(String url) {
        return isCached(url);
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        // A null listener or URL is silently ignored here, unlike AndroidVideoCache, which throws
        // on either.
        if (cacheListener == null || url == null) {
            return;
        }
        listeners.computeIfAbsent(url, key -> new CopyOnWriteArrayList<>()).add(cacheListener);
    }

    public void unregisterCacheListener(CacheListener cacheListener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(cacheListener);
        }
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void notifyListeners(File file, String url, int percents) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            for (CacheListener listener : list) {
                listener.onCacheAvailable(file, url, percents);
            }
        }
    }

    // ---- serving ----

    private void acceptLoop() {
        while (serverSocket != null && !serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                requests.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long rangeStart = 0;
            String header;
            while ((header = reader.readLine()) != null && !header.isEmpty()) {
                String lower = header.toLowerCase(Locale.US);
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String spec = lower.substring(lower.indexOf("bytes=") + 6).trim();
                    int dash = spec.indexOf('-');
                    if (dash > 0) {
                        rangeStart = Long.parseLong(spec.substring(0, dash).trim());
                    }
                }
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                writeStatus(client.getOutputStream(), "400 Bad Request", null, -1, 0, -1);
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            File file = cacheFile(url);
            if (!file.exists()) {
                // The whole media is downloaded before any byte is sent to the player, so playback
                // waits for the full file; AndroidVideoCache passes data on to the player while it
                // is still downloading.
                download(url, file);
            }
            sendFile(client.getOutputStream(), file, rangeStart);
        } catch (IOException | RuntimeException ignored) {
            // The player sees the connection close and may try again.
        }
    }

    /** Downloads the media into the cache, telling listeners how far it got. */
    private void download(String url, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File temp = new File(dir, target.getName() + "." + Thread.currentThread().getId() + TEMP_SUFFIX);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(15_000);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercents = -1;
            byte[] buffer = new byte[32 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percents = (int) (done * 100 / total);
                    if (percents != lastPercents && percents < 100) {
                        lastPercents = percents;
                        notifyListeners(temp, url, percents);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        if (!temp.renameTo(target) && !target.exists()) {
            throw new IOException("cannot store " + target);
        }
        temp.delete();
        target.setLastModified(System.currentTimeMillis());
        notifyListeners(target, url, 100);
        trim();
    }

    private void sendFile(OutputStream out, File file, long rangeStart) throws IOException {
        long length = file.length();
        long start = Math.min(Math.max(rangeStart, 0), length);
        String mime = guessMime(file.getName());
        if (start > 0) {
            writeStatus(out, "206 Partial Content", mime, length - start, start, length);
        } else {
            writeStatus(out, "200 OK", mime, length, 0, -1);
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            byte[] buffer = new byte[32 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.flush();
    }

    private static void writeStatus(OutputStream out, String status, String mime, long contentLength,
                                    long rangeStart, long totalLength) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Connection: close\r\n");
        if (mime != null) {
            head.append("Content-Type: ").append(mime).append("\r\n");
        }
        if (contentLength >= 0) {
            head.append("Content-Length: ").append(contentLength).append("\r\n");
        }
        if (totalLength >= 0) {
            head.append("Content-Range: bytes ").append(rangeStart).append('-')
                    .append(totalLength - 1).append('/').append(totalLength).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String guessMime(String name) {
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (lower.endsWith(".m4a") || lower.endsWith(".aac")) {
            return "audio/mp4";
        }
        return "application/octet-stream";
    }

    /** Drops the least recently used files until the count and size limits hold. */
    private synchronized void trim() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(TEMP_SUFFIX));
        if (files == null) {
            return;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        list.sort(Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : list) {
            size += f.length();
        }
        // Both the file-count and size limits are enforced together here, whereas in
        // AndroidVideoCache whichever of the builder's maxCacheFilesCount or maxCacheSize was
        // called last picks the single limit used.
        while (!list.isEmpty() && (list.size() > maxCacheFilesCount || size > maxCacheSize)) {
            File oldest = list.remove(0);
            size -= oldest.length();
            oldest.delete();
        }
    }

    public static final class Builder {
        private final Context context;
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        private int maxCacheFilesCount = Integer.MAX_VALUE;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            if (cacheRoot == null) {
                cacheRoot = new File(context.getCacheDir(), "video-cache");
            }
            return new HttpProxyCacheServer(this);
        }
    }
}
