package cn.syvefen.lib.storage.helper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import cn.syvefen.lib.storage.Storage
import okio.BufferedSource
import okio.Okio
import okio.Source
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * File work for paths and content URIs alike: existence, copying, deleting, naming.
 */
object FileHelper {

    private fun isContent(path: String?) = PathHelper.isContentUri(path)

    @JvmStatic
    fun mkdirs(dir: File?): Boolean {
        if (dir == null) return false
        // Also true when the directory already exists, so callers can call this before every
        // write.
        return dir.exists() || dir.mkdirs()
    }

    @JvmStatic
    fun mkdirs(dirPath: String?): Boolean {
        // A null or blank path gives false without touching the disk.
        if (dirPath.isNullOrBlank()) return false
        return mkdirs(File(dirPath))
    }

    @JvmStatic
    fun close(closeable: Closeable?) {
        // Close errors are swallowed, so cleanup inside catch blocks can't throw a second
        // exception.
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    /** A path or a content URI string; a content URI counts when it can be opened. */
    @JvmStatic
    fun isFileExists(context: Context, path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        if (isContent(path)) {
            // Opening the descriptor read-only shows that the URI resolves and can be read, and
            // use closes it at once. A missing entry or denied access lands in the catch and gives
            // false.
            return try {
                context.contentResolver.openFileDescriptor(Uri.parse(path), "r")?.use { true } ?: false
            } catch (e: Exception) {
                false
            }
        }
        return File(path).exists()
    }

    /** Checks off the main thread and answers on the main thread. */
    @JvmStatic
    fun isFileExistsAsync(context: Context, path: String?, callback: (Boolean) -> Unit) {
        // The handler is bound to the main looper, so this can be called from any thread and the
        // callback still runs on the main thread.
        val main = Handler(Looper.getMainLooper())
        Storage.executorService.execute {
            val exists = isFileExists(context, path)
            main.post { callback(exists) }
        }
    }

    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null || !file.exists()) return false
        // Directories are removed with their contents. A missing file gives false rather than
        // counting as deleted.
        return if (file.isDirectory) file.deleteRecursively() else file.delete()
    }

    /** A path or a content URI string. */
    @JvmStatic
    fun deleteFile(context: Context, path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        if (isContent(path)) {
            return deleteFile_Q(context, Uri.parse(path))
        }
        return deleteFile(File(path))
    }

    @JvmStatic
    fun deleteFile_Q(context: Context, uri: Uri?): Boolean {
        if (uri == null) return false
        return try {
            // True only when the resolver reports at least one deleted row.
            context.contentResolver.delete(uri, null, null) > 0
        } catch (e: Exception) {
            false
        }
    }

    /** ".png" for "a/b.png"; "" when there is no suffix. Query strings are ignored. */
    @JvmStatic
    fun getFileSuffix(path: String?): String {
        if (path.isNullOrBlank()) return ""
        // For "dir/photo.PNG?w=1", the query is cut to leave "dir/photo.PNG" and the last segment
        // is "photo.PNG". The dot at index 5 gives ".PNG", which is lowercased to ".png". Using
        // only the last segment stops a dot in a folder name, as in "v1.2/readme", from producing
        // a suffix.
        val clean = path.substringBefore('?')
        val name = clean.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot >= 0) name.substring(dot).lowercase(Locale.ROOT) else ""
    }

    @JvmStatic
    fun appendPath(dir: File?, name: String): File {
        // A null dir gives a relative File of just the name.
        return if (dir == null) File(name) else File(dir, name)
    }

    /**
     * Millisecond precision makes two names created within the same second differ. A fresh
     * formatter on each call means none is shared across threads, since SimpleDateFormat is not
     * thread-safe.
     */
    private fun timeStamp(): String =
        SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date())

    /** IMG_<time><suffix>, suffix ".jpg" when none is given. */
    @JvmStatic
    fun getDefaultImageFileName(suffix: String?): String {
        // The suffix is appended as given, so it must carry its own dot, e.g. ".png".
        return "IMG_" + timeStamp() + (if (suffix.isNullOrBlank()) ".jpg" else suffix)
    }

    /** VID_<time><suffix>, suffix ".mp4" when none is given. */
    @JvmStatic
    fun getDefaultVideoFileName(suffix: String?): String {
        return "VID_" + timeStamp() + (if (suffix.isNullOrBlank()) ".mp4" else suffix)
    }

    /** The given name, or a default image name when none is given. */
    @JvmStatic
    fun getImageFileName(name: String?): String {
        return if (name.isNullOrBlank()) getDefaultImageFileName(null) else name
    }

    /** A new file in the app's cache dir (an existing one of that name is replaced). */
    @JvmStatic
    fun createAppCacheFile(context: Context, fileName: String): File? {
        return newFile(context.cacheDir, fileName)
    }

    /** A new file in the app's files dir (an existing one of that name is replaced). */
    @JvmStatic
    fun createAppFile(context: Context, fileName: String): File {
        return newFile(context.filesDir, fileName)!!
    }

    /** A new image file in the external app cache dir under subDir. */
    @JvmStatic
    fun createExtAppImageCacheFile(context: Context, subDir: String?, fileName: String?): File? {
        // Falls back to the internal cache when the external cache dir is unavailable.
        val dir = PathHelper.getExternalCacheDir(context, subDir) ?: PathHelper.getCacheDir(context, subDir)
        return newFile(dir, getImageFileName(fileName))
    }

    private fun newFile(dir: File?, fileName: String): File? {
        if (dir == null) return null
        mkdirs(dir)
        val file = File(dir, fileName)
        return try {
            // An existing file is deleted first so createNewFile makes a fresh empty one. The
            // parent is created again because fileName may hold sub folders: "a/b.jpg" lands in
            // dir/a. Any IO or security error returns null.
            if (file.exists()) file.delete()
            file.parentFile?.let { mkdirs(it) }
            file.createNewFile()
            file
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun readFile2Byte(file: File?): ByteArray? {
        if (file == null || !file.exists()) return null
        return try {
            // Reads the whole file into memory. A missing file or a read error gives null.
            FileInputStream(file).use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun readFile2Byte(context: Context, uri: Uri?): ByteArray? {
        if (uri == null) return null
        return try {
            openInput(context, uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
    }

    private fun openInput(context: Context, uri: Uri): InputStream? {
        // A URI with no scheme or the file scheme is read directly from its path; every other
        // scheme goes through the content resolver.
        return if (uri.scheme == null || uri.scheme == "file") {
            FileInputStream(File(uri.path!!))
        } else {
            context.contentResolver.openInputStream(uri)
        }
    }

    private fun openOutput(context: Context, uri: Uri): OutputStream? {
        return if (uri.scheme == null || uri.scheme == "file") {
            val file = File(uri.path!!)
            // Local targets get their parent folders created, and outputStream truncates an
            // existing file.
            file.parentFile?.let { mkdirs(it) }
            file.outputStream()
        } else {
            context.contentResolver.openOutputStream(uri)
        }
    }

    private fun copy(input: InputStream?, output: OutputStream?): Boolean {
        // Both streams are closed even when only one is null, because copy owns whatever it is
        // handed.
        if (input == null || output == null) {
            close(input)
            close(output)
            return false
        }
        return try {
            // The nested use closes output first and then input, also when copyTo throws.
            input.use { i -> output.use { o -> i.copyTo(o) } }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Copies the content at src (file or content URI) to dest (file or content URI). */
    @JvmStatic
    fun saveFile2ExternalDir(context: Context, src: Uri?, dest: Uri?): Boolean {
        if (src == null || dest == null) return false
        return try {
            val input = openInput(context, src)
            try {
                // If openOutput throws, the input that is already open is closed here. If
                // openOutput returns null, copy closes the input.
                copy(input, openOutput(context, dest))
            } catch (e: Exception) {
                close(input)
                false
            }
        } catch (e: Exception) {
            // Catches failures of openInput itself.
            false
        }
    }

    @JvmStatic
    fun saveFile2ExternalDir(src: File?, dest: File?): Boolean {
        // A missing source gives false before any folder is created.
        if (src == null || dest == null || !src.exists()) return false
        return try {
            dest.parentFile?.let { mkdirs(it) }
            val input = FileInputStream(src)
            try {
                copy(input, dest.outputStream())
            } catch (e: Exception) {
                close(input)
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /** Copies the content at src (file or content URI) into the app-side file dest. */
    @JvmStatic
    fun saveFile2ExternalAppDir(context: Context, src: Uri?, dest: File?): Boolean {
        if (src == null || dest == null) return false
        return try {
            dest.parentFile?.let { mkdirs(it) }
            val input = openInput(context, src)
            try {
                copy(input, dest.outputStream())
            } catch (e: Exception) {
                close(input)
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun saveSource2ExternalDir(source: Source?, dest: File?): Boolean {
        if (source == null || dest == null) return false
        return try {
            dest.parentFile?.let { mkdirs(it) }
            // Wraps only unbuffered sources. Closing the buffered wrapper also closes the source.
            val buffered: BufferedSource = if (source is BufferedSource) source else Okio.buffer(source)
            // Closing the sink flushes its buffer into dest.
            buffered.use { s -> Okio.buffer(Okio.sink(dest)).use { sink -> sink.writeAll(s) } }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Writes the bitmap to dest (file or content URI): PNG for ".png" targets, else JPEG. */
    @JvmStatic
    fun saveBitmap2ExternalDir(context: Context, bitmap: Bitmap?, dest: Uri?): Boolean {
        if (bitmap == null || dest == null) return false
        // The format follows the last path segment, so a content URI whose last segment has no dot
        // gets JPEG.
        val format = if (getFileSuffix(dest.toString()) == ".png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            // Quality is 100. A null stream from the resolver gives false; otherwise the result is
            // what compress returns.
            openOutput(context, dest)?.use { bitmap.compress(format, 100, it) } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
