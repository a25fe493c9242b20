/*
 * Shows a music dialog with three tabs of song lists and a keyword search box on top. Typing
 * fetches keyword suggestions, and pressing search or picking a suggestion fetches paged song
 * results. Room state, such as the added-song list and whether the user owns the room, is read
 * through getRingHouseDriver with the DataBus given to newInstance. The dialog subscribes to
 * MartianEvent in initViews and unsubscribes in dismiss, so MusicHandleEvent posts only reach it
 * in between. pageIndex is shared by typing, load-more and result callbacks.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomMusicBean
import cn.syvefen.cpnt_voiceparty.bean.MusicHandleEvent
import cn.syvefen.cpnt_voiceparty.dialog.ViewPagerSearchDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.Subscribe

/**
 * 歌曲搜索界面
 */
class ChatRoomMusicSearchDialog : ViewPagerSearchDialog() {

    /**
     * Set only by newInstance; a dialog built any other way passes null to every
     * getRingHouseDriver lookup and to the adapters and fragments.
     */
    private var dataBus: DataBus? = null

    //搜索结果当前页
    private var pageIndex = 1
    //搜索结果pageSize
    private val pageSize = 20

    private val mAssociateAdapter: AssociateAdapter by lazy { AssociateAdapter() }
    /**
     * Lazy, so it is first built after newInstance has stored dataBus, not at field
     * initialisation.
     */
    private val mSearchResultAdapter: ChatRoomMusicItemAdapter by lazy { ChatRoomMusicItemAdapter(dataBus, 1) }

    private val musicFragmentAdapter: MusicFragmentAdapter by lazy { MusicFragmentAdapter(childFragmentManager) }
    /**
     * Each tab fragment gets the same dataBus but a different second argument; getItem maps tab
     * position 1 to the fragment built with 2, and position 2 to the one built with 3.
     */
    private val musicAllSongFragment: ChatRoomMusicFragment by lazy { ChatRoomMusicFragment.newInstance(dataBus, 1) }
    private val musicRecentSongFragment: ChatRoomMusicFragment by lazy { ChatRoomMusicFragment.newInstance(dataBus, 3) }
    private val musicLikeSongFragment: ChatRoomMusicFragment by lazy { ChatRoomMusicFragment.newInstance(dataBus, 2) }

    override fun getViewPagerAdapter(): FragmentPagerAdapter {
        return musicFragmentAdapter
    }

    override fun getPageTitles(): Array<String> {
        return arrayOf("推荐音乐", "我喜欢的", "最近播放")
    }

    @SuppressLint("CheckResult")
    private fun getAddMusicData() {
        // The request is sent with an empty parameter map.
        val musicIds = mapOf<String, Any>()
        val observable = RingHouseApi.getSongAdded(musicIds)
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<ChatRoomMusicBean?>() {
                override fun onNext(bean: ChatRoomMusicBean?) {
                    if (null != bean) {
                        val beanData = bean.data
                        if (null != beanData) {
                            // at most 200 added songs are kept
                            if (beanData.list.size > 200) {
                                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded = beanData.list.subList(0, 200)
                            } else {
                                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded = beanData.list
                            }
                            // The first tab is redrawn so its rows reflect the newly cached added
                            // list, then the title shows the cached count.
                            musicAllSongFragment.refreshFragment()
                            setRightTitle("已添加 ${getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.size ?: 0}")
                        }
                    }
                }
            }))
    }

    private fun getAssociateData(keyWord: String) {
        ChatRoomApi.getAssociateData(keyWord, object : RingNetCallback<List<String>>() {
            override fun onNext(list: List<String>?) {
                // An empty or null answer shows the empty view for this keyword and clears old
                // suggestions, so stale ones do not remain.
                if (list.isNullOrEmpty()) {
                    mEditSearch?.showAssociateEmptyView(keyWord)
                    mAssociateAdapter.setNewInstance(arrayListOf())
                } else {
                    mAssociateAdapter.setNewInstance(list.toMutableList())
                }
            }
        })
    }

    //获取搜索结果数据
    private fun getSearchResultData(keyWord: String, completeCallback: ((isSuccess: Boolean) -> Unit)? = null) {
        // pageIndex is read when the response arrives, not when the request is sent; page 1
        // replaces the list and later pages append.
        ChatRoomApi.getSongWordSearch(keyWord, pageIndex, pageSize, object : RingNetCallback<List<SongInfoModel>>() {
            override fun onNext(list: List<SongInfoModel>?) {
                if (list.isNullOrEmpty()) {
                    if (pageIndex == 1) {
                        mEditSearch?.showSearchResultEmptyView(keyWord)
                    }
                    if (pageIndex == 1) {
                        mSearchResultAdapter.setNewInstance(arrayListOf())
                    } else {
                        mSearchResultAdapter.addData(arrayListOf())
                    }
                    // An empty page stops further load-more calls for this list.
                    mSearchResultAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    if (pageIndex == 1) {
                        mSearchResultAdapter.setNewInstance(list.toMutableList())
                    } else {
                        mSearchResultAdapter.addData(list.toMutableList())
                    }
                    mSearchResultAdapter.loadMoreModule.loadMoreComplete()
                }
                // Reports success even when the page came back empty.
                completeCallback?.invoke(true)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // Rolls back the increment made by the load-more listener, e.g. a failed page 3
                // resets pageIndex to 2 so the next retry asks for page 3 again; a failed page 1
                // leaves the list and index unchanged.
                if (pageIndex > 1) {
                    pageIndex--
                    mSearchResultAdapter.loadMoreModule.loadMoreFail()
                }
                completeCallback?.invoke(false)
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
        // Pairs with the registration in initViews.
        MartianEvent.unregister(this)
    }

    @Subscribe
    fun handleMusicClickEvent(messageEvent: MusicHandleEvent?) {
        // Null events and other msgType values are ignored.
        when (messageEvent?.msgType) {
            1 -> {//更新已添加数量
                setRightTitle("已添加 ${getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.size ?: 0}")
            }
            2 -> {//显示音乐条
                getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_MUSIC_BAR)
            }
        }
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        setTitle("一起听歌")
        // Owners refresh the added list from the server; everyone else sees the count already
        // cached in the room state.
        val isOwner = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MY_INFO_IN_ROOM)?.isOwner ?: false
        if (isOwner) {
            getAddMusicData()
        } else {
            setRightTitle("已添加 ${getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.size ?: 0}")
        }
        // Opens the added-songs dialog through the room container and closes this one.
        setRightTitleClickListener {
            getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG)
            dismiss()
        }
        MartianEvent.register(this)
        // Fetches the next page for whatever text is in the search box now, using an empty string
        // if the box is absent.
        mSearchResultAdapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            val keyword = mEditSearch?.getSearchKeyWord() ?: ""
            getSearchResultData(keyword)
        }
        mEditSearch?.setSearchResultAdapter(mSearchResultAdapter)
        mEditSearch?.setSearchAssociateAdapter(mAssociateAdapter)

        // Same action as the right title, but guarded against taps closer than 800 ms apart.
        mTvLeftTitleView?.let {
            it.visibility = View.VISIBLE
            it.singleClick(800L) {
                getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG)
                dismiss()
            }
        }
    }

    override fun onAssociateResultSelect(data: Any?) {
        super.onAssociateResultSelect(data)
        // The suggestion adapter holds strings, so the selected item is the keyword itself.
        val keyWord = data as String
        getSearchResultData(keyWord)
    }

    override fun onEditFocusChange(gainFocus: Boolean) {
        super.onEditFocusChange(gainFocus)
        // INVISIBLE rather than GONE keeps the title row layout from shifting while the search box
        // has focus.
        mTvLeftTitleView?.visibility = if (gainFocus) View.INVISIBLE else View.VISIBLE
    }

    override fun onKeyBoardClick(keyWord: String) {
        super.onKeyBoardClick(keyWord)
        // The keyboard is hidden after the request finishes, whether it succeeded or failed.
        getSearchResultData(keyWord) {
            KeyboardUtil.hideKeyboard(mEditSearch)
        }
    }

    override fun onSearchKeyWordEdit(keyWord: String) {
        super.onSearchKeyWordEdit(keyWord)
        // Any edit starts a new search, so the next result callback replaces the list instead of
        // appending.
        pageIndex = 1
        getAssociateData(keyWord)
        mAssociateAdapter.setSearchKeyWord(keyWord)
    }

    override fun onViewPagerPageSelected(position: Int) {
        super.onViewPagerPageSelected(position)
        // Tabs other than the first reload their data; the first tab only redraws, e.g. to reflect
        // songs added elsewhere. The cast holds because every page the pager adapter returns is a
        // ChatRoomMusicFragment.
        if (position != 0) {
            (mCurrentFragment as ChatRoomMusicFragment).reloadData()
        } else {
            (mCurrentFragment as ChatRoomMusicFragment).refreshFragment()
        }
    }

    /**
     * Lists suggestion strings and colours the first occurrence of the current keyword in each.
     */
    class AssociateAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_item_music_association_word) {

        private var mKeyWord: String = ""

        fun setSearchKeyWord(keyWord: String) {
            mKeyWord = keyWord
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            val spanItem = SpannableString(item)
            // E.g. item "hello" with keyword "ll" gives index 2 and colours characters 2 to 4; an
            // empty keyword matches at 0 and colours nothing.
            val startIndex = item.indexOf(mKeyWord)
            if (startIndex > -1) {
                spanItem.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_s_01)), startIndex, startIndex + mKeyWord.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            holder.setText(R.id.text, spanItem)
        }
    }

    private inner class MusicFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            // Must match the three titles returned by getPageTitles.
            return 3
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> musicAllSongFragment
                1 -> musicLikeSongFragment
                2 -> musicRecentSongFragment
                else -> musicAllSongFragment
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles are looked up by the same position used in getItem.
            return getPageTitles()[position]
        }
    }

    companion object {
        /**
         * The way to build the dialog with its DataBus, since the field is private and has no
         * setter.
         */
        fun newInstance(dataBus: DataBus?) : ChatRoomMusicSearchDialog {
            val chatRoomMusicSearchDialog = ChatRoomMusicSearchDialog()
            chatRoomMusicSearchDialog.dataBus = dataBus
            return chatRoomMusicSearchDialog
        }
    }
}
