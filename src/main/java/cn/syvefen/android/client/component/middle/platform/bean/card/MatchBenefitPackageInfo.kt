/*
 * Holds the match page's benefit package data and turns it into a MatchCard built with 17 by
 * calling trans2MatchCard. Status 1 gives no card. Status 3 also needs both the item identity and
 * the V2 picture URL, and gives null if either is missing.
 */
package cn.syvefen.android.client.component.middle.platform.bean.card

import cn.syvefen.android.client.component.middle.platform.model.api.match.MatchCard
import java.io.Serializable

/**
 * 匹配页面的权益包数据
 */
data class MatchBenefitPackageInfo(
    val benefitPackageInfo: BenefitPackageCasherInfo?,
    val benefitPackageStatus: Int,
    val benefitPackageCommodityPicUrl: String?,
    val shufflingList: ArrayList<String>?,
    val jumpUrl: String,
    val top: Boolean,
    val benefitPackageCommodityPicUrlV2: String?,
) : Serializable {

    fun trans2MatchCard(): MatchCard? {
        if (benefitPackageStatus == 1) return null
        val matchCard = MatchCard(17)
        if (benefitPackageStatus == 3) {
            // The elvis return ends the whole conversion, so a status-3 package without its info
            // or item identity yields null rather than a half-filled card.
            matchCard.itemIdentity = benefitPackageInfo?.itemIdentity ?: return null
            matchCard._contentUrl = benefitPackageCommodityPicUrlV2 ?: return null
        }
        matchCard._jumpUrl = jumpUrl
        matchCard.status = benefitPackageStatus
        // Price fields fall back to 0 when the package info is null; for example, status 2 with no
        // info gives ringCoin 0.
        matchCard.priceType = benefitPackageInfo?.priceType ?: 0
        matchCard.ringCoin = benefitPackageInfo?.ringCoin ?: 0
        matchCard.discountRingCoin = benefitPackageInfo?.discountRingCoin ?: 0
        matchCard._carouselTexts = shufflingList
        matchCard.isTop = top
        matchCard.expireDays = benefitPackageInfo?.expireDays
        matchCard.confirmPopupContent = benefitPackageInfo?.confirmPopupContent
        matchCard.commodityPicUrl = benefitPackageInfo?.commodityPicUrl
        return matchCard
    }
}
