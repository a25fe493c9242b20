/*
 * Serializable page of exhibition items, with a page cursor string that starts empty.
 */
package cn.syvefen.android.nft.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class NftCasherRModelInfo : Serializable {
    var data: List<NftExhibitionCasherRModel>? = null

    /**
     * 页面游标
     */
    var pageCursor: String = ""
}
