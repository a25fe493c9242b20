/*
 * Receives a captured bitmap and turns it into a saved avatar. On the UI thread, the scene editor
 * writes the upload data to a new bundle file under the head save path. Only after that save
 * succeeds is the bitmap stored as a PNG thumbnail and the refreshed model submitted through
 * purchaseNewOrEditAvatar. Each save callback switches back to the UI thread before touching the
 * activity.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.graphics.Bitmap

import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.media.EngineDataCenter

import com.quarolor.utils.BitmapUtils
import com.quarolor.utils.FileUtils
import com.quarolor.utils.MediaLog
import com.quarolor.utils.MiscUtil

internal class AvatarBrandReadBitmapListener(private val activity: AvatarBrandActivity) : BitmapUtils.OnReadBitmapListener {
    override fun onReadBitmapListener(bitmap: Bitmap?, angle: Int, win: Int, hin: Int) {
        activity.runOnUiThread(Runnable {
            // The timestamp gives each save its own bundle file name, and the same name is later
            // stored on the head model so the upload refers to the file just written.
            val saveBundleName = "SLRE_Avatar_2_1_" + System.currentTimeMillis() + ".bundle"
            activity.avatarSceneEditor!!.saveScene(activity.uploadAvatarData!!,
                    EngineDataCenter.getRingHeadSavePath() + saveBundleName,
                    object : OnSaveBundleCallback {
                        override fun onFailed() {
                            activity.runOnUiThread {
                                MediaLog.w("NAWA", "引擎保存头套失败")
                                MateToast.showToast("保存失败，请重试")
                                activity.metaDressBlock.hideLoadingDialog()
                            }
                        }

                        // The upload data is replaced with the current model before the thumbnail
                        // path and bundle name are set on it, so those two values land on the
                        // object that is submitted.
                        override fun onSuccess() {
                            activity.runOnUiThread {
                                try {
                                    activity.uploadAvatarData = activity.getCurrentAvatarModel()
                                    val thumbPath: String = MiscUtil.saveBitmap(bitmap,
                                            FileUtils.getThumbnailDir(activity).absolutePath,
                                            FileUtils.getUUID32() + ".png")
                                    activity.uploadAvatarData!!.avatarIcon = thumbPath
                                    activity.uploadAvatarData!!.headAvatarModel!!.bundleName = saveBundleName
                                    activity.purchaseNewOrEditAvatar(activity.uploadAvatarData!!)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    MediaLog.w("NAWA", "保存头套失败:" + e.message)
                                    MateToast.showToast("保存失败，请重试")
                                    activity.metaDressBlock.hideLoadingDialog()
                                }
                            }
                        }
                    })
        })
    }
}
