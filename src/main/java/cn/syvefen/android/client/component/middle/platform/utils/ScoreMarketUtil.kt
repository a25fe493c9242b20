/*
 * Asks the user to rate the app at most once every 15 days, and only after twenty minutes of use,
 * until they submit a score. Two MMKV entries carry the state: the "hadCommented" flag and the
 * "CommentDialogShowTime" timestamp in milliseconds. showCommentDialog checks both, stores the
 * time, and shows ScoreMarketDialog one second later. Scores above 4 open the app market
 * (OppoMarketComment on Oppo devices); lower scores offer a feedback page. Each click and the
 * feedback popup send analytics events.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.app.Activity

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.view.LowScoreRemindDialog
import cn.syvefen.android.client.component.middle.platform.view.ScoreMarketDialog
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.basic.utils.AppUtils
import cn.syvefen.lib.basic.utils.OSUtils

import java.util.HashMap

object ScoreMarketUtil {

    /**
     * 是否弹窗
     * 15天只弹一次 + 使用时长 20分钟
     */
    private fun needShowCommentDialog(): Boolean {
        if (hasCommented()) {
            return false
        }
        // This runs before hasTwentyMinutes is read, so the duration check comes after it.
        AppActiveTimeHelper.calculateCurrentDuring()
        // Fifteen days is 1,296,000,000 ms. A missing timestamp defaults to 0, so a first-time
        // user passes the interval check.
        return System.currentTimeMillis() -
            RingMMKV.getMmkv().getLong("CommentDialogShowTime", 0) > (15L * 24 * 3600_000) &&
            AppActiveTimeHelper.hasTwentyMinutes()
    }

    fun hasCommented(): Boolean =
        RingMMKV.getMmkv().getBoolean("hadCommented", false)


    fun putHasCommented() {
        RingMMKV.getMmkv().putBoolean("hadCommented", true)
    }

    fun putShowCommentDialog() {
        val date = System.currentTimeMillis()
        RingMMKV.getMmkv().putLong("CommentDialogShowTime", date)
    }


    fun showCommentDialog(activity: Activity) {
        if (needShowCommentDialog()) {
            // The time is stored before the delayed show, so the 15-day wait restarts even if the
            // activity finishes during the one-second delay.
            putShowCommentDialog()

            activity.window.decorView.postDelayed({
                // The one-second post may run after the activity has closed; showing a dialog then
                // is skipped.
                if (activity.isFinishing || activity.isDestroyed) {
                    return@postDelayed
                }
                val scoreDialog = ScoreMarketDialog(activity)
                scoreDialog.setOnScoreCLickListener(object :
                    ScoreMarketDialog.OnScoreClickListener {
                    // Cancelling does not set hadCommented, so the prompt can return after another
                    // 15 days.
                    override fun onCancel() {
                        scoreDialog.dismiss()
                        (RingAnalyticsV2.getInstance().onEvent("clk", "App_StoreScoreCancel", HashMap<String, Any>()))
                    }

                    override fun onConfirm(score: Float) {
                        // Any submitted score sets hadCommented, which stops the prompt for good.
                        putHasCommented()
                        scoreDialog.dismiss()

                        val map = HashMap<String, Any>()
                        // The score is truncated for the event, so 4.5 is sent as "4".
                        map["score"] = score.toInt().toString()
                        (RingAnalyticsV2.getInstance().onEvent("clk", "App_StoreScoreSubmit", map))

                        //  满分跳转应用市场
                        if (score > 4) {
                            // This runs only for scores strictly above 4; a score of exactly 4.0
                            // takes the low-score branch.
                            if (OSUtils.isOppo()) {
                                OppoMarketComment.jumpToComment(activity)
                            } else {
                                AppUtils.openMarket(activity)
                            }
                        } else {
                            // 低分弹出反馈提示
                            val lowScoreRemindDialog = LowScoreRemindDialog(activity)
                            // The later button only dismisses the dialog. The confirm button opens
                            // H5Activity on the fallback feedback URL, with sharing turned off.
                            lowScoreRemindDialog.setOnClickListener(object : LowScoreRemindDialog.OnClickListener {
                                override fun onCancel() {
                                    lowScoreRemindDialog.dismiss()
                                    (RingAnalyticsV2.getInstance().onEvent("clk", "App_StoreScoreFeedbackLater", HashMap<String, Any>()))
                                }

                                override fun onConfirm() {
                                    lowScoreRemindDialog.dismiss()
                                    (RingAnalyticsV2.getInstance().onEvent("clk", "App_StoreScoreFeedbackSpeak", HashMap<String, Any>()))
                                    RingRouter.instance().route("/H5/H5Activity")
                                        .withString("url", H5Helper.buildUrl(Const.H5URL.FEEDBACK_FALLBACK, null))
                                        .withBoolean("isShare", false)
                                        .navigate()
                                }

                            })
                            // The exposure event is sent right after the low-score dialog is
                            // shown.
                            lowScoreRemindDialog.show()
                            (RingAnalyticsV2.getInstance().onEvent("exp", "App_StoreScoreFeedbackPopup", HashMap<String, Any>()))

                        }
                    }
                })
                scoreDialog.show()
            }, 1000)
        }
    }


}
