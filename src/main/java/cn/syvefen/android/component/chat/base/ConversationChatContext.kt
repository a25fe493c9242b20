/*
 * Chooses and binds the chat view state for a ConversationFragment from the flags in
 * BaseChatContext. Construction creates mask state B through ChatMaskUtil, while the normal and MP
 * states and the anonymous-chat result are built lazily on first use. initView styles the title
 * and navigation bar, then takes one branch: MASK_MATCH tints the status bar and may bind the mask
 * view, otherwise the MP or normal state is bound and the navigation bar is stretched under the
 * status bar. initView needs the fragment's view to exist, because the view holder is read from
 * it.
 */
package cn.syvefen.android.component.chat.base

import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.base.state.IChatViewState
import cn.syvefen.android.component.chat.base.state.mask.NormalChatViewState
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.base.viewmodel.BaseConversationViewModel
import cn.syvefen.android.component.chat.base.viewmodel.NormalChatConversationViewModel
import cn.syvefen.android.component.chat.fragment.ConversationFragment
import cn.syvefen.android.component.chat.widget.EaseNavigateBar
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.syvefen.android.planet.bean.AnonChatResult

public class ConversationChatContext(public val conversationFragment: ConversationFragment) :
    BaseChatContext(conversationFragment) {
    private val normalChatViewState by lazy { NormalChatViewState(conversationFragment) }

    private val mAnonChatResult: AnonChatResult by lazy {
        // Read only in the MASK_MATCH branch; there the non-nullable cast throws if the argument
        // is missing.
        fragment.arguments?.getSerializable("EXTRA_ANON_CHAT") as AnonChatResult
    }

    private val mpChatViewState by lazy {
            MpChatViewState(conversationFragment)
    }

    public var maskChatViewStateB: IChatViewState<BaseConversationViewModel, Fragment>? = null

    init {
        maskChatViewStateB = ChatMaskUtil.createMaskChatViewStateB(conversationFragment)
    }


    public fun initNormalFloatWindow() {
        // In the new guess mode the float window is always shown; otherwise it is shown only when
        // the per-user stored flag for this chat partner is true.
        if (ChatMaskUtil.isChatGuessNew()) {
            normalChatViewState.showNormalFloatWindow()
        } else {
            if (normalChatViewState != null && SKVExt.getBooleanWithUser(
                    "showGameFloat:$toChatUserId"
                )
            ) {
                normalChatViewState.showNormalFloatWindow()
            }
        }
    }


    override fun initView() {
        conversationFragment.setTitleBar()
        setInputBackground()
        val naviBar = mViewHolder.obtainView<EaseNavigateBar>(R.id.navigation_bar)
        naviBar.setNavBackGround(ContextCompat.getColor(fragment.requireContext(),R.color.color_s_00))
        when {
            hasFlags(MASK_MATCH) -> {
                (conversationFragment.activity as ConversationActivity).setStatusBarColor(R.color.color_1AFFFFFF, false)
                if (mAnonChatResult.targetSupport) {
                    ChatMaskUtil.bindMaskView(fragment, maskChatViewStateB)
                }
            }
            else -> {
                if (hasFlags(MP_NEWS_CHAT)) {
                    mpChatViewState.let {
                        it.bindView()
                    }
                } else {
                    normalChatViewState.bindView()
                }
                naviBar.let {
                    // The cast requires the navigation bar to sit in a RelativeLayout.
                    val pb = naviBar.layoutParams as RelativeLayout.LayoutParams
                    it.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
                    // The guard stops the height growing on repeated calls: with a 132 px
                    // threshold and a 72 px status bar, 132 becomes 204, and a second call leaves
                    // 204 unchanged.
                    if (pb.height <= Dp2pxUtils.dip2px(44f)) {
                        //把状态栏和Tab加在一起
                        pb.height += ScreenUtils.getStatusBarHeight()
                    }
                    it.layoutParams = pb
                }
            }
        }
    }

    override fun initData() {
    }

    override fun onDestory() {
    }

    public fun refreshGamePlayInfo() {
        // Runs only when construction produced a mask state B.
        if (maskChatViewStateB != null) {
            ChatMaskUtil.getMaskTopicData(fragment, maskChatViewStateB)
        }
    }


    private fun setInputBackground() {

    }

    /**
     * initViewModel uses this class to fetch the view model scoped to the fragment.
     */
    override fun createViewModel(): Class<NormalChatConversationViewModel> =
        NormalChatConversationViewModel::class.java

}
