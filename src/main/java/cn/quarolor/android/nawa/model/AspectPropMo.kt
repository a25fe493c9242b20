/*
 * Extends the base model with paired bundle path, URL, MD5 and size strings, one plain set and one
 * ktx set, plus an optional head value. deepClone is overridden to return a non-null Any through
 * the same serialization round trip.
 */
package cn.quarolor.android.nawa.model

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OptionalDataException

open class AspectPropMo() : AspectMo() {

    var bundlePath: String? = null

    var ktxBundlePath: String? = null

    var bundleUrl: String? = null

    var ktxBundleUrl: String? = null

    var bundleMd5: String? = null

    var ktxBundleMd5: String? = null

    var bundleSize: String? = null

    var ktxBundleSize: String? = null

    var head: RingCustomAvatarData? = null

    /**
     * readObject keeps the runtime class, so an AspectBodyMo clones as an AspectBodyMo; head must
     * be serializable whenever it is set.
     */
    @Suppress("DuplicatedCode")
    @Throws(IOException::class, OptionalDataException::class, ClassNotFoundException::class)
    override fun deepClone(): Any {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(this)
        val byteArrayInputStream =
            ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        return objectInputStream.readObject()
    }

    override fun toString(): String {
        return super.toString() + ",hasOwned = $hasOwned,ktxBundleUrl = $ktxBundleUrl,bundleUrl = $bundleUrl"
    }
}
