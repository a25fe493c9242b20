/*
 * Thin facade over IRelieveApi: each method obtains the service through RingNet.obtain, builds one
 * call and passes it to RingNet.request with the caller's IHttpCallback adapted by wrap(). The
 * methods that take a LifecycleOwner forward it to RingNet.request too. The owner is nullable in
 * both of those methods, and the others pass no owner at all.
 */
package cn.syvefen.android.component.chat.api

import androidx.lifecycle.LifecycleOwner

import cn.syvefen.android.component.chat.bean.RelieveCheckedInfo
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.bean.RelieveReportEvent
import cn.syvefen.android.lib.common.api.wrap
import cn.syvefen.android.net.RingNet

import com.talnodor.rxretrofit.interfaces.IHttpCallback

import kotlin.jvm.JvmStatic

object RelieveApiService {

    private fun getRelieveApi(): IRelieveApi {
        return RingNet.obtain(IRelieveApi::class.java)
    }

    @JvmStatic
    fun getRelieveHouseUserInfo(
        targetIdEcpt: String,
        qId: String,
        listener: IHttpCallback<RelieveHouseUserInfo>
    ) {
        // No LifecycleOwner is passed here, unlike the pre-check and letter requests.
        RingNet.request(getRelieveApi().getRelieveHouseUserInfo(targetIdEcpt, qId), listener.wrap())
    }

    /**
     * 获取树洞的预检测数据
     */
    fun getRelievePreCheckResult(
        qId: String,
        owner: LifecycleOwner?,
        listener: IHttpCallback<RelieveCheckedInfo>
    ) {
        // The owner may be null, and it is forwarded to RingNet.request as given.
        RingNet.request(getRelieveApi().getRelievePreCheckResult(qId), owner, listener.wrap())
    }

    fun getRelieveQuestionDetail(qId: String, listener: IHttpCallback<RelieveDetailInfo>) {
        RingNet.request(getRelieveApi().getRelieveQuestionDetail(qId), listener.wrap())
    }

    fun reportRelieveEvent(qId: String, event: RelieveReportEvent, callback: IHttpCallback<Any>? = null) {
        // The event is sent as its enum ordinal, so reordering RelieveReportEvent constants
        // changes the value the server receives. The third argument is always null. With no
        // callback the safe call passes a null listener.
        RingNet.request(getRelieveApi().reportRelieveEvent(qId, event.ordinal, null), callback?.wrap())
    }

    /**
     * 发送留言
     */
    fun sendChatLetter(qId: String, owner: LifecycleOwner?, listener: IHttpCallback<Any>) {
        RingNet.request(getRelieveApi().sendChatLetter(qId), owner, listener.wrap())
    }
}
