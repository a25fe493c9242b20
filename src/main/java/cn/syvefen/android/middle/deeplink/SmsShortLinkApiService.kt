/*
 * Wraps the route-domain service that converts between short and long links. getLink resolves a
 * link through a callback, while getShortLink returns a checked observable on the IO scheduler.
 */
package cn.syvefen.android.middle.deeplink

import cn.syvefen.android.net.RingApiManager
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetCallback

import com.talnodor.rxretrofit.interfaces.IHttpResult
import com.talnodor.rxretrofit.obserable.DataCheckFunction

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SmsShortLinkApiService {
    companion object {
        /**
         * Subscribes the lookup through the route API manager, so results and errors arrive
         * through the callback.
         */
        fun getLink(shortLink:String,callback: RingNetCallback<String?>){
            RingApiManager.getInstance().obtainApi("route")
                    .subscribe(routeService.getLink(shortLink), callback)
        }


        /**
         * The getter runs on every access and obtains the route-domain service each time.
         */
        val routeService: SmsShortLink
            get() = RingNet.obtainByDomain(
                SmsShortLink::class.java,
                "route"
            )

        /**
         * DataCheckFunction validates the result before emission, and the request runs on the IO
         * scheduler.
         */
        fun getShortLink(fullUrl: String, sceneCode:String): Observable<IHttpResult<ShortLinkMo>> {
            return routeService.getShortLink(fullUrl, sceneCode)
                    .map(DataCheckFunction())
                    .subscribeOn(Schedulers.io())
        }
    }

}
