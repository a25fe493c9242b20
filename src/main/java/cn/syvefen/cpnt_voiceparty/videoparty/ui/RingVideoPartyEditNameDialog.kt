/*
 * Bottom dialog for editing a video party name: it fills the text box from the old name in its
 * arguments, offers random names either passed in or loaded through RingVideoPartyCreateVM, and on
 * confirm passes the current text to the update listener and closes. The confirm button is enabled
 * only while the box holds text. Because the listener is cleared on dismiss, a caller must set it
 * after newInstance and before the user confirms.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyCreateVM
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.ListUtils

class RingVideoPartyEditNameDialog : BaseKotlinDialogFragment() {
    private var ivClose: ImageView? = null
    private var tvConfirm: TextView? = null
    var etContent: EditText? = null
    private var ivRandom: ImageView? = null
    var mRingVideoPartyInfoUpdateListener: RingVideoPartyInfoUpdateListener? = null
    private var oldVideoName: String? = null
    /**
     * Pool of random names, taken from the arguments or replaced by the view model's result once
     * that result arrives.
     */
    private var randomRoomNameModel: ArrayList<String>? = null

    //获取viewModel
    private val viewModel by lazy {
        ViewModelProvider(this)[RingVideoPartyCreateVM::class.java]
    }


    override fun getLayoutId(): Int = R.layout.c_vp_layout_video_party_edit_name_dialog

    override fun initView() {
        super.initView()
        // Both values come from the bundle built by newInstance; the cast gives null when no list
        // was put.
        oldVideoName = arguments?.getString(KEY_OLD_VIDEO_NAME)
        randomRoomNameModel =
            arguments?.getSerializable(KEY_RANDOM_VIDEO_PARTY_NAMES) as ArrayList<String>?
        ivClose = mRootView.findViewById(R.id.ivClose)
        tvConfirm = mRootView.findViewById(R.id.tvConfirm)
        etContent = mRootView.findViewById(R.id.etContent)
        ivRandom = mRootView.findViewById(R.id.ivRandom)


        etContent?.let {
            it.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                oldVideoName?.let { name ->
                    if (name.isNotEmpty()) {
                        // Longer names are cut to their first 15 characters, so a 20-character
                        // name keeps characters 0 to 14, and the cursor moves to the end of the
                        // kept text.
                        val oldName =
                            if (name.length > 15) name.substring(0, 15) else name
                        setText(oldName, TextView.BufferType.NORMAL)
                        setSelection(oldName.length)
                        oldVideoName = oldName
                        // Enabled directly here because the text watcher is attached only after
                        // this block, so this setText does not reach it.
                        tvConfirm?.isEnabled = true
                    }
                }
                requestFocus()
                // The keyboard is posted on the view's queue with a 100 ms delay instead of being
                // shown at once after requesting focus.
                postDelayed({ KeyboardUtil.showKeyboard(it) }, 100)
            }
        }

        etContent?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                tvConfirm?.isEnabled = (editable?.length ?: 0) > 0
            }
        })

        tvConfirm?.singleClick {
            mRingVideoPartyInfoUpdateListener?.onVideoPartyInfoUpdate(etContent?.text?.toString())
            dismiss()
        }
        ivClose?.singleClick {
            dismiss()
        }
        ivRandom?.singleClick {
            switchRoomName()
        }
        // The observer is registered only when no names came in through the arguments, which is
        // also the only case where switchRoomName asks the view model to load names, since a
        // passed-in list is never cleared.
        if (ListUtils.isEmpty(randomRoomNameModel)) {
            viewModel.randomRoomNameLiveData.observe(this) {
                randomRoomNameModel = it
                randomRoomNameModel?.run {
                    randomOrNull()?.let {
                        // Each delivered list replaces the pool and writes one random entry; an
                        // empty list leaves the text unchanged.
                        etContent?.setText(it)
                        etContent?.setSelection(it.length)
                    }
                }
            }
        }
    }

    fun switchRoomName() {
        // An empty pool starts a load whose result comes back through the observer set in
        // initView; otherwise a random entry is written, which may equal the current text.
        if (randomRoomNameModel.isNullOrEmpty()) {
            viewModel.getRandomVideoPartyName()
        } else {
            randomRoomNameModel?.run {
                randomOrNull()?.let {
                    etContent?.setText(it)
                    etContent?.setSelection(it.length)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared so no callback reaches the caller once the dialog is gone.
        mRingVideoPartyInfoUpdateListener = null
    }

    override fun windowMode(): Int = 1

    override fun dimAmount(): Float = 0.5f

    override fun gravity(): Int = Gravity.BOTTOM

    companion object {
        const val KEY_OLD_VIDEO_NAME = "old_video_name"
        const val KEY_RANDOM_VIDEO_PARTY_NAMES = "random_video_party_names"
        fun newInstance(oldVideoName: String?, randomNameModel: ArrayList<String>?): RingVideoPartyEditNameDialog {
            return RingVideoPartyEditNameDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_OLD_VIDEO_NAME, oldVideoName)
                    putSerializable(KEY_RANDOM_VIDEO_PARTY_NAMES, randomNameModel)
                }
            }
        }
    }
}
