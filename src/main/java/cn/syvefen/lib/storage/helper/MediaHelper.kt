package cn.syvefen.lib.storage.helper

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import cn.syvefen.lib.storage.Storage
import java.io.File

/** MediaStore inserts and mime-type look-ups for files and content URIs. */
object MediaHelper {

    /** Scoped storage (Android 10 and later) is in force. */
    @JvmStatic
    fun checkAndroid_Q(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    private fun insert(context: Context, collection: Uri, values: ContentValues): Uri? {
        return try {
            context.contentResolver.insert(collection, values)
        } catch (e: Exception) {
            Storage.logE("MediaHelper", "insert failed: " + e.message)
            null
        }
    }

    /** A new image entry named fileName under relativePath (e.g. DCIM/Png). */
    @JvmStatic
    fun insertImageQ(context: Context, fileName: String, relativePath: String?): Uri? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeHelper.getImageMimeType(fileName))
        if (checkAndroid_Q() && !relativePath.isNullOrBlank()) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath.trim('/'))
        }
        return insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /** A new video entry named fileName under relativePath, with its duration in ms. */
    @JvmStatic
    fun insertVideoQ(context: Context, fileName: String, duration: Long, relativePath: String?): Uri? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeHelper.getVideoMimeType(fileName))
        if (duration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, duration)
        }
        if (checkAndroid_Q() && !relativePath.isNullOrBlank()) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath.trim('/'))
        }
        return insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
    }

    /** Registers an existing image file with the media store. */
    @JvmStatic
    fun insertImage(context: Context, file: File?) {
        if (file == null || !file.exists()) return
        Storage.scanFile(context, file)
    }

    /** Registers an existing video file with the media store. */
    @JvmStatic
    fun insertVideo(context: Context, path: String?, width: Int, height: Int, duration: Long) {
        if (path.isNullOrBlank()) return
        val file = File(path)
        if (!file.exists()) return
        Storage.scanFile(context, file)
    }

    /** The full mime type ("image/gif") of a file or content URI, or null. */
    @JvmStatic
    fun queryMediaType(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == "content") {
            context.contentResolver.getType(uri)?.let { return it }
        }
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            if (uri.scheme == "content") {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            } else {
                BitmapFactory.decodeFile(uri.path, options)
            }
        } catch (ignored: Exception) {
        }
        options.outMimeType?.let { return it }
        val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return if (ext.isNullOrBlank()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase())
    }

    private fun shortType(mime: String?): String? = mime?.substringAfter('/')

    /** The sub type ("gif", "jpeg", "mp4") of a file or content URI, or null. */
    @JvmStatic
    fun queryMediaTypeSync(context: Context, uri: Uri?): String? = shortType(queryMediaType(context, uri))

    @JvmStatic
    fun queryMediaTypeSync(context: Context, path: String?): String? {
        if (path.isNullOrBlank()) return null
        val uri = if (PathHelper.isContentUri(path)) Uri.parse(path) else Uri.fromFile(File(path))
        return queryMediaTypeSync(context, uri)
    }

    /**
     * Looks the type up off the main thread and answers on the main thread: the sub type when
     * subType is true, else the full mime type.
     */
    @JvmStatic
    fun queryMediaTypeAsync(context: Context, path: String?, subType: Boolean, callback: (String?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        Storage.executorService.execute {
            val uri = when {
                path.isNullOrBlank() -> null
                PathHelper.isContentUri(path) -> Uri.parse(path)
                else -> Uri.fromFile(File(path))
            }
            val mime = queryMediaType(context, uri)
            val result = if (subType) shortType(mime) else mime
            main.post { callback(result) }
        }
    }
}
