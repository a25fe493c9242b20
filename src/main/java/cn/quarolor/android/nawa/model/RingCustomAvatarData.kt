/*
 * Holds one avatar's list of component bundles and turns each bundle's url into a local file path
 * stored in a fixed slot field, such as hair, glasses or shoes. setBundleFiles and
 * setMetaBundleFiles both call reset first, then walk data once and put each resolved path in the
 * slot picked by bundleInfo.componentType. They differ only in how a type-2 bundle picks its url.
 * hairBundleName reads the type-2 bundle through getAvatarBundle. deepClone copies the whole
 * object through Java serialization.
 */
package cn.quarolor.android.nawa.model

import android.text.TextUtils
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.basic.utils.ListUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class RingCustomAvatarData : Serializable {
    var avatarId: Long = -1
    var avatarName: String? = null
    var bundleID: String? = null
    var bundleName: String? = null
    var bundleFolder: String? = null
    var updateTime: Long? = null
    var avatarVersion = 2
    var isRing = 1
    var data: MutableList<AvatarBundleMo>? = null

    var selected = false
    var avatarIcon: String? = null
    var currentType: Int = 2
    var componentType = 0
    var percent = 0

    /**
     * 头发路径
     */
    var hairPath: String? = null

    /**
     * 帽子路径
     */
    var hatPath: String? = null

    /**
     * 发饰
     */
    var faguPath: String? = null

    /**
     * 眼镜
     */
    var glassPath: String? = null

    /**
     * 腮红
     */
    var saihongPath: String? = null

    /**
     * 脸妆
     */
    var lianzhuangPath: String? = null

    /**
     * 胡子
     */
    var huziPath: String? = null

    /**
     * 耳饰
     */
    var ershiPath: String? = null

    /**
     * 眼线
     */
    var yanxianPath: String? = null

    /**
     * 眼影
     */
    var yanyingPath: String? = null

    /**
     * 口红
     */
    var kouhongPaht: String? = null

    /**
     * 衣服
     */
    var clothPath: String? = null

    /**
     * 裤子
     */
    var pansPath: String? = null

    /**
     * 鞋
     */
    var shoesPath: String? = null

    /**
     * 袜子
     */
    var socksPath: String? = null

    /**
     * 连衣裙
     */
    var dressPath: String? = null

    /**
     * 翅膀
     */
    var wingPath: String? = null

    var isExist: Boolean? = null

    var otherPath: Array<String>? = null

    /**
     * Joins each bundle's toString with no separator, and returns an empty string when ListUtils
     * reports data as empty.
     */
    private fun getDetailString(): String {
        if (ListUtils.isEmpty(data)) {
            return ""
        }
        var res = ""
        data?.forEach {
            res += it.toString()
        }
        return res
    }

    /**
     * Shows only version, ring flag, bundle name and the joined bundle text; the path slots and
     * ids are left out.
     */
    override fun toString(): String {
        return "RingCustomAvatarData{" +
                "avatarVersion=" + avatarVersion +
                ", isRing=" + isRing +
                ", bundleName='" + bundleName + '\'' +
                ", data=" + getDetailString() +
                '}'
    }

    /**
     * Writes the whole object graph to an in-memory byte array and reads it back, so the copy
     * shares no objects with this one, its data list included. The caller must cast the result.
     * Any reachable field value that is not serializable makes this throw
     * NotSerializableException, an IOException.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun deepClone(): Any {
        val bo = ByteArrayOutputStream()
        val oos = ObjectOutputStream(bo)
        oos.writeObject(this)
        val bi = ByteArrayInputStream(bo.toByteArray())
        val ois = ObjectInputStream(bi)
        return ois.readObject()
    }

    /**
     * Linear search that returns the first bundle whose own componentType matches, or null if none
     * does. Data must be non-null, or the !! throws.
     */
    fun getAvatarBundle(componentType: Int): AvatarBundleMo? {
        for (bundle in data!!) {
            if (bundle.componentType == componentType) {
                return bundle
            }
        }
        return null
    }

    /**
     * 获取当前的头发bundle名称
     */
    val hairBundleName: String
        get() {
            // Prefers the type-2 bundle's ktx url. Otherwise it takes the plain url only if it
            // contains "ktx", else it returns "". For example, with an empty ktx url,
            // "a_ktx.bundle" gives a path in the avatar bundle dir, but "a.bundle" gives "".
            val avatarBundleMo = getAvatarBundle(2)
            val bundleUrl: String = if (!TextUtils.isEmpty(avatarBundleMo?.bundleInfo?.ktxBundleUrl)) {
                if (avatarBundleMo?.bundleInfo?.ktxBundleUrl != null) NawaResourceUtil.getFilePath(NawaResourceUtil.getAvatarBundleDir(), avatarBundleMo.bundleInfo!!.ktxBundleUrl!!) else ""
            } else {
                if (avatarBundleMo?.bundleInfo?.bundleUrl != null && avatarBundleMo.bundleInfo!!.bundleUrl!!.contains("ktx")) NawaResourceUtil.getFilePath(NawaResourceUtil.getAvatarBundleDir(), avatarBundleMo.bundleInfo!!.bundleUrl!!) else ""
            }
            return bundleUrl
        }

    /**
     * 发饰、眼镜、腮红、脸妆、胡子、耳饰、眼线、眼影、
     * 口红、衣服、帽子、裤子、鞋、袜子、裙子、翅膀，都是可选的
     * 所以需要在生成前先清空
     */
    fun reset() {
        // Sets empty strings rather than null, so a slot with no matching bundle reads as "".
        // otherPath and the other fields are left untouched.
        hairPath = ""
        hatPath = ""
        faguPath = ""
        glassPath = ""
        saihongPath = ""
        lianzhuangPath = ""
        huziPath = ""
        ershiPath = ""
        yanxianPath = ""
        yanyingPath = ""
        kouhongPaht = ""
        clothPath = ""
        pansPath = ""
        shoesPath = ""
        socksPath = ""
        dressPath = ""
        wingPath = ""
    }

    fun setBundleFiles() {
        // Clears slots first so a path from an earlier call does not survive after its bundle
        // leaves data.
        reset()
        if (data == null || data!!.isEmpty()) {
            return
        }
        for (bundle in data!!) {
            var bundleUrl: String? = null
            // Hair always uses the plain bundle url
            bundleUrl = if (bundle.componentType != 2 && !TextUtils.isEmpty(bundle.bundleInfo?.ktxBundleUrl)) {
                if (bundle.bundleInfo?.ktxBundleUrl != null) NawaResourceUtil.getFilePath(NawaResourceUtil.getAvatarBundleDir(), bundle.bundleInfo!!.ktxBundleUrl!!) else ""
            } else {
                if (bundle.bundleInfo?.bundleUrl != null) NawaResourceUtil.getFilePath(NawaResourceUtil.getAvatarBundleDir(), bundle.bundleInfo!!.bundleUrl!!) else ""
            }
            // A bundle with no usable url is skipped, and its slot keeps "" or a path set by an
            // earlier bundle of the same type.
            if (bundleUrl == null || bundleUrl.isEmpty()) {
                continue
            }
            // A later bundle of the same type overwrites an earlier one, and types not listed are
            // ignored.
            when (bundle.bundleInfo?.componentType) {
                0xc -> huziPath = bundleUrl
                0xd -> lianzhuangPath = bundleUrl
                0xe -> ershiPath = bundleUrl
                0xf -> glassPath = bundleUrl
                0x10 -> hatPath = bundleUrl
                0x11 -> faguPath = bundleUrl
                0x2 -> hairPath = bundleUrl
                0x4 -> saihongPath = bundleUrl
                0xa -> kouhongPaht = bundleUrl
                0x7 -> yanxianPath = bundleUrl
                0x8 -> yanyingPath = bundleUrl
                0x1e -> clothPath = bundleUrl
                0x1f -> pansPath = bundleUrl
                0x20 -> socksPath = bundleUrl
                0x21 -> shoesPath = bundleUrl
                0x22 -> dressPath = bundleUrl
                0x23 -> wingPath = bundleUrl
            }
        }
    }


    /**
     * Same walk as setBundleFiles, except the ktx url is preferred for every bundle, type 2
     * included.
     */
    fun setMetaBundleFiles() {
        reset()
        if (data == null || data!!.isEmpty()) {
            return
        }
        for (bundle in data!!) {
            var bundleUrl: String? = null
            bundleUrl = if (!TextUtils.isEmpty(bundle.bundleInfo?.ktxBundleUrl)) {
                if (bundle.bundleInfo?.ktxBundleUrl != null) NawaResourceUtil.getFilePath(NawaResourceUtil.getAvatarBundleDir(), bundle.bundleInfo!!.ktxBundleUrl!!) else ""
            } else {
                if (bundle.bundleInfo?.bundleUrl != null) NawaResourceUtil.getFilePath(NawaResourceUtil.getAvatarBundleDir(), bundle.bundleInfo!!.bundleUrl!!) else ""
            }
            if (bundleUrl == null || bundleUrl.isEmpty()) {
                continue
            }
            when (bundle.bundleInfo?.componentType) {
                0xc -> huziPath = bundleUrl
                0xd -> lianzhuangPath = bundleUrl
                0xe -> ershiPath = bundleUrl
                0xf -> glassPath = bundleUrl
                0x10 -> hatPath = bundleUrl
                0x11 -> faguPath = bundleUrl
                0x2 -> hairPath = bundleUrl
                0x4 -> saihongPath = bundleUrl
                0xa -> kouhongPaht = bundleUrl
                0x7 -> yanxianPath = bundleUrl
                0x8 -> yanyingPath = bundleUrl
                0x1e -> clothPath = bundleUrl
                0x1f -> pansPath = bundleUrl
                0x20 -> socksPath = bundleUrl
                0x21 -> shoesPath = bundleUrl
                0x22 -> dressPath = bundleUrl
                0x23 -> wingPath = bundleUrl
            }
        }
    }
}
