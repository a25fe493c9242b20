/*
 * Builds the voice room's dialogs and the short texts shown in them. The level mappers turn a
 * level number into a string resource through ChatRoomModule.context. getDatePoor turns two
 * millisecond times into an expiry label. The dialog methods take an Activity or look up the top
 * one through AppListenerHelper, and return early when it is finishing or destroyed. They then
 * inflate a layout and wire its buttons; showCommonClosePartyTipDialog maps showDialog's EV_LEFT
 * and EV_RIGHT indexes onto an ICommonBtnCallBack.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.callback.ICommonBtnCallBack
import cn.syvefen.lib.basic.utils.rxjava.RxUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Description　弹窗工具
 */
object RoomDialogUtil {

    const val DISBAND = "1"

    /**
     * showDialog passes these button indexes to DlgClickListener.onClick: EV_LEFT for the left
     * button and EV_RIGHT for the right one.
     */
    const val EV_LEFT           = 1
    const val EV_RIGHT          = 2

    /**
     * Receives showDialog's button clicks while the dialog is still open, so the implementation
     * decides whether to dismiss it.
     */
    interface DlgClickListener {
        /**
         * 点击事件
         */
        fun onClick(index: Int, dialog: Dialog?)
    }

    /**
     * Formats the end date that getDatePoor shows when at least one full day remains.
     */
    @SuppressLint("SimpleDateFormat")
    var sf = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Integer division splits the gap between the two times into whole days and hours, and the
     * hours are what remains after the days. For example, a gap of 5,400,000 ms gives day 0 and
     * hour 1, so the label is the one-hour text. A gap of 1,800,000 ms gives hour 0 and the
     * expiring-soon text.
     */
    fun getDatePoor(endDataTime: Long, nowDateTime: Long): String? {
        val endDate = Date(endDataTime)
        val nowDate = Date(nowDateTime)
        val diff = endDate.getTime() - nowDate.getTime()
        val day = diff / (24 * 60 * 60 * 1000)
        val hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000))
        val minute = (diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000))
        val second = (diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000)
        return when {
            day > 0 -> {
                "有效期${sf.format(Date(endDataTime))}"
            }
            // A negative gap, when the end time has already passed, gives a day count of zero or
            // less and an hour below 1, so it also lands here.
            hour < 1 -> {
                "即将过期"
            }
            else -> {
                hour.toString() + "小时后过期"
            }
        }
    }

    /**
     * Levels 0 and 1 share the first string. Any level above 5 or below 0 falls back to the level
     * 5 string, and mapLevelToStep and mapLevelToTip use the same mapping.
     */
    fun mapLevelToName(luckyLevel:  Int): String {
        return when(luckyLevel) {
            0, 1 -> ChatRoomModule.context.getString(R.string.c_vp_luck_bag1)
            2 -> ChatRoomModule.context.getString(R.string.c_vp_luck_bag2)
            3 -> ChatRoomModule.context.getString(R.string.c_vp_luck_bag3)
            4 -> ChatRoomModule.context.getString(R.string.c_vp_luck_bag4)
            5 -> ChatRoomModule.context.getString(R.string.c_vp_luck_bag5)
            else -> ChatRoomModule.context.getString(R.string.c_vp_luck_bag5)
        }
    }

    fun mapLevelToStep(level:  Int): String {
        return when (level) {
            0, 1 -> ChatRoomModule.context.getString(R.string.c_vp_hot_challenge_start)
            2 -> ChatRoomModule.context.getString(R.string.c_vp_reward_step_tip2)
            3 -> ChatRoomModule.context.getString(R.string.c_vp_reward_step_tip3)
            4 -> ChatRoomModule.context.getString(R.string.c_vp_reward_step_tip4)
            5 -> ChatRoomModule.context.getString(R.string.c_vp_reward_step_tip5)
            else -> ChatRoomModule.context.getString(R.string.c_vp_reward_step_tip5)
        }
    }

    fun mapLevelToTip(luckyLevel:  Int): String {
        return when(luckyLevel) {
            0, 1 -> ChatRoomModule.context.getString(R.string.c_vp_reward_tip1)
            2 -> ChatRoomModule.context.getString(R.string.c_vp_reward_tip2)
            3 -> ChatRoomModule.context.getString(R.string.c_vp_reward_tip3)
            4 -> ChatRoomModule.context.getString(R.string.c_vp_reward_tip4)
            5 -> ChatRoomModule.context.getString(R.string.c_vp_reward_tip5)
            else -> ChatRoomModule.context.getString(R.string.c_vp_reward_tip5)
        }
    }


    /**
     * 关闭无效房间 Dialog
     */
    fun showCloseInvalidRoomDialog(title: String, content: String) {
        // The block runs after 1500 ms and looks up the top activity only then, so the dialog
        // attaches to whatever screen is on top at that moment.
        RxUtils.runOnUiThreadDelay({
            // Any exception while building or showing the dialog is caught and dropped, so a
            // failure shows nothing.
            try {
                val activity = AppListenerHelper.getTopActivity() ?: return@runOnUiThreadDelay

                if (activity.isFinishing || activity.isDestroyed) {
                    return@runOnUiThreadDelay
                }

                val guideDialog = CommonGuideDialog(activity, R.layout.c_vp_dialog_close_invalid_room)
                guideDialog.setBgTransparent()
                guideDialog.setConfig({ dialog->
                            val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
                            val tvContent = dialog.findViewById<TextView>(R.id.tv_content)

                            tvTitle.text = title
                            tvContent.text = content
                            dialog.findViewById<View>(R.id.tv_confirm_invite).setOnClickListener {
                                dialog.dismiss()
                            }
                        }, false)
                guideDialog.show()
            }catch (e: Exception) { }
        }, 1500, TimeUnit.MILLISECONDS)
    }

    fun showCommonClosePartyTipDialog(activity: Activity?, title: String, tip: String, left: String, right: String, back: ICommonBtnCallBack?) {
        // Checks both isDestroyed and isFinishing, while showDialog itself only checks
        // isFinishing.
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        showDialog(activity, title, tip, left, right, object : DlgClickListener {
            override fun onClick(index: Int, dialog: Dialog?) {
                // The dialog is closed before the callback runs.
                dialog?.dismiss()
                when(index) {
                    EV_LEFT -> {
                        back?.cancelClick()
                    }
                    EV_RIGHT -> {
                        back?.sureClick()
                    }
                }
            }
        })
    }
    /**
     * Fills the four texts and routes both buttons through one listener that tells them apart by
     * view id. Returns the shown dialog, or null without showing anything when the activity is
     * finishing.
     */
    fun showDialog(
        context: Activity, title: String?, msg: String?,
        left: String?, right: String?, clickListener: DlgClickListener
    ): Dialog? {
        val dialog = Dialog(context, R.style.ThemeDialog)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.c_vp_dlg_with_title_pro, null)
        val titleTv = dialogView.findViewById<TextView>(R.id.dlg_with_title_title)
        val msgTv = dialogView.findViewById<TextView>(R.id.dlg_with_title_msg)
        val leftBtn = dialogView.findViewById<TextView>(R.id.dlg_with_title_left)
        val rightBtn = dialogView.findViewById<TextView>(R.id.dlg_with_title_right)
        titleTv.text = title
        msgTv.text = msg
        leftBtn.text = left
        rightBtn.text = right
        val listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.dlg_with_title_left -> {
                    clickListener.onClick(EV_LEFT, dialog)
                }
                R.id.dlg_with_title_right -> {
                    clickListener.onClick(EV_RIGHT, dialog)
                }
            }
        }
        leftBtn.setOnClickListener(listener)
        rightBtn.setOnClickListener(listener)
        dialog.setContentView(dialogView)
        // Back presses and outside touches cannot close the dialog, so it stays open until the
        // click listener dismisses it.
        dialog.setCancelable(false)
        if (!context.isFinishing) {
            dialog.show()
            return dialog
        }
        return null
    }

    /**
     * Unlike showCloseInvalidRoomDialog, this method adds no delay and does not switch threads, so
     * the caller must already be on the UI thread.
     */
    fun showResetRoomTopicWarnDialog(
            title: String,
            content: String,
            function: (() -> Unit)? = null
    ) {
        val activity = AppListenerHelper.getTopActivity() ?: return

        if (activity.isFinishing || activity.isDestroyed) return

        val guideDialog = CommonGuideDialog(activity, R.layout.c_vp_dialog_reset_room_topic_warn)
        guideDialog.setBgTransparent()
        guideDialog.setConfig({ dialog->
                    val tvContent = dialog.findViewById<TextView>(R.id.tv_content)

                    // When the content is empty, the layout's own text stays.
                    if (!TextUtils.isEmpty(content)) {
                        tvContent.text = content
                    }

                    dialog.findViewById<View>(R.id.tvLater).setOnClickListener {
                        dialog.dismiss()
                    }
                    // Only this button runs the optional function, and it does so after
                    // dismissing; the later button only closes the dialog.
                    dialog.findViewById<View>(R.id.tvUpdate).setOnClickListener {
                        dialog.dismiss()

                        function?.invoke()
                    }
                }, false)
        guideDialog.show()
    }
}
