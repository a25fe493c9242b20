/*
 * Chooses the file name and extension for an upload. getFileName joins the current millisecond
 * time with an extension that postfix picks from the type string. Images are probed for their
 * decoded MIME type, and logs and unknown types take the text after the last dot. Audio is fixed
 * to m4a. Videos use the media store type for content URIs, with mp4 as the default.
 */
package cn.quarolor.android.upload.util

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.webkit.URLUtil
import cn.daldedex.android.Mate
import cn.syvefen.lib.storage.helper.MediaHelper
import cn.syvefen.lib.storage.helper.PathHelper
import java.util.Locale

object RingUploadUtil {

    /**
     * For example, type LOG and path /a/b.txt at time 123 give 123.txt.
     */
    fun getFileName(filePath: String, type: String): String {
        return System.currentTimeMillis().toString() + "." + postfix(type, filePath)
    }

    fun postfix(type: String, filePath: String): String {
        return when (type) {
            "IMAGE" -> postfix(filePath)
            "LOG" -> postfixLog(filePath)
            "AUDIO" -> postfixAudio(filePath)
            "VIDEO" -> postfixVideo(filePath)
            else -> postfixLog(filePath)
        }
    }

    /**
     * 获取日志文件后缀名
     */
    private fun postfixLog(filePath: String): String {
        // The tail after the last dot is taken and dots are stripped; for example, /x/a.tar.gz
        // gives gz.
        return if (filePath.lastIndexOf(".") >= 0) {
            filePath.substring(filePath.lastIndexOf(".")).replace(".", "")
        } else {
            "log" //默认log
        }
    }

    private fun postfixAudio(filePath: String): String {
        return "m4a" //默认m4a
    }

    private fun postfixVideo(filePath: String): String {
        var defaultType = "mp4"

        // For content URIs the media store type decides, and any type ending in mp4 or wmv is
        // reported as mp4. A null lookup becomes an empty string.
        if (PathHelper.isContentUri(filePath)) {
            defaultType = MediaHelper.queryMediaTypeSync(Mate.appContext, Uri.parse(filePath)) ?: ""
            defaultType = if (defaultType.endsWith("mp4") || defaultType.endsWith("wmv")) {
                "mp4"
            } else {
                defaultType
            }
        }
        // For a plain path defaultType is still mp4, so this returns mp4. For a content URI it
        // returns the media store value from above.
        return if (!PathHelper.isContentUri(filePath) && !defaultType.endsWith("mp4")  && filePath.lastIndexOf(".") >= 0) {
            filePath.substring(filePath.lastIndexOf(".")).replace(".", "")
        } else {
            defaultType //默认mp4
        }
    }

    /**
     * A string counts as a URI if either the web URL pattern or URLUtil accepts it.
     */
    fun isUri(url: String?): Boolean {
        return Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)
    }

    /**
     * Synchronized on the object, so bounds probes run one at a time.
     */
    @Synchronized
    fun postfix(uri: String): String {
        return try {
            // inJustDecodeBounds reads only the image header, which fills outMimeType without
            // allocating pixels.
            val opts = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            if (isUri(uri)) {
                Mate.appContext.contentResolver.openInputStream(Uri.parse(uri))
                    ?.use { stream ->
                        BitmapFactory.decodeStream(stream, Rect(), opts)
                    }
            } else {
                BitmapFactory.decodeFile(uri, opts)
            }
            // For example, image/jpeg gives jpeg. A type with no slash, a type ending in a slash,
            // an empty or undetected type, and any exception all fall back to png.
            var type = opts.outMimeType
            if (!TextUtils.isEmpty(type)) {
                type = if (type.contains("/") && type.indexOf("/") < type.length - 1) {
                    type.substring(type.indexOf("/") + 1)
                } else "png"
            } else {
                type = "png"
            }
            // Locale.CHINA fixes the lowercasing rules so the result does not depend on the device
            // locale.
            type.lowercase(Locale.CHINA)
        } catch (e: Exception) {
            e.printStackTrace()
            "png"
        }
    }
}
