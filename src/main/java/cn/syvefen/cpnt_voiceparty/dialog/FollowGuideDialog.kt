/*
 * A popup slides up from the bottom and asks the current user to follow a room host, showing the
 * host's avatar, the user's own avatar and a text taken from the passed map. onViewCreated binds
 * the content view, and onBeforeShow then wires the clicks and parses the two user JSON entries
 * before each show. showPopupWindow logs an exposure event and schedules an eight-second
 * auto-dismiss on a main-looper handler, which dismiss clears. Tapping follow sends a follow
 * request on an io scheduler and handles the result on the main thread, bound to the follow
 * button's view scope.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.user.IUserApi
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpFollowGuideLayoutBinding
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import razerdp.basepopup.BaseLazyPopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * hashMap supplies JSON under "hostUserInfoDTO" and "myUserInfoDTO" and the title text under
 * "content".
 */
class FollowGuideDialog(var dataBus: DataBus?, context: Context?, val hashMap: HashMap<String, String>) :
    BaseLazyPopupWindow(context) {
    private var binding: CVpFollowGuideLayoutBinding? = null
    /**
     * Parsed in onBeforeShow and read by follow for the host's user id.
     */
    private var ownerInfo: SimpleUserInfo? = null
    /**
     * Shared by showPopupWindow and dismiss, and bound to the main looper so the delayed dismiss
     * runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    @SuppressLint("CheckResult")
    private fun follow() {
        ApiConstants.USER.service(IUserApi::class.java).followUser(DataCenter.genUserIdEcpt(ownerInfo?.userId))
            .subscribeOn(app.schedulers.RxSchedulers2.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding?.follow!!)))
            .subscribeWith(object : HttpSubscriber<Any>() {
                override fun error(code: Int, message: String?) {
                    MateToast.showToast("操作失败")
                    // Failure also closes the popup, so the guide closes after any answer.
                    dismiss()
                }
                override fun success(res: Any?) {
                    MateToast.showToast("关注成功")
                    ChatRoomEventUtil.trackClickGroupChatDetail_Follow_TimingPopup(DataCenter.getUserId())
                    // Disabling the button stops a second tap from sending another request while
                    // the dismiss animation plays.
                    binding?.follow!!.isEnabled = false
                    dismiss()
                }
            })
    }

    private fun initView() {
        binding?.follow?.singleClick {
            follow()
        }
        // A tap anywhere on the root view closes the guide.
        binding?.rootView?.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The null token removes every pending message, so an auto-dismiss timer cannot fire after
        // a manual close.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.c_vp_follow_guide_layout)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss().also {
            it.duration = 300
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow().also {
            it.duration = 300
        }
    }

    override fun onBeforeShow(): Boolean {
        initView()
        popupWindow.isOutsideTouchable = true
        setPopupGravity(Gravity.BOTTOM)
        setOverlayNavigationBar(true)
        // Parsed again on every show, so a reused popup picks up the current map contents.
        ownerInfo = GsonUtils.jsonToEntity<SimpleUserInfo>(hashMap["hostUserInfoDTO"], SimpleUserInfo::class.java)
        HeadHelper.setNewAvatar(binding?.ownerAvatar, ownerInfo?.avatarName, ownerInfo?.avatarColor)
        val myUserInfoDTO = GsonUtils.jsonToEntity<SimpleUserInfo>(hashMap["myUserInfoDTO"], SimpleUserInfo::class.java)
        HeadHelper.setNewAvatar(binding?.myAvatar, myUserInfoDTO?.avatarName, myUserInfoDTO?.avatarColor)
        binding?.title?.text = hashMap["content"]
        // Night mode uses a white title; otherwise the title uses a fixed dark grey.
        if (RingSettings.isNightMode()) {
            binding?.title?.setTextColor(Color.WHITE)
        } else {
            binding?.title?.setTextColor(Color.parseColor("#282828"))
        }
        // Returning the base result lets the base class decide whether the show goes ahead.
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setBackgroundColor(Color.TRANSPARENT)
        // onBeforeShow and follow read this binding; while it is null, their safe calls on it do
        // nothing.
        binding = CVpFollowGuideLayoutBinding.bind(contentView)
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Clearing the old timer first means a repeated show restarts the eight seconds instead of
        // leaving an earlier timer to close the popup early.
        mHandler.removeCallbacksAndMessages(null)
        ChatRoomEventUtil.trackExpoGroupChatDetail_Follow_TimingPopup(DataCenter.getUserId())
        // Auto-dismiss the guide after 8 seconds
        mHandler.postDelayed({
            dismiss()
        }, 8000)
    }
}
