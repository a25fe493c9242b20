/*
 * Shows a bottom sheet where a lucky-bag countdown and a join-user type are chosen, then saved to
 * the server. The starting selections come from the fragment arguments, and the option lists are
 * fetched into configInfo in the background. Tapping either row opens a child picker dialog, and
 * this dialog implements both picker callback interfaces to take back the picked value. Confirm
 * posts the two current selections and dismisses on success. Every dismissal path hands those
 * selections to the registered callback and then clears it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.luckybag

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.CountDownConfig
import cn.syvefen.cpnt_voiceparty.bean.FortuneBagConfigInfo
import cn.syvefen.cpnt_voiceparty.bean.UserTypeConfig
import cn.syvefen.cpnt_voiceparty.databinding.CVpRoomLuckyBagSettingBinding
import cn.syvefen.cpnt_voiceparty.util.singleClick
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Description:房间抽奖设置弹窗
 */
class RoomLuckyBagSettingDialog : BaseBottomSheetBindingDialog<CVpRoomLuckyBagSettingBinding>(),
    RoomLuckyBagCountDownSettingDialog.ICountDownCallback,
    RoomGiftLuckyBagJoinSettingDialog.IJoinTypeCallback {

    companion object {
        private const val PARAMS_COUNT_DOWN_CONFIG = "countDown"
        private const val PARAMS_USER_TYPE_CONFIG = "joinObj"

        /**
         * Either config may be null; both go into the arguments Bundle so loadData can read them
         * back.
         */
        fun newInstance(countDownConfig: CountDownConfig?,
                        userTypeConfig: UserTypeConfig?): RoomLuckyBagSettingDialog {
            return RoomLuckyBagSettingDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAMS_COUNT_DOWN_CONFIG, countDownConfig)
                    putParcelable(PARAMS_USER_TYPE_CONFIG, userTypeConfig)
                }
            }
        }
    }

    private var countDownConfig: CountDownConfig? = null
    private var userTypeConfig: UserTypeConfig? = null
    private var callback: ILuckBagSettingCallback? = null
    /**
     * Stays null until the config request succeeds; a row tapped before then opens its picker with
     * a null option list.
     */
    internal var configInfo: FortuneBagConfigInfo? = null

    fun setILuckBagSettingCallback(callback: ILuckBagSettingCallback) {
        this.callback = callback
    }


    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * loadData must run before bindSettingView, because it copies the argument configs into the
     * fields that bindSettingView displays.
     */
    override fun initView() {
        loadData()
        bindSettingView()
        bindListener()
    }

    private fun bindListener() {
        binding.settingCountDown.apply {
            singleClick {
                // The dialog is shown on childFragmentManager; setCountDown below is this dialog's
                // entry point for the picked countdown.
                RoomLuckyBagCountDownSettingDialog.newInstance(configInfo?.countDownConfigList).show(childFragmentManager, "RoomLuckyBagCountDownSettingDialog")
            }
        }
        binding.settingJoinObj.apply {
            singleClick {
                RoomGiftLuckyBagJoinSettingDialog.newInstance(configInfo?.userTypeConfigList).show(childFragmentManager, "RoomGiftLuckyBagJoinSettingDialog")
            }
        }
        binding.tvConfirm.apply {
            singleClick {
                setFortuneBagConfig()
            }
        }

    }

    private fun bindSettingView() {
        // A null config or desc leaves the text empty.
        binding.tvCountDown.text = countDownConfig?.desc
        binding.tvJoinObj.text = userTypeConfig?.desc
    }

    private fun getFortuneBagConfigInfo() {
        register(
            RingHouseApi.getFortuneBagConfigInfo().autoBindLifecycle(this)
                .subscribeWith(
                    HttpSubscriber.create(
                        object : SimpleHttpCallback<FortuneBagConfigInfo>(){
                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                                // A null message shows an empty toast.
                                toast(message ?: "")
                            }
                            override fun onNext(t: FortuneBagConfigInfo?) {
                                // A successful response with a null body resets configInfo to
                                // null.
                                configInfo = t
                            }
                        }
                    )
                )
        )
    }

    private fun loadData() {
        getFortuneBagConfigInfo()

        // Runs right after the request is started, so these fields are set before the response can
        // arrive.
        countDownConfig = arguments?.getParcelable(PARAMS_COUNT_DOWN_CONFIG)
        userTypeConfig = arguments?.getParcelable(PARAMS_USER_TYPE_CONFIG)
    }

    internal fun setFortuneBagConfig() {
        // A missing selection is sent as a null countDownTime or userType.
        register(
            RingHouseApi.setFortuneBagConfig(countDownTime = countDownConfig?.countDownTime, userType = userTypeConfig?.userType).autoBindLifecycle(this)
                .subscribeWith(
                    HttpSubscriber.create(
                        object : SimpleHttpCallback<Any>(){
                            override fun onError(code: Int, message: String?) {
                                super.onError(code, message)
                                toast(message ?: "")
                            }
                            override fun onNext(t: Any?) {
                                // Success dismisses the dialog, and dismiss passes the selections
                                // to the callback.
                                toast("设置成功")
                                dismiss()
                            }
                        }
                    )
                )
        )
    }

    interface ILuckBagSettingCallback {
        /**
         * Receives the selections as they stand when the dialog closes, including any picks made
         * in the child dialogs.
         */
        fun setJoinConfig(countDownConfig: CountDownConfig?,userTypeConfig: UserTypeConfig? )
    }

    override fun setCountDown(countDownConfig: CountDownConfig?) {
        this.countDownConfig = countDownConfig
        binding.tvCountDown.text = countDownConfig?.desc
    }

    override fun setJoinType(userTypeConfig: UserTypeConfig?) {
        this.userTypeConfig = userTypeConfig
        binding.tvJoinObj.text = userTypeConfig?.desc
    }

    /**
     * The callback is cleared after its first call, so it fires only once even if onDismiss also
     * runs. For example, confirm calls dismiss(), which notifies the callback; a later onDismiss
     * then finds callback null.
     */
    override fun dismiss() {
        super.dismiss()
        callback?.setJoinConfig(countDownConfig, userTypeConfig)
        callback = null
    }

    /**
     * This covers closing paths that skip dismiss(), such as a swipe down or a tap outside the
     * sheet, so the caller is still notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.setJoinConfig(countDownConfig, userTypeConfig)
        callback = null
    }

}
