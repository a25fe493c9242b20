/*
 * Maps a file name's suffix, as returned by FileHelper.getFileSuffix, to a MIME type string or an
 * integer media category. The isSuffixOf checks compare exact strings, while isGif ignores case.
 * getMediaType builds on those three checks.
 */
package cn.syvefen.lib.storage.helper

import java.io.File

object MimeTypeHelper {

    @JvmStatic
    fun getImageMimeType(path: String): String {
        // Any suffix not listed, ".jpeg" and ".bmp" included, falls back to "image/jpeg".
        return when (FileHelper.getFileSuffix(path)) {
            ".jpg",
            -> "image/jpeg"
            ".png" -> "image/png"
            ".gif" -> "image/gif"
            ".webp" -> "image/webp"
            else -> "image/jpeg"
        }
    }

    @JvmStatic
    fun getVideoMimeType(path: String): String {
        // Only ".3gp" maps to "video/3gpp"; every other suffix, ".mpeg4" included, gets
        // "video/mp4".
        return when (FileHelper.getFileSuffix(path)) {
            ".3gp" -> "video/3gpp"
            else -> "video/mp4"
        }
    }

    @JvmStatic
    fun getAudioMimeType(path: String): String? {
        return when (FileHelper.getFileSuffix(path)) {
            ".wav",
            ".mkv",
            ".mp3",
            ".m4a",
            -> "audio/*"
            else -> "audio/*"
        }
    }

    @JvmStatic
    fun isSuffixOfImage(suffix: String): Boolean {
        // The comparison is case-sensitive, so ".JPG" returns false.
        return suffix == ".jpg"
                || suffix == ".jpeg"
                || suffix == ".png"
                || suffix == ".gif"
                || suffix == ".webp"
                || suffix == ".bmp"
    }

    @JvmStatic
    fun isSuffixOfVideo(suffix: String): Boolean {
        return suffix == ".mp4"
                || suffix == ".3gp"
                || suffix == ".mpeg4"
    }

    @JvmStatic
    fun isSuffixOfAudio(suffix: String): Boolean {
        return suffix.equals(".wav")
                || suffix.equals(".mkv")
                || suffix.equals(".mp3")
                || suffix.equals(".m4a")
    }

    @JvmStatic
    fun getMediaType(file: File?): Int {
        // A null file yields 0, a value the name-based overload never returns.
        file ?: return 0
        return getMediaType(file.name)
    }

    @JvmStatic
    fun getMediaType(file: String): Int {
        val suffix = FileHelper.getFileSuffix(file)
        // Checks run in the order image, video, audio, so "clip.3gp" gives 2 and "notes.txt" gives
        // 4.
        return when {
            // 图片
            isSuffixOfImage(suffix) -> 1
            // 视频
            isSuffixOfVideo(suffix) -> 2
            // 语音
            isSuffixOfAudio(suffix) -> 3
            // 自定义文件类型
            else -> 4
        }
    }

    @JvmStatic
    fun isGif(fileName: String?): Boolean {
        // Null, empty or whitespace-only names return false, and "A.GIF" returns true because case
        // is ignored.
        return if (!fileName.isNullOrBlank()) {
            fileName.endsWith(".gif", true)
        } else false
    }
}
