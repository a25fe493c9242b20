/*
 * Forwards events to the registered IWidgetUT; they are dropped until setWidgetUT runs.
 */
package cn.syvefen.lib.widget.toast

object WidgetUT {
    private var ut: IWidgetUT? = null
    fun onEvent(type: String, eventId: String,vararg data:String) {
        ut?.onEvent(type,eventId,*data)
    }

    fun setWidgetUT(ut: IWidgetUT) {
        this.ut = ut
    }
}
