/*
 * Lets the user edit either a room's name or its prenotice, with the mode taken from the fragment
 * arguments. initView fills the input with the current value and keeps the confirm button's
 * enabled state in step with a length rule: non-empty for a name, at least 5 characters for a
 * prenotice. For a name, confirm calls validateTopic, a non-null validation result then triggers
 * updateRoomName, and a successful update writes the name into the shared chat room model and
 * notifies the container. For a prenotice, confirm calls editPrenotice and waits for its result.
 * On success either path puts the new value and the mode into the activity result and finishes.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.mvvm.RingHouseDetailViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.KeyboardUtil
import java.util.Random

class RingHouseDetailEditFragment : BaseKotlinFragment() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(RingHouseDetailViewModel::class.java)
    }
    private val rand by lazy { Random() }

    /**
     * Only EDIT_MODEL_ROOM_NAME and EDIT_MODEL_ROOM_PRENOTICE are acted on. Any other value leaves
     * the title and hint unset, registers no observers and makes confirm do nothing.
     */
    private var editModel = 0 // 编辑模式

    private var roomName: String? = null
    private var roomId: String? = null
    private var classifyCode: Int = 0
    private var etContent: EditText? = null
    private var preNotice: String? = null
    /**
     * Set by randomRoomNameLiveData. While it is null, the random button leaves the input
     * untouched.
     */
    private var randomRoonNameModel: RandomRoonNameModel? = null

    companion object {
        const val KEY_EDIT_MODEL = "edit_model"
        const val KEY_ROOM_NAME = "room_name"
        const val KEY_ROOM_ID = "room_id"
        const val KEY_CLASSIFY_CODE = "classify_code"
        const val KEY_ROOM_PRENOTICE = "room_prenotice"
        const val EDIT_MODEL_ROOM_NAME = 1 // 修改房间名模式
        const val EDIT_MODEL_ROOM_PRENOTICE = 2 // 修改房间通知模式

        /**
         * Passes every value through the arguments bundle, so initParams can read them back when
         * the fragment is recreated.
         */
        fun newInstance(
            editModel: Int, roomName: String?, roomId: String?,
            classifyCode: Int, preNotice: String?,
        ): RingHouseDetailEditFragment {
            val fragment = RingHouseDetailEditFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_EDIT_MODEL, editModel)
            bundle.putString(KEY_ROOM_NAME, roomName)
            bundle.putString(KEY_ROOM_ID, roomId)
            bundle.putInt(KEY_CLASSIFY_CODE, classifyCode)
            bundle.putString(KEY_ROOM_PRENOTICE, preNotice)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_dialog_ring_house_detail_edit
    }

    override fun initView() {
        // Must run before the mode checks below, because they read editModel and the room fields
        // it sets.
        initParams()
        val ivBack = mRootView.findViewById<View>(R.id.iv_back)
        val tvTitle = mRootView.findViewById<TextView>(R.id.tv_title)
        val tvConfirm = mRootView.findViewById<TextView>(R.id.tv_confirm)
        etContent = mRootView.findViewById(R.id.et_content)
        val tvTip = mRootView.findViewById<TextView>(R.id.tv_tip)
        val ivRandom = mRootView.findViewById<ImageView>(R.id.iv_random)

        if (editModel == EDIT_MODEL_ROOM_NAME) {
            tvTitle.text = getString(R.string.c_vp_msg_chat_room_change)
            etContent?.hint = getString(R.string.msg_chat_room_name)
            tvTip.visibility = View.GONE
            ivRandom.visibility = View.VISIBLE
            etContent?.setText(roomName ?: "")
            etContent?.setSelection(etContent?.text?.length ?: 0)
            // Sets the initial enabled state with the same rule the text watcher applies later, so
            // a prefilled name can be confirmed without typing.
            tvConfirm.isEnabled = (etContent?.text?.length ?: 0) > 0
        } else if (editModel == EDIT_MODEL_ROOM_PRENOTICE) {
            tvTitle.text = getString(R.string.c_vp_edit_prenotice)
            etContent?.hint = getString(R.string.c_vp_edit_prenotice_tip)
            tvTip.visibility = View.VISIBLE
            ivRandom.visibility = View.GONE
            etContent?.setText(preNotice ?: "")
            etContent?.setSelection(etContent?.text?.length ?: 0)
            // A prenotice needs at least 5 characters: a 4-character prefill starts disabled and a
            // 5-character one starts enabled.
            tvConfirm.isEnabled = (etContent?.text?.length ?: 0) >= 5
        }

        ivBack.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Drops repeat taps within 800 ms of the last accepted one. For example, taps at 1000
            // ms and 1600 ms run only the first, while a tap at 1900 ms runs again. Views that
            // implement Checkable skip this check.
            if ((currentTime - ivBack.getLastClickTime() > 800L) || ivBack is Checkable) {
                ivBack.setLastClickTime(currentTime)
                finish()
            }
        }

        tvConfirm.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - tvConfirm.getLastClickTime() > 800L) || tvConfirm is Checkable) {
                tvConfirm.setLastClickTime(currentTime)
                handleConfirm()
            }
        }

        ivRandom.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - ivRandom.getLastClickTime() > 800L) || ivRandom is Checkable) {
                ivRandom.setLastClickTime(currentTime)
                switchRoomName()
            }
        }

        // Re-evaluates the confirm button on every edit. Any mode other than prenotice falls back
        // to the non-empty rule.
        etContent?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val len = s?.length ?: 0
                if (editModel == EDIT_MODEL_ROOM_PRENOTICE) {
                    tvConfirm.isEnabled = len >= 5
                } else {
                    tvConfirm.isEnabled = len > 0
                }
            }
        })

        observeRingHouseDetailViewModel()

        if (editModel == EDIT_MODEL_ROOM_NAME) {
            // Requested only in name mode, because only that mode observes randomRoomNameLiveData
            // and shows the random button.
            viewModel.getRandomName()
        }

        // Requests the soft keyboard for the input 200 ms after the view is set up.
        etContent?.postDelayed({
            KeyboardUtil.showKeyboard(etContent)
        }, 200)

    }

    private fun initParams() {
        // Bundle.getInt returns 0 for a missing key, so the EDIT_MODEL_ROOM_NAME fallback applies
        // only when the arguments themselves are null.
        editModel = arguments?.getInt(KEY_EDIT_MODEL) ?: EDIT_MODEL_ROOM_NAME
        roomName = arguments?.getString(KEY_ROOM_NAME)
        roomId = arguments?.getString(KEY_ROOM_ID)
        classifyCode = arguments?.getInt(KEY_CLASSIFY_CODE) ?: 0
        preNotice = arguments?.getString(KEY_ROOM_PRENOTICE)
    }

    private fun observeRingHouseDetailViewModel() {
        if (editModel == EDIT_MODEL_ROOM_NAME) {
            viewModel.randomRoomNameLiveData.observe(this) {
                randomRoonNameModel = it
            }

            // Any non-null validation result counts as a pass. The name sent is read from the
            // input at the time of this callback, not at the time of the confirm tap.
            viewModel.validateTopicLiveData.observe(this) {
                if (it != null) {
                    val roomName = etContent?.text?.toString().orEmpty()
                    viewModel.updateRoomName(roomId, roomName)
                }
            }

            viewModel.updateRoomTopicLiveData.observe(this) {
                it?.let {
                    if (it.result) {
                        toast(getString(R.string.create_room_success_tip))
                        // Updates the shared chat room model before sending MSG_UPDATE_ROOM_TITLE,
                        // so whatever handles that message can read the new name.
                        getRingHouseDriver()?.container?.getChatRoomModel()?.roomName =
                            etContent?.text?.toString().orEmpty()
                        getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_UPDATE_ROOM_TITLE)

                        val intent = Intent()
                        intent.putExtra(KEY_ROOM_NAME, etContent?.text?.toString().orEmpty())
                        intent.putExtra(KEY_EDIT_MODEL, editModel)
                        // The result carries the mode along with the value, so the caller can tell
                        // which field changed.
                        activity?.setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        // A failed update keeps the fragment open with the current text, so the
                        // user can edit and confirm again.
                        toast(it.failedDesc.orEmpty())
                    }
                }
            }
        } else if (editModel == EDIT_MODEL_ROOM_PRENOTICE) {
            viewModel.editPrenoticeLiveData.observe(this) {
                it?.let {
                    if (it.result) {
                        toast(getString(R.string.c_vp_modify_prenotice_success_tip))
                        val intent = Intent()
                        intent.putExtra(KEY_ROOM_PRENOTICE, etContent?.text?.toString().orEmpty())
                        intent.putExtra(KEY_EDIT_MODEL, editModel)
                        activity?.setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        toast(it.failedDesc.toString())
                    }
                }
            }
        }
    }

    /**
     * Repeats the enablement rules as a guard. An empty value sends nothing in either mode, and a
     * prenotice under 5 characters is also ignored.
     */
    private fun handleConfirm() {
        val roomNameNew = etContent?.text?.toString().orEmpty()
        if (roomNameNew.isNotEmpty()) {
            if (editModel == EDIT_MODEL_ROOM_PRENOTICE) {
                if (roomNameNew.length >= 5) {
                    viewModel.editPrenotice(roomNameNew)
                }
            } else if (editModel == EDIT_MODEL_ROOM_NAME) {
                viewModel.validateTopic(roomNameNew)
            }
        }
    }

    private fun switchRoomName() {
        // Looks up the name list for the current classifyCode and picks a random entry. With 4
        // names, nextInt(4) returns an index from 0 to 3.
        randomRoonNameModel?.topicRandomList?.get(classifyCode)?.let {
            val roomName = it[rand.nextInt(it.size)]
            // An empty pick leaves the current text and cursor as they were.
            if (!TextUtils.isEmpty(roomName)) {
                etContent?.setText(roomName)
                etContent?.setSelection(roomName.length)
            }
        }
    }

}
