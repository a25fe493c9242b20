/*
 * Builds MediaStore entries for a request's output. BaseMediaOperator holds the shared steps:
 * insertMedia_Q puts the name, mime type and relative path, lets a subclass add columns through
 * fill, and inserts into the subclass's collection. insertMedia instead scans the output file that
 * has already been written. The image, video, audio and download subclasses differ in collection,
 * mime lookup and default folder. MultiTypeMediaOperator picks one of them on each call from the
 * request's media type.
 */
package cn.syvefen.lib.storage.operator.media

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.helper.MimeTypeHelper
import cn.syvefen.lib.storage.request.BaseRequest

/** Shared insert of a MediaStore entry for the request's name, relative path and mime type. */
abstract class BaseMediaOperator : IMediaOperator {

    protected abstract fun collection(): Uri

    protected abstract fun mimeType(name: String): String?

    protected abstract fun defaultDir(): String

    protected open fun fill(values: ContentValues, request: BaseRequest<*>) {}

    override fun insertMedia_Q(request: BaseRequest<*>): Uri? {
        // Without an output file name nothing is inserted and null is returned.
        val name = request.mOutputFileName ?: return null
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(name))
        // RELATIVE_PATH exists only from Android 10. A request path like "/DCIM/Png/" is trimmed
        // to "DCIM/Png", and a blank one falls back to defaultDir.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relative = request.mRelativePath?.trim('/')
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, if (relative.isNullOrBlank()) defaultDir() else relative)
        }
        // fill runs last, so a subclass column with the same key replaces the common value.
        fill(values, request)
        return try {
            request.context.contentResolver.insert(collection(), values)
        } catch (e: Exception) {
            // Resolver errors are logged and reported as null.
            Storage.logE("Storage", "insertMedia_Q failed: " + e.message)
            null
        }
    }

    override fun insertMedia(request: BaseRequest<*>) {
        // Only requests that have an output file get scanned.
        request.getOutputFile()?.let { Storage.scanFile(request.context, it) }
    }
}

class MediaImageOperator : BaseMediaOperator() {
    override fun collection(): Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    override fun mimeType(name: String): String = MimeTypeHelper.getImageMimeType(name)
    override fun defaultDir(): String = Storage.config.imageDir
    override fun fill(values: ContentValues, request: BaseRequest<*>) {
        // Size columns are written only when both width and height are positive.
        if (request.mWidth > 0 && request.mHeight > 0) {
            values.put(MediaStore.MediaColumns.WIDTH, request.mWidth)
            values.put(MediaStore.MediaColumns.HEIGHT, request.mHeight)
        }
    }
}

class MediaVideoOperator : BaseMediaOperator() {
    override fun collection(): Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    override fun mimeType(name: String): String = MimeTypeHelper.getVideoMimeType(name)
    override fun defaultDir(): String = Storage.config.videoDir
    override fun fill(values: ContentValues, request: BaseRequest<*>) {
        // Duration is added only when positive.
        if (request.mDuration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, request.mDuration)
        }
        if (request.mWidth > 0 && request.mHeight > 0) {
            values.put(MediaStore.MediaColumns.WIDTH, request.mWidth)
            values.put(MediaStore.MediaColumns.HEIGHT, request.mHeight)
        }
    }
}

class MediaAudioOperator : BaseMediaOperator() {
    override fun collection(): Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    override fun mimeType(name: String): String? = MimeTypeHelper.getAudioMimeType(name)
    override fun defaultDir(): String = Storage.config.audioDir
}

class MediaDownloadOperator : BaseMediaOperator() {
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun collection(): Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
    /**
     * No mime lookup is done for downloads, so the MIME_TYPE column is put as null.
     */
    override fun mimeType(name: String): String? = null
    override fun defaultDir(): String = Storage.config.downloadDir
    override fun insertMedia_Q(request: BaseRequest<*>): Uri? {
        // Guards the Downloads collection, which exists only from Android 10; earlier versions get
        // null and insert nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        return super.insertMedia_Q(request)
    }
}

/** Used for an unknown media type: inserts nothing. */
class MediaEmptyOperator : IMediaOperator {
    override fun insertMedia_Q(request: BaseRequest<*>): Uri? = null
    override fun insertMedia(request: BaseRequest<*>) {}
}

/** Picks the operator by the request's media type (1 image, 2 video, 3 audio, 4 file). */
class MultiTypeMediaOperator : IMediaOperator {
    private fun pick(request: BaseRequest<*>): IMediaOperator {
        // 0 means unset: the type is derived from the output file name and stored on the request,
        // so later calls skip detection.
        if (request.mMediaType == 0) {
            request.mMediaType = MimeTypeHelper.getMediaType(request.mOutputFileName ?: "")
        }
        return when (request.mMediaType) {
            // A new operator is made on every call; these operators hold no state.
            1 -> MediaImageOperator()
            2 -> MediaVideoOperator()
            3 -> MediaAudioOperator()
            4 -> MediaDownloadOperator()
            else -> MediaEmptyOperator()
        }
    }

    override fun insertMedia_Q(request: BaseRequest<*>): Uri? = pick(request).insertMedia_Q(request)

    override fun insertMedia(request: BaseRequest<*>) = pick(request).insertMedia(request)
}
