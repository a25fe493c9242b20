/*
 * Shows a dialog for a received knead-face avatar message and lets the current user apply that
 * avatar. newInstance stores a HelpKneadFaceMsgJumpParcel in the fragment arguments, and initView
 * reads it back. initView loads the avatar image and picks the title text and button visibility
 * from kneadFaceImageUsedStatus, giveType and whether the current user is targetUserIdEcpt.
 * initListener then wires the button by giveType to either a mini program page or one of two
 * UserApiService requests. On success, each request updates the cached user, broadcasts the avatar
 * change and notifies the sender. Both request paths share ringLoadingDialog, which dismissLoading
 * or onDestroyView closes.
 */
package cn.syvefen.android.user.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.loadview.RingLoadingDialog
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.services.IMiddlePrivateChatService
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.event.user.GiveKneadFaceEvents
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.platform.usr.R
import cn.syvefen.android.user.api.UserApiService
import cn.syvefen.android.user.api.bean.PersonalizeShopStateBean
import cn.syvefen.android.user.bean.HelpKneadFaceMsgJumpParcel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.EmptyUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.ViewTools
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.lastClickTime
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The base class inflates getLayoutId into mRootView before initView runs, and every view lookup
 * here goes through that root.
 */
class KneadFaceMsgDialog : BaseKotlinDialogFragment() {

    companion object {
        const val URL_H5_ACTIVITY = "/H5/H5Activity"
        const val EXTRA_JUMP_PARAMS = "extra_jump_params"

        /**
         * The parcel goes into the arguments Bundle rather than a constructor, because Android
         * restores fragment arguments when it recreates the fragment. initView does nothing if the
         * parcel is absent.
         */
        fun newInstance(parcelParam: HelpKneadFaceMsgJumpParcel): KneadFaceMsgDialog {
            val bundle = Bundle()
            val dialog = KneadFaceMsgDialog()
            bundle.putParcelable(EXTRA_JUMP_PARAMS, parcelParam)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_user_help_knead_face_msg_detail
    }

    override fun initView() {
        super.initView()

        // Without arguments or a parcel, the views keep their layout defaults and no click
        // listener is attached to the operate button.
        arguments?.let { bundle ->
            val parcel: HelpKneadFaceMsgJumpParcel? = bundle.getParcelable(EXTRA_JUMP_PARAMS)
            parcel?.apply {
                // The image key prefers oriAvatarName and falls back to avatarName. For example,
                // oriAvatarName "" with avatarName "a1" loads "a1". When both are empty, no image
                // is loaded.
                val imageKey: String? = if(EmptyUtils.textIsEmpty(oriAvatarName)) {
                    avatarName
                } else {
                    oriAvatarName
                }

                if(!EmptyUtils.textIsEmpty(imageKey)) {
                    // The key becomes a full URL through HeadHelper, then passes through
                    // CDNSwitchUtils before Glide loads it into img_head.
                    Glide.with(mRootView.findViewById<RoundImageView>(R.id.img_head))
                        .load(CDNSwitchUtils.preHandleUrl(HeadHelper.getAvatarUrl(imageKey.orEmpty()))).centerCrop()
                        .into(mRootView.findViewById<RoundImageView>(R.id.img_head))
                }

                // The title row is shown first for every case. Only the unknown-giveType branch
                // below hides it again.
                mRootView.findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
                // Status 1 takes priority over giveType. The dialog only tells the user the image
                // was already used, and the button becomes an acknowledge button that the click
                // handler maps to dismiss.
                if(kneadFaceImageUsedStatus == 1) {
                        /*已使用 确认框*/
                        mRootView.findViewById<TextView>(R.id.tv_operate_btn).visibility =View.VISIBLE
                        mRootView.findViewById<TextView>(R.id.tv_autograph).visibility =View.VISIBLE
                        mRootView.findViewById<TextView>(R.id.tv_autograph_hint).visibility =View.GONE

                        mRootView.findViewById<TextView>(R.id.tv_autograph).setText(R.string.c_usr_alert_title_give_knead_face_image_used)
                        mRootView.findViewById<TextView>(R.id.tv_operate_btn).setText(R.string.c_usr_i_know_it)

                } else {
                    when(giveType) {
                        1 -> {
                            // TextUtils.equals treats two nulls as equal. So if both the current
                            // user's id and targetUserIdEcpt are null, the recipient layout is
                            // shown.
                            if(TextUtils.equals(DataCenter.getUserIdEcpt(), targetUserIdEcpt)) {
                                mRootView.findViewById<TextView>(R.id.tv_operate_btn).visibility =View.VISIBLE
                                mRootView.findViewById<TextView>(R.id.tv_autograph_hint).visibility = View.VISIBLE
                                mRootView.findViewById<TextView>(R.id.tv_autograph).visibility =View.VISIBLE

                                // The recipient sees the gifter's autograph formatted into the
                                // title, with a separate hint view appended after it and a "use"
                                // button.
                                mRootView.findViewById<TextView>(R.id.tv_autograph).text = String.format(
                                    getString(R.string.alert_title_give_knead_face_target_user),
                                    EmptyUtils.getTextIfNull(gifterAutograph)
                                )
                                mRootView.findViewById<TextView>(R.id.tv_autograph_hint).text = "】为你设计的头像"
                                mRootView.findViewById<TextView>(R.id.tv_operate_btn).setText(R.string.planet_use)

                                // This runs only after both text views are set visible, because
                                // the width check inside skips work unless both views are showing.
                                autographWidthTooLongDeal()
                            } else {
                                // A viewer who is not the target gets only an informational title
                                // and no action button.
                                mRootView.findViewById<TextView>(R.id.tv_operate_btn).visibility =View.GONE
                                mRootView.findViewById<TextView>(R.id.tv_autograph).visibility =View.VISIBLE
                                mRootView.findViewById<TextView>(R.id.tv_autograph_hint).visibility =View.GONE
                                mRootView.findViewById<TextView>(R.id.tv_autograph).setText(R.string.c_usr_alert_title_give_knead_face_image_me)
                            }
                        }
                        2 -> {
                            if(TextUtils.equals(DataCenter.getUserIdEcpt(), targetUserIdEcpt)) {
                                mRootView.findViewById<TextView>(R.id.tv_operate_btn).visibility =View.VISIBLE
                                mRootView.findViewById<TextView>(R.id.tv_autograph_hint).visibility = View.VISIBLE
                                mRootView.findViewById<TextView>(R.id.tv_autograph).visibility =View.VISIBLE

                                // Types 2 and 3 share the same title string and hint text. They
                                // differ only in the request the button sends.
                                mRootView.findViewById<TextView>(R.id.tv_autograph).text = String.format(
                                    getString(R.string.alert_title_pay_and_give_knead_face_image_target),
                                    EmptyUtils.getTextIfNull(gifterAutograph)
                                )
                                mRootView.findViewById<TextView>(R.id.tv_autograph_hint).text = "】送你的头像"

                                mRootView.findViewById<TextView>(R.id.tv_operate_btn).setText(R.string.planet_use)

                                autographWidthTooLongDeal()
                            } else {
                                mRootView.findViewById<TextView>(R.id.tv_operate_btn).visibility =View.GONE
                                mRootView.findViewById<TextView>(R.id.tv_autograph).visibility =View.VISIBLE
                                mRootView.findViewById<TextView>(R.id.tv_autograph_hint).visibility =View.GONE
                                mRootView.findViewById<TextView>(R.id.tv_autograph).setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_me)
                            }
                        }
                        3 -> {
                            if(TextUtils.equals(DataCenter.getUserIdEcpt(), targetUserIdEcpt)) {
                                mRootView.findViewById<TextView>(R.id.tv_operate_btn).visibility =View.VISIBLE
                                mRootView.findViewById<TextView>(R.id.tv_autograph_hint).visibility = View.VISIBLE
                                mRootView.findViewById<TextView>(R.id.tv_autograph).visibility =View.VISIBLE

                                mRootView.findViewById<TextView>(R.id.tv_autograph).text = String.format(
                                    getString(R.string.alert_title_pay_and_give_knead_face_image_target),
                                    EmptyUtils.getTextIfNull(gifterAutograph)
                                )
                                // Unlike types 1 and 2, this branch does not call
                                // autographWidthTooLongDeal, so the autograph view keeps its
                                // layout params from the XML.
                                mRootView.findViewById<TextView>(R.id.tv_autograph_hint).text = "】送你的头像"

                                mRootView.findViewById<TextView>(R.id.tv_operate_btn).setText(R.string.planet_use)
                            } else {
                                mRootView.findViewById<TextView>(R.id.tv_operate_btn).visibility =View.GONE
                                mRootView.findViewById<TextView>(R.id.tv_autograph).visibility =View.VISIBLE
                                mRootView.findViewById<TextView>(R.id.tv_autograph_hint).visibility =View.GONE
                                mRootView.findViewById<TextView>(R.id.tv_autograph).setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_me)
                            }
                        }
                        else -> {
                            /*其他类型隐藏*/
                            mRootView.findViewById<TextView>(R.id.tv_operate_btn).visibility =View.GONE
                            // With the title row and button both hidden, only the image and close
                            // button remain usable.
                            mRootView.findViewById<LinearLayout>(R.id.ll_title).visibility = View.GONE
                        }
                    }
                }

                // Inside apply, this refers to the parcel, so the listener captures the same data
                // the views were built from.
                initListener(this)
            }
        }
    }

    /**
     * Adjusts the autograph view's width when the title row has room for both texts at their
     * natural size. It measures each text view with UNSPECIFIED specs to get its unconstrained
     * width, then waits for a layout pass through post so that ll_title has a real width.
     */
    private fun autographWidthTooLongDeal() {
        if(ViewTools.viewIsShowing(mRootView.findViewById<TextView>(R.id.tv_autograph))
            && ViewTools.viewIsShowing(mRootView.findViewById<TextView>(R.id.tv_autograph_hint))) {
            mRootView.findViewById<TextView>(R.id.tv_autograph).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            val autographWidth = mRootView.findViewById<TextView>(R.id.tv_autograph).measuredWidth

            mRootView.findViewById<TextView>(R.id.tv_autograph_hint).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            val hintWidth = mRootView.findViewById<TextView>(R.id.tv_autograph_hint).measuredWidth

            // Before layout, ll_title.width is 0, so the comparison has to run in a posted
            // runnable.
            mRootView.findViewById<LinearLayout>(R.id.ll_title).post {
                // Example: a row 600 px wide with an autograph of 300 and a hint of 200 gives 600
                // > 500, so the autograph switches to WRAP_CONTENT. With a hint of 350, the sum is
                // 650, and the existing params are kept.
                if(mRootView.findViewById<LinearLayout>(R.id.ll_title).width > autographWidth + hintWidth) {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    mRootView.findViewById<TextView>(R.id.tv_autograph).layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Binds the operate button to the action for the parcel's state and the close icon to dismiss.
     * The parcel is captured once, at initView time.
     */
    private fun initListener(parcel: HelpKneadFaceMsgJumpParcel) {
        val operateBtn = mRootView.findViewById<TextView>(R.id.tv_operate_btn)
        operateBtn.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is an extension property stored per view. A second tap within 500 ms
            // of the last accepted tap is dropped, which keeps a request from being sent twice.
            if (currentTimeMillis - operateBtn.lastClickTime > 500L) {
                operateBtn.lastClickTime = currentTimeMillis
                if(parcel.kneadFaceImageUsedStatus == 1) {
                    dismiss()
                } else {
                    when(parcel.giveType) {
                        2 -> {
                            // The loading dialog is created only while the fragment is attached to
                            // an activity, but the request below is sent either way.
                            activity?.let { activity ->
                                ringLoadingDialog = RingLoadingDialog.Builder(activity)
                                    .setCancelable(true)
                                    .setCancelOutside(false)
                                    .setMessage("加载中")
                                    .create().apply {
                                        show()
                                    }
                            }
                            // giftId goes through a string template, so a null id is sent as the
                            // text "null".
                            UserApiService.useGiftAvatar(
                                    "${parcel.giftId}",
                                    parcel.avatarName, object :
                                SimpleHttpCallback<Any>() {
                                override fun onError(code: Int, message: String?) {
                                    super.onError(code, message)
                                    // On failure, only the loading dialog closes. The message
                                    // dialog stays open so the user can retry.
                                    dismissLoading()
                                }

                                override fun onNext(result: Any?) {
                                    dismissLoading()
                                    ToastUtils.show("使用成功")
                                    // The cached user is changed in place and written back through
                                    // DataCenter.update before the change event is posted.
                                    // avatarParams is cleared so only the new avatar names
                                    // describe the avatar.
                                    val user: Mine = DataCenter.getUser()
                                    user.avatarParams = ""
                                    user.avatarName = parcel.avatarName
                                    user.oriAvatarName = parcel.oriAvatarName
                                    DataCenter.update(user)
                                    //网络请求成功发送头像更新的消息
                                    MartianEvent.post(EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR))
                                    // The sender is notified before dismiss, while the parcel and
                                    // fragment are still in use.
                                    notifyUsedGiveKneadFaceSuccess(parcel)
                                    dismiss()
                                }

                            })

                            // Tracking fires as soon as the request is sent, whatever its outcome.
                            // The values 0, 1 and 2 tell the three giveType actions apart.
                            UserEventV2Utils.trackHelpKneadFaceLink(1)
                        }
                        3 -> {
                            activity?.let { activity ->
                                ringLoadingDialog = RingLoadingDialog.Builder(activity)
                                    .setCancelable(true)
                                    .setCancelOutside(false)
                                    .setMessage("加载中")
                                    .create().apply {
                                        show()
                                    }
                            }

                            // Here, success requires both a non-null body and resultCode 1001. An
                            // HTTP success alone is not enough.
                            UserApiService.personalizeShopChangeUseState(
                                parcel.userPrivilegeId,
                                parcel.commodityIdentity,
                                object :SimpleHttpCallback<PersonalizeShopStateBean?>(){
                                override fun onError(code: Int, message: String) {
                                    dismissLoading()
                                    super.onError(code, message)
                                }

                                override fun onNext(humpBackGotBean: PersonalizeShopStateBean?) {
                                    dismissLoading()
                                    if (humpBackGotBean == null || humpBackGotBean.resultCode != 1001) {
                                        // When the body is null, resultDesc is null too, and that
                                        // null is what gets passed to the toast. The dialog stays
                                        // open in both failure cases.
                                        ToastUtils.show(humpBackGotBean?.resultDesc)
                                        return
                                    } else {
                                        ToastUtils.show("使用成功")
                                        // This success path repeats the cached-user update, event
                                        // and notification from giveType 2.
                                        val user: Mine = DataCenter.getUser()
                                        user.avatarParams = ""
                                        user.avatarName = parcel.avatarName
                                        user.oriAvatarName = parcel.oriAvatarName
                                        DataCenter.update(user)
                                        //网络请求成功发送头像更新的消息
                                        MartianEvent.post(EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR))

                                        notifyUsedGiveKneadFaceSuccess(parcel)
                                        dismiss()
                                    }
                                }
                            })

                            UserEventV2Utils.trackHelpKneadFaceLink(2)
                        }
                        // Type 1 sends no request and sets no loading dialog. It opens a mini
                        // program page with the target, gender, gift id and a fixed "receiver"
                        // type as query parameters, and the dialog stays open.
                        1 -> {
                            /*跳转小程序*/
                            val queryParams = hashMapOf<String, String>()
                            // String templates turn null fields into the text "null" rather than
                            // leaving the key out.
                            queryParams["targetUserIdEcpt"] = "${parcel.targetUserIdEcpt}"
                            queryParams["sex"] = "${parcel.userGender}"
                            queryParams["giftId"] = "${parcel.giftId}"
                            queryParams["type"] = "receiver"
                            SMPManager.getInstance().loadMiniProgram(
                                DataCenter.getUserId(), "/index.html#/ta/pay", 4, null, queryParams
                            )

                            UserEventV2Utils.trackHelpKneadFaceLink(0)
                        }
                    }
                }
            }
        }

        mRootView.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Posts a local UsedGiveKneadFaceEvent addressed back to fromUserIdEcpt. It then sends a chat
     * message to that user through the router-provided chat service. If the router returns no
     * service, only the local event is posted.
     */
    private fun notifyUsedGiveKneadFaceSuccess(parcel: HelpKneadFaceMsgJumpParcel) {
        MartianEvent.post(GiveKneadFaceEvents.UsedGiveKneadFaceEvent().apply {
            this.giftId = parcel.imMessageId
            this.imMsgId = parcel.imMessageId
            this.toUserIdEcpt = parcel.fromUserIdEcpt
        })

        val imService = RingRouter.instance().service(IMiddlePrivateChatService::class.java)
        // The chat service takes a user id, so the Ecpt form is converted through DataCenter
        // first.
        imService?.sendKneadFaceImageUsedMsg(DataCenter.genUserIdFromEcpt(parcel.fromUserIdEcpt),
        parcel.avatarName)
    }

    /**
     * 加载dialog
     */
    var ringLoadingDialog: RingLoadingDialog? = null

    /**
     * This is a no-op when no loading dialog was created, for example because the fragment had no
     * activity at the time.
     */
    private fun dismissLoading() {
        ringLoadingDialog?.dismiss()
    }

    /**
     * These three values are read by the base dialog fragment to set its window mode, background
     * dim and centered placement.
     */
    override fun windowMode(): Int = 4
    override fun dimAmount(): Float = 0.6f
    override fun gravity(): Int = Gravity.CENTER


    /**
     * Closes any loading dialog still showing, so it does not stay on screen after this fragment's
     * view is gone. A request may still be in flight at that point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (ringLoadingDialog != null && ringLoadingDialog!!.isShowing) {
            ringLoadingDialog!!.dismiss()
        }
    }

}
