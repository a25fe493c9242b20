/*
 * Holds one page of commodity listings as Parcelable data: a nullable page cursor and a mutable
 * list of commodity models, each with its SKUs, service entries, image URLs and an optional brand.
 * @Parcelize generates the Parcel write and read code from primary-constructor properties, so
 * every nested type used in them is itself marked Parcelable.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * pageCursor has no default, so callers must pass it explicitly, even as null, while each instance
 * gets its own fresh empty list.
 */
@Parcelize
data class Commodity(var pageCursor: String?,
                     var commodityBaseModels: MutableList<CommodityBaseModel> = mutableListOf()
) : Parcelable {
    /**
     * skus is a val, so the list reference is fixed but its contents can still change; the prices
     * are non-null Floats defaulting to 0f, so an unset price reads as zero.
     */
    @Parcelize
    data class CommodityBaseModel(
            /**
             * giftmoji id
             */
            var giftmojiId: Long = 0L,
            /**
             * giftmoji 唯一码
             */
            var itemIdentity: String? = null,
            /**
             * 名称
             */
            var commodityName: String? = null,
            /**
             * 副标题
             */
            var subtitle: String? = null,
            /**
             * 规格集合
             */
            val skus: MutableList<Sku> = mutableListOf(),

            /**
             * 详情 url
             */
            var commodityUrl: String? = null,
            /**
             * 图片列表
             */
            var displayImages: MutableList<String> = mutableListOf(),

            /**
             * 服务列表
             */
            var serverInfos: MutableList<ServerInfo> = mutableListOf(),

            /**
             * 购买须知
             */
            var purchaseNotes: String? = null,

            /**
             * 发送 gif
             */
            var giftGifUrl: String? = null,
            /**
             * 所属品牌
             */
            var giftmojiBrand: GiftmojiBrand? = null,
            /**
             * 单位价格
             */
            var price: Float = 0f,
            /**
             * 单位原价
             */
            var originalPrice: Float = 0f
    ) : Parcelable

    /**
     * 品牌
     */
    @Parcelize
    data class GiftmojiBrand(
            /**品牌名称*/
            var brandName: String? = null,

            /**品牌小图标*/
            var brandIconUrl: String? = null
    ): Parcelable


    /**
     * Data-class equality compares all four fields, so two SKUs sharing a skuId but differing in
     * price are unequal.
     */
    @Parcelize
    data class Sku(
            /**当前商品规格唯一码*/
            var skuId: String? = null,
            /**说明*/
            var description: String? = null,
            var originalPrice: Float = 0f,
            var price: Float = 0f
    ): Parcelable

    @Parcelize
    data class ServerInfo(
            var id: Long = 0L,
            var name: String? = null
    ): Parcelable
}
