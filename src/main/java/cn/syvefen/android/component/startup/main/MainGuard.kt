/*
 * Turns startup state into a numeric checkpoint delivered through a callback: checkPointCold for a
 * first launch, checkPointHot for a return carrying the previous checkpoint. Both read agreement,
 * choice-page and login state from shared helpers. checkPointHot also consumes the stored
 * reInitHeavenFragment flag and can finish without calling result.
 */
package cn.syvefen.android.component.startup.main

import android.content.Intent
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.startup.utils.ColdStartupTiming
import cn.syvefen.android.utils.pack.RingMMKV

/**
 * @desc 卫士
 */
object MainGuard {

    /**
     * 首次启动
     */
    @JvmStatic
    fun checkPointCold(result: (point: Int) -> Unit) {

        // 协议权限
        if (SPFUtil.showAgreeDialog()) {
            ColdStartupTiming.disable()
            // With the agreement dialog pending, the first matching condition picks 0, then 1,
            // else 2.
            when {

                // 选择页面
                SPFUtil.isShowChoiceUserPage() -> result(0)

                // 登录
                DataCenter.needLogin() -> result(1)

                else -> result(2)
            }
            return
        }

        // 登录
        if (DataCenter.needLogin()) {
            ColdStartupTiming.disable()
            result(4)
            return
        }

        // Reached only when no dialog is pending and no login is needed.
        result(12)
    }

    /**
     * 二次启动
     */
    @JvmStatic
    fun checkPointHot(intent: Intent, point: Int, result: (point: Int) -> Unit) {

        // 最新一次需要的检查点
        if (point in 0..2) {
            // Points 0 to 2 are echoed unchanged without checking login; point 1 gives result(1).
            result(point)
            return
        }

        when {

            // 清除登录态 -> 登录
            DataCenter.needLogin() -> {
                // When the point is already 4, no callback happens at all.
                if (point != 4) {
                    result(4)
                }
            }

            point == 12 || point == 13 -> {
                intent.extras?.let {
                    // The intent extra wins and also clears the stored flag; the labelled return
                    // skips the stored check.
                    if (it.getBoolean("reInitHeavenFragment")) {
                        result(12)
                        RingMMKV.getMmkv().remove("reInitHeavenFragment")
                        return@checkPointHot
                    }
                }
                if (RingMMKV.getMmkv().getBoolean("reInitHeavenFragment", false)) {
                    result(12)
                    RingMMKV.getMmkv().remove("reInitHeavenFragment")
                } else {
                    result(13)
                }
            }

            else -> {
                // Any other point, such as 3 or 5, gives 12 and clears the stored flag.
                result(12)
                RingMMKV.getMmkv().remove("reInitHeavenFragment")
            }
        }
    }

}
