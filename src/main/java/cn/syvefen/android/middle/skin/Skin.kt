/*
 * Declares the five variant factories that BaseSkin.skin chooses between, each building a T.
 */
package cn.syvefen.android.middle.skin

/**
 * Description:Skin的配置
 */
interface Skin<T : Any> {
    fun createDaySkin(): T

    fun createNightSkin(): T

    fun createRedSkin(): T

    fun createRedNightSkin(): T

    fun createGreySkin(): T
}
