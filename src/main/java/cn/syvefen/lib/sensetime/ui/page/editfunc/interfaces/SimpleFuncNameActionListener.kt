/*
 * Implements every OnFuncNameActionListener callback as an empty body, so subclasses override only
 * the events they need.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces

open class SimpleFuncNameActionListener : OnFuncNameActionListener {
    override fun onActionReset(position: Int) {
    }

    override fun onActionClose(position: Int) {
    }

    override fun onActionConfirm(position: Int) {
    }

    /**
     * Seek-bar progress is ignored unless a subclass overrides this.
     */
    override fun onActionSeekBarChanged(
        progress: Int,
        position: Int
    ) {
    }

    override fun onTextConfirm(position: Int) {

    }
}
