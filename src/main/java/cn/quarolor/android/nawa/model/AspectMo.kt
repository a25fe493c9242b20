/*
 * Serializable base model for a selectable bundle item, holding ownership, selection, icon,
 * progress and commodity fields used by its subclasses. deepClone copies an instance through Java
 * serialization, so any non-null field must itself be serializable or writeObject throws.
 */
package cn.quarolor.android.nawa.model

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OptionalDataException
import java.io.Serializable

open class AspectMo : Serializable {

    var componentType = 0

    var bundleID: String? = null

    var bundleName: String? = null

    var hasOwned: Boolean? = false

    var selected: Boolean = false

    var iconUrl: String? = null

    var brandIconUrl: String? = null

    var percent: Int= 0

    var isRing: Int=1

    var showUpdate: Int = 0

    var commodityInfo: BundleCommodityMo?=null

    var pointCommodityInfo:BundleCommodityMo?=null

    /**
     * Writes this object to an in-memory byte stream and reads it back, returning an independent
     * copy of the whole object graph as Any, which the caller must cast.
     */
    @Suppress("DuplicatedCode")
    @Throws(IOException::class, OptionalDataException::class, ClassNotFoundException::class)
    open fun deepClone(): Any? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(this)
        val byteArrayInputStream =
            ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        return objectInputStream.readObject()
    }

    override fun toString(): String {
        return "componentType = $componentType,bundleId = $bundleID"
    }
}
