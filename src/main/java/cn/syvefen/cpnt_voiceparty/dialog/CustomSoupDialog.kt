/*
 * Shows a bottom dialog where the user fills in three text fields (name, content and result) and
 * asks the view model to create a custom soup for the current room. Each field has a counter label
 * that shows the current length against a limit of 15, 150 or 300. On confirm, the fields are
 * checked in order and the first empty one produces a toast. Only when all three are filled are
 * they sent to `customizeSoup`, together with a room id taken from the driver found through
 * `dataBus`. When `customSoupLiveData` later emits true, the dialog dismisses itself and then
 * notifies `createCallBack`.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.widget.toast.MateToast

class CustomSoupDialog :BaseKotlinDialogFragment(){

    /**
     * Kept as a plain field, not in the arguments Bundle, so it is only present on the instance
     * that `newInstance` configured.
     */
    private var dataBus: DataBus? = null

    /**
     * Lazily created and scoped to this fragment, so the first access in `observeViewModel`
     * creates it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get<TurtleSoupViewModel>(TurtleSoupViewModel::class.java)
    }

    companion object {
        fun newInstance(dataBus: DataBus?): CustomSoupDialog {
            val args = Bundle()
            val fragment = CustomSoupDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    /**
     * Only a value of exactly true acts; false or null leaves the dialog open. The dialog
     * dismisses before the callback runs.
     */
    private fun observeViewModel() {
        viewModel.customSoupLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                dismiss()
                createCallBack?.createSuc()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_custom_soup_dialog
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun windowMode(): Int {
        return 1
    }

    /**
     * Height is the real screen height minus 171dp. For example, on a 2400px screen at density 3,
     * 171dp is 513px, giving 1887px. It is set after `super.onStart()`, when the dialog window
     * exists.
     */
    override fun onStart() {
        super.onStart()
        retainInstance = true
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val lp = window.attributes
                lp.height = ScreenUtils.getScreenRealHeight() - Dp2pxUtils.dip2px(171f)
                window.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing here ties the observer to `viewLifecycleOwner`, so it stops when the view is
        // destroyed.
        observeViewModel()
        // Clicks within 800 ms of the last one are ignored, except on checkable views
        val closeView = requireView().findViewById<ImageView>(R.id.iv_close)
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeView.getLastClickTime() > 800 || closeView is Checkable) {
                closeView.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }
        val cancelView = requireView().findViewById<TextView>(R.id.tvCancel)
        cancelView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cancelView.getLastClickTime() > 800 || cancelView is Checkable) {
                cancelView.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }

        val confirmView = requireView().findViewById<TextView>(R.id.tvConfirm)
        confirmView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - confirmView.getLastClickTime() > 800 || confirmView is Checkable) {
                confirmView.setLastClickTime(currentTimeMillis)
                // The checks run name, then content, then result, and stop at the first empty
                // field. Only an empty check is made, so text of spaces alone passes.
                if ((requireView().findViewById(R.id.etSoupName) as EditText).text.toString().isEmpty()) {
                    MateToast.showToast("请输入汤名")
                } else if ((requireView().findViewById(R.id.etSoupContent) as EditText).text.toString().isEmpty()) {
                    MateToast.showToast("请输入汤内容")
                } else if ((requireView().findViewById(R.id.etSoupResult) as EditText).text.toString().isEmpty()) {
                    MateToast.showToast("请输入汤底")
                } else {
                    // If either the driver or the room id is null, nothing is sent and no toast
                    // appears. All three texts are read again at this point.
                    getRingHouseDriver(dataBus)?.let { driver ->
                        getRoomId(driver)?.let {
                            viewModel.customizeSoup(
                                (requireView().findViewById(R.id.etSoupName) as EditText).text.toString(),
                                (requireView().findViewById(R.id.etSoupContent) as EditText).text.toString(),
                                (requireView().findViewById(R.id.etSoupResult) as EditText).text.toString(),
                                it )
                        }
                    }


                }
            }
        }


        (requireView().findViewById(R.id.soupNameCount) as TextView).text=String.format(getString(R.string.c_vp_custom_soup_limit),0,15)
        requireView().findViewById<TextView>(R.id.soupContentCount).text=String.format(getString(R.string.c_vp_custom_soup_limit),0,150)
        (requireView().findViewById(R.id.soupResultCount) as TextView).text=String.format(getString(R.string.c_vp_custom_soup_limit),0,300)

        // The labels above start at 0 of each limit. Each watcher reformats its label with the
        // current length, so typing "abc" in the name shows 3 of 15. The counts are only
        // displayed; this code does not cut text at the limit.
        requireView().findViewById<EditText>(R.id.etSoupName).addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    requireView().findViewById<TextView>(R.id.soupNameCount).text=String.format(getString(R.string.c_vp_custom_soup_limit),s.length,15)
                }
            }
        })

        requireView().findViewById<EditText>(R.id.etSoupContent).addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    requireView().findViewById<TextView>(R.id.soupContentCount).text=String.format(getString(R.string.c_vp_custom_soup_limit),s.length,150)
                }
            }
        })

        requireView().findViewById<EditText>(R.id.etSoupResult).addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    requireView().findViewById<TextView>(R.id.soupResultCount).text=String.format(getString(R.string.c_vp_custom_soup_limit),s.length,300)
                }
            }
        })
    }

    /**
     * Set through `setCreateCallBack` and called only after the view model reports success. A null
     * value skips the call.
     */
    private var createCallBack: ICreateCallBack? = null

    fun setCreateCallBack(createCallBack: ICreateCallBack?) {
        this.createCallBack = createCallBack

    }
    interface ICreateCallBack {
        fun createSuc()
    }



}
