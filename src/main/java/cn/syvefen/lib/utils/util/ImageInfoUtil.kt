/*
 * Reads image dimensions, EXIF rotation and camera metadata from a file path or a content URI.
 * String inputs are first turned into a Uri. Existence is probed with a read file descriptor, then
 * one input stream is opened, handed to a private parser, and closed in a finally block. The Async
 * variants run the matching Sync call through ThreadUtil.executeIO and post its result to the
 * callback via UIHandler. Failures are logged through Logger and come back as a null result rather
 * than an exception.
 */
package cn.syvefen.lib.utils.util

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.annotation.CheckResult
import androidx.exifinterface.media.ExifInterface
import cn.syvefen.lib.utils.core.UIHandler
import cn.syvefen.lib.utils.ext.isContentUri
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.JvmStatic

/**
 * 图片信息工具类：获取图片尺寸、方向等
 */
object ImageInfoUtil {

    /**
     * Opens a read-only descriptor only as a probe and closes it at once. A missing target throws
     * FileNotFoundException and so gives false, while any other exception from the resolver is not
     * caught here.
     */
    private fun checkFileExist(context: Context, fileUri: Uri): Boolean {
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        return try {
            // 验证是否文件存在
            parcelFileDescriptor = context.contentResolver.openFileDescriptor(fileUri, "r")
            parcelFileDescriptor != null
        } catch (ex: FileNotFoundException) {
            false
        } finally {
            close(parcelFileDescriptor)
        }
    }

    /**
     * Ignores IOException on close so that cleanup in finally blocks cannot replace the method's
     * own result; a null argument does nothing.
     */
    private fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }

    @JvmStatic
    fun getImageSizeAsync(context: Context?, filePathOrUri: String?, callback: (ImageInfo?) -> Unit) {
        // The callback receives null when the lookup fails, and it is invoked only from the block
        // posted to UIHandler, not on the IO thread.
        ThreadUtil.executeIO {
            val imageInfo = getImageSizeSync(context, filePathOrUri)
            UIHandler.post { callback(imageInfo) }
        }
    }

    @JvmStatic
    @JvmOverloads
    @CheckResult
    fun getImageSizeSync(context: Context?, filePathOrUri: String?, sizeWithDegree: Boolean = false): ImageInfo? {
        if (context == null || filePathOrUri == null) {
            return null
        }
        // Strings that are not content URIs are treated as file paths, e.g. "/sdcard/a.jpg"
        // becomes a file-scheme Uri, so both forms reach the same Uri overload.
        val uri = if (filePathOrUri.isContentUri()) Uri.parse(filePathOrUri) else Uri.fromFile(File(filePathOrUri))
        return getImageSizeSync(context, uri, sizeWithDegree)
    }

    @JvmStatic
    fun getImageSizeAsync(context: Context?, uri: Uri?, callback: (ImageInfo?) -> Unit) {
        // sizeWithDegree stays at its default of false here, so this path never reads the EXIF
        // orientation or swaps the size.
        ThreadUtil.executeIO {
            val imageInfo = getImageSizeSync(context, uri)
            UIHandler.post { callback(imageInfo) }
        }
    }

    @JvmStatic
    @JvmOverloads
    @CheckResult
    fun getImageSizeSync(context: Context?, uri: Uri?, sizeWithDegree: Boolean = false): ImageInfo? {
        if (context == null || uri == null) {
            return null
        }
        // Returns early when the probe fails, so a missing file yields null without anything being
        // logged.
        if (!checkFileExist(context, uri)) {
            return null
        }
        var inputSteam: InputStream? = null
        try {
            inputSteam = context.contentResolver.openInputStream(uri)
            // With sizeWithDegree, parseExifInterface sets the degree and swaps width and height
            // for 90 and 270 degree rotations.
            return parseExifInterface(inputSteam, sizeWithDegree);
        } catch (e: FileNotFoundException) {
            Logger.logE("ImageInfoUtil", "uri=$uri; \n e.message=${e.message}")
        } catch (e: RuntimeException) {
            Logger.logE("ImageInfoUtil", "uri=$uri; \n e.message=${e.message}; \n e.getStackTrace()=${Logger.getStackTrace(e)}")
        } finally {
            close(inputSteam)
        }
        // Reached only after one of the logged exceptions; the stream has already been closed in
        // finally.
        return null
    }

    private fun parseExifInterface(inputStream: InputStream?, sizeWithDegree: Boolean): ImageInfo {
        val imageSize = ImageInfo()
        try {
            // inJustDecodeBounds makes BitmapFactory fill outWidth and outHeight from the header
            // without allocating pixels.
            val options = BitmapFactory.Options().apply {
                this.inJustDecodeBounds = true
            }
            // With sizeWithDegree the whole stream is buffered, because it must be read twice
            // (bounds, then EXIF) and an InputStream cannot be rewound. Without it the stream is
            // used directly and no degree is set.
            val bytes = if (sizeWithDegree) inputStream?.readBytes() else null
            BitmapFactory.decodeStream(if (bytes != null) ByteArrayInputStream(bytes) else inputStream, null, options)
            val realWidth = options.outWidth
            val realHeight = options.outHeight
            if (realWidth <= 0 || realHeight <= 0) {
                // 分辨率不可用时 imageSize = 400x300
                imageSize.width = 400
                imageSize.height = 300
            } else {
                imageSize.width = realWidth
                imageSize.height = realHeight
            }
            // Example: a 4000x3000 image tagged ROTATE_90 ends as width 3000, height 4000 and
            // degree 90, while ROTATE_180 keeps 4000x3000 with degree 180.
            if (bytes != null) {
                val degree = parseImageDegree(ExifInterface(ByteArrayInputStream(bytes)))
                imageSize.degree = degree
                if (degree == 90 || degree == 270) {
                    val w = imageSize.width
                    imageSize.width = imageSize.height
                    imageSize.height = w
                }
            }
        } catch (t: Throwable) {
        }
        // Any Throwable above is swallowed, so the caller gets whatever fields were already set,
        // e.g. the decoded size without the swap if EXIF parsing fails.
        return imageSize
    }

    /**
     * Unlike parseExifInterface, width and height come from EXIF tags rather than from decoding,
     * so an image without those tags reports 0x0.
     */
    private fun parseExifInterfaceInfo(inputStream: InputStream?): Pair<ImageInfo, CameraInfo>? {
        if (inputStream == null) {
            return null
        }
        return try {
            val exif = ExifInterface(inputStream)
            val width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
            val height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
            val datetime = exif.getAttribute(ExifInterface.TAG_DATETIME)
            val brand = exif.getAttribute(ExifInterface.TAG_MAKE)
            val model = exif.getAttribute(ExifInterface.TAG_MODEL)
            val fNumber = exif.getAttribute(ExifInterface.TAG_F_NUMBER)
            val exposureTime = exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
            // The default of -1 lets getImageDegree tell a missing orientation tag (-1) apart from
            // an unrotated image (0).
            val degree = getImageDegree(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1))
            val imageInfo = ImageInfo().also {
                it.width = width
                it.height = height
                it.createTime = datetime
                it.degree = degree
            }
            val cameraInfo = CameraInfo().also {
                it.brand = brand
                it.model = model
                it.f = fNumber
                it.exposure = exposureTime
            }
            Pair(imageInfo, cameraInfo)
        } catch (e: IOException) {
            null
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * Orientations other than the three rotations, including mirrored ones and a missing tag, give
     * 0.
     */
    private fun parseImageDegree(exif: ExifInterface): Int {
        var degree = 0
        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
        }
        return degree
    }

    /**
     * Swaps the EXIF width and height only when sizeWithDegree is set and the degree is 90 or 270;
     * missing tags give 0.
     */
    private fun parseImageSize(ei: ExifInterface, degree: Int, imageSize: ImageInfo, sizeWithDegree: Boolean) {
        val width = ei.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
        val height = ei.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
        if (sizeWithDegree && (degree == 90 || degree == 270)) {
            imageSize.width = height
            imageSize.height = width
        } else {
            imageSize.width = width
            imageSize.height = height
        }
    }

    @JvmStatic
    fun getOriginImageInfoAsync(
        context: Context?,
        filePathOrUri: String?,
        callback: (Pair<ImageInfo, CameraInfo>?) -> Unit
    ) {
        // Same threading as getImageSizeAsync: the callback is posted through UIHandler and gets
        // null on any failure.
        ThreadUtil.executeIO {
            val imageInfo = getOriginImageInfoSync(context, filePathOrUri)
            UIHandler.post { callback(imageInfo) }
        }
    }

    @JvmStatic
    @CheckResult
    fun getOriginImageInfoSync(context: Context?, filePathOrUri: String?): Pair<ImageInfo, CameraInfo>? {
        if (context == null || filePathOrUri == null) {
            return null
        }
        val uri = if (filePathOrUri.isContentUri()) Uri.parse(filePathOrUri) else Uri.fromFile(File(filePathOrUri))
        if (!checkFileExist(context, uri)) {
            return null
        }
        var inputSteam: InputStream? = null
        try {
            inputSteam = context.contentResolver.openInputStream(uri);
            // Taken before parsing reads anything, so size holds what available() reports for the
            // fresh stream, not a length from the file system.
            val size = inputSteam?.available()
            return parseExifInterfaceInfo(inputSteam)?.also {
                // path keeps the caller's original string, not the parsed Uri.
                it.first.path = filePathOrUri
                if (size != null) {
                    it.first.size = size.toLong()
                }
            };
        } catch (e: FileNotFoundException) {
            Logger.logE("ImageInfoUtil", "uri=$uri; \n e.message=${e.message}")
        } catch (e: RuntimeException) {
            Logger.logE("ImageInfoUtil", "uri=$uri; \n e.message=${e.message}; \n e.getStackTrace()=${Logger.getStackTrace(e)}")
        } finally {
            close(inputSteam)
        }
        return null
    }

    /**
     * Maps an EXIF orientation value to degrees. -1 passes through, and unrecognised values,
     * including mirrored orientations, give 0.
     */
    private fun getImageDegree(degree: Int): Int {
        return when (degree) {
            -1 -> -1
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
