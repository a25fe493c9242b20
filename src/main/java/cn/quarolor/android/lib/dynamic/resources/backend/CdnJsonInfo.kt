/*
 * CDN envelope that also requires non-null groupInfos. An empty list still passes.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class CdnJsonInfo : BaseInfo<CdnInfo>() {

    override fun isValid(): Boolean {
        return super.isValid() && data?.groupInfos != null
    }
}
