/*
 * Forwards this container's data calls to an IProvider injected after construction, and turns
 * BizMessage values into the integer messages the base Container sends. Until initDataProvider
 * supplies a provider, lookups return null and writes do nothing.
 */
package cn.syvefen.android.component.cg.block

import android.content.Context
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.syvefen.android.component.cg.message.BizMessage

abstract class ChatBaseContainer(context: Context, rootView: ViewGroup, dataBus: DataBus) :
    Container(dataBus, context, rootView) {
    protected var dataDriver: IProvider? = null
    /**
     * Can be called again to swap providers. Passing null turns every override back into a no-op
     * or null result.
     */
    fun initDataProvider(dataDriver: IProvider?) {
        this.dataDriver = dataDriver
    }

    override fun <T> observe(clz: Class<T>): Observable<T>? {
        return if (dataDriver != null) dataDriver!!.observe(clz) else null
    }

    override fun <T> get(clz: Class<T>?): T? {
        return if (dataDriver != null) dataDriver!!.get(clz) else null
    }

    override fun provide(o: Any?) {
        if (dataDriver != null) dataDriver!!.provide(o)
    }

    override fun <T> remove(c: Class<T>?) {
        if (dataDriver != null) dataDriver!!.remove(c)
    }

    override fun clear() {
        if (dataDriver != null) dataDriver!!.clear()
    }

    override val iProvider: IProvider?
        get() = dataDriver

    /**
     * The message goes out as the enum ordinal, so reordering BizMessage constants changes the
     * ints that receivers see; the first constant is sent as 0.
     */
    fun sendMessage(msgType: BizMessage) {
        super.sendMessage(msgType.ordinal)
    }

    fun sendMessage(msgType: BizMessage, o: Any?) {
        super.sendMessage(msgType.ordinal, o)
    }

}
