/*
 * Keeps one process-wide store of group chat state shared across pages. A lazily created Provider
 * holds every value, and each IProvider method except the two clear methods delegates to it. The
 * companion keeps the single instance and creates it on the first firstNewInstance call.
 * destroyDriver drops that instance, so the next call starts empty.
 */
package cn.syvefen.android.component.cg.groupChat

import cn.quarolor.android.base.block_frame.block.PvdKey
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.quarolor.android.base.block_frame.frame.Provider
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.lib.utils.util.MateUserCache

/**
 * 单群公共ViewModel
 */
class GroupChatGlobalDriver private constructor() : IProvider {

    private val provider by lazy { Provider() }

    /**
     * destroyDriver does not clear this map. It goes away only with the dropped instance.
     */
    val joinGroupMap = HashMap<String, Boolean>()

    /**
     * Left empty, so clearing through the IProvider interface keeps all stored values. Only
     * destroyDriver empties the provider.
     */
    override fun clear() {

    }

    override fun clearX() {

    }

    fun destroyDriver() {
        this.provider.clear()
        // After this, getInstance returns null until firstNewInstance runs again.
        instance = null
    }

    override fun <T> get(clz: Class<T>?): T? = this.provider.get(clz)

    override fun <T> getX(key: PvdKey<T>?): T? = this.provider.getX(key)

    override fun <T> observe(clz: Class<T>): Observable<T> = this.provider.observe(clz)

    override fun <T> observeX(key: PvdKey<T>): Observable<T> = this.provider.observeX(key)

    override fun provide(o: Any?) {
        this.provider.provide(o)
    }

    override fun <T> provideX(key: PvdKey<T>?, value: T?) {
        this.provider.provideX(key, value)
    }

    override fun <T> remove(c: Class<T>?) {
        this.provider.remove(c)
    }

    override fun <T> removeX(key: PvdKey<T>?) {
        this.provider.removeX(key)
    }


    companion object {
        @Volatile
        var instance: GroupChatGlobalDriver? = null
            @JvmName("currentInstance") get

        @JvmStatic
        fun getInstance(): GroupChatGlobalDriver? = instance

        /**
         * Returns the current instance if there is one; otherwise it creates one and stores it
         * first.
         */
        fun firstNewInstance(): GroupChatGlobalDriver {
            return instance ?: GroupChatGlobalDriver().apply { instance = this }
        }

        @JvmStatic
        fun isNormalUser(): Boolean {
            // True when no limit check model is cached. Otherwise it is true only for the NORMAL
            // limit type.
            return MateUserCache.instance.get("USER_LIMIT_CHECK", LimitCheckModel::class.java)?.let { model ->
                model.userLimitType == LimitCheckModel.NORMAL
            }
                ?: true
        }

    }
}
