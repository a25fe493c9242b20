/*
 * Serializable RGB color; its intensity, -1 by default, changes the length of getRGB's output.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

data class AspectColorMo(
    var r: Int = 0,
    var g: Int = 0,
    var b: Int = 0,
    var intensity: Float = -1f
) : Serializable {
    override fun toString(): String = "r = $r,g = $g,b = $b,intensity = $intensity"

    /**
     * Channels divided by 255 with alpha 1; r=51 gives 0.2.
     */
    fun getRGBF(): FloatArray = floatArrayOf(r / 255f, g / 255f, b / 255f, 1f)

    /**
     * Positive intensity appends two zeros (five values); otherwise three.
     */
    fun getRGB(): DoubleArray {
        return when {
            intensity > 0f -> {
                doubleArrayOf(r.toDouble(), g.toDouble(), b.toDouble(), 0.0, 0.0)
            }
            else -> {
                doubleArrayOf(r.toDouble(), g.toDouble(), b.toDouble())
            }
        }
    }
}
