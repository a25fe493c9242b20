/*
 * Shows a centered, dimmed dialog with a horizontal list of chat bubble styles and lets the user
 * apply one, with the target uid passed in through the arguments. initView sets up the fixed
 * controls, logs an exposure event and requests the bubble list. The confirm button and item-tap
 * listeners are attached only after a non-empty list arrives. Confirm sends the chosen item's
 * identity to the server, and on success reads a bubble URI from the item's JSON attributes and
 * passes it to MsgFragHelper. The "more" button opens the H5 bubble settings page instead.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.SelectBubblePrivilegeAdapter
import cn.syvefen.android.component.chat.api.ChatPayService
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.bean.ChatBubbleBean
import cn.syvefen.android.component.chat.helper.MsgFragHelper
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class SelectBubblePrivilegeDialog : BaseKotlinDialogFragment(), IPageParams {

    companion object {
        /**
         * The uid goes into the fragment arguments rather than a field, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(toUid: String): SelectBubblePrivilegeDialog {
            val args = Bundle()
            args.putString("toUid", toUid)
            val fragment = SelectBubblePrivilegeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until initView reads the argument, and is reported as "tUid" by params().
     */
    private var toUid: String? = null
    /**
     * Created in initView; it is filled only by getChatBubble's success callback.
     */
    private var adapter: SelectBubblePrivilegeAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_bubble_privilege
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun initView() {
        super.initView()
        arguments?.let { toUid = it.getString("toUid") }
        Glide.with(mRootView.findViewById<ImageView>(R.id.ivBubbleSelectBg)).load("https://img.cdn.example/app-source-prod/app-1/50/c_ct_chat_bubble_select_dialog_bg.webp")
            .into(mRootView.findViewById<ImageView>(R.id.ivBubbleSelectBg))
        mRootView.findViewById<RecyclerView>(R.id.rvBubble).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = SelectBubblePrivilegeAdapter(R.layout.c_ct_item_bubble_privilege)
        mRootView.findViewById<RecyclerView>(R.id.rvBubble).adapter = adapter
        // Logs btn_name "1" here, while confirm logs "0", so the two buttons can be told apart. It
        // then opens the H5 settings page with a sourceCode parameter and closes this dialog.
        mRootView.findViewById<TextView>(R.id.tvMore).setOnClickListener {
            //美化打点
            PlatformUBTRecorder.onClickEvent("ChatDetail_Bubblechoosebtn", "btn_name", "1")
            val params = HashMap<String, String>()
            params["sourceCode"] = "130001"
            RingRouter.instance().route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.BUBBLE_SETTING, params))
                .withBoolean("isShare", false)
                .navigate()
            dismiss()
        }
        mRootView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // Runs after the adapter is attached, so the callback has an adapter to add data to.
        getChatBubble()
        PlatformUBTRecorder.onEvent("exp", "ChatDetail_Bubblechoose", this)
    }

    private fun getChatBubble() {
        ChatUserService.getChatBubble(object : SimpleHttpCallback<List<ChatBubbleBean>>() {
            override fun onNext(bubbles: List<ChatBubbleBean>?) {
                // On a null or empty list, initListener is never called, so tapping the confirm
                // button and tapping items do nothing.
                if (bubbles == null || bubbles.isEmpty()) {
                    return
                }
                adapter?.let {
                    it.addData(bubbles)
                    initListener()
                }
            }
        })
    }

    private fun initListener() {
        // Captures the adapter in a non-null local, so the click lambdas below use it without null
        // checks.
        val adapter = this.adapter ?: return
        mRootView.findViewById<TextView>(R.id.tvImm).setOnClickListener {
            PlatformUBTRecorder.onClickEvent("ChatDetail_Bubblechoosebtn", "btn_name", "0")
            // Dismisses before any checks, so confirm always closes the dialog even when nothing
            // valid is selected.
            dismiss()
            // Only indices inside the list pass: with 3 bubbles, 0 to 2 go on, while -1 or 3
            // return without a request.
            if (0 > adapter.selectIndex || adapter.selectIndex >= adapter.getItemCount()) {
                return@setOnClickListener
            }

            val bean = adapter.getItem(adapter.selectIndex) ?: return@setOnClickListener

            ChatPayService.selectChatBubble(bean.itemIdentity, object : SimpleHttpCallback<Any>() {
                override fun onNext(t: Any?) {
                    // With empty extAttributes, the selection is still sent to the server, but no
                    // local bubble is set and no toast is shown.
                    if (bean.extAttributes.isNotEmpty()) {
                        // Parses extAttributes as a JSON object and reads its "bubbleUri" member
                        // as a string.
                        val bubbleUrl = GsonUtils.stringToJson(bean.extAttributes).get("bubbleUri").asString
                        MsgFragHelper.getInstance().setChatBubble(bubbleUrl)
                        ToastUtils.show("设置成功")
                    }
                }
            })
        }

        // The tapped position and view go to the adapter's selectIndex(position, view). Confirm
        // later reads the adapter's selectIndex property.
        adapter.setOnItemClickListener { _, view, position ->
            adapter.selectIndex(position, view)
        }
    }

    override fun id(): String {
        return "ChatDetail_Main"
    }

    /**
     * toUid may still be null here if the arguments had no "toUid" or initView has not run yet.
     */
    override fun params(): Map<String, Any?> {
        return hashMapOf<String, Any?>("tUid" to toUid)
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the host's state is saved does not
     * throw. executePendingTransactions then adds the dialog right away. Any Throwable is printed
     * and swallowed, and in that case the dialog simply does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
            manager.executePendingTransactions()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
