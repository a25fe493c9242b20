/*
 * Shows one lucky-bag offer in a full-screen dialog and lets the user join a countdown bag or open
 * an instant one. newInstance stores the bag in the arguments and the DataBus in a field, and
 * initView reads the bag back and binds it. Binding sets texts and buttons, may start a countdown
 * and then attaches click handlers. Each click sends one request through RingHouseApi, using the
 * room id that DataBus resolves. Every close path stops the countdown through stopTimer.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.luckybag

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.WindowManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.FetchLuckBagResultModel
import cn.syvefen.cpnt_voiceparty.bean.FortuneBagInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpLuckyBagLayoutBinding
import cn.syvefen.cpnt_voiceparty.dialog.LuckBagLevelNewDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.quarolor.ringglide.extension.GlideApp
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class FortuneBagDialog : BaseBindingDialogFragment<CVpLuckyBagLayoutBinding>() {

    /**
     * Set only by newInstance and not kept in the arguments; used only to look up the room id for
     * both requests.
     */
    private var dataBus: DataBus? = null
    private var fortuneBagInfo: FortuneBagInfo? = null
    /**
     * Null means no countdown is running; stopTimer resets it to null.
     */
    private var mCountDownTimer: CountDownTimer? = null

    private fun bindCountDown() {
        // The null check keeps a second bind from starting a second timer. For example, a
        // remainTime of 90 gives 90000 ms with ticks each 1000 ms. A missing remainTime gives 0
        // ms, so onFinish soon closes the dialog.
        if (mCountDownTimer == null) {
            // remainTime is in seconds
            val millisUntilFinished = fortuneBagInfo?.remainTime ?: 0L
            mCountDownTimer =
                object : CountDownTimer(millisUntilFinished * 1000, 1000) {
                    // i is the milliseconds left, which formatCountDownTime turns into the shown
                    // text.
                    override fun onTick(i: Long) {
                        binding.tvFortuneCountdown.text =
                            StringBuilder()
                                .append("倒计时 ")
                                .append(CommonUtil.formatCountDownTime(i))
                                .toString()
                    }

                    override fun onFinish() {
                        dismiss()
                    }
                }
            binding.tvFortuneCountdown.letVisible()
            mCountDownTimer?.start()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindFortuneBagInfo() {
        binding.tvFortuneBagTitle.text = fortuneBagInfo?.title
        binding.tvFortuneBagDesc.text = fortuneBagInfo?.subTitle
        GlideApp.with(binding.ivFortuneBag)
            .load(fortuneBagInfo?.icon)
            .into(binding.ivFortuneBag)
        // Hidden first; only bindCountDown shows it again, for countdown bags.
        binding.tvFortuneCountdown.letGone()
        if (fortuneBagInfo?.isCountDownBag == true) {
            bindCountDown()
        }

        // Cancel and join show only when isCountDownBag is true and userStatus is 2. The open
        // button needs isCountDownBag to be exactly false or userStatus to be 1. So a null
        // isCountDownBag with userStatus 2 shows none of the three.
        binding.tvCancel.visibleOrGone(fortuneBagInfo?.isCountDownBag == true && fortuneBagInfo?.userStatus == 2)
        binding.tvOperation.visibleOrGone(fortuneBagInfo?.isCountDownBag == true && fortuneBagInfo?.userStatus == 2)
        binding.tvOpenFortuneBag.visibleOrGone(fortuneBagInfo?.isCountDownBag == false || fortuneBagInfo?.userStatus == 1)

        binding.tvFollowDesc.visibleOrGone(!fortuneBagInfo?.ownerSetInfo.isNullOrEmpty())

        // Labels depend on userType. Type 1 never includes the follow wording. Type 2 includes it
        // unless hasFollowed is true. Any other type keeps the layout's text.
        if (fortuneBagInfo?.userType == 1) {
            if (fortuneBagInfo?.isCountDownBag == true) {
                binding.tvOperation.text = "参与"
            } else {
                binding.tvOpenFortuneBag.text = "打开福袋"
            }

        } else if (fortuneBagInfo?.userType == 2) {
            if (fortuneBagInfo?.isCountDownBag == true) {
                if (fortuneBagInfo?.hasFollowed == true) {
                    binding.tvOperation.text = "参与"
                } else {
                    binding.tvOperation.text = "关注并参与"
                }
            } else {
                if (fortuneBagInfo?.hasFollowed == true) {
                    binding.tvOpenFortuneBag.text = "打开福袋"
                } else {
                    binding.tvOpenFortuneBag.text = "关注并打开福袋"
                }
            }

        }

        if (!fortuneBagInfo?.ownerSetInfo.isNullOrEmpty()) {
            binding.tvFollowDesc.text = fortuneBagInfo?.ownerSetInfo
        }

        // Runs after the label branches, so for userStatus 1 the waiting text and the disabled
        // state win over any label set above.
        if (fortuneBagInfo?.userStatus == 1) {
            binding.tvOpenFortuneBag.isEnabled = false
            binding.tvOpenFortuneBag.setTextColor(Color.parseColor("#c1c1c1"))
            binding.tvOpenFortuneBag.text = "等待福袋开启"
        } else {
            binding.tvOpenFortuneBag.isEnabled = true
            binding.tvOpenFortuneBag.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // Listeners are attached only after the fields are bound, so clicks read the current
        // fortuneBagInfo.
        bindListener()
    }


    private fun bindListener() {

        binding.tvCancel.singleClick {
            dismiss()
        }

        binding.tvOperation.singleClick {
            onFortuneBagJoin()
        }

        binding.tvOpenFortuneBag.singleClick {
            fetchLuckBagData()
        }

        // The container fills the screen (see getDialogWidth and getDialogHeight), so a tap on it
        // closes the dialog.
        binding.container.singleClick {
            dismiss()
        }

    }

    fun fetchLuckBagData() {
        // A missing room id becomes an empty string. A null luckyLevel or partCount becomes the
        // text "null", because Kotlin's toString on a nullable gives that.
        RingHouseApi.fetchLuckyBag(dataBus.getRingHouseDriver()?.getRoomId() ?: "", fortuneBagInfo?.luckyLevel.toString(),
            fortuneBagInfo?.partCount.toString())
            .autoBindLifecycle(this)
        .subscribe(HttpSubscriber.create(object : RingNetCallback<FetchLuckBagResultModel?>() {
            override fun onNext(resultModel: FetchLuckBagResultModel?) {
                // This dialog closes before the result dialog opens on the top activity, with
                // ringHouse set before show.
                if (resultModel != null && resultModel.success) {
                    vpLogI(
                        "LuckBag",
                        "打开福袋成功"
                    )
                    dismiss()
                    LuckBagLevelNewDialog(dataBus,AppListenerHelper.getTopActivity(),null,resultModel).also {
                        it.ringHouse = true
                        it.show()
                    }
                } else {
                    // A null model and a model with success false both land here; the toast shows
                    // errorMsg, which may be null.
                    vpLogI(
                        "LuckBag",
                        "打开福袋失败 errorMsg:" + resultModel?.errorMsg
                    )
                    dismiss()
                    ToastUtils.show(resultModel?.errorMsg)

                }
            }

            // A transport or server error also closes the dialog; the toast appears only when msg
            // is non-empty.
            override fun onError(code: Int, msg: String?) {
                dismiss()
                vpLogE(
                    "LuckBag",
                    "打开福袋失败"
                )
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg)
                }
            }
        })
        )
    }

    fun onFortuneBagJoin() {
        // 1 only when hasFollowed is exactly false and userType is 2, the same case whose label
        // adds the follow wording; a null hasFollowed gives 2.
        val hasFollow =
            if (fortuneBagInfo?.hasFollowed == false && fortuneBagInfo?.userType == 2) 1 else 2
        // The subscription is passed to the base class through register, as well as bound to the
        // lifecycle.
        register(
            RingHouseApi.onFortuneBagJoin(
                dataBus.getRingHouseDriver()?.getRoomId(),
                fortuneBagInfo?.bagId,
                hasFollow
            )
                .autoBindLifecycle(this)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    // On failure the dialog stays open so the user can try again; a null errMsg
                    // shows an empty toast.
                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        toast(errMsg ?: "")
                    }

                    override fun onNext(t: Any?) {
                        toast("参与成功")
                        dismiss()
                    }
                }))
        )
    }

    /**
     * Setting it back to null lets the guard in bindCountDown create a fresh timer on a later
     * bind.
     */
    private fun stopTimer() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * Button, background tap, request result and timer end close paths pass through here; the
     * view teardown below also stops the countdown, so it never outlives the dialog.
     */
    override fun dismiss() {
        stopTimer()
        super.dismiss()
    }

    /**
     * Also stops the timer when the view goes away without dismiss, so onTick never touches a
     * released binding.
     */
    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
    }


    /**
     * Without arguments from newInstance, fortuneBagInfo stays null. Then titles are empty, no
     * countdown starts and only the open button keeps its default look.
     */
    override fun initView() {
        fortuneBagInfo = arguments?.getParcelable(PARAMS_FORTUNE_BAG_INFO)
        bindFortuneBagInfo()
    }

    /**
     * Dims the window behind to 60 percent.
     */
    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    companion object {

        private const val PARAMS_FORTUNE_BAG_INFO = "fortuneBagInfo"

        /**
         * The bag goes into the Bundle and survives recreation; dataBus does not, because it is
         * only assigned to the field.
         */
        fun newInstance(
            dataBus: DataBus,
            fortuneBagInfo: FortuneBagInfo
        ): FortuneBagDialog {
            val instance = FortuneBagDialog()
            val bundle = Bundle()
            bundle.putParcelable(PARAMS_FORTUNE_BAG_INFO, fortuneBagInfo)
            instance.arguments = bundle
            instance.dataBus = dataBus
            return instance
        }
    }
}
