/*
 * A button with a click handler, a total time, and an optional listener called when the time is
 * up.
 */
package cn.quarolor.lib_dialog.element

import android.view.View
import cn.quarolor.lib_dialog.base.TimeUpListener

open class ButtonTimeElement(
    val text: CharSequence,
    val onClickListener: View.OnClickListener,
    val totalTime: Int,
    val timeUpListener: TimeUpListener?
) : BaseElement()
