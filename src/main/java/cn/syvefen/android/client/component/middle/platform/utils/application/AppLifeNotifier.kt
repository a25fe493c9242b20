/*
 * Sends app lifecycle events to registered listeners. Callers add SimpleLifeListener instances,
 * and each notify method calls the matching callback on every listener in the order they were
 * added.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application

import kotlin.jvm.JvmStatic

object AppLifeNotifier {

    interface LifeListener {

        fun firstFrame()

        fun onForeground()

        fun onBackground()

        fun afterApplication()
    }

    /**
     * Duplicates are allowed: a listener added twice gets every event twice, and each remove call
     * takes away one entry.
     */
    private val listeners = mutableListOf<LifeListener>()

    @JvmStatic
     fun  addLifeListener(l: SimpleLifeListener) {
        listeners.add(l)
    }

    @JvmStatic
    fun  removeLifeListener(l: SimpleLifeListener) {
        listeners.remove(l)
    }

    @JvmStatic
    fun clearLifeListener() {
        listeners.clear()
    }

    @JvmStatic
    fun notifyAfterApplication() {
        listeners.forEach { it.afterApplication() }
    }

    @JvmStatic
    fun notifyFirstFrame() {
        listeners.forEach { it.firstFrame() }
    }

    @JvmStatic
    fun notifyOnForeground() {
        listeners.forEach { it.onForeground() }
    }

    @JvmStatic
    fun notifyOnBackground() {
        listeners.forEach { it.onBackground() }
    }


    /**
     * Empty defaults let a subclass override only the events it needs.
     */
    open class SimpleLifeListener : LifeListener {

        override fun firstFrame() {

        }

        override fun onForeground() {

        }

        override fun onBackground() {

        }

        override fun afterApplication() {

        }
    }


}
