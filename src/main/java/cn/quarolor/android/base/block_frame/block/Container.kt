/*
 * A Container owns a screen's blocks: its constructor instantiates every class from blocks(),
 * builds their views into rootView and keeps them in load order for lifecycle fan-out. It also
 * holds the Provider that all its blocks read, write and observe. sendMessage enqueues on a
 * message-thread Handler, and handleMessage picks the receiving blocks and caches that choice per
 * message type. runOnUiThread moves work to the main looper, and onDestroy drops pending work and
 * quits the message thread if the container started it.
 */
package cn.quarolor.android.base.block_frame.block

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.DefaultObservable
import cn.quarolor.android.base.block_frame.frame.DefaultObservableX
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.quarolor.android.base.block_frame.frame.Provider
import cn.quarolor.insight.log.core.SLogApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class Container(val dataBus: DataBus,val context: Context,val rootView:ViewGroup) :
    IProvider,
    Handler.Callback{

    private val uiHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    @Volatile
    private var msgHandler:Handler? = null

    @Volatile
    private var isCustomHandler = false

    val containerMsgHandler:Handler
        get() = getMsgHandler()

    open val iProvider:IProvider?
        get() = provider


    /**
     * Subclasses may return an existing Looper for message handling; returning null makes
     * getMsgHandler start and own a dedicated HandlerThread.
     */
    protected open fun onCreateMsgLooper():Looper?{
        return null
    }

    val containerUIHandler:Handler
        get() = uiHandler

    private val provider:Provider by lazy {
        Provider()
    }
    private val blockList = CopyOnWriteArrayList<Block>()

    /**
     * Maps a message type to the blocks that accept it; handleMessage fills it lazily and reset
     * empties it.
     */
    private val msgBlocks = ConcurrentHashMap<Int,MutableList<Block>>()

    /**
     * This runs inside Container's constructor, so a subclass's blocks() is called before the
     * subclass's own properties are initialised and cannot rely on them.
     */
    init {
        loadBlocks()
    }

    /**
     * Double-checked creation under a lock on Container's class, which every container shares; the
     * volatile field lets later calls skip the lock.
     */
    private fun getMsgHandler():Handler{
        if(msgHandler==null){
            synchronized(Container::class.java){
                if(msgHandler==null){
                    var looper = onCreateMsgLooper()
                    if(looper==null) {
                        // Records that this container started the thread itself, so onDestroy
                        // knows to quit its looper.
                        isCustomHandler = true
                        val handlerThread = HandlerThread("ContainerMsgThread")
                        handlerThread.start()
                        looper = handlerThread.looper
                    }
                    msgHandler = Handler(looper!!,this)
                }
            }
        }
        return msgHandler!!
    }

    open fun finish() {
        if (context is Activity) {
            context.finish()
        }
    }

    open fun onStart(){
        blockList.forEach {
            it.onStart()
        }
    }

    open fun onStop(){
        blockList.forEach {
            it.onStop()
        }
    }

    open fun onPause(){
        blockList.forEach {
            it.onPause()
        }
    }


    open fun onResume(){
        blockList.forEach {
            it.onResume()
        }
    }

    open fun onDestroy(){
        blockList.forEach {
            it.onDestroy()
        }
        getMsgHandler().removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        if(isCustomHandler){
            // A looper supplied by onCreateMsgLooper is left running.
            getMsgHandler().looper.quitSafely()
        }
        iProvider?.clear()
    }

    private fun loadBlocks(){
        if(blocks().isEmpty()) return
        for (c in blocks()) {
            try {
                // A class without a public single-Container constructor, or one that throws while
                // building its view, is printed and skipped, and later blocks still load.
                val bk = c.getConstructor(Container::class.java).newInstance(this) as Block
                bk.onCreateView(rootView)
                blockList.add(bk)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // During construction msgHandler is still null, so nothing is posted; on reset this clears
        // the cache again after the new blocks are in place.
        msgHandler?.post {
            msgBlocks.clear()
        }
    }

    /**
     * 重新加载
     */
    open fun reset(){
        blockList.forEach {
            it.onDestroy()
        }
        getMsgHandler().removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        blockList.clear()
        // This is posted after the removal above, so it is not removed. Messages sent after reset
        // queue behind it, so they are matched against the new blocks, not the destroyed ones.
        getMsgHandler().post {
            msgBlocks.clear()
        }
        rootView.removeAllViews()
        loadBlocks()
        onCreate()
    }

    abstract fun blocks():List<Class<out Block>>



    override fun clear() {
        provider.clear()
    }

    override fun clearX() {
        provider.clearX()
    }

    override fun <T> get(clz: Class<T>?): T? {
        return provider.get(clz)
    }

    override fun <T> getX(key: PvdKey<T>?):T?{
        return provider.getX(key)
    }

    override fun <T> observe(clz: Class<T>): Observable<T>? {
        // If the provider yields no Observable, a DefaultObservable bound to this container is
        // returned, so the result here is never null.
        return iProvider?.observe(clz)?:DefaultObservable(clz,this)
    }

    override fun <T> observeX(key: PvdKey<T>):Observable<T>?{
        return iProvider?.observeX(key)?:DefaultObservableX(key,this)
    }

    override fun provide(o: Any?) {
        provider.provide(o)
    }

    override fun <T> provideX(key: PvdKey<T>?, value: T?) {
        provider.provideX(key,value)
    }

    override fun <T> remove(c: Class<T>?) {
        provider.remove(c)
    }

    override fun <T> removeX(key: PvdKey<T>?) {
        provider.removeX(key)
    }

    fun runOnUiThread(runnable: Runnable) {
        // On the main thread the runnable runs at once, before this call returns; otherwise it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            uiHandler.post(runnable)
        }
    }

    fun runOnUiThreadDelay(runnable: Runnable,delay:Long) {
        uiHandler.postDelayed(runnable,delay)
    }


    /**
     * Example: the first message with what = 5 asks every block canReceiveMessage(5) in load order
     * and stores the matches, and later what = 5 messages reuse that list. If one block throws,
     * the exception is logged and the rest still receive the message. Returning true marks the
     * message handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        var msgMap = msgBlocks[what]
        if(msgMap==null){
            msgMap = mutableListOf()
            blockList.forEach {
                if(it.canReceiveMessage(what))msgMap!!.add(it)
            }
            msgBlocks[what] = msgMap
        }
        msgMap.forEach {
            try {
                it.onReceiveMessage(what, msg.obj)
            }catch (e:Exception){
                SLogApi.writeClientError(100709002,"${e.message},msgType=${what},block=${it} obj=${msg.obj}")
            }
        }
        return true
    }


    fun sendMessage(i: Int) {
        this.sendMessage(i,null)
    }

    fun sendMessage(i: Int,o:Any?){
        // A recycled Message with what = i and obj = o, delivered to handleMessage on the message
        // thread.
        Message.obtain(getMsgHandler(),i,o).sendToTarget()
    }

    /**
     * 方便获取一系列状态值
     */
    open fun onCreate(){
    }

    @Deprecated("已废弃，请使用updateX")
    fun <T> update(clz: Class<T>, obj: T?) {
        observe(clz)?.update(object : IUpdate<T> {
            override fun update(t: T?): T? {
                return obj
            }
        })
    }

    fun <T> updateX(key: PvdKey<T>, obj: T?) {
        observeX(key)?.update(object : IUpdate<T> {
            override fun update(t: T?): T? {
                return obj
            }
        })
    }

}
