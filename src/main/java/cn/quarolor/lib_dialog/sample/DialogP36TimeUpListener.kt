/*
 * Supplies a TimeUpListener whose timeUp callback performs no action when called.
 */
package cn.quarolor.lib_dialog.sample

import cn.quarolor.lib_dialog.base.TimeUpListener

class DialogP36TimeUpListener : TimeUpListener {
    override fun timeUp() {

    }
}
