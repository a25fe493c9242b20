/*
 * OkHttp interceptor that swaps a request body for a DES-encrypted, Base64-encoded copy. intercept
 * buffers the body and, when needDecode is set, URL-decodes it. It then encrypts the UTF-8 bytes
 * with a key built from ImEncryptUtils.getUserIdKey and sends the result as a POST with the
 * original content type. Requests without a body pass through untouched.
 */
package cn.quarolor.android.lib.dynamic.resources.util

import android.content.Context
import android.util.Base64

import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quadavan.android.starringpower.StarringPowerful
import cn.quadavan.android.starringpower.imlib.ImEncryptUtils

import okio.Buffer

import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * needDecode chooses whether the body text is URL-decoded before encryption.
 */
internal class EncryptionInterceptor(private val needDecode: Boolean) : Interceptor {
    companion object {
        /**
         * Runs once, when the class is first initialised.
         */
        init {
            StarringPowerful.d()
        }
    }

    private fun encryptMessage(srcBytes: ByteArray, applicationContext: Context): ByteArray {
        return try {
            //Cipher类为加密和解密提供密码功能，它构成了 Java Cryptographic Extension (JCE)框架的核心
            //创建一个Cipher实例new Cipher(),需要使用其getInstance()方法，传入一个Transformation参数：
            val cipher = Cipher.getInstance("DES")
            val key = ImEncryptUtils.getUserIdKey(applicationContext)
            cipher.init(Cipher.ENCRYPT_MODE, generateKey(key))
            cipher.doFinal(srcBytes)
        } catch (e: Exception) {
            // Wrapping every failure as IOException lets OkHttp report it as a failed call.
            throw IOException(e)
        }
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class, InvalidKeyException::class)
    private fun generateKey(secretKey: String): SecretKey {
        val factory = SecretKeyFactory.getInstance("DES")
        // DESKeySpec uses the first 8 bytes of the key string and throws InvalidKeyException if it
        // has fewer.
        val deskey = DESKeySpec(secretKey.toByteArray())
        factory.generateSecret(deskey)
        return factory.generateSecret(deskey)
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // A request without a body goes on unmodified.
        val requestBody: RequestBody = request.body() ?: return chain.proceed(request)
        val mediaType = requestBody.contentType()
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        val encryText = if (needDecode) {
            URLDecoder.decode(buffer.readString(StandardCharsets.UTF_8).trim(), "utf-8")
        } else {
            buffer.readString(StandardCharsets.UTF_8).trim()
        }
        // Base64.DEFAULT inserts line breaks every 76 characters and a trailing newline, and these
        // become part of the sent body.
        val base64Text = Base64.encodeToString(
            encryptMessage(encryText.toByteArray(charset = Charsets.UTF_8), RingResourcesInitialization.context),
            Base64.DEFAULT
        )
        // The rebuilt request is always a POST, whatever the original method was.
        return chain.proceed(
            request
                .newBuilder()
                .post(RequestBody.create(mediaType, base64Text))
                .build()
        )

    }
}
