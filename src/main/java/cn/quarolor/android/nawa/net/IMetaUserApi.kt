/*
 * Fetches a MetaHumanMo from a full URL supplied by the caller and parses it directly, with no
 * HttpResult envelope.
 */
package cn.quarolor.android.nawa.net

import cn.quarolor.android.nawa.model.MetaHumanMo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

interface IMetaUserApi {
    @GET
    fun userMeta(@Url url: String): Observable<MetaHumanMo>
}
