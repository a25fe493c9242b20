/*
 * Exposes A/B experiment switches as booleans: each member reads one experiment id's Char value
 * through Exp.getValue, with ExpUtils.default(Char::class) as the fallback and false as the last
 * argument. A switch is true only when the value is 'a', and the value is read again on every
 * access, with no caching here.
 */
package cn.syvefen.android.component.home.util

import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

import kotlin.jvm.JvmStatic

object UserABTestUtils {
    /**
     * 回流
     */
    @JvmStatic
    val isBackFlowV2: Boolean
        get() = Exp.getValue("210787", Char::class, ExpUtils.default(Char::class), false) == 'a'

    /**
     * 星球
     */
    @JvmStatic
    val isPlanetHomeShow: Boolean
        get() = Exp.getValue(
            "210405",
            Char::class,
            ExpUtils.default(Char::class),
            false
        ) == 'a'

    /**
     * 是否在可见视图中展示
     */
    @JvmStatic
    val isShowInVisibleView: Boolean
        get() = Exp.getValue(
            "210860",
            Char::class,
            ExpUtils.default(Char::class),
            false
        ) == 'a'

    /**
     * 是否需要发送查看他人帖子的消息
     */
    @JvmStatic
    fun needChatOtherPost(): Boolean {
        return (Exp.getValue("211276", Char::class, ExpUtils.default(Char::class), false) == 'a')
    }

    /**
     * 是否需要展示虚拟装扮
     */
    @JvmStatic
    fun needShowVirtualDress(): Boolean {
        return (Exp.getValue("211322", Char::class, ExpUtils.default(Char::class), false) == 'a')
    }

    /**
     * 关注提醒
     */
    @JvmStatic
    fun userFollowTipV2(): Boolean {
        return (Exp.getValue("211420", Char::class, ExpUtils.default(Char::class), false) == 'a')
    }
}
