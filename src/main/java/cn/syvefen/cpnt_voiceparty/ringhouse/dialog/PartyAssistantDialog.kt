/*
 * A bottom-sheet dialog that loads a room's assistant rights and shows a greeting and notice text,
 * an optional edit icon and a list of rights. Control runs from initView, which reads roomId from
 * the arguments and then calls loadData; only a successful, non-null response reaches bindData,
 * which fills the views and wires the clicks. Tapping the "assistant_auto_mirco" row either turns
 * it off at once or first asks for confirmation. Either way the change goes through
 * handleSwitchRights, and on success updateItemUI flips that row's switchOn and redraws it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.PartyRightsAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogPartyAssistantBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PartyAssistantModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RightsFeatureModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.expandViewTouchDelegate
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

class PartyAssistantDialog : BaseBottomSheetBindingDialog<CVpDialogPartyAssistantBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(roomId: String?): PartyAssistantDialog {

            // A null roomId adds no key, so getIntentData later reads null and that null is sent
            // to both requests.
            val args = Bundle().apply {
                roomId?.let {
                    putString("roomId", it)
                }
            }

            return PartyAssistantDialog().apply {
                arguments = args
            }
        }
    }

    private var roomId: String? = null
    private var mRightsAdapter: PartyRightsAdapter? = null

    override fun getTopLineColorResId(): Int {
        return R.color.color_ffffff
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        // The sheet has a fixed height of 346 dp, whatever the number of rights rows.
        return dp(346)
    }

    override fun getBackgroundDrawable(): Drawable? {
        return context?.let { ContextCompat.getDrawable(it, R.drawable.c_vp_bg_party_assistant) }
    }

    override fun initView() {
        getIntentData()
        loadData(roomId)
    }

    @SuppressLint("SetTextI18n")
    private fun bindData(model: PartyAssistantModel) {
        // A null part becomes an empty string, so a model with both fields null shows only a line
        // break.
        binding.tvTitle.text = "${model.helloContent ?: ""}\n${model.noticeContent ?: ""}"
        if (model.canEditNotice == true) {
            binding.ivEdit.letVisible()
            // Called with 20 for each of the four sides, larger than the icon's own bounds.
            binding.ivEdit.expandViewTouchDelegate(20, 20, 20, 20)

            binding.ivEdit.singleClick(2000L) {
                dismissAllowingStateLoss()
                val url = H5Helper.buildUrl(
                    Const.H5URL.ROOM_BOARD,
                    hashMapOf(
                        "roomId" to roomId,
                        "role" to if (model.canEditNotice == true) "1" else "0",
                        "viewport" to "cover",
                        "roomType" to "1",
                        "pageAlpha" to "0"
                    )
                )
                ChatRoomRouter.openH5Router(url)
            }
        } else {
            binding.ivEdit.letGone()
        }
        // The layout manager and a new adapter are set up on each bindData call, so the list
        // always reflects the latest model.
        binding.rvRights.layoutManager = LinearLayoutManager(context)
        mRightsAdapter = PartyRightsAdapter()
        binding.rvRights.adapter = mRightsAdapter
        mRightsAdapter?.setNewInstance(model.rightsDTOList)

        // 点击
        mRightsAdapter?.setOnItemClickListener { adapter, view, position ->
            val rights = adapter.getItem(position) as? RightsFeatureModel
            // Only this rightsCode has a handler; a tap on any other row, or on an item that is
            // not a RightsFeatureModel, just shows the toast.
            if (rights != null && rights.rightsCode == "assistant_auto_mirco") {
                // The sheet closes before the request or the confirmation starts, and
                // handleSwitchRights binds its request to the activity rather than to this dialog.
                dismissAllowingStateLoss()
                if (rights.switchOn == true) {
                    // 直接关闭自动连麦
                    handleSwitchRights("assistant_auto_mirco", false)
                } else {
                    // 确认开启自动连麦
                    showConfirmOpenAutoTakeSeat()
                }
            } else {
                MateToast.showToast("请升级到最新的版本")
            }
        }
    }

    private fun getIntentData() {
        roomId = arguments?.getString("roomId")
    }

    private fun handleSwitchRights(rightsCode: String, on: Boolean) {
        // A LinkedHashMap keeps the body keys in insertion order: roomId, rightsCode, turnOn.
        RingHouseApi.assistantRightsSwitch(
            LinkedHashMap<String, Any?>().also {
                it["roomId"] = roomId
                it["rightsCode"] = rightsCode
                it["turnOn"] = on
            }
        ).autoBindLifecycle(activity).subscribe(object : HttpSubscriber<RequestResult<Any>>() {
            override fun success(result: RequestResult<Any>?) {
                // Only an explicit true counts as success; a null result shows a toast with a null
                // message.
                if (result?.result == true) {
                    updateItemUI(rightsCode, on)
                } else {
                    MateToast.showToast(result?.failedMsg)
                }
            }

            override fun error(code: Int, message: String?) {
                MateToast.showToast(message)
            }
        })
    }

    private fun loadData(roomId: String?) {
        // The load is bound to this dialog's lifecycle, unlike the switch request.
        RingHouseApi.getAssistantRights(roomId).autoBindLifecycle(this)
            .subscribe(object : HttpSubscriber<PartyAssistantModel>() {
                override fun success(model: PartyAssistantModel?) {
                    // A null model is only logged, so the sheet stays open with no text and no
                    // list.
                    if (model != null) {
                        bindData(model)
                    } else {
                        vpLogE(
                            "PartyLevel",
                            "getAssistantRights failed data is null"
                        )
                    }
                }

                override fun error(code: Int, message: String?) {
                    vpLogE(
                        "PartyLevel",
                        "getAssistantRights failed ,code = $code ,message =${message}"
                    )
                }
            })
    }

    private fun showConfirmOpenAutoTakeSeat() {
        // With no host activity, no confirmation is shown and the switch is never sent.
        activity?.supportFragmentManager?.let {
            val cf = RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P10
                title = getString(R.string.c_vp_open_auto_take_seat)
                content = getString(R.string.c_vp_auto_take_seat_desc)
                confirmText = getString(R.string.c_vp_confirm_open)
                showCloseIcon = true
                // Only confirming turns the right on; closing the dialog leaves it unchanged.
                confirmListener = {
                    handleSwitchRights("assistant_auto_mirco", true)
                }
            }
            RingDialog.build(cf).showDialog(it)
        }
    }

    private fun updateItemUI(rightsCode: String, on: Boolean) {
        // Every row with a matching code is changed in place. For example, after a successful
        // turn-off switchOn becomes false, so the next tap on that row takes the confirmation
        // path.
        mRightsAdapter?.data?.onEachIndexed { index, it ->
            if (it.rightsCode == rightsCode) {
                it.switchOn = on
                mRightsAdapter?.notifyItemChanged(index)
            }
        }
    }
}
