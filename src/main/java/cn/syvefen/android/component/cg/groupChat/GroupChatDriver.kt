package cn.syvefen.android.component.cg.groupChat

import cn.syvefen.android.component.cg.groupChat.ext.LastedRoomStatus
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.PvdKey
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.quarolor.android.base.block_frame.frame.Provider
import cn.syvefen.android.component.cg.groupChat.ext.maxManagerCnt
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage

/**
 * Data and message hub of the open group chat: holds the group's data (ImGroupBean, MyInfoInGroup,
 * GroupManagerInfos, ...) for its containers and pages, and passes BizMessage events to every
 * registered container. One driver per open group; firstNewInstance makes a new one when another
 * group is opened.
 */
class GroupChatDriver private constructor(val groupId: String) : IProvider {

    private val provider by lazy { Provider() }

    private val containers = LinkedHashMap<String, Container>()

    /** Messages whose voice-to-text result is being shown. */
    val translateMessages: MutableList<ImMessage> = ArrayList()

    var isReport = false

    var mIsPlayingAnimation = false

    /** Newest video-party room of each owner id, as the share rows last got it from the server. */
    val videoPartyRoomIdMap: HashMap<String, LastedRoomStatus>? = HashMap()

    /** Set once the page's first data load is done; history loading waits for it. */
    var canTryToLoadHistory = false

    /** Opened as a preview (not a member yet): message rows are blocked. */
    var previewGroupMode = false

    /** Delete the conversation again when the page is left without any message being sent. */
    var needDelete = false
        @JvmName("changeNeedDelete") set

    private var searchImMessage: ImMessage? = null

    private var unReadCount = 0

    val conversation: Conversation?
        get() = ImManager.getInstance().chatManager.getConversation(groupId, 1)

    val maxMangerCount: Int
        get() = maxManagerCnt

    fun setNeedDelete(needDelete: Boolean) {
        this.needDelete = needDelete
    }

    fun setSearchImMessage(message: ImMessage?) {
        this.searchImMessage = message
    }

    fun setUnReadCount(count: Int) {
        this.unReadCount = count
    }

    /** The message the page was opened at from a history search; null for a plain open. */
    fun getSearchImMessage(): ImMessage? = searchImMessage

    /** Unread messages of the group when the page was opened. */
    fun getUnReadCount(): Int = unReadCount

    fun addContainer(key: String, container: Container) {
        synchronized(containers) { containers[key] = container }
    }

    fun removeContainer(key: String) {
        synchronized(containers) { containers.remove(key) }
    }

    fun clearContainer() {
        synchronized(containers) { containers.clear() }
    }

    fun sendMessage(msgType: BizMessage) {
        sendMessage(msgType, null)
    }

    /**
     * Every registered container gets the event (by the enum's ordinal, as ChatBaseContainer sends).
     */
    fun sendMessage(msgType: BizMessage, o: Any?) {
        val targets = synchronized(containers) { ArrayList(containers.values) }
        targets.forEach { it.sendMessage(msgType.ordinal, o) }
    }

    fun destroyDriver() {
        provider.clear()
        clearContainer()
        translateMessages.clear()
        if (instance === this) {
            instance = null
        }
    }

    override fun clear() {
        provider.clear()
    }

    override fun clearX() {
        provider.clearX()
    }

    override fun <T> get(clz: Class<T>?): T? = provider.get(clz)

    override fun <T> getX(key: PvdKey<T>?): T? = provider.getX(key)

    override fun <T> observe(clz: Class<T>): Observable<T> = provider.observe(clz)

    override fun <T> observeX(key: PvdKey<T>): Observable<T> = provider.observeX(key)

    override fun provide(value: Any?) {
        provider.provide(value)
    }

    override fun <T> provideX(key: PvdKey<T>?, value: T?) {
        provider.provideX(key, value)
    }

    override fun <T> remove(clz: Class<T>?) {
        provider.remove(clz)
    }

    override fun <T> removeX(key: PvdKey<T>?) {
        provider.removeX(key)
    }

    companion object {
        @Volatile
        var instance: GroupChatDriver? = null
            @JvmName("currentInstance") get

        @JvmStatic
        fun getInstance(): GroupChatDriver? = instance

        /**
         * The driver of groupId: the current one when it is for the same group, else a new one
         * (the old one is dropped).
         */
        @JvmStatic
        fun firstNewInstance(groupId: String): GroupChatDriver {
            val current = instance
            if (current != null && current.groupId == groupId) {
                return current
            }
            current?.destroyDriver()
            return GroupChatDriver(groupId).also { instance = it }
        }
    }
}
