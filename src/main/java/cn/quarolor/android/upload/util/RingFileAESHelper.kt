/*
 * Holds one AES key pair per instance and encrypts a file's bytes with it for upload. genKey must
 * run first: it fills the 33-byte public key and the 16-byte secret key through StarringCrypt and
 * stores the public key as Base64. encryptFile2ByteArray then encrypts with secKey and the fixed
 * IV.
 */
package cn.quarolor.android.upload.util

import android.net.Uri
import android.util.Base64
import cn.daldedex.android.Mate
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.PathHelper
import cn.quadavan.android.starringpower.StarringCrypt
import java.io.File
import java.io.IOException

class RingFileAESHelper {
    val iv: ByteArray
    var pubKeyBase64: String? = null
    /**
     * Both key arrays are allocated once and filled in place rather than reassigned, so calling
     * genKey again overwrites the same arrays.
     */
    val pubKey = ByteArray(33)
    val secKey = ByteArray(16)


    init {
        val iv = "jTGU6wnygEH*h83u" // 需要16位，8的倍数
        this.iv = iv.toByteArray()
    }

    /**
     * [ByteArray] 转 [16进制字符串][String]
     *
     * @param bytes [ByteArray]输入
     * @return [String]16进制字符串
     * @throws IOException
     */
    @Throws(IOException::class)
    fun bytesToHex(bytes: ByteArray): String {
        // Masking with 0xff maps negative bytes to 0..255, and padStart keeps two digits; for
        // example, byte -1 gives ff and byte 10 gives 0a.
        return bytes.joinToString("") { (it.toInt() and 0xff).toString(16).padStart(2, '0') }
    }

    /**
     * 用保存的密钥加密文件, 并返回加密后的二进制数据
     *
     * @param filePath 输入文件的路径, 例如图片的路径
     * @return `[ByteArray]?`: 加密后的二进制数据
     */
    fun encryptFile2ByteArray(filePath: String): ByteArray? {
        // Content URIs are read through the content resolver helper; any other string is read as a
        // plain file path.
        var input: ByteArray? = null
        try {
            input =
                if (PathHelper.isContentUri(filePath)) {
                    FileHelper.readFile2Byte(Mate.appContext, Uri.parse(filePath))
                } else {
                    FileHelper.readFile2Byte(File(filePath))
                }
            input = StarringCrypt.AesEncrypt(secKey, iv, input)
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failure in reading or in encryption returns an empty array rather than null, so
            // callers should check the size.
            input = ByteArray(0)
        }
        return input
    }

    /**
     * 生成密钥, 密钥存储在当前的密钥类的类变量中.
     *
     * @return `[Boolean]`: 是否生成成功
     */
    fun genKey(): Boolean {
        try {
            val ret = StarringCrypt.CreateNewKeysById(pubKey, secKey, 7.toByte())
            // A nonzero return code means key creation failed, and pubKeyBase64 is then left
            // unchanged.
            if (ret != 0) {
                SLogApi.w("MateUpload", "初始化AES失败")
                return false
            }
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            pubKeyBase64 = Base64.encodeToString(pubKey, Base64.NO_WRAP)
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
