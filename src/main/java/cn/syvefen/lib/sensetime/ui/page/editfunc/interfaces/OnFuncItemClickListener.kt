/*
 * Callback receiving a clicked item, untyped and possibly null, plus its list position.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces

interface OnFuncItemClickListener {
    fun onFuncItemClick(item: Any?, position: Int)
}
