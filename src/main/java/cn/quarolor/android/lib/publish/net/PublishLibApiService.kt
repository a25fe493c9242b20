/*
 * Exposes the publish library's network calls from a companion object: the mood pop-up data and
 * sign-in requests return Singles passed through handleError, while the sign-in status check sends
 * its result to a callback.
 */
package cn.quarolor.android.lib.publish.net

import cn.quarolor.android.lib.publish.net.model.MoodPop
import cn.syvefen.android.component.square.bean.SignIn
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingApiFactory
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Single

class PublishLibApiService {
    companion object {
        /**
         * Created on first use and then shared by the two calls that return a Single.
         */
        val apiaApi: IPublishLibApi by lazy {
            ApiConstants.APIA.service(IPublishLibApi::class.java)
        }

        fun moodPop(): Single<MoodPop> = apiaApi.getMoodPop().handleError()

        fun requestSignIn(map: Map<String, Any>): Single<SignIn> {
            return apiaApi.requestSignIn(map).handleError()
        }

        fun signInAlready(listener: SimpleHttpCallback<Map<String, Any>>) {
            val factory: RingApiFactory = ApiConstants.APIA
            factory.toSubscribe(factory.service(IPublishLibApi::class.java).signInAlready(), listener, false)
        }
    }


}
