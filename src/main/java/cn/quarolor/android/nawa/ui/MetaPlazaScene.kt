/*
 * A source-retained annotation whose companion holds the integer codes 0 to 5 for the plaza scene
 * kinds.
 */
package cn.quarolor.android.nawa.ui

import kotlin.annotation.AnnotationRetention

/**
 * SOURCE retention drops the annotation at compile time, so it is never visible at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MetaPlazaScene {
    companion object {
        /**
         * 一面变另一面
         */
        const val HALF_SCENE = 0

        /**
         * 一面变两面
         */
        const val FULL_SCENE_1 = 1

        /**
         * 左右变另左右
         */
        const val FULL_SCENE_2 = 2

        /**
         * 三面变三面
         */
        const val FULL_SCENE_3 = 3

        /**
         * 守护场景
         */
        const val SELF_SCENE = 4

        /**
         * 其他场景
         */
        const val OTHER_SCENE = 5
    }
}
