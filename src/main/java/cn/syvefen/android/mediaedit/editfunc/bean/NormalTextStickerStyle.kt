/*
 * Holds the styling of a text sticker (background mode, colours and alignment) and can make an
 * independent copy of itself through Java serialization.
 */
package cn.syvefen.android.mediaedit.editfunc.bean

import android.graphics.Paint
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OptionalDataException
import java.io.Serializable

/**
 * TextStickerStyle
 *
 */
class NormalTextStickerStyle : Serializable {
    /**
     * 是否背景优先
     */
    var isTextBg = false

    /**
     * 背景颜色
     */
    var textBgColor = 0

    /**
     * 文字颜色
     */
    var textColor = 0

    /**
     * 对其方式
     */
    var textAlign: Paint.Align = Paint.Align.CENTER

    /**
     * Writes this object into an in-memory byte buffer and reads it back, which yields a new
     * instance with equal field values. The return type is Any?, so callers must cast the result.
     * Any serialization failure surfaces as one of the declared exceptions.
     */
    @Throws(IOException::class, OptionalDataException::class, ClassNotFoundException::class)
    fun deepClone(): Any? {
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(this)
        val bais = ByteArrayInputStream(baos.toByteArray())
        val ois = ObjectInputStream(bais)
        return ois.readObject()
    }
}
