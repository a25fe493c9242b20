package cn.syvefen.android.component.home.config

/**
 *
 * Description: 小程序appid
 *
 */
enum class MiniConfig(val test: Int, val uat: Int, val pro: Int) {

    /**
     * Constructor order is test, uat, pro; this is the only entry whose production id differs from
     * its test id.
     */
    MINI_NIGHT_WOLF(18, 18, 24), //猜天黑

    //狼人杀
    MINI_WOLF_KILL(13, 13, 13), //狼人杀

    //星星
    MINI_CONSTELLATION(31, 31, 31),

    //电子宠物
    MINI_ELECTRON_PET(10, 10, 10),

    //荣耀擂台测试
    MINI_RING_TEST(27, 27, 27),

}
