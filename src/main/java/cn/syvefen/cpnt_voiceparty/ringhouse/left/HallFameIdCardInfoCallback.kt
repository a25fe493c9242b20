/*
 * Opens the hall-of-fame identity card dialog when the card info request succeeds, tagging the
 * card with the type given at construction; a failed result shows failedMsg as a toast.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ui.hall.HallFameIdCardDialog

/**
 * 荣耀广场 - 人身份信息卡片回调
 */
class HallFameIdCardInfoCallback constructor(
    private val type: String?,
    private val msgListBlock: MsgListBlock
) : RingNetCallback<RequestResult<HallFameIdCardInfoBean>>() {

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
    }

    override fun onNext(t: RequestResult<HallFameIdCardInfoBean>?) {
        t?.run {
            if (result) {
                // A true result with null data, like a null response, shows nothing.
                data?.run {
                    // cardType is written onto the returned bean before the dialog is built from
                    // it.
                    cardType = type
                    HallFameIdCardDialog.newInstance(this).show(msgListBlock.getFragmentManager())
                }
            } else {
                failedMsg.toast()
            }
        }
    }
}
