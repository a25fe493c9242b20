/*
 * Computes MD5 digests of strings, byte arrays, streams and files. The byte and stream forms
 * return the raw 16-byte digest, while the string and file forms return lowercase hex text. Empty
 * input, missing files and read failures give an empty string. Streams are consumed in 1024-byte
 * chunks through updateDigest.
 */
package cn.syvefen.lib.utils.util

import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.JvmStatic

object MD5Util {

    private const val STREAM_BUFFER_LENGTH: Int = 1024

    @JvmStatic
    fun md5(txt: String): ByteArray? {
        // Kotlin's toByteArray() encodes the text as UTF-8 before hashing.
        val bs = txt.toByteArray()
        return md5(bs)
    }

    @JvmStatic
    fun md5String(plainText: String): String? {
        var md5plainText = ""
        // Empty input returns the empty string without hashing.
        if (TextUtils.isEmpty(plainText)) {
            return md5plainText
        }
        try {
            /* 获得MD5摘要算法的MessageDigest对象 */
            val algorithm = MessageDigest.getInstance("MD5")
            /* 使用指定的字节更新摘要 */
            algorithm.update(plainText.toByteArray())
            /* 获得摘要 */
            val messageDigest = algorithm.digest()
            /* 将得到的字节数组变成字符串返回 */
            val hex = BigInteger(1, messageDigest).toString(16)
            /* 不足32位时在前面补0 */
            for (i in 0 until 32 - hex.length) {
                md5plainText += "0"
            }
            md5plainText += hex
            return md5plainText
        } catch (nsa: Exception) {
            // On failure the plain text itself is returned in place of a digest.
            return plainText
        }
    }


    /**
     * Calculate the MD5 hash of a given byte array.
     *
     * @param bytes byte array to calculate an MD5 hash for
     * @return byte array containing the MD5 hash of the input data
     */
    @JvmStatic
    fun md5(bytes: ByteArray): ByteArray? {
        try {
            val digest = getDigest("MD5")
            digest.update(bytes)
            return digest.digest()
        } catch (nsae: NoSuchAlgorithmException) {
            nsae.printStackTrace()
            // null only when the platform has no MD5 provider.
            return null
        }
    }

    /**
     * Calculate the MD5 hash of a given stream.
     *
     * @param is stream to calculate an MD5 hash for
     * @return byte array containing the MD5 hash of the input data
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, IOException::class)
    fun md5(`is`: InputStream): ByteArray? {
        // The caller keeps ownership of the stream: it is read to the end but not closed.
        return updateDigest(getDigest("MD5"), `is`).digest()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun updateDigest(digest: MessageDigest, data: InputStream): MessageDigest {
        // Loops until read returns -1; a read of 0 bytes updates nothing and the loop continues.
        val buffer = ByteArray(STREAM_BUFFER_LENGTH)
        var read = data.read(buffer, 0, STREAM_BUFFER_LENGTH)
        while (read > -1) {
            digest.update(buffer, 0, read)
            read = data.read(buffer, 0, STREAM_BUFFER_LENGTH)
        }
        return digest
    }

    @JvmStatic
    fun bytesToHexString(src: ByteArray): String? {
        val stringBuilder = StringBuilder()
        if (src.isEmpty()) {
            return ""
        }
        for (b in src) {
            // Masking with 0xFF turns a signed byte into 0..255, e.g. -1 becomes 255 and gives
            // "ff". Values below 16, such as 10, give "a", which is padded to "0a".
            val v = b.toInt() and 0xFF
            val hv = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }

        return stringBuilder.toString()
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun getDigest(algorithm: String): MessageDigest {
        return MessageDigest.getInstance(algorithm)
    }

    @JvmStatic
    fun getFileMD5(file: File): String? {
        val buf = ByteArray(1024)
        val outputStream: MessageDigest
        var fileInputStream: FileInputStream? = null
        // A directory or a missing path yields "" before any stream is opened.
        if (!file.isFile) {
            return ""//不是文件
        }
        try {
            outputStream = MessageDigest.getInstance("MD5")
            fileInputStream = FileInputStream(file)
            while (true) {
                val len = fileInputStream.read(buf, 0, buf.size)
                if (len == -1) {
                    break
                }
                outputStream.update(buf, 0, len)
            }
            // The stream is closed here on success; if read throws, the catch below closes it.
            fileInputStream.close()
            // The 16-byte digest becomes 32 lowercase hex characters via bytesToHexString.
            return bytesToHexString(outputStream!!.digest())
        } catch (e: Exception) {
            e.printStackTrace()
            try { fileInputStream?.close() } catch (ignored: IOException) { }
            return ""//失败
        }

    }

    @JvmStatic
    fun getFileMD5(localPath: String): String? {
        if (TextUtils.isEmpty(localPath)) {
            return ""
        }
        val file = File(localPath)
        // Delegates only for existing paths; an empty or missing path gives "".
        return if (file.exists()) {
            MD5Util.getFileMD5(file)
        } else {
            ""
        }
    }
}
