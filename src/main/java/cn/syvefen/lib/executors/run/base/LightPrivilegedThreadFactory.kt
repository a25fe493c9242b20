/*
 * Thread factory whose threads run each task inside AccessController.doPrivileged, using the
 * access context and context class loader captured when the factory was constructed.
 */
package cn.syvefen.lib.executors.run.base

import java.security.AccessControlContext
import java.security.AccessController
import java.security.PrivilegedAction

class LightPrivilegedThreadFactory(
    prefix: String,
    priority: Int = 4,
    nonBlocking: Boolean = false,
    isDaemon: Boolean = false
) : LightBaseThreadFactory(prefix, priority, nonBlocking, isDaemon) {

    private var acc:AccessControlContext? = AccessController.getContext()
    private var ccl: ClassLoader? = Thread.currentThread().contextClassLoader

    override fun newThread(r: Runnable): Thread {
        return super.newThread(Runnable {
            AccessController.doPrivileged(PrivilegedAction<Void?> {
                // The loader is set before r runs, so the task sees the loader of whoever built
                // the factory.
                Thread.currentThread().contextClassLoader = ccl
                r.run()
                null
            }, acc)
        })
    }
}
