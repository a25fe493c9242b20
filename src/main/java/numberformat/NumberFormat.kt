package numberformat

import kotlin.math.floor

/**
 * The value rounded to a whole number as a 0-decimal format prints it: half up, away from zero
 * (20.4 -> 20, 20.5 -> 21, -20.5 -> -21).
 */
fun Float.fastFormatD0(): Int =
    if (this >= 0f) floor(this + 0.5f).toInt() else -floor(-this + 0.5f).toInt()
