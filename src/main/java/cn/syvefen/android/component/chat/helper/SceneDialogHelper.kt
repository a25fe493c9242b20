/*
 * Shows scene dialogs, each with an image, a title, a text and one button, built from server-side
 * SceneResult configs. loadSceneNewUserTask fetches the configs for the new-user task scene,
 * tracks an exposure for each matching result and then opens a dialog on the top activity.
 * showSceneModuleDialog builds the same layout for a result and context supplied by the caller.
 * Both fill a RingDialogConfig that was already passed to a RingDialogFragment, and they show it
 * only on a FragmentActivity. The button always dismisses the dialog and then navigates to the
 * first button's jumpUrl or, for one jump type, runs the caller's callback.
 */
package cn.syvefen.android.component.chat.helper

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.base.ClosePos
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.feedback.FeedbackHelper
import cn.syvefen.android.component.utils.SceneType
import cn.syvefen.android.middle.scene.SceneApiService
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.replaceIfNull
import cn.syvefen.lib_input.util.DensityUtil
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.talnodor.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic

/**
 * A no-argument callback that showSceneModuleDialog runs in place of navigation.
 */
typealias Click = () -> Unit
object SceneDialogHelper {

    @JvmStatic
    fun loadSceneNewUserTask() {
        SceneApiService.loadFurionModuleConfig(SceneType.CHAT_MATCH_NEW_USER_TASK.sceneCode,
            object : HttpSubscriber<List<SceneResult>>() {
                override fun success(data: List<SceneResult>?) {
                    // A null or empty list does nothing; if several results match the position
                    // code, each one gets its own exposure event and its own dialog.
                    if (data.isNotEmpty()) data?.forEach {
                        if (SceneType.CHAT_MATCH_NEW_USER_TASK.positionDetailCode == it?.positionDetailCode) {
                            FeedbackHelper.trackExpoReach_Strategy_Position_Expose(SceneType.CHAT_MATCH_NEW_USER_TASK.positionDetailCode,
                                SceneType.CHAT_MATCH_NEW_USER_TASK.sceneCode
                            )
                            showNewUserTaskDialog(it)
                        }
                    }
                }

                // Errors are ignored, so a failed request shows no dialog and tracks nothing.
                override fun error(code: Int, message: String) {

                }
            })
    }

    private fun showNewUserTaskDialog(sceneResult: SceneResult) {
        // The dialog goes to whichever activity is on top when the response arrives; if there is
        // none, nothing is shown.
        val activity = AppListenerHelper.getTopActivity() ?: return
        val config = RingDialogConfig()
        //创建窗口
        val dialogFragment = RingDialogFragment.newInstance(config)
        // The image area is 295 by 190 dp, and showImage is loaded by Glide into the view handed
        // to the lambda.
        config.resizeImageUrl(DensityUtil.dp2px(295f), DensityUtil.dp2px(190f)) {
            Glide.with(activity)
                .load(sceneResult.showImage)
                .transform(GlideRoundTransform(16, true, true, false, false))
                .into(it)
        }
            .verticalMargin(0, 16) //图片
            .title(sceneResult.title.replaceIfNull()).verticalMargin(0, 12)
            .text(sceneResult.content.replaceIfNull()).verticalMargin(0, 24)
            .button(sceneResult.buttonList?.firstOrNull()?.buttonMessage.replaceIfNull()) {
                //点击立即查看
                dialogFragment.dismiss()
                // Only the first button is read; a null or empty list or a null url skips navigation.
                sceneResult.buttonList?.firstOrNull()?.jumpUrl?.let { url ->
                    RingRouter.instance().build(url).navigate(activity)
                }
                // The click is tracked after any navigation, with the same position and scene
                // codes used for the exposure.
                FeedbackHelper.trackClickReach_Strategy_Position_Click(
                    SceneType.CHAT_MATCH_NEW_USER_TASK.positionDetailCode,
                    SceneType.CHAT_MATCH_NEW_USER_TASK.sceneCode
                )
            }
            .verticalMargin(0, 24)
            .close(ClosePos.BOTTOM)
        // For a top activity that is not a FragmentActivity, no dialog appears, even though the
        // exposure was already tracked.
        if (activity is FragmentActivity) {
            dialogFragment.show(activity.supportFragmentManager, "")
        }
    }

    @JvmStatic
    fun showSceneModuleDialog(context: Context?, result: SceneResult, callback: Click) {
        // A null context builds nothing and never runs the callback.
        if (context == null) return
        val config = RingDialogConfig()
        //创建窗口
        val dialogFragment = RingDialogFragment.newInstance(config)
        // Same layout as the new-user dialog, but the image area is 189 dp high instead of 190.
        config.resizeImageUrl(DensityUtil.dp2px(295f), DensityUtil.dp2px(189f)) {
            Glide.with(context)
                .load(result.showImage)
                .transform(GlideRoundTransform(16, true, true, false, false))
                .into(it)
        }
            .verticalMargin(0, 16) //图片
            .title(result.title.replaceIfNull())
            .verticalMargin(0, 12)
            .text(result.content.replaceIfNull())
            .verticalMargin(0, 24)
            .button(result.buttonList?.firstOrNull()?.buttonMessage.replaceIfNull()) {
                //点击立即查看
                dialogFragment.dismiss()
                val vo = result.buttonList?.firstOrNull()
                // When the first button's jumpType equals that of MSG_LOVE_BELL_4, the callback
                // replaces navigation.
                if (vo?.jumpType == SceneType.MSG_LOVE_BELL_4.jumpType) {
                    callback.invoke()
                } else {
                    // buttonList[0] is the same element as vo, so the url checked here is the one
                    // navigated to.
                    if (vo?.jumpUrl.isNotBlank()) {
                        RingRouter.instance().build(result.buttonList?.get(0)?.jumpUrl).navigate(context)
                    }
                }
            }
            .verticalMargin(0, 24)
            .close(ClosePos.BOTTOM)
        // Only a FragmentActivity context shows the dialog; any other context leaves the built
        // config unused.
        if (context is FragmentActivity) {
            dialogFragment.show(context.supportFragmentManager, "")
        }
    }

}
