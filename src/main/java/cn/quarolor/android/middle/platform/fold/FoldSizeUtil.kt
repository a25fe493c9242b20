/*
 * Computes a maximum child width, halving the screen width once it exceeds a configurable
 * threshold.
 */
package cn.quarolor.android.middle.platform.fold

import cn.daldedex.android.config.SConfiger
import cn.daldedex.android.utils.MateScreenUtil

class FoldSizeUtil {
    companion object {

        private const val FOLD_WIDTH_THRESHOLD = "FoldWidthThreshold"

        /**
         * Read once on first use, and 1440 when the config returns null.
         */
        private val foldWidthThreshold by lazy {
            SConfiger.getInt(FOLD_WIDTH_THRESHOLD, 1440) ?: 1440
        }

        /**
         * 屏幕宽度超过阈值时返回屏幕宽度的一半
         */
        fun childMaxWidth(): Int {
            // A width of 2200 gives 1100, while exactly 1440 stays whole.
            return if (MateScreenUtil.getScreenWidth() > foldWidthThreshold) {
                MateScreenUtil.getScreenWidth() / 2
            } else {
                MateScreenUtil.getScreenWidth()
            }
        }

    }
}
