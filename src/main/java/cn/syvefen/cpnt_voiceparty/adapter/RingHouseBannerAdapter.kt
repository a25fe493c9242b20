/*
 * Gives the banner base adapter each OperationModel's showImage path, or an empty string when it
 * is null, and a fixed banner size of 78dp by 28dp.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.banner.adapter.BaseBannerAdapter
import cn.syvefen.android.lib.common.utils.dp

class RingHouseBannerAdapter : BaseBannerAdapter<OperationModel>() {
    override fun getImagePath(t: OperationModel): String {
        return t.showImage ?: ""
    }

    override fun getBannerWidth(): Int {
        return dp(78)
    }

    override fun getBannerHeight(): Int {
        return dp(28)
    }

}
