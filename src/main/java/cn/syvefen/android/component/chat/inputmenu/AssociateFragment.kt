/*
 * Hosts the reply-suggestion board. The board switches between a permission prompt and an
 * AssociateAdapter list, and refreshData decides which one is visible. Accepting the prompt saves
 * a server switch and, only on success, updates BuzzHelper's permission status and posts a
 * ComputeChatRoundEvent. The close button and a bottom fade mask are wired in onCreateView, so
 * onCreateView must run before refreshData can change any views.
 */
package cn.syvefen.android.component.chat.inputmenu

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.chat.event.ComputeChatRoundEvent
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ImApiService
import cn.syvefen.android.component.chat.bean.AssociateItemBean
import cn.syvefen.android.component.chat.helper.BuzzHelper
import cn.syvefen.android.component.chat.view.AssociatePermissionView
import cn.syvefen.lib.basic.adapter.recycler.DividerItemDecoration
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class AssociateFragment : Fragment() {

    var list: RecyclerView? = null
    var adapter: AssociateAdapter? = null
    /**
     * Holds the last non-empty list accepted by refreshData; the close button reads its first
     * item.
     */
    var mData: ArrayList<AssociateItemBean>? = ArrayList()
    private var rootView: View? = null
    private var asscoiatePermissionView: AssociatePermissionView?= null
    private var smartBuzzView: View?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val rootView = inflater.inflate(R.layout.c_ct_board_associate, container, false)
        val closeView = rootView.findViewById<ImageView>(R.id.iv_close)
        smartBuzzView = rootView.findViewById(R.id.con_buzz_root)
        asscoiatePermissionView = rootView.findViewById(R.id.asscoiate_permission)
        val list = rootView.findViewById<RecyclerView>(R.id.list)
        val maskView = rootView.findViewById<View>(R.id.mask_associate)
        // The permission view's open button starts the server switch update in onOpenClick.
        asscoiatePermissionView?.setOpenClickListener {
            onOpenClick()
        }
        closeView.setOnClickListener {
            // The keyboard is reopened before the data checks, so closing always shows it, even
            // when no suggestions are loaded.
            KeyboardHelper.showKeyboard(context as Activity?, true)
            if (ListUtils.isEmpty(mData)) return@setOnClickListener
            // Only the first item decides which close event is sent: type 1 with buzzType 1 uses
            // chat-round, any other type 1 uses say-hello, and every other type sends the
            // smartreply close event.
            val associateItemBean = mData?.get(0) ?: return@setOnClickListener
            //关闭埋点
            if (associateItemBean.type == 1) {
                //打点(聊天回合)
                if (associateItemBean.buzzType == 1) {
                    BuzzHelper.buzzChatRoundBoardClick(associateItemBean.toUserId ?: "", associateItemBean.replyMsg.toString(), associateItemBean.pBuzz, "关闭按钮点击")
                } else {
                    BuzzHelper.buzzSayHelloBoardClick(associateItemBean.toUserId ?: "", associateItemBean.replyMsg.toString(), associateItemBean.pBuzz, "关闭按钮点击")
                }
            } else {
                PlatformUBTRecorder.onClickEvent("smartreply_text_click", "close", "关闭按钮点击")
            }
        }
        adapter = AssociateAdapter()
        list.adapter = adapter
        // Rows are separated by a transparent 8dp gap.
        list.addItemDecoration(DividerItemDecoration(1, DividerItemDecoration.TRANSPARENT_DRAWABLE, Dp2pxUtils.dip2px(context, 8f)))
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The mask hides once the list reaches its bottom: with range 1000 and extent 400,
                // an offset of 600 gives 1000 >= 1000 and hides it, while an offset of 500 keeps
                // it visible.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    maskView.visibility = View.GONE
                } else {
                    maskView.visibility = View.VISIBLE
                }
            }
        })
        return rootView
    }

    private fun onOpenClick() {
        // The switch is saved as "1", and the status change happens only in onNext; when the
        // request does not succeed, this fragment changes nothing.
        ImApiService.saveSwitchStatus("buzzAssistChatSwitch", "1", object : SimpleHttpCallback<Any?>() {
            override fun onNext(o: Any?) {
                PlatformUBTRecorder.onClickEvent("buzz_law_chat_agree_click")
                BuzzHelper.setOpenBuzzRecommendPermissionStatus(1)
                MartianEvent.post(ComputeChatRoundEvent(null, -93))
            }
        })
    }

    fun refreshData(mData: ArrayList<AssociateItemBean>?) {
        // While permission is off and the first item has buzzType 2, the prompt replaces the list
        // and the new data is not stored.
        if (!BuzzHelper.isOpenBuzzRecommendPermission()) {
                val associateItemBean = mData?.getOrNull(0)
                if (associateItemBean != null && associateItemBean.buzzType== 2) {
                    PlatformUBTRecorder.onExposureEvent("buzz_law_chat_show")
                    asscoiatePermissionView?.visibility = View.VISIBLE
                    smartBuzzView?.visibility = View.GONE
                    return
                }
        }
        // A null or empty list leaves the current views, stored data and adapter as they were.
        if (!ListUtils.isEmpty(mData)) {
            smartBuzzView?.visibility = View.VISIBLE
            asscoiatePermissionView?.visibility = View.GONE
            this.mData = mData
            adapter?.refresh(mData)
        }
    }
}
