/*
 * Checks whether an avatar action resource is already in the action directory and, if it is not,
 * downloads it and unzips .zip archives there, recording the outcome on the AvatarActionMo itself.
 * checkBundleStatus is a synchronous presence test that also sets isExist. loadAvatarAction runs
 * on the worker scheduler, calls checkBundleStatus first, and downloads only when that returns
 * false. Results come back by changing the passed object (filePath, percent, isExist), and any
 * exception thrown on the way resets percent to 0 and isExist to false in doOnError before the
 * error reaches the Flowable.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils

import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.Single

import app.schedulers.RxSchedulers2

object NawaActionService {

    fun checkBundleStatus(data:AvatarActionMo):Boolean{
        // An empty actionUrl has nothing to look up, so the model is marked missing without
        // touching the file system.
        if (data.actionUrl.isEmpty()){
            data.isExist = false
            return false
        }
        val actionDir = NawaResourceUtil.getAvatarActionDir()
        // Presence is checked against actionUrl with an empty md5, so any
        // file under that name counts as present.
        if (!TextUtils.isEmpty(data.actionUrl) && !NawaResourceUtil.isFileExist(actionDir,data.actionUrl,"")){
            data.isExist = false
            return false
        }
        data.isExist = true
        return true
    }

    fun loadAvatarAction(data:AvatarActionMo):Flowable<AvatarActionMo>{
        return Single.just(data)
            .subscribeOn(RxSchedulers2.workerScheduler())
            .doOnSuccess{
                if (it.actionUrl.isEmpty()){
                    throw IllegalStateException("data为空，数据异常，请稍候重试")
                }
                // When the check passes, nothing is downloaded and filePath is set to the cached resource.
                if (checkBundleStatus(it)){
                    it.filePath = NawaResourceUtil.getUnzipDir(NawaResourceUtil.getAvatarActionDir(),it.actionUrl)
                    it.percent = 100
                    it.isExist = true
                    return@doOnSuccess
                }

                // A small non-zero value shows that the download has begun; nothing else is
                // written until the load ends at 100 or fails at 0.
                it.percent = 2

                val actionResDir = NawaResourceUtil.getAvatarActionDir()
                val actionUrl = it.actionUrl
                val targetFilePath = NawaResourceUtil.getFilePath(actionResDir,actionUrl)
                val action = CameraDownloadUtils().download(actionUrl,targetFilePath,object : ProgressUIListener(){
                    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                        // progress is not reported
                    }
                })
                if (!action || !NawaResourceUtil.isFileExist(actionResDir,actionUrl,"")){
                    it.percent = 0
                    throw IllegalStateException("网络异常，请稍候重试")
                }
                // Only names ending in .zip are extracted, into the same action directory; other
                // files stay as downloaded.
                if (actionUrl.endsWith(".zip") && !CameraAssetDecompress.unzip2(targetFilePath,actionResDir)){
                    throw IllegalStateException("解压失败，请稍候重试")
                }
                it.filePath = NawaResourceUtil.getUnzipDir(NawaResourceUtil.getAvatarActionDir(),data.actionUrl)
                it.percent = 100
                it.isExist = true
            }.doOnError {
                data.percent = 0
                data.isExist = false
            }
            .toFlowable()
    }

}
