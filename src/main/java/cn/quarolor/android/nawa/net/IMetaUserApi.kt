package cn.quarolor.android.nawa.net

import cn.quarolor.android.nawa.model.MetaHumanMo
import io.reactivex.e_2
import retrofit2.http.GET
import retrofit2.http.Url

interface IMetaUserApi {
    @GET
    fun userMeta(@Url url: String): e_2<MetaHumanMo>
}
