/*
 * Holds relative H5 page paths, each a hash-routed fragment under an avatar or account prefix. The
 * ones containing %s or %d are format templates whose arguments fill the placeholders in order.
 */
package cn.syvefen.android.nft

class NftH5Constants {
    /**
     * The values are compile-time constants in a companion object, so callers read them through
     * the class name without an instance. EXHIBITION_MY_COLLECTION has no placeholder and ends
     * with userGender=, so the value must be appended.
     */
    companion object {
        /** 集市页面  */
        const val EXHIBITION_MARKET = "avatar/#/market"

        /** 我的藏品  */
        const val EXHIBITION_MY_COLLECTION = "account/#/my-nft/exhibits?disableShare=true&&userGender="

        /** 对方的我的展柜 ouid utitle  */
        const val EXHIBITION_OTHER_COLLECTION =
            "account/#/my-nft/other-exhibits?disableShare=true&ouid=%s&utitle=%s"

        /** 我的藏品列表  */
        const val NFT_LIST_URL = "account/#/my-nft/exhibits/nfts"

        /** 我的心愿单  */
        const val HOST_WISH_LIST = "account/#/my-nft/wish-list?userGender=%d"

        /** 访客心愿单  */
        const val GUEST_WISH_LIST =
            "account/#/my-nft/wish-list?userGender=%d&ouid=%s&targetSignature=%s"

        /** 超级商城卡片  */
        const val SUPER_MALL_URL =
            "avatar/#/market/limit?disableShare=true&gender=%d&userGender=%d"

        /** 他人的卡片展柜页 ouid utitle propertyName  */
        const val OTHER_NFT_LIST_URL =
            "account/#/my-nft/other-exhibits?ouid=%s&utitle=%s&propertyName=%s"
    }
}
