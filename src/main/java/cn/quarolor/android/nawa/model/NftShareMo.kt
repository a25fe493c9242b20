/*
 * Serializable holder for exhibition items, their total count, a title, a subtitle and a target
 * user field.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import cn.syvefen.android.nft.model.ExhibitionItemMo
import java.io.Serializable

@Keep
class NftShareMo : Serializable {
    var exhibitList: List<ExhibitionItemMo>? = null
    var totalNum = 0
    var title: String = ""
    var subTitle: String = ""
    /**
     * Nullable, yet starts as an empty string rather than null.
     */
    var targetUserIdEcpt: String? = ""
}
