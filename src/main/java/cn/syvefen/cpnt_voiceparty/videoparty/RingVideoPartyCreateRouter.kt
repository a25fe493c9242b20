/*
 * Gates entry to the video party creation screen. doCheckWork first stops on any media or
 * floating-window conflict. It then stores the chosen avatar and asks the server whether the user
 * may create a room. The reply either opens RingVideoPartyCreateActivity, routes to an H5
 * verification page or shows the server's message. The avatar id and URL live in object-level
 * fields: doCheckWork overwrites them once the conflict checks pass, and startVideoPartyCreate
 * reads them later.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyAuthPassModel
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyCreateActivity
import com.talnodor.rxretrofit.HttpSubscriber
import java.util.HashMap

/**
 * Description: 派对 房间的创建相关的 逻辑
 */
object RingVideoPartyCreateRouter {

    /**
     * 0 means no avatar; only a positive id is put into the intent.
     */
    private var mSelectedAvatarId: Long = 0
    /**
     * An empty string means no URL; the URL is passed on only when it is non-empty.
     */
    private var mSelectedAvatarUrl: String = ""

    internal fun startVideoPartyCreate(
        context: Context?,
        newTask: Boolean,
        requestCode: Int? = null
    ) {
        // A null context launches nothing.
        if (context == null) {
            return
        }
        val intent = Intent(
            context,
            RingVideoPartyCreateActivity::class.java
        )
        if (mSelectedAvatarId > 0) {
            intent.putExtra("selectedAvatarId", mSelectedAvatarId)
        }

        if (mSelectedAvatarUrl.isNotEmpty()) {
            intent.putExtra("selectedAvatarUrl", mSelectedAvatarUrl)
        }

        if (newTask) {
            // Callers set this when passing ChatRoomModule's context, because Android requires
            // this flag to start an activity from outside an Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Only an Activity with a requestCode starts the screen for a result. Every other case,
        // including an Activity with no code, starts it from ChatRoomModule's context, and the
        // passed context then serves only to build the intent.
        if (context is Activity && requestCode != null) {
            RingVideoPartyCreateActivity.start(
                context,
                intent,
                requestCode
            )
        } else {
            RingVideoPartyCreateActivity.start(
                ChatRoomModule.getContext(),
                intent
            )
        }
    }

    /**
     * 进行是否需要做检查
     *
     * @param selectedAvatarId 选中的数字人形象
     * @param selectedAvatarUrl 选中的数字人形象的视频地址
     * @param needResult 是否需要从当前页面以 requestCode 启动创建页并获取结果
     */
    @SuppressLint("CheckResult")
    fun doCheckWork(
        selectedAvatarId: Long? = null,
        selectedAvatarUrl: String? = null,
        needResult: Boolean = false,
    ) {
        //互斥处理
        if (MediaUtil.checkConflict(
                true,
                HolderType.VideoParty
            ) || MediaUtil.checkAllConflictExcludeSelf(true, HolderType.VideoParty)
        ) {
            // A true from either conflict check stops here, before the avatar fields change or any
            // request is made.
            return
        }
        // A floating-window conflict also aborts before any state changes.
        if (LevitateManager.checkLevitateConflict(1102)) {
            return
        }
        // Null arguments become 0 and "", which startVideoPartyCreate treats as absent, so a call
        // without an avatar clears one left by an earlier call.
        mSelectedAvatarId = selectedAvatarId ?: 0
        mSelectedAvatarUrl = selectedAvatarUrl ?: ""
        // The returned subscription is not kept, hence the CheckResult suppression; outcomes
        // arrive only through the HttpSubscriber callbacks below.
        RingVideoPartyApi.queryAuthPass()
            .subscribeWith(object : HttpSubscriber<RingVideoPartyAuthPassModel?>() {
                override fun error(code: Int, msg: String?) {
                    // A failed request shows the server message only when it is non-empty.
                    if (!msg.isNullOrEmpty()) {
                        toast(msg)
                    }
                }

                override fun success(model: RingVideoPartyAuthPassModel?) {
                    // Only a non-null model with result true is allowed through; a null model or a
                    // false result goes to the else branch.
                    if (model?.result == true) {
                        if (needResult) {
                            // With needResult, the current top activity starts the screen for a
                            // result without a new task; if there is no top activity, the code
                            // falls back to the module context with a new task.
                            AppListenerHelper.getTopActivity()?.let {
                                startVideoPartyCreate(it, false, 2021)
                            } ?: run {
                                startVideoPartyCreate(ChatRoomModule.getContext(), true)
                            }
                        } else {
                            startVideoPartyCreate(ChatRoomModule.getContext(), true)
                        }
                    } else {
                        // A null model skips this check and reaches the toast branch, where a
                        // missing failedMsg shows nothing.
                        if (model?.code == 2) {
                            // 群主认证
                            val h5Params = HashMap<String, String>()
                            // The verification page URL carries type=videoroom as its only query
                            // parameter.
                            h5Params["type"] = "videoroom"
                            RingRouter.instance().build("/H5/H5Activity")
                                .withString(
                                    "url", H5Helper.buildUrl(
                                        Const.H5URL.VERIFY_CHATROOM_OWNER,
                                        h5Params
                                    )
                                )
                                .withBoolean("isShare", false)
                                .navigate()
                        } else {
                            if (model?.failedMsg?.isNotEmpty() == true) {
                                toast(model.failedMsg!!)
                            }
                        }
                    }
                }
            })
    }
}
