/*
 * Represents one supply station product whose button links live in a JSON string, displayConfig,
 * which is parsed into DisplayConfig on each lookup. The classify field chooses in-station or
 * outside-station behaviour, and a null classify is treated as in-station.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.lib.basic.utils.JsonUtils
import java.io.Serializable

class SupplyProduct :  Serializable {
    var id: String? = null //数据库主键
    var classify //商品分类 1 站内 2站外
            : Int? = null
    var bannerUrl //M位展示的banner图
            : String? = null
    var pictureUrl //商品展示icon图
            : String? = null
    var price //价格
            : String? = null
    var title //标题
            : String? = null
    var name //名称
            : String? = null
    var jumpUrl //跳转链接
            : String? = null
    var displayConfig //商品配置信息
            : String? = null

    var displaying //是否展示
            : Boolean? = null

    //获取按钮的跳转链接
    fun getProductBtnUrl(key: String): String {
        // A null or empty config returns the empty string before any parsing.
        if (displayConfig.isNullOrEmpty()) return ""

        // A failed parse that gives null, or a null link from the block, ends up as the empty
        // string through the elvis.
        return JsonUtils.fromJson(displayConfig, DisplayConfig::class.java)?.run {
            // Keys are compared with the URL_KEY constants, and any other key falls through to the
            // empty string below.
            if (key == URL_KEY_GO_BUYING) {
                return@run this.goBuyingBtnUrl
            } else if (key == URL_KEY_SEND_ME) {
                return@run this.sendMeBtnUrl
            } else if (key == URL_KEY_SEND_OTHER) {
                return@run this.sendOtherBtnUrl
            } else if (key == URL_KEY_OPEN_APP) {
                return@run this.jumpUrlOtherAppForAndroid
            } else if (key == URL_KEY_PACKAGE) {
                return@run this.packageForAndroid
            }

            return@run ""
        } ?: ""
    }

    /**
     * A null classify counts as in-station, so this returns false and showBuyToMe returns true.
     */
    fun isOutSideStationProduct() = (classify
        ?: SUPPLY_PRODUCT_IN_STATION) == SUPPLY_PRODUCT_OUTSIDE_STATION


    fun showBuyToMe() = (classify
        ?: SUPPLY_PRODUCT_IN_STATION) == SUPPLY_PRODUCT_IN_STATION

    /**
     * 解析商品配置信息
     */
    fun getDisplayConfigModel(): DisplayConfig? {
        // Skips the empty check that getProductBtnUrl makes and passes displayConfig to JsonUtils
        // as it is.
        return JsonUtils.fromJson(displayConfig, DisplayConfig::class.java)
    }


    companion object {
        const val SUPPLY_PRODUCT_IN_STATION = 1  //站内商品
        const val SUPPLY_PRODUCT_OUTSIDE_STATION = 2 //站外商品

        const val URL_KEY_GO_BUYING = "goBuyingBtnUrl" //商品站-去购买按钮
        const val URL_KEY_SEND_ME = "sendMeBtnUrl" //商品站-给自己按钮
        const val URL_KEY_SEND_OTHER = "sendOtherBtnUrl" //商品站-给其他人按钮
        const val URL_KEY_OPEN_APP = "jumpUrlOtherAppForAndroid" //商品站-打开拉起第三方按钮
        const val URL_KEY_PACKAGE = "packageForAndroid" //第三方app包名
    }
}
