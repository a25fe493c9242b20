/*
 * Base class for lyric readers: a subclass supplies its extension and a support check and
 * overrides whichever of the string, file or stream readers it handles, the defaults returning
 * null. getCharsetName guesses a file's charset from its first two bytes.
 */
package cn.syvefen.cpnt_voiceparty.widget.lrc

import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LrcData
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LyricInfo
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * 歌词文件读取
 */
abstract class LyricFileReader {
    var defaultCharset: Charset = StandardCharsets.UTF_8

    /**
     * 根据UniCode编码判断中文编码
     */
    fun getCharsetName(file: File?): String {
        var charsetName = "GBK"
        try {
            BufferedInputStream(FileInputStream(file)).use { inputStream ->
                val unicode = (inputStream.read() shl 8) + inputStream.read()
                // The first two bytes form a big-endian value: FF FE gives "Unicode", EF BB gives
                // "UTF-8"; an empty, null or unreadable file, or any other pair, falls back to
                // GBK.
                charsetName = when (unicode) {
                    0xFFFE -> "Unicode"
                    0xFEFF -> "UTF-16BE"
                    0xEFBB -> "UTF-8"
                    else -> "GBK"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return charsetName
    }

    /**
     * 获取 约定的歌词文件后缀
     */
    abstract val fileExt: String

    /**
     * 是否支持解析此文件
     */
    abstract fun isFileSupported(ext: String?): Boolean

    open fun readString(content: String?): LrcData? {
        return null
    }

    open fun readFile(file: File?): LrcData? {
        return null
    }

    open fun readInputStream(inputStream: InputStream?): LyricInfo? {
        return null
    }
}
