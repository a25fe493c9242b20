/*
 * Fetches a MetaHumanMo from a caller-given URL through IMetaUserApi, built with Retrofit, Gson
 * decoding and RxJava2 call adapters. The request runs on the IO scheduler.
 */
package cn.quarolor.android.nawa.net

import cn.quarolor.android.nawa.model.MetaHumanMo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object MetaUserApiService {
    /**
     * getService returns this instance when it is set; while it is null, getService builds a new
     * client instead.
     */
    private var metaUserService: IMetaUserApi? = null

    private fun getService(): IMetaUserApi {
        // The fallback client uses the fixed base URL, and its connect, read and write timeouts
        // are each 3000 ms.
        return metaUserService ?: Retrofit.Builder()
            .baseUrl("https://cdn.avatarhost.example")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .readTimeout(3000, TimeUnit.MILLISECONDS)
                    .writeTimeout(3000, TimeUnit.MILLISECONDS)
                    .build()
            )
            .build().create(IMetaUserApi::class.java)
    }

    /**
     * The url is passed unchanged to IMetaUserApi.userMeta, and the returned Observable is not
     * checked before subscribers receive it.
     */
    fun userMeta(url: String): Observable<MetaHumanMo> {
        return getService().userMeta(url)
            .subscribeOn(Schedulers.io())
    }
}
