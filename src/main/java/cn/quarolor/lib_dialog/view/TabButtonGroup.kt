/*
 * Provides a LinearLayout that forces horizontal orientation in every constructor.
 */
package cn.quarolor.lib_dialog.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 固定水平方向的 LinearLayout
 */
open class TabButtonGroup : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    /**
     * Orientation is set after the super constructor has read the XML attributes, so any
     * android:orientation given in layout files is overridden.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
    }
}
