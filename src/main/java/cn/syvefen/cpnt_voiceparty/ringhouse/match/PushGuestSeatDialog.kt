/*
 * Shows a bottom sheet for the push-seat queue and hosts PushGuestSeatListFragment inside it.
 * newInstance puts the seat id and page type into the arguments and keeps dataBus in a plain
 * field. initViews reads the arguments back, and onViewCreated builds the child fragment from
 * those values and wires a callback. That callback rewrites the subtitle with either the user's
 * place in the queue or the queue length, and it can also close the dialog. onDialogStart sizes
 * the content to 70% of the screen height and the window to full width. A help text opens a guide
 * dialog about gift-based queue jumping.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Checkable
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.PushGuestSeatListFragment
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.utils.ScreenUtils
import kotlin.jvm.JvmStatic

/**
 * 冲人
 */
class PushGuestSeatDialog : BaseBottomDialogFragment() {

    /**
     * Starts at 5, but initViews overwrites it, and the result falls back to 0 when there are no
     * arguments.
     */
    private var pageType = 5
    private var selectSeatId: String = ""
    private var dataBus: DataBus? = null


    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_push_guest_seat
    }

    override fun initViews(view: View?) {
        selectSeatId = arguments?.getString(PARAMS_SELECT_SEAT_ID) ?: ""
        // Bundle.getInt already returns 0 for a missing key, so the ?: 0 only applies when
        // arguments itself is null; a dialog from newInstance(bus) carries 7, and one built with
        // pageType = null carries 5.
        pageType = arguments?.getInt(PAGE_TYPE_USER_APPLY_PUSH)
            ?: 0
        view?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)


    }

    override fun onDialogStart() {
        // The view!! requires the view to exist here. On a 2000 px screen the height becomes 1400
        // px.
        view!!.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.layoutParams?.height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
        dialog?.window?.let {
            // mAlreadySetLayout makes setLayout run once, not on every start.
            if (!mAlreadySetLayout) {
                //当前窗口样式
                it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                mAlreadySetLayout = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses pageType and selectSeatId as filled in by initViews; dataBus is passed through from
        // newInstance.
        val pushGuestSeatListFragment: PushGuestSeatListFragment = PushGuestSeatListFragment.newInstance(
            dataBus,
            pageType,
            selectSeatId
        )

        pushGuestSeatListFragment.setPushNoCall(object : IGetPushSeatNoCallBack {
            // When inQueue is true, seatNo is shown as the user's position in the queue; otherwise
            // it is shown as the number of people queued. The number is colored color_s_01 and the
            // text around it color_s_06, and each color falls back to 0 when there is no context.
            override fun getPushNo(inQueue: Boolean, seatNo: String) {
                if (inQueue) {
                    // The view!! requires the dialog's view to still exist when the child fragment
                    // calls back.
                    this@PushGuestSeatDialog.view!!.findViewById<TextView>(R.id.subtitle)?.let {
                        SpanUtils.with(it).append("当前位于冲人排队列表第").setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0)
                            .append(seatNo).setForegroundColor(context?.resources?.getColor(R.color.color_s_01) ?: 0)
                            .append("位").setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0).create()
                    }
                } else {
                    this@PushGuestSeatDialog.view!!.findViewById<TextView>(R.id.subtitle)?.let {
                        SpanUtils.with(it).append("当前冲人位共有").setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0)
                            .append(seatNo).setForegroundColor(context?.resources?.getColor(R.color.color_s_01) ?: 0)
                            .append("人排队").setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0).create()
                    }
                }
            }

            override fun onDismiss() {
                dismiss()
            }
        })

        // commit() is asynchronous, so the child fragment is attached after this method returns.
        childFragmentManager.beginTransaction()
            .add(
                R.id.container,
                pushGuestSeatListFragment
            )
            .commit()

        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initListener() {
        view?.findViewById<TextView>(R.id.tvChaDui)?.let {
            it.setOnClickListener { _ ->
                val now = System.currentTimeMillis()
                // Taps count only when more than 800 ms apart, and a Checkable view skips the
                // check. Unlike the confirm dialog, the timestamp is updated only for accepted
                // taps.
                if (now - it.getLastClickTime() > 800 || it is Checkable) {
                    it.setLastClickTime(now)
                    showPushChaDui()
                }
            }
        }
        // The space view is the area outside the content, and a tap there closes the dialog.
        view?.findViewById<View>(R.id.space)?.let {
            it.setOnClickListener { _ ->
                val now = System.currentTimeMillis()
                if (now - it.getLastClickTime() > 800 || it is Checkable) {
                    it.setLastClickTime(now)
                    dismiss()
                }
            }
        }
    }

    internal fun showPushChaDui() {
        // Skips the guide when the activity is missing, destroyed or finishing.
        if (cannotShowDialog()) {
            return
        }
        val roleDialog = CommonGuideDialog(requireContext(), R.layout.c_vp_dialog_how_push_queue)
        roleDialog.setBgTransparent()
        // The lambda receives the guide's root view. It fills three text views, each with a bold
        // label in color_s_02 followed by body text in color_s_06, and lets the confirm button
        // close the guide.
        roleDialog.setConfig({
            SpanUtils.with(it.findViewById(R.id.tv_content)).append("送礼数量：").setBold().setForegroundColor(context?.resources?.getColor(R.color.color_s_02) ?: 0)
                .append("点击送礼插队，送出礼物累计价值大于99Ring币时，享受插队权").setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0).create()
            SpanUtils.with(it.findViewById(R.id.tv_content1)).append("排序规则：").setBold().setForegroundColor(context?.resources?.getColor(R.color.color_s_02) ?: 0)
                .append("送礼值大于Ta时，将排在Ta前面哦").setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0).create()
            SpanUtils.with(it.findViewById(R.id.tv_content2)).append("送礼对象：").setBold().setForegroundColor(context?.resources?.getColor(R.color.color_s_02) ?: 0)
                .append("群主、主持、嘉宾").setForegroundColor(context?.resources?.getColor(R.color.color_s_06) ?: 0).create()
            it.findViewById<View>(R.id.tv_confirm_invite)?.setOnClickListener {
                roleDialog.dismiss()
            }
        }, false)
        roleDialog.show()
    }

    fun canShowDialog(): Boolean {
        return activity != null && activity?.isDestroyed == false && activity?.isFinishing == false
    }

    fun cannotShowDialog(): Boolean {
        return !canShowDialog()
    }

    companion object {
        const val TAG = "PushGuestSeatDialog"
        const val PARAMS_SELECT_SEAT_ID = "selectSeatId"
        const val PAGE_TYPE_USER_APPLY_PUSH = "page_type_user_apply_push"

        /**
         * A null pageType is stored as 5, while an omitted one defaults to 7. dataBus goes into
         * the field rather than the bundle.
         */
        @JvmStatic
        fun newInstance(
            dataBus: DataBus?,
            selectSeatId: String? = "",
            pageType: Int? = 7
        ): PushGuestSeatDialog {
            val bundle = Bundle()
            val pushGuestSeatDialog = PushGuestSeatDialog()
            bundle.putString(PARAMS_SELECT_SEAT_ID, selectSeatId)
            bundle.putInt(PAGE_TYPE_USER_APPLY_PUSH, pageType ?: 5)
            pushGuestSeatDialog.arguments = bundle
            pushGuestSeatDialog.dataBus = dataBus
            return pushGuestSeatDialog
        }
    }
}
