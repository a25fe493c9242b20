/*
 * Implements ICameraService under the router path "square/camera" by passing calls on to the
 * sensetime library. The launch methods hand their arguments unchanged to static launchers on
 * PreviewActivity, VideoClipActivity and TakeExpressionActivity. The clip-support flag,
 * video-match check and expression adding go through StApp's component or singleton instance, so
 * they depend on StApp being initialised.
 */
package cn.syvefen.android.component.square.service

import android.app.Activity
import android.content.Context

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.square.service.ICameraService
import cn.syvefen.lib.sensetime.StApp
import cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity.VideoClipActivity
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity

@Router(path = "square/camera")
class CameraServiceImp : ICameraService {
    override fun deviceSupportClipVideo(): Boolean {
        // Returns the boolean stored under this key, or true when nothing has been stored.
        return StApp.component().spUtils.getBoolean("device_not_supported_clip_video", true)
    }

    override fun launch(type: String, path: String, isVideo: Int) {
        PreviewActivity.launch(type, path, isVideo)
    }

    override fun launchFromPreview(context: Activity, videoPath: String, minDuration: Int, maxDuration: Int, coverId: Long) {
        VideoClipActivity.launchFromPreview(context, videoPath, minDuration, maxDuration, coverId)
    }

    override fun launchFromVote(activity: Activity, gifSource: String, isVideo: Boolean) {
        TakeExpressionActivity.launchFromVote(activity, gifSource, isVideo)
    }

    /**
     * Empty body, so calling it has no effect.
     */
    override fun init(context: Context?) {
        
    }

    /**
     * A null activity fails the !! and a null list fails the cast, both throwing; null elements
     * pass the unchecked cast unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun addExpression(activity: Activity?, expressionId: List<String?>?, isVideo: Boolean) {
        StApp.getInstance().call.addExpression(activity!!, expressionId as MutableList<String>, isVideo)
    }

    override fun videoMatchAlive(): Boolean {
        return StApp.getInstance().call.isVideoMatchAlive()
    }

}
