/*
 * Hosts the chat room list and swaps it with a full-screen image view depending on login state. On
 * creation it chooses the image or the list from DataCenter.isLogin(). It then registers itself
 * with the login service for both login and logout, and removes both registrations in onDestroy. A
 * login callback shows the list and hides the image, while a logout shows the image and hides the
 * list. The image view and the list fragment are each created once and afterwards only shown or
 * hidden, so repeated login and logout cycles reuse them.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.api.Callback
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityFolderRightBinding
import cn.syvefen.cpnt_voiceparty.fragment.PagesFragment

class FolderRightActivity: BaseBindingActivity<CVpActivityFolderRightBinding>(), Callback,
    LogoutListener {
    /**
     * Created on the first call to showProtocolView and null until then; later calls only change
     * its visibility.
     */
    var posterView: View? = null
    var chatRoomFragment: PagesFragment? = null

    override fun initView() {
        if (!DataCenter.isLogin()) {
            showProtocolView()
        } else {
            showChatRoomList()
        }
        // Registered on each creation and removed in onDestroy, so an activity instance receives
        // login and logout events only while it is alive.
        RingRouter.instance().service(ILoginService::class.java)?.registerLoginListener(this)
        RingRouter.instance().service(ILoginService::class.java)?.registerLogoutListener(this)
    }

    override fun callback() {
        showChatRoomList()
        hideProtocolView()

    }

    //协议界面视图
    fun getProtocolView(): View {
        val iv = AppCompatImageView(this)
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        return iv
    }

    //展示协议界面
    fun showProtocolView() {
        if (posterView == null) {
            posterView = getProtocolView()
            posterView?.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Added last to the root, so with the default drawing order it covers the children
            // added before it.
            binding.root.addView(posterView)
        } else {
            posterView?.visibility = View.VISIBLE
        }
    }

    //隐藏协议界面
    fun hideProtocolView() {
        posterView?.visibility = View.GONE
    }

    //展示房间列表
    fun showChatRoomList() {
        // After the activity is recreated, the fragment manager restores the fragment under the
        // tag "chatRoom", so looking it up first keeps a second copy from being added.
        chatRoomFragment = chatRoomFragment ?: supportFragmentManager.findFragmentByTag("chatRoom") as? PagesFragment
        if (chatRoomFragment == null) {
            chatRoomFragment = PagesFragment.newInstance(0)
            chatRoomFragment?.let {
                supportFragmentManager.beginTransaction().add(R.id.flContent,it,"chatRoom").commitAllowingStateLoss()
            }
        }else {
            // An existing fragment may have been hidden by hideChatRoomList on logout, so it is
            // shown again rather than added again.
            supportFragmentManager.beginTransaction().show(chatRoomFragment!!).commitAllowingStateLoss()
        }
    }

    fun hideChatRoomList() {
        chatRoomFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RingRouter.instance().service(ILoginService::class.java)?.unRegisterLoginListener(this)
        RingRouter.instance().service(ILoginService::class.java)?.unRegisterLogoutListener(this)
    }

    override fun onLogout() {
        showProtocolView()
        hideChatRoomList()
    }
}
