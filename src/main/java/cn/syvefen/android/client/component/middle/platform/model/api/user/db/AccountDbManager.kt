/*
 * Wraps one ObjectBox store, opened by initNewUserAccountDb, that holds MineCompat account records
 * and PushUnReadCountEntity push records. Each call fetches its box from the store afresh. Before
 * initialisation every call therefore does nothing, or returns null or 0, and callers turn those
 * into defaults. Account lookups are queries on the isMainUser and userIdEcpt properties, while
 * writes put or remove whole records.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.db

import android.content.Context

import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.model.api.user.MineCompat
import cn.syvefen.android.client.component.middle.platform.model.api.user.MineCompat_
import cn.syvefen.android.client.component.middle.platform.model.api.user.MyObjectBox
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushUnReadCountEntity

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

import kotlin.jvm.JvmStatic

@Deprecated(message = "废弃，用AccountDbManagerMMKV")
object AccountDbManager {
    /**
     * Null until initNewUserAccountDb runs; both box getters return null while it is null.
     */
    private var boxStore: BoxStore? = null
    private var applicationContext: Context? = null

    @JvmStatic
    @Volatile
    var isInit = false

    /**
     * 将 [MineCompat] 对象添加到盒子里面。
     */
    @JvmStatic
    internal fun addUser(mineCompat: MineCompat?) {
        if (mineCompat != null) {
            getBoxStore()?.put(mineCompat)
        }
    }

    /**
     * 将一个 [MineCompat] 列表对象添加到盒子中。
     *
     * @param mineCompats 要添加的 [MineCompat] 列表对象
     */
    @JvmStatic
    internal fun addUsers(mineCompats: List<MineCompat>?) {
        getBoxStore()?.put(mineCompats)
    }

    /**
     * 查找所有用户的 [MineCompat] 列表。
     *
     * @return 所有用户的 [MineCompat] 列表
     */
    @JvmStatic
    internal fun findAllUsersCompat(): MutableList<MineCompat>? {
        // Copies the box contents into a mutable list, so callers can change the records and put
        // them back.
        return getBoxStore()?.all?.toMutableList()
    }

    /**
     * 获取账号数量。
     *
     * @param maxCount 最大需要获取的数量。默认为 0。
     * @return 账号数量。
     */
    @JvmStatic
    internal fun getAccountCount(maxCount: Long = 0): Long {
        // maxCount bounds the count, and the default of 0 counts every record. AccountDbHelper
        // passes LIMIT_SIZE.
        return getBoxStore()?.count(maxCount) ?: 0L
    }

    /**
     * 获取MineCompat类型的Box对象。若未初始化，则返回null。
     *
     * @return 返回MineCompat类型的Box对象，若未初始化则返回null。
     */
    @JvmStatic
    fun getBoxStore(): Box<MineCompat>? {
        return boxStore?.boxFor(MineCompat::class.java)
    }

    /**
     * 获取主要用户（即是主要账户的用户）的信息，返回一个 [MineCompat] 对象。
     */
    @JvmStatic
    internal fun getMainUser(): MineCompat? {
        // If several records are marked main, only the first match is returned; an empty result
        // gives null.
        return getBoxStore()?.query()?.equal(
            MineCompat_.isMainUser,
            true
        )?.build()?.find()?.run {
            if (isNotEmpty()) get(0) else null
        }
    }

    /**
     * 获取PushUnReadCountEntity类型的Box对象，若未初始化则返回null
     */
    @JvmStatic
    fun getPushBoxStore(): Box<PushUnReadCountEntity>? {
        return boxStore?.boxFor(
            PushUnReadCountEntity::class.java
        )
    }

    /**
     * 获取从属用户列表
     */
    @JvmStatic
    internal fun getSubUsers(): MutableList<MineCompat>? {
        return getBoxStore()?.query()?.equal(
            MineCompat_.isMainUser,
            false
        )?.build()?.find()
    }

    /**
     * 获取指定用户信息
     * @param userIdEcpt 用户id
     */
    @JvmStatic
    internal fun getUser(userIdEcpt: String?): MineCompat? {
        // A null or empty id returns null without a query. The match ignores letter case, so ids
        // that differ only in case find the same record.
        return if (userIdEcpt.isNullOrEmpty()) null else {
            getBoxStore()?.query()?.equal(
                MineCompat_.userIdEcpt,
                userIdEcpt,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )?.build()?.findFirst()
        }
    }

    /**
     * 初始化账户数据库
     */
    @JvmStatic
    fun initNewUserAccountDb(context: Context) {
        // Opens the store named MineCompat_db using the application context, then marks the
        // manager initialised. In DEBUG builds it also starts the ObjectBox data browser on that
        // store.
        applicationContext = context.applicationContext
        boxStore = MyObjectBox.builder().name("MineCompat_db").androidContext(context.applicationContext).build()
        isInit = true
        if (AppBuildConfig.DEBUG) {
            io.objectbox.android.AndroidObjectBrowser(boxStore)
                .start(context.applicationContext)
        }
    }

    /**
     * 判断当前盒子是否为空
     * @return Boolean? 盒子为空时为true，否则为false；未初始化时为null
     */
    @JvmStatic
    internal fun isEmpty(): Boolean? {
        return getBoxStore()?.isEmpty
    }

    /**
     * 清空不同类型的盒子数据
     */
    @JvmStatic
    internal fun removeAll() {
        // Clears the account box and the push box together.
        getBoxStore()?.removeAll()
        getPushBoxStore()?.removeAll()
    }

    /**
     * 删除指定 MineCompat 对象。
     */
    @JvmStatic
    internal fun removeUser(mineCompat: MineCompat) {
        getBoxStore()?.remove(mineCompat)
    }
}
