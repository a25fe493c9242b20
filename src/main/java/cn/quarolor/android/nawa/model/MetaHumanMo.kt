/*
 * Holds one avatar's state, built from a head part and a body part plus display and progress
 * fields. checkKeyField tests only that both parts are present, while checkPropField also needs
 * each part to carry non-empty data. deepClone gives an independent copy through Java
 * serialization.
 */
package cn.quarolor.android.nawa.model

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class MetaHumanMo(
    var metaId: Long = 0L,
    var isRing: Int = 1,
    var avatarVersion: Int = 2,
    var avatarIcon: String = "",
    var status: Int = 0,
    var headAvatarModel: RingCustomAvatarData? = null,
    var bodyAvatarModel: RingCustomAvatarData? = null
): Serializable {
    /**
     * Declared in the body rather than the constructor, so these fields are left out of the
     * generated equals, hashCode, copy and componentN functions.
     */
    var type: Int = 0
    var isExist: Boolean? = null
    var percent: Int = 0
    var selected: Boolean = false
    var currentType: Int = 2
    var preHead: AspectPropMo? = null

    fun checkKeyField(): Boolean {
        return headAvatarModel != null &&
                bodyAvatarModel != null
    }

    /**
     * Passing this check implies checkKeyField also passes; a null or empty data on either part
     * fails it.
     */
    fun checkPropField(): Boolean {
        if (headAvatarModel != null &&
            headAvatarModel!!.data != null &&
            headAvatarModel!!.data!!.isNotEmpty() &&
            bodyAvatarModel != null &&
            bodyAvatarModel!!.data != null &&
            bodyAvatarModel!!.data!!.isNotEmpty()) {
            return true
        }
        return false
    }


    /**
     * Writes the object to an in-memory byte array and reads it back, so nested parts become fresh
     * objects rather than shared references. Everything reachable must be Serializable, or
     * writeObject throws NotSerializableException. Callers must cast the Any result.
     */
    fun deepClone(): Any {
        val bo = ByteArrayOutputStream()
        val oo = ObjectOutputStream(bo)
        oo.writeObject(this)
        val bi = ByteArrayInputStream(bo.toByteArray())
        val oi = ObjectInputStream(bi)
        return oi.readObject()
    }

    /**
     * Overridden so that the body fields, which the generated toString skips, appear too.
     */
    override fun toString(): String {
        return "MetaHumanMo(metaId=$metaId, isRing=$isRing, avatarVersion=$avatarVersion, avatarIcon='$avatarIcon', status=$status, headAvatarModel=$headAvatarModel, bodyAvatarModel=$bodyAvatarModel, type=$type, isExist=$isExist, percent=$percent, selected=$selected, currentType=$currentType, preHead=$preHead)"
    }
}
