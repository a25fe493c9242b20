/*
 * Builds linear GradientDrawables from hex color strings for card backgrounds. Each acquire method
 * has a default color pair that callers can override, and passes it to the private two-argument
 * gradientDrawable, which draws left to right with the shared companion radius. The public
 * overloads instead take a corner radius in dp that defaults to 0, and one of them also takes a
 * gradient direction. Colors go through Color.parseColor, which throws on a string it cannot
 * parse. Only the overload with an orientation catches that and returns an empty drawable.
 */
package cn.syvefen.android.component.planet.planeta.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import cn.syvefen.lib.basic.utils.ScreenUtils

class CardColor {
    companion object {
        /**
         * This value is computed from 8dp when the companion is first used and is shared by every
         * acquire drawable. Because it is a var, a new value applies only to drawables created
         * after the change.
         */
        var radius: Float = ScreenUtils.dpToPx(8f).toFloat()
        fun acquireVideoMatchBg(startColor: String = "#D74F3D", endColor: String = "#F09F71"): Drawable {
            return gradientDrawable(startColor, endColor)
        }

        fun acquireVoiceMatchBg(startColor: String = "#5D4EBE", endColor: String = "#8867D2"): Drawable {
            return gradientDrawable(startColor, endColor)
        }

        fun acquireRingMatchBg(startColor: String = "#4D82E8", endColor: String = "#58BBCE"): Drawable {
            return gradientDrawable(startColor, endColor)
        }

        fun acquireTextGroupBg(startColor: String = "#149FB2", endColor: String = "#3ECEB4"): Drawable {
            return gradientDrawable(startColor, endColor)
        }

        fun acquireChatGroupBg(startColor: String = "#A834CC", endColor: String = "#DE619D"): Drawable {
            return gradientDrawable(startColor, endColor)
        }

        fun acquireVideoPartyBg(startColor: String = "#E473A3", endColor: String = "#9A78D1"): Drawable {
            return gradientDrawable(startColor, endColor)
        }

        fun acquireLoveBellBg(startColor: String = "#E4547F", endColor: String = "#ED7868"): Drawable {
            return gradientDrawable(startColor, endColor)
        }

        fun acquireSchoolBarBg(startColor: String = "#E2813A", endColor: String = "#F3A266"): Drawable {
            return gradientDrawable(startColor, endColor)
        }

        /**
         * 主要圆角 gradientDrawable
         * @param startColor 左 #ffffff
         * @param endColor 右 #ffffff
         */
        private fun gradientDrawable(startColor: String, endColor: String): GradientDrawable {
            // A malformed color makes parseColor throw IllegalArgumentException, and this method
            // does not catch it.
            val colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
            return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
                cornerRadius = radius
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }

        /**
         * 微调 gradientDrawable
         * @param startColor 左 #ffffff
         * @param endColor 右 #ffffff
         */
        @JvmStatic
        fun gradientDrawableLR(startColor: String, endColor: String, radiusDp: Int = 0): GradientDrawable {
            val colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
            return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
                // radiusDp is converted to pixels here, so the default of 0 gives square corners.
                cornerRadius = ScreenUtils.dpToPx(radiusDp).toFloat()
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }

        /**
         * Passing the same color for both ends gives a flat single-color fill, for example
         * gradientDrawable("#149FB2", 4) returns a solid shape with 4dp corners.
         */
        @JvmStatic
        fun gradientDrawable(color: String, radiusDp: Int = 0) = gradientDrawableLR(color, color, radiusDp)

        /**
         * 微调 gradientDrawable
         * @param startColor 左 #ffffff
         * @param endColor 右 #ffffff
         */
        fun gradientDrawable(
            startColor: String, endColor: String, radiusDp: Int = 0,
            orientation: GradientDrawable.Orientation
        ): GradientDrawable {
            try {
                val colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
                    cornerRadius = ScreenUtils.dpToPx(radiusDp).toFloat()
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    // The constructor sets LEFT_RIGHT, and this call then replaces it with the
                    // requested direction.
                    setOrientation(orientation)
                }
            } catch (e: Throwable) {
                // Any failure while parsing or building returns a GradientDrawable with no colors
                // instead of throwing.
                return GradientDrawable()
            }
        }
    }
}
