/*
 * Billboard payload pairing a resource bundle with a jump URL.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 ** 广告牌（智能装配资源）
 */
@Keep
class MetaBillboardMo : Serializable{
    var metaResourceBundle: NawaZipResMo? = null
    var jumpUrl: String =""
}
