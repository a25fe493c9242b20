package cn.syvefen.lib.abtest.net

import cn.syvefen.android.net.RingApiManager
import cn.syvefen.android.net.ab.ABMock
import cn.syvefen.android.net.ab.ABResult
import cn.syvefen.lib.abtest.entities.ExpElement
import com.google.common.base.Optional
import com.google.gson.Gson
import io.reactivex.Observable

/**
 * Builds the list of experiment elements that callers read as AB flag values.
 */
object ABApi {
    @JvmStatic
    fun fetchExpValues(): Observable<Optional<List<ExpElement>>> {
        return RingApiManager.getInstance().obtainService(ExpService::class.java)
            .fetchABFlags()
            .netPipe()
            .map{
                // The network call still has to succeed, but the list is built from the
                // ABMock.abjson payload, not from the response.
                val data=Gson().fromJson(ABMock.abjson,ABResult::class.java)
                // Nothing is ever put in this map, so every element's third field is null.
                val localDefines = HashMap<String, String>()
                val expList = data.exps.toMap().map { entry ->
                    ExpElement(
                        entry.key,
                        entry.value.value,
                        localDefines[entry.key]
                    )
                }

                // Emits an Optional because RxJava does not allow a null item in a stream.
                Optional.fromNullable(expList)
            }

    }
}
