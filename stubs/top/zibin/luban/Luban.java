/*
 * Stand-in for Luban (top.zibin:Luban), written from the calls this project makes, because no
 * registry here serves that library. The short method name s is the one the project calls. It does
 * the real work: images larger than the ignore size are decoded at a power-of-two sample size that
 * keeps their short side at least 1280 px, and written again as JPEG (PNG when alpha is kept) into
 * the app's cache; smaller ones are returned as they are (content URIs copied into the cache).
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    /** Short side (px) that sampling keeps at least; the app may raise it (setBaseSide). */
    private static volatile int baseSide = 1280;
    /** JPEG quality of the written images; the app may set it (setQuality). */
    private static volatile int quality = 90;
    private static final String CACHE_DIR = "luban_disk_cache";

    /** Told the sample size and JPEG quality chosen for each compressed image. */
    public interface OnCompressParamsListener {
        void onParams(int scale, int quality);
    }

    private Luban() {
    }

    /** Sets the short side (px) that sampling keeps at least, for all later compressions. */
    public static void setBaseSide(int side) {
        baseSide = side;
    }

    /** Sets the JPEG quality (0-100) of all later compressions. */
    public static void setQuality(int jpegQuality) {
        quality = jpegQuality;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private boolean focusAlpha;
        private OnCompressListener compressListener;
        private OnCompressParamsListener paramsListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            sources.add(path);
            return this;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        public Builder load(List<String> paths) {
            if (paths != null) {
                sources.addAll(paths);
            }
            return this;
        }

        /** Images of at most this size (KB) are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        /** Keeps transparency: images with alpha are written as PNG. */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        public Builder s(OnCompressParamsListener listener) {
            this.paramsListener = listener;
            return this;
        }

        /** Compresses every loaded image on this thread. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (Object source : sources) {
                results.add(compress(source));
            }
            return results;
        }

        /** Compresses the image at the path on this thread. */
        public File get(String path) throws IOException {
            return compress(path);
        }

        /** Compresses every loaded image on a worker thread; the listener hears on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<Object> work = new ArrayList<>(sources);
            new Thread(() -> {
                for (Object source : work) {
                    main.post(() -> {
                        if (compressListener != null) {
                            compressListener.onStart();
                        }
                    });
                    try {
                        final File file = compress(source);
                        main.post(() -> {
                            if (compressListener != null) {
                                compressListener.onSuccess(file);
                            }
                        });
                    } catch (final Throwable e) {
                        main.post(() -> {
                            if (compressListener != null) {
                                compressListener.onError(e);
                            }
                        });
                    }
                }
            }, "luban").start();
        }

        private InputStream open(Object source) throws IOException {
            if (source instanceof Uri) {
                Uri uri = (Uri) source;
                if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                    return new java.io.FileInputStream(uri.getPath());
                }
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                return in;
            }
            return new java.io.FileInputStream(String.valueOf(source));
        }

        private long length(Object source) throws IOException {
            if (source instanceof String) {
                return new File((String) source).length();
            }
            if (source instanceof Uri && "file".equals(((Uri) source).getScheme())) {
                return new File(((Uri) source).getPath()).length();
            }
            long total = 0;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = open(source)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    total += read;
                }
            }
            return total;
        }

        private File cacheFile(String suffix) throws IOException {
            File dir = new File(context.getCacheDir(), CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + suffix);
        }

        private File compress(Object source) throws IOException {
            if (length(source) <= ignoreSizeKb * 1024L) {
                if (source instanceof String) {
                    return new File((String) source);
                }
                if (source instanceof Uri && "file".equals(((Uri) source).getScheme())) {
                    return new File(((Uri) source).getPath());
                }
                File copy = cacheFile(".jpg");
                try (InputStream in = open(source); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                return copy;
            }

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
            int scale = 1;
            while (shortSide / (scale * 2) >= baseSide) {
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            Bitmap bitmap;
            try (InputStream in = open(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + source);
            }
            if (paramsListener != null) {
                paramsListener.onParams(scale, quality);
            }
            boolean png = focusAlpha && bitmap.hasAlpha();
            File out = cacheFile(png ? ".png" : ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
