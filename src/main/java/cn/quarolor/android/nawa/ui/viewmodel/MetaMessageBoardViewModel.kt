/*
 * Drives one user's message board screen: it loads the board page by page, checks and deletes
 * single messages and fetches unread counts, and publishes each result through its own LiveData.
 * boardUserIdEcpt picks whose board is loaded and checked, so it must be set before loadData or
 * checkBoardMsg is called. initParams fills targetMsgId from the launching Intent. Paging keeps
 * its cursor in lastMsgId: a first-page load always sends "-1", and each response overwrites the
 * cursor. Every request is observed on the main thread and registered with the RxViewModel base,
 * so callbacks write LiveData values directly.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.model.BoardMsgCheckMo
import cn.quarolor.android.nawa.model.MessageBoardUnReadMo
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.request.BoardMsgCheckRequest
import cn.quarolor.android.nawa.request.MessageBoardDelRequest
import cn.quarolor.android.nawa.response.MessageBoardResponse
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

import app.rx.MainThreadScheduler

import io.reactivex.disposables.Disposable

class MetaMessageBoardViewModel(app: Application) : RxViewModel(app) {
    companion object {
        /**
         * Intent extra key read by initParams; when the extra is absent, targetMsgId is set to -1.
         */
        const val BOARD_MSG_ID = "boardMsgId"
    }

    //消息板块列表
    public var messageBoardListLiveData = MutableLiveData<MessageBoardResponse>() //消息板块列表
    public var squareShareSwitchLiveData =
        MutableLiveData<Boolean>() //是否允许社区参与页显示广场分享  true显示，false 不显示
    public var flipMessageListLiveData = MutableLiveData<List<MetaMessageBoardItemMo>>() //小纸条模型（只有小纸条）
    public var hasNextLiveData = MutableLiveData<Boolean>() //是否有下一页
    public var messageDelLiveData = MutableLiveData<MetaMessageBoardItemMo>()//删除留言
    public var messageUnReadLiveData = MutableLiveData<MessageBoardUnReadMo>()//获取 每天看过多少条全部留言看过多少条--未读条数
    public var checkMsgLiveData = MutableLiveData<Boolean>()
    public var firstPageStatusLiveData = MutableLiveData<Boolean>()//第一页数据是否拉取成功
    public var boardUserIdEcpt: String = ""
    /**
     * Paging cursor sent for pages after the first. A success stores the response's cursor, which
     * is null if the response is null, and an error resets it to "-1", the same value a first-page
     * load sends.
     */
    public var lastMsgId: String? = "-1"
    public var targetMsgId: Int? = -1
    public var lastUnread = 0
    /**
     * Holds the most recent loadData subscription, whether first page or not, so a new first-page
     * load can dispose it before starting.
     */
    private var firstPageDispose: Disposable? = null


    /**
     * Asks the server whether message id on the current board still exists. valid 0 shows the
     * server's errorToast, or a default text when that is empty, and posts false. valid 1 posts
     * true. A null body, any other valid value or a request error posts nothing, so observers see
     * no change.
     */
    fun checkBoardMsg(id: String) {
        val boardMsgCheckRequest = BoardMsgCheckRequest()
        boardMsgCheckRequest.id = id
        boardMsgCheckRequest.boardUserIdEcpt = boardUserIdEcpt
        register(MetaPlazaApiService.checkBoardMsg(boardMsgCheckRequest)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<BoardMsgCheckMo>() {
                override fun error(code: Int, msg: String?) {

                }

                override fun success(mo: BoardMsgCheckMo?) {
                    if (mo != null) {
                        if (mo.valid == 0) {
                            if (mo.errorToast.isNullOrEmpty()) {
                                MateToast.showToast("此条留言已删除")
                            } else {
                                MateToast.showToast(mo.errorToast)
                            }
                            checkMsgLiveData.value = false

                        } else if (mo.valid == 1) {
                            checkMsgLiveData.value = true
                        }
                    }
                }
            }))
    }

    /**
     * 删除某一条消息
     *
     * @param item item
     */
    fun delBoardMsg(item: MetaMessageBoardItemMo) {
        val messageBoardDelRequest = MessageBoardDelRequest()
        // item.id must be non-null, or the !! throws before any request is sent. The board owner
        // is taken from the item, not from boardUserIdEcpt.
        messageBoardDelRequest.id = item.id!!
        messageBoardDelRequest.boardUserIdEcpt = item.userIdEcpt

        register(MetaPlazaApiService.messageBoardDel(messageBoardDelRequest)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<Void>() {
                override fun error(code: Int, msg: String?) {
                    // Null tells observers the delete failed; on success the same item instance is
                    // posted so the screen can remove it.
                    messageDelLiveData.value = null
                }

                override fun success(v: Void?) {
                    messageDelLiveData.value = item

                }
            }))
    }

    fun getUnReadMsg(targetUserId: String) {
        register(MetaPlazaApiService.getUnReadInfo(targetUserId)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<MessageBoardUnReadMo>() {
                override fun error(code: Int, msg: String?) {
                    // Both error and success post a value, so a null value means no unread info is
                    // available.
                    messageUnReadLiveData.value = null
                }

                override fun success(mo: MessageBoardUnReadMo?) {
                    messageUnReadLiveData.value = mo
                }
            }))
    }

    fun initParams(intent: Intent) {
        targetMsgId = intent.getIntExtra(BOARD_MSG_ID, -1)
    }

    /**
     * 加载留言单板块
     *
     * @param isFirstPage 是否第一页
     */
    fun loadData(isFirstPage: Boolean) {
        //第一页防重复
        if (firstPageDispose != null && isFirstPage) {
            // Only a first-page load cancels the previous subscription, and it cancels whichever
            // load was stored last. Example: page 2 is in flight when a refresh starts, so page 2
            // is disposed and its result never arrives. Next-page loads never cancel one another.
            firstPageDispose?.dispose()
        }
        // A first page always requests from cursor "-1"; later pages continue from lastMsgId.
        val disposable: Disposable =
            MetaPlazaApiService.getMessageBoardList(boardUserIdEcpt, if (isFirstPage) "-1" else lastMsgId)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : HttpSubscriber<MessageBoardResponse>() {
                    override fun error(code: Int, msg: String?) {
                        messageBoardListLiveData.value = null
                        // After a failure the cursor goes back to the start, and posting hasNext
                        // false stops further paging.
                        lastMsgId = "-1"
                        if (isFirstPage) {
                            firstPageStatusLiveData.value = false
                        }
                        hasNextLiveData.value = false
                    }

                    override fun success(response: MessageBoardResponse?) {
                        // The response's fields are copied even when the response is null, so
                        // hasNext and the share switch may be posted as null.
                        lastMsgId = response?.lastMsgId
                        hasNextLiveData.value = response?.hasNext
                        squareShareSwitchLiveData.value = response?.squareShareSwitch
                        messageBoardListLiveData.value = response
                        if (response != null) {
                            if (isFirstPage) {
                                firstPageStatusLiveData.value = true
                            }
                            //小纸条
                            val messageModels = response.messageBoardModels
                            // The note list is replaced only from a first page; later pages never
                            // change it.
                            if (messageModels != null && isFirstPage) {
                                flipMessageListLiveData.value = messageModels
                            }
                        }
                    }
                })
        // Stored and registered for every page, so the base class can dispose it as well.
        firstPageDispose = disposable
        register(disposable)
    }
}
