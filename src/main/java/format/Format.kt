package format

/**
 * The text of a 0-100 progress value, whole percents without the "%" (the caller appends it):
 * cut down like the progress bar's own Int, so 99.6 shows 99 until the work is done.
 */
fun formatPercent(value: Float): String = value.toInt().toString()
