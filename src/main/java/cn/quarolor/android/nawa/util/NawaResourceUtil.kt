/*
 * Builds the on-disk paths for this feature's resources under the app's private files directory,
 * checks that downloaded files exist and match an expected MD5, and clears out superseded
 * resources. Every path is derived from getDir(), so each directory ends with "/" and callers
 * append names directly. The object's init block runs once, on first access: it schedules a
 * delayed background cleanup and at once hands the generated-head directory to EngineDataCenter.
 * The cleanup deletes obsolete directories, keeps only the 30 newest generated-head files, and,
 * depending on an experiment value, also removes native libraries.
 */
package cn.quarolor.android.nawa.util

import android.annotation.SuppressLint
import android.text.TextUtils

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.basic.utils.MD5Utils
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarBundleFaceUService
import cn.syvefen.lib.sensetime.ui.avatar.camera.BaseResourceUtil
import cn.syvefen.media.EngineDataCenter

import io.reactivex.Flowable

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.ReplaceWith

import app.schedulers.RxSchedulers2

object NawaResourceUtil {

    /**
     * Rebuilt from the context on every call; nothing is cached.
     */
    fun getDir(): String {
        return CornerStone.getContext().filesDir.absolutePath + "/nawa/"
    }

    fun getFilePath(dir: String, url: String): String {
        return dir + getFileName(url)
    }

    /**
     * E.g. a URL ending in "pack.zip" gives "<dir>pack"; a name without the ".zip" suffix is
     * returned unchanged.
     */
    fun getUnzipDir(dir: String, url: String): String {
        val zipFile = getFilePath(dir, url)
        return if (zipFile.endsWith(".zip")) {
            zipFile.replace(".zip", "")
        } else {
            zipFile
        }
    }

    /**
     * Takes the text after the last "/"; with no slash, lastIndexOf returns -1 and the whole
     * string is returned.
     */
    fun getFileName(url: String): String {
        return url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * Creates the directory as a side effect, but not the file itself.
     */
    fun getFile(dir: String, url: String): File {
        val fileName = getFileName(url)
        val dirFile = File(dir)
        if (!dirFile.exists()) dirFile.mkdirs()
        return File(dirFile, fileName)
    }

    /**
     * Tests existence only, with no size or MD5 check.
     */
    fun isReSourceFileExit(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) return false
        val file = File(filePath)
        return file.exists()
    }

    /**
     * Checks in order: null or empty arguments, then a missing file, then an empty md5, which
     * accepts any existing file; only then is the file hashed and compared.
     */
    fun isFileExist(dir: String?, url: String?, md5: String?): Boolean {
        if (url.isNullOrEmpty() || dir.isNullOrEmpty()) return false
        val filePath = getFilePath(dir, url)
        val file = File(filePath)
        if (!file.exists()) return false
        if (!TextUtils.isEmpty(dir) && !File(dir).exists()) return false
        if (TextUtils.isEmpty(md5)) return true
        // 校验文件md5
        val localMd5 = MD5Utils.getFileMD5(file)
        if (TextUtils.equals(localMd5, md5)) {
            return true
        }
        return false
    }

    /**
     * Same checks as isFileExist, but takes the file name directly rather than deriving it from a
     * URL.
     */
    fun checkFile(dir: String?, fileName: String?, md5: String?): Boolean {
        if (fileName.isNullOrEmpty() || dir.isNullOrEmpty()) return false
        if (!TextUtils.isEmpty(dir)) {
            if (!File(dir).exists()) return false
        }
        val file = File(dir, fileName)
        if (!file.exists()) return false
        if (TextUtils.isEmpty(md5)) return true
        // 校验文件md5
        val localMd5 = MD5Utils.getFileMD5(file)
        if (TextUtils.equals(localMd5, md5)) {
            return true
        }
        return false
    }

    /**
     * 相册存放目录
     */
    fun getPictureDir(): String {
        return getDir() + "camera/picture/"
    }

    /**
     * 临时文件存放目录
     */
    fun getTempFile(): String {
        return getDir() + "temp/"
    }

    /**
     * Recomputed on each read.
     */
    val videoDir: String
        get() = getDir() + "video/"

    /**
     * 视频cg目录
     */
    fun getCGFile(): String {
        // Only the value "a" selects the preset video; any other value, including the default,
        // selects the pta video.
        return if (Exp.getValue("211039", String::class, ExpUtils.default(String::class), false) == "a") {
            videoDir + "meta_plaza_active_preset.mp4"
        } else {
            videoDir + "meta_plaza_active_pta.mp4"
        }
    }

    /**
     * Superseded video names, deleted by the background cleanup.
     */
    fun getCGOldFile(): Array<String> {
        return arrayOf(
            videoDir + "meta_plaza_cg_v2.mp4",
            videoDir + "meta_plaza_cg.mp4",
        )
    }

    /**
     * 第三屏视频
     * 临时存放
     */
    fun getThirdScreenCGFile(): String {
        return videoDir + "meta_plaza_third_screen.mp4"
    }

    /**
     * meta资源目录，一般解压出来用于打包进客户端的资源
     */
    fun getMetaResourceFile(): String {
        return getDir() + "meta/resource/"
    }

    /**
     * gif头像目录
     */
    fun getGifAvatarDir(): String {
        return getDir() + "gif/"
    }

    /**
     * 抠图目录
     * model
     */
    fun getSegmentModelDir(): String {
        return getDir() + "segment/"
    }

    /**
     * 抠图基础模型目录
     * 模型已经和路径一致了
     */
    @Deprecated(replaceWith = ReplaceWith("getAvatarModelDir()"), message = "模型已经和路径一致了")
    fun getSegmentBaseDir(): String {
        return getDir() + "segment/base/"
    }

    /**
     * 其他目录
     * 抠图动态包
     */
    fun getSegmentBundleDir(): String {
        return getDir() + "segment/bundle/"
    }

    /**
     * 头像图片保存
     */
    fun getAvatarGenHead(): String {
        return getDir() + "genHead/"
    }

    fun getOldAvatarGenHead(): String {
        return getDir() + "avatar/genHead/"
    }

    /**
     * 头像模型目录
     */
    fun getAvatarModelDir(): String {
        return getDir() + "modelV2/"
    }

    /**
     * 头像动作目录
     */
    fun getAvatarActionDir(): String {
        return getDir() + "action/"
    }

    fun getAvatarOldModelDir(): String {
        return getDir() + "avatar/model/"
    }

    fun getAvatarOldModelDirV2(): String {
        return getDir() + "model/"
    }

    /**
     * 头像动态包
     */
    fun getAvatarBundleDir(): String {
        return getDir() + "avatar/bundle/"
    }

    /**
     * 手势感应宠物模型目录
     */
    @Deprecated(replaceWith = ReplaceWith("getAvatarModelDir()"), message = "已经和其他model放到一个目录下了")
    fun getGestureModelDir(): String {
        // Still resolves inside modelV2/ so that deleteFaceU can remove the old subdirectory.
        return getAvatarModelDir() + "gesture/"
    }

    /**
     * 宠物感应宠物模型目录
     */
    @Deprecated(replaceWith = ReplaceWith("getAvatarModelDir()"), message = "已经和其他model放到一个目录下了")
    fun getPetModelDir(): String {
        return getAvatarModelDir() + "pet/"
    }

    /**
     * Runs once, ten seconds after the first access, on the io scheduler. The subscription is not
     * kept and both handlers are empty, so an exception in any step silently skips the steps after
     * it.
     */
    @SuppressLint("CheckResult")
    private fun deleteOldBaseRes() {
        // 延时10s后再检查清理
        Flowable.just("")
            .delay(10, TimeUnit.SECONDS)
            .map {
                // 删除已经废弃／不再使用的目录
                FileUtil.deleteDir(FaceUBundleUtils.oldFaceUDir)
                FileUtil.deleteDir(getOldAvatarGenHead())
                // 只保留30个头像文件 多余的删除
                val dir = File(getAvatarGenHead())
                if (dir.exists() && dir.isDirectory) {
                    // listFiles can return null (unreadable directory), hence the safe call; the
                    // array also holds subdirectories, and File.delete fails on a non-empty one.
                    val files: Array<File>? = dir.listFiles()
                    files?.run {
                        if (files.size > 30) {
                            // Newest first, so for 35 entries indexes 30..34 are deleted, which
                            // are the five oldest.
                            val fileList = files.sortedByDescending { it.lastModified() }
                            val fileSize = fileList.size
                            for (index in 30 until fileSize) {
                                val file = fileList[index]
                                file.delete()
                            }
                        }
                    }
                }
                // Runs after the head pruning and before the video cleanup; a failure in it skips
                // the video cleanup.
                deleteFaceU()

                // 删除老的cg视频
                getCGOldFile().forEach {
                    if (it.isNotEmpty()) {
                        val oldCgFile = File(it)
                        if (oldCgFile.exists()) {
                            oldCgFile.delete()
                        }
                    }
                }
            }
            .subscribeOn(RxSchedulers2.io())
            .subscribe({
            }, {
            })
    }

    /**
     * 删除faceu包
     */
    private fun deleteFaceU() {
        // Only the value "a" turns on the full wipe of the FaceU directory and the library
        // directory. Removing the three old .so files and the legacy directories happens on every
        // run.
        val expValue = Exp.getValue("211398", String::class, ExpUtils.default(String::class), false)
        val isDeleteAll = expValue == "a"
        // Serves both as the protected path inside the library directory and as the directory
        // holding the old .so files.
        val faceUDeleteLibs = StableSolibUtils.getStableSoUnzipPath(null)
        if (isDeleteAll) {
            FileUtil.deleteDir(FaceUBundleUtils.getFaceUDir())
            //优先删除无用so
            val soLibDir = File(StableSolibUtils.soLibDir)
            val soLibBeans = StableSolibUtils.getsSoLibBeans()
            val zipList = mutableListOf<String>()
            // File names of the configured library zips; entries whose name is in this list are
            // kept.
            soLibBeans?.forEach {
                zipList.add(getFileName(it.zipRes))
            }
            if (soLibDir.exists() && soLibDir.isDirectory) {
                val files = soLibDir.listFiles()
                files?.forEach {
                    if (it.isDirectory) {
                        //文件夹不被保护且不在下载配置里直接删除
                        if (!(faceUDeleteLibs + "/").startsWith(it.absolutePath + "/")) {
                            FileUtil.deleteDir(it.absolutePath)
                            return@forEach
                        }
                    }
                    // Kept directories fall through here too, so a protected directory whose name
                    // starts with "faceu" gets File.delete, which only succeeds if it is empty.
                    // Plain files are deleted only when the zip list is non-empty and lacks their
                    // name, so an empty config deletes none.
                    if (it.name.startsWith("faceu")) {
                        it.delete()
                    } else if (!it.isDirectory && zipList.isNotEmpty() && !zipList.contains(it.name)) {
                        //不被保护且不在下载配置里直接删除
                        it.delete()
                    }
                }
            }
        }

        //删除旧so
        val cNamaSDKSoFile = File(faceUDeleteLibs, "libCNamaSDK.so")
        if (cNamaSDKSoFile.exists()) {
            cNamaSDKSoFile.delete()
        }
        val fuaiSoFile = File(faceUDeleteLibs, "libfuai.so")
        if (fuaiSoFile.exists()) {
            fuaiSoFile.delete()
        }
        val ptaClientLiteSoFile = File(faceUDeleteLibs, "libpta_client_lite.so")
        if (ptaClientLiteSoFile.exists()) {
            ptaClientLiteSoFile.delete()
        }

        //删除旧通道媒资
        FileUtil.deleteDir(BaseResourceUtil.faceUFoundation)
        FileUtil.deleteDir(AvatarBundleFaceUService.getDir())
        FileUtil.deleteDir(BaseResourceUtil.faceUFoundation)
        FileUtil.deleteDir(getAvatarOldModelDir())
        FileUtil.deleteDir(getAvatarOldModelDirV2())
        FileUtil.deleteDir(BaseResourceUtil.gestureDir)
        FileUtil.deleteDir(getGestureModelDir())
        FileUtil.deleteDir(BaseResourceUtil.petDir)
        FileUtil.deleteDir(getPetModelDir())
        FileUtil.deleteDir(BaseResourceUtil.pictureDir)
        FileUtil.deleteDir(getSegmentBaseDir())
    }

    /**
     * The cleanup is only scheduled here, so setRingHeadSavePath runs straight away, before any
     * deletion.
     */
    init {
        deleteOldBaseRes()
        EngineDataCenter.setRingHeadSavePath(getAvatarGenHead())
    }
}
