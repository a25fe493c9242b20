/*
 * Sends the two cold-start requests, for the guide and the new-user rights pop-up, through the
 * BRARILIO factory. The factory builds a ColdStartInterface service and subscribes to the request,
 * so the result reaches the caller's callback.
 */
package cn.brarilio.android.match.interface_

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingApiFactory
import cn.brarilio.android.match.interface_.model.ColdStartGuideBean
import cn.brarilio.android.match.interface_.model.NewUserRightsPopBean

import com.talnodor.rxretrofit.interfaces.IHttpCallback

/**
 * Thin wrappers that send cold-start requests through the BRARILIO factory and hand results to the
 * callback.
 */
class ColdStartApiService {
    fun getColdStartGuide(callback: IHttpCallback<ColdStartGuideBean?>?) {
        val factory: RingApiFactory = ApiConstants.BRARILIO
        factory.toSubscribe(factory.service(ColdStartInterface::class.java).getColdStartGuide(), callback)
    }

    /**
     * The callback may be null and is handed to toSubscribe as given.
     */
    fun getNewUserRightsPop(callback: IHttpCallback<NewUserRightsPopBean?>?) {
        val factory: RingApiFactory = ApiConstants.BRARILIO
        factory.toSubscribe(factory.service(ColdStartInterface::class.java).getNewUserRightsPop(), callback)
    }
}
