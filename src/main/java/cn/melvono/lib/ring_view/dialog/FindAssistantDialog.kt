/*
 * Shares one instance that shows a help dialog about the posting assistant, whose confirm button
 * routes to the moment-posting page.
 */
package cn.melvono.lib.ring_view.dialog

import androidx.fragment.app.FragmentManager
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import kotlin.LazyThreadSafetyMode

class FindAssistantDialog private constructor(){

    companion object {

        /**
         * Created on first access under a lock, so every thread gets the same instance.
         */
        val instance: FindAssistantDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FindAssistantDialog()
        }
    }
    
    fun shoFindTipDialog(manager: FragmentManager) {
        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P5
            title = "投稿小助手使用说明"
            content = "写新瞬间后@投稿小助手，会自动进入优质内容筛选，通过后将展示在发现页，获得更多人浏览哦～当前支持图文和视频"
            confirmText = "去发布"
            // Opens the /post/postMoment route with ManType set to the assistant's mention text.
            confirmListener = {
                RingRouter.instance().build("/post/postMoment").withString("ManType",
                    "@投稿小助手").navigate()
            }
            showCloseIcon = true
        }).showDialog(manager)
    }
   
}
