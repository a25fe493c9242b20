/*
 * Component service contract for opening the NFT exhibition share dialog for a given wish type.
 */
package cn.syvefen.android.nft.service

import cn.quarolor.android.component.IComponentService
import cn.quarolor.android.nawa.model.NftShareMo

interface INftExhibitShareService : IComponentService {
    //打开NFT分享的弹框
    fun openExhibitionShareDialog(wishType: Int, nftShareMo: NftShareMo)
}
