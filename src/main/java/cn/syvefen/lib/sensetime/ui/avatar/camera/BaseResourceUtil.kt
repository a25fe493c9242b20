/*
 * Builds the on-disk paths of camera resources, some under the root from getDir and some under the
 * Nawa directory, and checks whether a downloaded url is present and intact. Paths are plain
 * string joins, so each root and suffix supplies its own separators.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.text.TextUtils

import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.utils.MD5Utils

import java.io.File

class BaseResourceUtil {

    companion object {

        @Deprecated("相芯已经不使用了")
        val faceUFoundation: String
            get() = getDir() + "faceu" + "/foundation/"

        /**
         * 人像模型目录
         */
        // 这里走nawa逻辑
        @Deprecated("已废弃", ReplaceWith("NawaResourceUtil.getAvatarModelDir()"))
        val ringFoundation: String
            get() = NawaResourceUtil.getAvatarModelDir()

        val faceUHead: String
            get() = NetWorkUtils.getCameraPropDir() + File.separator + "/ring/camera/nawa_face_bundle/"
        /**
         * AvatarPropService.loadFinish passes this path to the engine as the ring base head
         * directory.
         */
        val ringHead: String
            get() {
                return NawaResourceUtil.getDir() + "avatar/bundle/"
            }
        val genRingHead: String
            get() {
                return NawaResourceUtil.getDir() + "avatar/genHead/"
            }

        val genFaceUHead: String
            get() = getDir() + "faceu" + "/genhead"

        /**
         * 此目录已经废弃
         */
        @Deprecated("此目录已经废弃", ReplaceWith("NawaResource.getPictureDir()"))
        val pictureDir: String
            get() = getDir() + "ring" + "/picture/"

        /**
         * 手势目录
         */
        @Deprecated("和3D头套模型放在一个目录", ReplaceWith("NawaResource.getGestureDir()"))
        val gestureDir: String
            get() = getDir() + "ring" + "/gesture/"

        /**
         * 宠物目录
         */
        @Deprecated("和3D头套模型放在一个目录", ReplaceWith("NawaResource.getPetDir()"))
        val petDir: String
            get() = getDir() + "ring" + "/pet/"

        /**
         * 分割背景
         */
        val segmentBackground: String
            get() = getDir() + "ring" + "/camera/base/bg/"

        fun getDir(): String {
            return FaceUBundleUtils.getFaceUDir()
        }

        /**
         * Checks run in order: blank url, missing file, missing dir when dir is non-blank, then
         * md5. A blank md5 means presence is enough; otherwise the file's MD5 must equal md5 as a
         * string. dir is only tested to exist, not searched.
         */
        fun isFileExist(url: String?, md5: String?, dir: String? = ""): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            val file = File(getFilePath(url!!))
            if (!file.exists()) {
                return false
            }
            if (!TextUtils.isEmpty(dir)) {
                val dirFile = File(dir!!)
                if (!dirFile.exists()) {
                    return false
                }
            }
            if (TextUtils.isEmpty(md5)) {
                return true
            }
            if (TextUtils.equals(MD5Utils.getFileMD5(file), md5)) {
                return true
            }
            return false
        }

        /**
         * 取 url 中第一个 "/" 之后的部分拼接到资源目录下
         */
        fun getFilePath(url: String): String {
            return getDir() + url.substring(url.indexOf("/") + 1)
        }
    }
}
