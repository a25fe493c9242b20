package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.lib.basic.utils.ToastUtils

/**
 * Description:点歌回调
 */
class AddSongCallback : RingNetCallback<OperationResult>() {
    /**
     * A null result counts as a failure and is logged under the same code as a network error; a
     * result whose flag is false shows and logs its failure text.
     */
    override fun onNext(result: OperationResult?) {
        result?.let {
            if (it.result) {
                ToastUtils.show("点歌成功")
            } else {
                ToastUtils.show(it.failedDesc)
                SLogApi.writeClientError(100705006, "orderSong 添加歌曲失败 failedDesc=${it.failedDesc}")
            }
        } ?: run {
            SLogApi.writeClientError(100705006, "orderSong 添加歌曲失败 data is null")
        }
    }

    /**
     * Runs the base handling first, then logs the failure with the server code and message.
     */
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        SLogApi.writeClientError(100705006, "orderSong 添加歌曲失败 code=${code},message=${message}")
    }
}
