/*
 * Builds and sends the PVP analytics events for the voice-party room. getPvpCommonMap reads the
 * current round info from the PVP slice of the room driver found through the given DataBus. It
 * fills a new map with the shared parameters. Each public track method then adds its own key and
 * hands the map to RingAnalyticsV2 under a fixed event type and id. Callers pass one of the EXP_
 * constants as the page or one of the CLICK_ constants as the button value.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager

/**
 * EXP_ and CLICK_ values may repeat, as "yaoqing" does. They are told apart only by which track
 * method sends them, so a value must stay with its matching method.
 */
object PvpTrack {
    const val EXP_YAOQING = "yaoqing"
    const val EXP_SHEZHI = "shezhi"
    const val EXP_QUERENLIKAITANCHUANG = "querenlikaitanchuang"
    const val EXP_CANSAISHENQINGQUEREN_1 = "cansaishenqingqueren_1"
    const val EXP_CANSAISHENQINGQUEREN_2 = "cansaishenqingqueren_2"
    const val EXP_KAPAIXUANZE = "kapaixuanze"
    const val EXP_CANSAICAOQINGTANCHUANG = "cansaicaoqingtanchuang"
    const val EXP_JIEGUOZHANSHI = "jieguozhanshi"
    const val EXP_JIEGUODAOJISHI = "jieguodaojishi"
    const val EXP_JIESUANYEZHANSHI = "jiesuanyezhanshi"
    const val EXP_GUIZESHUOMINGYE = "guizeshuomingye"
    const val EXP_LINGHUNLI_ZHULIJIEMIAN = "linghunli_zhulijiemian"
    const val EXP_LINGHUNLI_ZHULISONGLIJIEMIAN = "linghunli_zhulisonglijiemian"
    const val EXP_SUIPIAN_ZHULIJIEMIAN = "suipian_zhulijiemian"
    const val EXP_SUIPIAN_ZHULITOURUJIEMIAN = "suipian_zhulitourujiemian"
    const val EXP_YUYANZHEGERENKAPIAN = "yuyanzhegerenkapian"
    const val EXP_JIESUANBAOCUO = "jiesuanbaocuo"
    const val EXP_GERENJILU = "gerenjilu"
    const val EXP_BISAIMAIXU = "bisaimaixu"
    const val EXP_CHUSHIJIEMIAN = "chushijiemian"
    const val EXP_HUANLEYUYAN_ICON = "huanleyuyan_icon"

    const val CLICK_YAOQING = "yaoqing"
    const val CLICK_YAOQING_SHEZHI = "yaoqing_shezhi"
    const val CLICK_YAOQING_TUICHU = "yaoqing_tuichu"
    const val CLICK_YAOQINGTANCHUANG_QUEREN = "yaoqingtanchuang_queren"
    const val CLICK_YAOQINGTANCHUANG_QUXIAO = "yaoqingtanchuang_quxiao"
    const val CLICK_CANSAIQUERENTANCHUANG_QUEREN = "cansaiquerentanchuang_queren"
    const val CLICK_CANSAIQUERENTANCHUANG_QUXIAO = "cansaiquerentanchuang_quxiao"
    const val CLICK_YAOQING_CAISAISHENQINGTANCHUANG_TONGYI = "yaoqing_caisaishenqingtanchuang_tongyi"
    const val CLICK_YAOQING_CAISAISHENQINGTANCHUANG_HULVE = "yaoqing_caisaishenqingtanchuang_hulve"
    const val CLICK_KAPAIXUANZE_QUEREN = "kapaixuanze_queren"
    const val CLICK_ZHULI_ZHULI = "zhuli_zhuli"
    const val CLICK_ZHULI_LINGHUNLI_SONGLI = "zhuli_linghunli_songli"
    const val CLICK_ZHULI_SUIPIANTOURU_QUEREN = "zhuli_suipiantouru_queren"
    const val CLICK_ZHULI_SUIPIANTOURU_QUXIAO = "zhuli_suipiantouru_quxiao"
    const val CLICK_JIESUAN_ZAILAIYIJU = "jiesuan_zailaiyiju"
    const val CLICK_GERENKAPIAN_BAOXIABISAI = "gerenkapian_baoxiabisai"
    const val CLICK_BISAIMAIXU_BAOXIABISAI = "bisaimaixu_baoxiabisai"
    const val CLICK_BISAIMAIXU_YAOQINGBISAI = "bisaimaixu_yaoqingbisai"
    const val CLICK_YAOQING_KAISHIZHULI = "yaoqing_kaishizhuli"
    const val CLICK_YAOQINGJIEMIAN_SHENQINGJIARU = "yaoqingjiemian_shenqingjiaru"
    const val CLICK_LINGSHIZHUANQU_JIESUANYE = "lingshizhuanqu_jiesuanye"
    const val CLICK_GUIZEYE_JIESUANYE = "guizeye_jiesuanye"

    /**
     * Returns a fresh HashMap on every call, so keys added by one event never carry into the next.
     * If the DataBus, driver, slice, pvpInfo or pkRoundInfo is missing, the round fields still get
     * sent, each as "0".
     */
    private fun getPvpCommonMap(dataBus: DataBus?): MutableMap<String, Any> {
        val pvpInfo =
            getRingHouseDriver(dataBus)?.getSlice(SliceManager.PVP_SLICE)?.pvpInfo
        val info = pvpInfo?.pkRoundInfo
        return HashMap<String, Any>().apply {
            // 各埋点事件共用的参数
            this["role_pvp"] = PvpHelper.getPvpRuleRole(dataBus)
            // Each round field is sent as a string. A supportMode of 2 becomes "2", and a null one
            // becomes "0".
            this["supportMode"] = info?.supportMode?.toString() ?: "0"
            this["numTyp"] = info?.numType?.toString() ?: "0"
            this["feeGear"] = info?.feeGear?.toString() ?: "0"
        }
    }

    /**
     * Exposure event: type "exp", id "hlyy_exp", with the page under "yemian_exp".
     */
    fun trackExpPvp(dataBus: DataBus?, page: String) {
        val params = getPvpCommonMap(dataBus).apply {
            this["yemian_exp"] = page
        }
        RingAnalyticsV2.getInstance().onEvent("exp", "hlyy_exp", params)
    }

    /**
     * Click event: type "clk", id "hlyy_clk", with the button under "anniu".
     */
    fun trackClickPvp(dataBus: DataBus?, click: String) {
        val params = getPvpCommonMap(dataBus).apply {
            this["anniu"] = click
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "hlyy_clk", params)
    }

    /**
     * Also a "clk" event, but it goes to the separate id "hlyy_clk_2" and puts the button under
     * "anniu_xinzeng". A value sent here does not show up under "hlyy_clk".
     */
    fun trackClick2Pvp(dataBus: DataBus?, click: String) {
        val params = getPvpCommonMap(dataBus).apply {
            this["anniu_xinzeng"] = click
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "hlyy_clk_2", params)
    }
}
