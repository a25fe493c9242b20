/*
 * A match-creation form for a voice room: a title field, a description field and a sort-order
 * radio group. When data is requested, the last match's title, description and sort are loaded
 * into the form. Each text change re-checks whether the create button should be enabled. Pressing
 * the button sends the fields with the room id taken from dataBus; on success it closes the parent
 * KtvMatchToolDialog and opens an H5 page for the new match. The isHistory flag hides the form and
 * shows the history plugin instead, and setIsHistory re-runs the view setup.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvMatchToolOldBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.KToolMatchHistoryPlugin
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.sensetime.ui.page.edt_image.MaxTextLengthFilterUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback

import java.util.HashMap

/**
 * The constructor argument is stored in the dataBus property, which is where every room id lookup
 * in this class starts.
 */
class CreateKtvMatchToolFragment constructor(dataBus: DataBus?) : LazyFragment<IPresenter>() {

    companion object {
        /**
         * 降序
         */
        const val SORT_ORDER_DESCEND = 1

        /**
         * 升序
         */
        const val SORT_ORDER_ASCEND = 2

        /**
         * dataBus is assigned again here with the same value the constructor already stored.
         */
        fun newInstance(dataBus: DataBus?): CreateKtvMatchToolFragment {
            val matchFragment = CreateKtvMatchToolFragment(dataBus)
            matchFragment.dataBus = dataBus
            return matchFragment
        }
    }

    /**
     * Room ids are read through getRingHouseDriver()?.getRoomId() on this bus, so a null bus means
     * no match can be created.
     */
    var dataBus: DataBus? = dataBus

    /**
     * Delegates with a null bus, so a fragment built this way has no room id until dataBus is set.
     */
    constructor() : this(null)
    /**
     * false shows the create form and true shows the history list; only setIsHistory changes it.
     */
    private var isHistory: Boolean = false
    var callBack: ((RequestResult<HashMap<String, String>>) -> Unit)? = null
    /**
     * No presenter is used; requests go straight through RingHouseApi.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_create_ktv_match_tool
    }

    override fun initViewsAndEvents(rootView: View?) {
        super.initViewsAndEvents(rootView)
        initCreateMatchToolView()
    }

    /**
     * The prefill request is issued here rather than during view setup, so its response fills
     * fields that already exist.
     */
    override fun requestData() {
        super.requestData()
        getOldCreateMatchToolData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Checks run in order (room id, then title, then description), and the first failure returns
     * before any request is sent.
     */
    fun createKtvMatch() {
        // With no room id it returns without a toast.
        val roomId = dataBus.getRingHouseDriver()?.getRoomId() ?: return
        val title = rootView?.findViewById<EditText>(R.id.edtTitle)?.text?.toString()
        if (title.isNullOrEmpty()) {
            ToastUtils.show("请输入比赛标题")
            return
        }
        val desc = rootView?.findViewById<EditText>(R.id.edtDesc)?.text?.toString()
        if (desc.isNullOrEmpty()) {
            ToastUtils.show("请输入比赛简介")
            return
        }
        // Checking goodBtn gives sort 1 (SORT_ORDER_DESCEND); badBtn, or no checked button, gives
        // 2.
        val isGoodType = rootView?.findViewById<RadioGroup>(R.id.rgType)?.checkedRadioButtonId == R.id.goodBtn
        // For example, title "A", description "B" and goodBtn checked send matchTitle=A,
        // matchIntroduce=B, sort=1 and the current roomId.
        RingHouseApi.createKtvMatch(
            mapOf(
                "matchTitle" to title,
                "matchIntroduce" to desc,
                "sort" to isGoodType.select(SORT_ORDER_DESCEND, SORT_ORDER_ASCEND),
                "roomId" to roomId
            )
        ).autoBindLifecycle(this)
            .subscribe(HttpSubscriber.create(
                object : IHttpCallback<RequestResult<String>> {
                    override fun onNext(bean: RequestResult<String>?) {
                        // Success needs result == true and a non-empty data string, which is used
                        // as the matchId; otherwise resMsg is shown, including when bean is null.
                        if (bean?.result == true && bean.data.isNullOrEmpty().not()) {
                            // The room id is read again at response time, and if it is now null
                            // nothing happens even though the match was created.
                            val roomId = dataBus.getRingHouseDriver()?.getRoomId()
                            if (roomId != null) {
                                (parentFragment as? KtvMatchToolDialog)?.dismiss()
                                // The page path is appended to Const.BASE_H5_URL, with roomId and
                                // matchId passed as parameters.
                                val h5Url = H5Helper.buildUrl(
                                    Const.BASE_H5_URL + "chatroom-v3/#/ktv-tools",
                                    mapOf(
                                        "roomId" to roomId,
                                        "matchId" to bean.data
                                    )
                                )
                                ChatRoomRouter.openH5Router(h5Url)
                            }
                        } else {
                            ToastUtils.show(bean?.resMsg)
                        }
                    }

                    override fun onError(code: Int, error: String?) {
                        ToastUtils.show(error)
                    }

                })
            )
    }

    /**
     * Prefills the form from the previous match, once the fragment requests its data.
     */
    private fun getOldCreateMatchToolData() {
        RingHouseApi.getLastMatchInfo().autoBindLifecycle(this)
            .subscribe(HttpSubscriber.create(
                object : IHttpCallback<KtvMatchToolOldBean> {
                    override fun onNext(bean: KtvMatchToolOldBean?) {
                        bean?.let {
                            rootView?.findViewById<EditText>(R.id.edtTitle)?.setText(it.matchTitle ?: "")
                            rootView?.findViewById<EditText>(R.id.edtDesc)?.setText(it.matchIntroduce ?: "")
                            // Only sort == 1 selects goodBtn, matching SORT_ORDER_DESCEND; any
                            // other value, including null, selects badBtn.
                            if (it.sort == 1) {
                                rootView?.findViewById<RadioGroup>(R.id.rgType)?.check(R.id.goodBtn)
                            } else {
                                rootView?.findViewById<RadioGroup>(R.id.rgType)?.check(R.id.badBtn)
                            }
                        }
                    }

                    // A failed lookup leaves the form as it is, with no message.
                    override fun onError(code: Int, error: String?) {

                    }

                })
            )
    }

    /**
     * Called from initViewsAndEvents and from setIsHistory; in history mode no watchers, filters
     * or create click are attached.
     */
    private fun initCreateMatchToolView() {
        if (isHistory) {
            rootView?.findViewById<TextView>(R.id.tvTitle)?.text = "历史比赛"
        } else {
            rootView?.findViewById<TextView>(R.id.tvTitle)?.text = "创建比赛"
            rootView?.findViewById<EditText>(R.id.edtTitle)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Each edit to the title re-runs the button-state check.
                override fun afterTextChanged(s: Editable?) {
                    updateCreateState()
                }

            })
            rootView?.findViewById<EditText>(R.id.edtDesc)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Edits to the description trigger the same check, so both fields feed
                // updateCreateState.
                override fun afterTextChanged(s: Editable?) {
                    updateCreateState()
                }

            })
            // Assigning filters replaces any filters already on the field; the title gets
            // MaxTextLengthFilterUtils with 15.
            rootView?.findViewById<EditText>(R.id.edtTitle)?.filters =
                arrayOf<InputFilter>(MaxTextLengthFilterUtils(15, null))//编辑模式

            // The description gets the same filter with 50.
            rootView?.findViewById<EditText>(R.id.edtDesc)?.filters =
                arrayOf<InputFilter>(MaxTextLengthFilterUtils(50, null))//编辑模式
            // singleClick wraps the handler, so one tap reaches createKtvMatch.
            rootView?.findViewById<TextView>(R.id.tvCreate)?.singleClick {
                createKtvMatch()
            }
        }
        // The history plugin is given the bus in both modes, before showContent may ask it to
        // load.
        rootView?.findViewById<KToolMatchHistoryPlugin>(R.id.historyPlugin)?.bindDataBus(dataBus)
        // In history mode this also starts a history load.
        showContent(isHistory)
        // The back icon returns the parent dialog to its item 0.
        rootView?.findViewById<ImageView>(R.id.imgBack)?.singleClick {
            (parentFragment as? KtvMatchToolDialog)?.selectItem(0)
        }
    }

    /**
     * Re-runs the view setup so the title text and the visible content follow the new flag.
     */
    fun setIsHistory(isHistory: Boolean) {
        this.isHistory = isHistory
        initCreateMatchToolView()
    }

    /**
     * Switches visibility between the history plugin and the form group, and calls loadData each
     * time history is shown.
     */
    private fun showContent(isHistory: Boolean) {
        if (isHistory) {
            rootView.findViewById<KToolMatchHistoryPlugin>(R.id.historyPlugin).letVisible()
            rootView.findViewById<ConstraintLayout>(R.id.group).letGone()
            rootView?.findViewById<KToolMatchHistoryPlugin>(R.id.historyPlugin)?.loadData()
        } else {
            rootView.findViewById<KToolMatchHistoryPlugin>(R.id.historyPlugin)?.letGone()
            rootView.findViewById<ConstraintLayout>(R.id.group).letVisible()
        }
    }

    /**
     * The button is enabled, blue and white-texted only when both fields are non-empty; for
     * example, title "A" with an empty description gives the disabled, translucent style.
     */
    private fun updateCreateState() {
        val inputTitle = rootView?.findViewById<EditText>(R.id.edtTitle)?.text?.toString()
        val inputDesc = rootView?.findViewById<EditText>(R.id.edtDesc)?.text?.toString()
        if (inputTitle.isNullOrEmpty().not() && inputDesc.isNullOrEmpty().not()) {
            rootView?.findViewById<TextView>(R.id.tvCreate)?.setBackgroundResource(R.drawable.c_vp_shape_blue_corner_20)
            rootView?.findViewById<TextView>(R.id.tvCreate)?.setTextColor(Color.WHITE)
            rootView?.findViewById<TextView>(R.id.tvCreate)?.isEnabled = true
        } else {
            rootView?.findViewById<TextView>(R.id.tvCreate)?.setBackgroundResource(R.drawable.c_vp_shape_1affffff_corner_20_bg)
            rootView?.findViewById<TextView>(R.id.tvCreate)?.setTextColor(Color.parseColor("#80FFFFFF"))
            rootView?.findViewById<TextView>(R.id.tvCreate)?.isEnabled = false
        }
    }
}
