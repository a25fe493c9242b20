/*
 * Gives access to two MMKV stores: a multi-process one opened when the object is first loaded, and
 * a single-process one created on first use that only the main process may open. MMKV must already
 * be initialized before SKV is first referenced, and init(true) must have run before single()
 * works.
 */
package cn.syvefen.android.lib.common.utils.mmkv

import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmStatic

object SKV {
    private val multiMmkv = MMKV.mmkvWithID("ring_nbmmkv", MMKV.MULTI_PROCESS_MODE)
    private var singleMmkv: MMKV? = null
    private var sIsMainProcess = false

    /**
     * 初始化
     *
     * @param sIsMainProcess 是否是主进程
     */
    @JvmStatic
    fun init(sIsMainProcess: Boolean) {
        this.sIsMainProcess = sIsMainProcess
    }

    /**
     * 多进程模式，会将不同进程产生的数据变更进行同步，有一定性能开销
     * 如果你的数据从仅从当前进程读取，可以考虑使用 single()
     *
     * @return multi MMKV instance
     */
    @JvmStatic
    fun multi(): MMKV {
        return multiMmkv
    }

    /**
     * 单进程模式，如果此模式下切换到多进程模式，会有数据丢失风险
     *
     * @return single MMKV instance
     */
    @JvmStatic
    fun single(): MMKV {
        if (!sIsMainProcess) {
            throw IllegalStateException("mmkv单进程模式不允许在多进程使用，会导致偶现丢数据，多进程场景请使用 multi()")
        }
        if (singleMmkv == null) {
            singleMmkv = MMKV.mmkvWithID("ring_forever")
        }
        return singleMmkv!!
    }
}
