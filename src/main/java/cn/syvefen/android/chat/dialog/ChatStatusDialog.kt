/*
 * Bottom dialog offering two choices, bgChat (index 0) and bgAutistic (index 1), in one of two
 * modes picked by the type argument: mood or online status. initView reads the type and sets that
 * mode's texts. It then highlights the current choice, taken from the user's isMatch in mood mode
 * with a user present, or from the stored online flag otherwise. Clicking the other choice
 * highlights it, tells the optional listener 0 or 1, saves isMatch to the user in mood mode, and
 * dismisses the dialog.
 */
package cn.syvefen.android.chat.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import cn.syvefen.android.chat.R
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.basic.utils.SPUtils

class ChatStatusDialog : BaseKotlinDialogFragment() {

    /**
     * Mirrors the highlighted choice: 0 for bgChat, 1 for bgAutistic. Only setMoodStatus writes
     * it.
     */
    private var currentIndex = 0
    /**
     * Read from SPUtils in initView, with true as the default. Mood mode shows it as text; in chat
     * mode it picks the first highlight.
     */
    private var isOnline = true
    private var type = 0

    companion object {

        /**
         * 心情状态
         */
        const val MOOD_TYPE = 0

        /**
         * 在线状态
         */
        const val CHAT_TYPE = 1

        /**
         * The type goes into the arguments under "type". initView reads it with a default of 0, so
         * a dialog without arguments opens in mood mode.
         */
        fun newInstance(type: Int): ChatStatusDialog {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val dialog = ChatStatusDialog()
            dialog.arguments = bundle
            return dialog
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_chat_status
    }

    override fun initView() {
        super.initView()
        arguments?.let {
            type = it.getInt("type", 0)
        }

        // Texts are set before the selection, so the highlight is applied to the relabelled views.
        if (type == MOOD_TYPE) {
            setMoodUiStatus()
        } else {
            setChatUiStatus()
        }

        isOnline = SPUtils.getBoolean(R.string.sp_user_online_status, true)
        // In mood mode the user's isMatch is passed as is, and setMoodStatus highlights bgAutistic
        // for any value other than 0. Otherwise online true maps to 0 (bgChat) and false to 1; for
        // example, chat mode while invisible highlights bgAutistic.
        if (DataCenter.getUser() != null && type == MOOD_TYPE) {
            setMoodStatus(DataCenter.getUser().isMatch)
        } else {
            setMoodStatus(if (isOnline) 0 else 1)
        }


        // Only mood mode fills the online line, because setChatUiStatus hides groupOnlineStatus.
        if (type == MOOD_TYPE) {
            setMoodChatOnlineStatus(isOnline)
        }
        initListener()
    }

    private fun initListener() {
        mRootView.findViewById<View>(R.id.bgAutistic).setOnClickListener {
            // Clicking the choice that is already selected does nothing: no listener call, no
            // save, and the dialog stays open.
            if (currentIndex == 1) return@setOnClickListener
            setMoodStatus(1)
            updateMatchStatusListener?.let {
                it.updateStatus(1)
            }
            // Only mood mode writes the choice back to the user. In chat mode the listener is the
            // only one told, and the stored online flag is not changed here.
            if (type == MOOD_TYPE && DataCenter.getUser() != null) {
                DataCenter.getUser().isMatch = 1
                DataCenter.update(DataCenter.getUser())
            }
            dismiss()
        }
        mRootView.findViewById<View>(R.id.bgChat).setOnClickListener {
            if (currentIndex == 0) return@setOnClickListener
            setMoodStatus(0)
            updateMatchStatusListener?.let {
                it.updateStatus(0)
            }
            if (type == MOOD_TYPE && DataCenter.getUser() != null) {
                DataCenter.getUser().isMatch = 0
                DataCenter.update(DataCenter.getUser())
            }
            dismiss()
        }

    }

    private fun setMoodUiStatus() {
        mRootView.findViewById<TextView>(R.id.tvTitle).setText(R.string.today_mood_str)
        mRootView.findViewById<TextView>(R.id.tvTitleAutistic).setText(R.string.today_autistic_str)
        mRootView.findViewById<TextView>(R.id.tvTitleChat).setText(R.string.today_mood_autistic_str)

        mRootView.findViewById<TextView>(R.id.tvAutisticDesc).setText(R.string.today_autistic_desc_str)

        mRootView.findViewById<TextView>(R.id.tvChatDesc).setText(R.string.today_mood_chat_desc_str)
    }

    /**
     * In chat mode bgChat is labelled online and bgAutistic invisible, matching the 0/1 mapping
     * used in initView.
     */
    private fun setChatUiStatus() {
        mRootView.findViewById<TextView>(R.id.tvTitle).setText(R.string.online_status_str)
        mRootView.findViewById<TextView>(R.id.tvTitleAutistic).setText(R.string.invisible_str)
        mRootView.findViewById<TextView>(R.id.tvTitleChat).setText(R.string.online_str)

        mRootView.findViewById<TextView>(R.id.tvAutisticDesc).setText(R.string.chat_status_gone_desc_str)

        mRootView.findViewById<TextView>(R.id.tvChatDesc).setText(R.string.chat_status_online_desc_str)
        mRootView.findViewById<Group>(R.id.groupOnlineStatus).visibility = View.GONE
    }


    private fun setMoodChatOnlineStatus(isOnline: Boolean) {
        if (isOnline) {
            mRootView.findViewById<TextView>(R.id.tvOnlineStatus).setText(R.string.online_str)
        } else {
            mRootView.findViewById<TextView>(R.id.tvOnlineStatus).setText(R.string.invisible_str)
        }
    }

    /**
     * Status 0 selects bgChat; any other value selects bgAutistic. The two backgrounds are swapped
     * between the selected and plain drawables.
     */
    private fun setMoodStatus(status: Int) {
        if (status == 0) {
            currentIndex = 0
            mRootView.findViewById<View>(R.id.bgChat).setBackgroundResource(R.drawable.bg_chat_status_select)
            mRootView.findViewById<View>(R.id.bgAutistic).setBackgroundResource(R.drawable.bg_color_07_corner_16)
        } else {
            currentIndex = 1
            mRootView.findViewById<View>(R.id.bgChat).setBackgroundResource(R.drawable.bg_color_07_corner_16)
            mRootView.findViewById<View>(R.id.bgAutistic).setBackgroundResource(R.drawable.bg_chat_status_select)
        }
    }


    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }

    /**
     * Optional. Without it, clicks still update the highlight and, in mood mode, the user.
     */
    private var updateMatchStatusListener: UpdateMatchStatusListener? = null

    fun setUpdateMatchStatusListener(updateMatchStatusListener: UpdateMatchStatusListener) {
        this.updateMatchStatusListener = updateMatchStatusListener
    }

    /**
     * Receives 0 when bgChat is chosen and 1 when bgAutistic is chosen.
     */
    interface UpdateMatchStatusListener {
        fun updateStatus(status: Int)
    }
}
