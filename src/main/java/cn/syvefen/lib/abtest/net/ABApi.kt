/*
 * Fetches the experiment configuration and turns each entry of its exps map into an ExpElement
 * inside a Guava Optional. Because the request goes through netPipe, it runs on the io scheduler,
 * and failed or empty responses arrive as errors rather than values.
 */
package cn.syvefen.lib.abtest.net

import cn.syvefen.android.net.RingApiManager
import cn.syvefen.lib.abtest.entities.ExpElement
import com.google.common.base.Optional
import io.reactivex.Observable

object ABApi {
    @JvmStatic
    fun fetchExpValues(): Observable<Optional<List<ExpElement>>> {
        return RingApiManager.getInstance().obtainService(ExpService::class.java)
            .fetchABFlags()
            .netPipe()
            .map{
                // The list is built from the exps of the response.
                val data=it
                val localDefines = HashMap<String, String>()
                val expList = data?.exps?.toMap()?.map { entry ->
                    ExpElement(
                        entry.key,
                        entry.value.value,
                        localDefines[entry.key]
                    )
                }

                // The result is absent when the response has no exps map.
                Optional.fromNullable(expList)
            }

    }
}
