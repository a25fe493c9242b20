/*
 * open validates its arguments, then compares the stored version string and wipes the directory
 * when it differs. getFile refreshes an entry's last-modified time, and that time is the only
 * recency record trimToSize sorts by. An Editor writes ".tmp" files with no lock, then commit
 * renames them into place under the cache's monitor and trims. flush and close only trim; they
 * hold no open resources.
 */
package cn.syvefen.android.lib.common.utils.filedownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded file cache in one directory, for FileDownloader. Each key's values live in
 * "key.i" files, written through an Editor into "key.i.tmp" first, so a reader never sees a half
 * written file. When the directory grows past maxSize the least recently used entries (oldest
 * last-modified time; reads touch it) are deleted. A different app version or value count empties
 * the directory on open.
 */
public final class DiskLruCache {

    /**
     * Holds "appVersion,valueCount"; trimToSize skips it so it is never evicted.
     */
    private static final String VERSION_FILE = "disklrucache.version";

    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // Both checks run before the directory is touched, so bad arguments leave the disk
        // unchanged.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        // appVersion 3 with valueCount 1 gives "3,1"; changing either number causes a mismatch and
        // a wipe.
        String version = appVersion + "," + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        // A missing or unreadable version file reads as null and never matches, so a new directory
        // takes this branch and gets its version file written.
        if (!version.equals(read(versionFile))) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Only plain files are deleted; subdirectories stay. The old version file goes
                    // too and is rewritten just below.
                    if (f.isFile()) {
                        f.delete();
                    }
                }
            }
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(version.getBytes("UTF-8"));
            }
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    /** The file of the key's first value, or null when the key has none. */
    public synchronized File getFile(String key) {
        // Only value 0 is checked, so a key counts as present once its first value has been
        // committed.
        File file = new File(directory, key + ".0");
        if (!file.isFile()) {
            return null;
        }
        // Touching the file on read moves it to the back of trimToSize's oldest-first order.
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    /** An editor for the key's values; commit makes them visible, abort drops them. */
    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized void flush() {
        trimToSize();
    }

    public synchronized void close() throws IOException {
        trimToSize();
    }

    private void trimToSize() {
        // Excluding ".tmp" files means writes in progress are neither counted nor deleted.
        File[] files = directory.listFiles((dir, name) -> !VERSION_FILE.equals(name) && !name.endsWith(".tmp"));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        if (size <= maxSize) {
            return;
        }
        // Oldest first: with maxSize 100 and files of 60 (oldest), 50 and 30, the total is 140.
        // Deleting the 60 leaves 80, and the loop stops there.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            size -= f.length();
            f.delete();
        }
    }

    private static String read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            // An empty file yields "", which never equals a version string.
            return n < 0 ? "" : new String(bytes, 0, n, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Holds only the key. Streams are written without the lock; commit and abort lock on the
     * owning cache.
     */
    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            if (index < 0 || index >= valueCount) {
                throw new IllegalArgumentException("index " + index + " of " + valueCount + " values");
            }
            // Each call creates or truncates the ".tmp" file. The caller must close the stream
            // before commit, or the rename may move a partly written file.
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    File tmp = new File(directory, key + "." + i + ".tmp");
                    // Indexes never opened are skipped, so a commit can replace some values and
                    // keep the rest.
                    if (!tmp.exists()) {
                        continue;
                    }
                    File clean = new File(directory, key + "." + i);
                    // Removing the old value first means the rename does not depend on whether the
                    // platform's rename replaces an existing file.
                    clean.delete();
                    // On failure, indexes already renamed stay committed and later ".tmp" files
                    // are left in place.
                    if (!tmp.renameTo(clean)) {
                        throw new IOException("cannot commit " + clean);
                    }
                }
                // The new file carries the current time, so it is the last candidate for this
                // trim.
                trimToSize();
            }
        }

        public void abort() {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    new File(directory, key + "." + i + ".tmp").delete();
                }
            }
        }
    }
}
