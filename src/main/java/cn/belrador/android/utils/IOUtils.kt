/*
 * Reads a whole text file into one string, returning an empty string when the path is null or
 * empty or the file does not exist; every path through the method returns a non-null value.
 */
package cn.belrador.android.utils

import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.jvm.JvmStatic

/**
 *@Description 文件读取工具
 */
object IOUtils {
    @JvmStatic
    fun readFile2Str(path: String?): String? {
        // This early return also guarantees that the path!! below cannot throw.
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        val builder = StringBuilder()
        var fileInputStream: FileInputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            val file = File(path!!)
            if (!file.exists()) {
                return ""
            }
            fileInputStream = FileInputStream(file)
            inputStreamReader = InputStreamReader(fileInputStream)
            bufferedReader = BufferedReader(inputStreamReader)

            //读取文件内容
            var line: String? = null
            // readLine drops line terminators and nothing is appended between lines, so a file
            // holding "a\nb" comes back as "ab".
            while ((bufferedReader.readLine().also { line = it }) != null) {
                builder.append(line)
            }
        } catch (e: Exception) {
            // On a read error, whatever was read before the failure is still returned.
            e.printStackTrace()
        } finally {
            try {
                fileInputStream?.close()
                inputStreamReader?.close()
                bufferedReader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return builder.toString()
    }
}
