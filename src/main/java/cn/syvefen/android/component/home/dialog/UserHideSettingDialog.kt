/*
 * Bottom sheet that lists the hide-state switches for one target user and saves the chosen states.
 * initViews reads the arguments that newInstance wrote and fills the adapter. Any switch tap marks
 * the dialog as modified and recolours the save button. Users with neither VIP nor the fly package
 * are routed to the SUPER_STAR_HIDE web page on save, and all other users send the selection to
 * UserService. A successful save clears the modified flag, posts PageUserHideInfo(true) and closes
 * the dialog. Closing with unsaved changes shows a reminder toast.
 */
package cn.syvefen.android.component.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.user.user.UserService
import cn.syvefen.android.component.home.event.PageUserHideInfo
import cn.syvefen.android.component.home.user.adapter.UserHidenSettingDialogItemProvider
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment
import cn.syvefen.android.square.bean.UserHideState
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.EventBus

@RegisterEventBus
class UserHideSettingDialog : BaseBottomSheetDialogFragment() {
    @JvmField var mAdapter: UserHidenSettingDialogItemProvider? = null
    @JvmField var userTargetId: String? = null
    /**
     * Set by any switch tap and cleared only after a successful save. onDismiss reads it to decide
     * whether to warn.
     */
    @JvmField var isModify = false
    private var stateList: ArrayList<UserHideState>? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_user_hide_setting_fragment
    }

    override fun initViews(view: View?) {
        // Arguments are read only when a view is given. With a null view, stateList and
        // userTargetId stay null and every lookup below yields null, so nothing gets wired.
        if (view != null) {
            val args = this.arguments
            stateList = args?.getParcelableArrayList("USER_HIDE_STATE_LIST")
            userTargetId = args?.getString("USER_HIDE_TARGET_ID")
        }
        UserEventV2Utils.trackExpTAMain_HideSettings()
        val tvSave = view?.findViewById<TextView>(R.id.tv_save)
        mAdapter = UserHidenSettingDialogItemProvider(object : UserHidenSettingDialogItemProvider.SwitchClickListener {
            override fun onClick() {
                isModify = true
                tvSave?.setTextColor(ResUtils.getColor(R.color.color_s_01))
            }
        })
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(recyclerView.context)
            adapter = mAdapter
        }
        // A missing list leaves the adapter empty.
        if (stateList != null && mAdapter != null) {
            mAdapter?.addData(stateList!!)
        }
        tvSave?.singleClick(500) {
            // With no switch changed, save neither navigates nor calls the service.
            if (!isModify) return@singleClick
            // Users without VIP and without the fly package go to the web page instead of saving.
            // isModify stays true, so closing the dialog later still shows the reminder.
            if (!DataCenter.getVIP() && !DataCenter.getHasFlyPackage()) {
                val map: MutableMap<String, String> = HashMap(2)
                map["sourceCode"] = "600035"
                map["paymentMode"] = DataCenter.getPaymentMode().toString()
                RingRouter.instance().route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR_HIDE, map))
                    .withBoolean("isShare", false)
                    .withBoolean("pauseAudio", true)
                    .withInt("payStatus", 5).navigate()
            } else {
                // Sends the adapter's current selection for userTargetId, which is null if the
                // arguments lacked it.
                UserService.saveHideStateByUserId(userTargetId,
                    mAdapter?.getAllSelected(),
                    object : SimpleHttpCallback<Boolean?>() {
                        // Errors leave isModify set and the dialog open.
                        override fun onError(errorCode: Int, msg: String?) {
                            super.onError(errorCode, msg)
                        }

                        override fun onNext(isSuccess: Boolean?) {
                            // A null or false result is treated like an error: the flag stays set
                            // and the dialog stays open.
                            if (isSuccess != true) return
                            isModify = false
                            UserEventV2Utils.trackCliHideSettings_Save(mAdapter?.getAllSelected())
                            // Posted before dismiss, so the event goes out while the dialog is
                            // still attached.
                            EventBus.getDefault().post(PageUserHideInfo(true))
                            // Only VIP users see the success toast, so fly-package holders get
                            // none.
                            if (DataCenter.getVIP()){
                                MateToast.showToast("设置成功")
                            }
                            dismiss()
                        }
                    })
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on any close while changes are unsaved, including after routing to the web page.
        if (isModify) {
            ToastUtils.show("点击【保存】才能生效哦", 3000)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The target id must be non-null, but the list may be null. Both are stored in the
         * arguments Bundle, which keeps them across fragment recreation, and initViews reads them
         * back by the same keys.
         */
        fun newInstance(
            stateList: ArrayList<UserHideState>?,
            userTargetId: String
        ): UserHideSettingDialog {
            val fragment = UserHideSettingDialog()
            val args = Bundle()
            args.putParcelableArrayList(
                "USER_HIDE_STATE_LIST",
                stateList
            )
            args.putString(
                "USER_HIDE_TARGET_ID",
                userTargetId
            )
            fragment.arguments = args
            return fragment
        }
    }
}
