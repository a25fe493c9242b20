/*
 * Helpers for notice screens. jumpAuctionDetail pulls an id out of a scheme string and asks the
 * live API for that auction card's state. It then either shows a toast or routes to the returned
 * jumpUrl. showMsgNoticeState decides from a notice's post id and type whether its message state
 * is shown.
 */
package cn.syvefen.android.component.bell.util

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.component.bell.api.ILiveApi
import cn.syvefen.android.component.bell.bean.AuctionCardState
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener
import cn.syvefen.lib.widget.toast.MateToast

object BellHelper {
    /**
     * 跳转拍卖详情
     */
    @JvmStatic
    fun jumpAuctionDetail(scheme: String?) {
        if (scheme == null) return
        val id = scheme.substring(scheme.indexOf("?id=") + 4)
        RingNet.request(
            RingNet.obtain(ILiveApi::class.java).checkAuctionCardState(id, "2"),
            object : RingNetListener<HttpResult<AuctionCardState>>() {
                // After the base error handling, the server's message is shown as a toast.
                override fun onError(code: Int, msg: String?, e: Throwable?) {
                    super.onError(code, msg, e)
                    MateToast.showToast(msg);
                }
                override fun onNext(result: HttpResult<AuctionCardState>?) {
                    // A null result or null data ends here silently.
                    if (result != null) {
                        result.data?.let {
                            // A card already handled only gets a toast. Otherwise the app
                            // navigates to the jumpUrl sent by the server.
                            if (it.isHandled){
                                MateToast.showToast("你已处理过本次申请");
                            } else {
                                RingRouter.instance().build(it.jumpUrl).navigate()
                            }
                        };
                    }
                }
            }
        )
    }

    /**
     * 是否展示消息状态
     */
    @JvmStatic
    fun showMsgNoticeState(notice: Notice?): Boolean {
        // Needs a non-null notice, a targetPostId above zero, and a type other than
        // ADDPOST_SP_CONCERN_NOTICE. For example, targetPostId 0 gives false.
        return notice != null && notice.targetPostId > 0 && notice.type != NoticeType.ADDPOST_SP_CONCERN_NOTICE
    }
}
