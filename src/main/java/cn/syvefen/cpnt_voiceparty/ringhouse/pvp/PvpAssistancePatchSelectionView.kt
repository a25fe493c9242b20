/*
 * Lets the user build up a fragment amount from preset gear buttons and submit it as PVP support.
 * A configuration model supplies the target, the balance and the gear list. Taps add to a running
 * count capped at the balance. Confirm sends the count with the room and round read from the PVP
 * slice through the data bus. Success or cancel clears the count and calls the host-supplied hide
 * callback.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.PvpAssistancePanelConfigurationModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewPvpAssistanceFeeGearSelectionBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.adapter.PvpAssistanceFeeGearSelectedAdapter
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.singleClick
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.jvm.JvmOverloads

class PvpAssistancePatchSelectionView @JvmOverloads constructor(
    context: Context,
    var dataBus: DataBus? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the host to close this panel; it is invoked after cancel and after a successful
     * submit, and skipped when null.
     */
    var hideAssistancePatchView: (() -> Unit)? = null

    private val binding = CVpViewPvpAssistanceFeeGearSelectionBinding.inflate(LayoutInflater.from(context), this)

    private val mAdapter: PvpAssistanceFeeGearSelectedAdapter by lazy {
        PvpAssistanceFeeGearSelectedAdapter()
    }

    /**
     * Running amount chosen so far; the item click handler keeps it between 0 and the configured
     * balance, and cancel, success and a new configuration reset it to 0.
     */
    private var currentNum = 0

    /**
     * Last non-null model passed in; it supplies the balance cap and the target id, and while it
     * is null the cap is 0.
     */
    private var configurationModel: PvpAssistancePanelConfigurationModel? = null

    init {
        setBackgroundResource(R.drawable.c_vp_bg_pvp_assistance_fee_gear)
        isClickable = true

        binding.tvConfirm.singleClick(500) { supportPatch() }
        binding.tvCancel.singleClick(500) {
            resetData()
            hideAssistancePatchView?.invoke()
            PvpTrack.trackClickPvp(dataBus, "zhuli_suipiantouru_quxiao")
        }
        binding.feeGearView.apply {
            layoutManager = FlexboxLayoutManager(context).apply {
                justifyContent = JustifyContent.CENTER
            }
            adapter = mAdapter
        }
        // Each tap adds the tapped gear's numeric value; if the sum would exceed the balance, the
        // count is set to the balance instead. For example, with balance 50 and count 40, tapping
        // 20 gives 60, so the count becomes 50 and a toast is shown.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.itemCount > position) {
                val item = adapter.getItem(position) as? String
                if (!item.isNullOrEmpty()) {
                    val temp = currentNum + item.toInt()
                    if (temp > (configurationModel?.debrisBalance ?: 0)) {
                        currentNum = configurationModel?.debrisBalance ?: 0
                        ToastUtils.show("\u52a9\u529b\u91d1\u989d\u5df2\u8d85\u81ea\u8eab\u4f59\u989d")
                    } else {
                        currentNum += item.toInt()
                    }
                }
                updateNum()
            }
        }
    }

    private fun resetData() {
        currentNum = 0
        binding.tvNum.text = "0"
        binding.tvConfirm.isEnabled = false
    }

    private fun supportPatch() {
        // Nothing is sent for a zero count, which matches the disabled confirm button.
        if (currentNum <= 0) {
            return
        }
        // The click is tracked before the lookups below, so it is recorded even when one of them
        // fails and the method returns without a request.
        PvpTrack.trackClickPvp(dataBus, "zhuli_suipiantouru_queren")
        val info = getRingHouseDriver(dataBus)?.getSlice<PvpSlice>(SliceManager.PVP_SLICE)?.pvpInfo ?: return
        val roomId = getRingHouseDriver(dataBus)?.getRoomId() ?: return
        val roundId = info.pkRoundInfo?.roundId ?: return
        // The request is bound to the hosting lifecycle, so the view's context must be a
        // LifecycleOwner or nothing is sent.
        val owner = context as? LifecycleOwner ?: return
        RingHouseApi.pvpSupport(
                mapOf(
                    Pair("roomId", roomId),
                    Pair("targetUserIdEcpt", configurationModel?.targetUserIdEcpt),
                    Pair("supportNum", currentNum),
                    Pair("supportMode", "1"),
                    Pair("roundId", roundId)
                )
            ).autoBindLifecycle(owner)
            .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any?>>() {
                override fun onError(errCode: Int, msg: String?) {
                    super.onError(errCode, msg)
                    ToastUtils.show(msg)
                }

                // Only a non-null result whose result flag is true counts as success; otherwise
                // the server message is toasted and the count is kept.
                override fun onNext(result: RequestResult<Any?>?) {
                    if (result != null && result.result) {
                        resetData()
                        hideAssistancePatchView?.invoke()
                    } else {
                        ToastUtils.show(result?.resMsg)
                    }
                }
            }))
    }

    private fun updateNum() {
        binding.tvNum.text = currentNum.toString()
        binding.tvConfirm.isEnabled = currentNum > 0
    }

    @SuppressLint("SetTextI18n")
    fun setAssistancePatchConfigurationModel(configurationModel: PvpAssistancePanelConfigurationModel?) {
        // A null model is ignored, leaving the previous model and count untouched.
        if (configurationModel == null) return
        this.configurationModel = configurationModel
        currentNum = 0
        binding.tvConfirm.isEnabled = false
        binding.tvNum.text = "0"
        binding.tvName.text = "\u652f\u6301 ${configurationModel.targetUserSignature}"
        binding.tvFeeGear.text = "\u788e\u7247\u4f59\u989d ${configurationModel.debrisBalance}"
        // The gear list is replaced only when present; a null list keeps the previous gears.
        configurationModel.supportGearConfigList?.let { mAdapter.setNewInstance(it) }
    }
}
