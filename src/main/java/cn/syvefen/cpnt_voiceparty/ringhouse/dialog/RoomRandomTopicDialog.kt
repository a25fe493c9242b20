/*
 * A bottom-anchored dialog that lets a voice room pick, confirm or close a random hot topic. On
 * open, and on each tap of the random button, it requests a topic list for the room id found
 * through the driver held in dataBus, and shows it in a single-select list with the first row
 * preselected. Confirm sends the selected row, and on resultCode 1001 marks the room model with
 * classifyCode 7 and the topic title before posting MSG_UPDATE_HOT_TOPIC. Close asks for
 * confirmation only when the model already has classifyCode 7, then resets the model to 0 and
 * posts the same message.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.chatroom.bean.RoomRandomResultBean
import cn.syvefen.android.chatroom.bean.RoomRandomTopicItemBean
import cn.syvefen.android.chatroom.bean.RoomRandomTopicItemResultBean
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.imlib.utils.ListUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import com.talnodor.rxretrofit.HttpSubscriber

class RoomRandomTopicDialog : BaseKotlinDialogFragment() {
    /**
     * Holds the topic rows and the selected index; confirmTopic reads both, and getRandomTopic
     * resets the selection to 0 on every non-empty list.
     */
    private var mAdapter: BaseSingleSelectAdapter<RoomRandomTopicItemBean?, EasyViewHolder>? = null
    private var dataBus: DataBus? = null

    companion object {
        fun newInstance(dataBus: DataBus?): RoomRandomTopicDialog {
            val args = Bundle()
            val fragment = RoomRandomTopicDialog()
            fragment.arguments = args
            // dataBus is kept as a field, not in the Bundle, so only instances built here have it;
            // with it null every driver lookup yields null and the room id falls back to null or
            // an empty string.
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_room_random_topic
    }

    override fun initView() {
        super.initView()
        mRootView.findViewById<RecyclerView>(R.id.topicList).layoutManager =
            LinearLayoutManager(context)
        mAdapter = object : BaseSingleSelectAdapter<RoomRandomTopicItemBean?, EasyViewHolder>(
            context,
            R.layout.c_vp_item_room_random_topic,
            null
        ) {

            override fun onCreateViewHolder(convertView: View?): EasyViewHolder {
                return EasyViewHolder.newInstance(convertView)
            }

            // Runs after bindView has reset the row, turning on the selector image and the
            // highlight colour for the chosen position only.
            override fun onItemSelected(holder: EasyViewHolder?, position: Int) {
                holder?.setVisibility(R.id.img_selector, View.VISIBLE)
                holder?.obtainView<TextView>(R.id.tv_topic_name)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.color_s_01))
            }

            override fun bindView(
                holder: EasyViewHolder,
                t: RoomRandomTopicItemBean?,
                position: Int,
                payloads: MutableList<Any>
            ) {
                // Every bind starts from the unselected look, so a recycled holder never keeps the
                // indicator or colour of an earlier selection.
                holder.setVisibility(R.id.img_selector, View.INVISIBLE)
                // The last row hides its divider; with five topics only position 4 loses v_line.
                if (position == itemCount - 1) {
                    holder.setVisibility(R.id.v_line, View.INVISIBLE)
                } else {
                    holder.setVisibility(R.id.v_line, View.VISIBLE)
                }
                val topicName = holder.obtainView<TextView>(R.id.tv_topic_name)
                topicName.setTextColor(ContextCompat.getColor(context, R.color.color_s_03))
                // String.format turns a null item or name into the text "#null".
                topicName.text = String.format("#%s", t?.name)
            }

        }
        mRootView.findViewById<RecyclerView>(R.id.topicList).adapter = mAdapter
        getRandomTopic()
        initListener()
    }

    @SuppressLint("AutoDispose")
    private fun getRandomTopic() {
        // Also guards the random button path, so no request starts once the fragment is gone.
        if (!isAdded || isDetached) {
            return
        }
        val roomId = getRingHouseDriver(dataBus)?.let { getRoomId(it) }
        RingHouseApi.getRoomRandomTopicList(roomId ?: "")
            .subscribe(HttpSubscriber.create(object :
                RingNetCallback<RoomRandomTopicItemResultBean>() {
                override fun onNext(t: RoomRandomTopicItemResultBean?) {
                    if (!isAdded || isDetached) {
                        return
                    }
                    // A null or empty response keeps the current rows and selection; on data the
                    // index is set to 0 before the swap, so the first new topic shows as selected.
                    if (mAdapter != null && !ListUtils.isEmpty(t?.recommendTopics)) {
                        mAdapter?.setSelectionIndex(0)
                        mAdapter?.updateDataSet(t?.recommendTopics)
                    }
                }
            }))
    }

    private fun initListener() {
        // Repeated taps send one request each, and the last response to arrive decides the list.
        mRootView.findViewById<TextView>(R.id.randomBtn).setOnClickListener {
            getRandomTopic()
        }
        mRootView.findViewById<TextView>(R.id.closeTopic).setOnClickListener {
            judgeCloseTopic()
        }
        mRootView.findViewById<TextView>(R.id.confirmTopic).setOnClickListener {
            confirmTopic()
        }

    }

    // Without an active random topic (classifyCode 7) the dialog just closes; otherwise ask first.
    private fun judgeCloseTopic() {
        // Without a driver nothing happens at all: no dismiss, no prompt and no change to the tip
        // state.
        val ringHouseDriver = getRingHouseDriver(dataBus)
        ringHouseDriver?.let {
            val chatRoomModel = getChatRoomModel(it)
            if (chatRoomModel == null || chatRoomModel.classifyCode != 7) {
                dismiss()
            } else {
                val container = ringHouseDriver.container
                val provider = container?.iProvider
                // If the room info is missing while classifyCode is 7, neither prompt nor dismiss
                // follows.
                val data: RoomInfo? = provider?.getX(ProviderKey.KEY_ROOM_INFO)
                data?.let {
                    // A room created with createClassifyCode 7 gets the close-hot-topic wording,
                    // any other room the exit-topic wording.
                    if (it.createClassifyCode == 7) {
                        val title =
                            getString(R.string.c_vp_close_topic_create_hot_topic_title)
                        val content =
                            getString(R.string.c_vp_close_topic_create_hot_topic_content)
                        showCloseTopicDialog(title, content)
                    } else {
                        val title = getString(R.string.c_vp_exit_topic_str)
                        val content = getString(R.string.c_vp_close_topic_content)
                        showCloseTopicDialog(title, content)
                    }
                }
            }
            // Clears the tip flag on every path that has a driver, whether the dialog closed or a
            // prompt is showing.
            SwitchUtil.updateRandomHotTopicTipState(false)
        }
    }

    private fun showCloseTopicDialog(title: String, content: String) {
        val cfg = RingDialogConfig()
        // The fragment is created before the config is filled, so the keep-talking lambda can
        // capture it and dismiss just this prompt.
        val dialogFragment = RingDialogFragment.newInstance(cfg)
        cfg.title(title)
        cfg.verticalMargin(24, 0)
        cfg.text(content)
        cfg.verticalMargin(12, 24)
        cfg.button(
            true, getString(R.string.c_vp_submit),
            R.style.No_Button_1
        ) {
            // closeTopic calls dismiss on this dialog, not on the prompt.
            closeTopic()
        }
        cfg.verticalMargin(0, 24)
        cfg.button(
            true, getString(R.string.c_vp_talk_again),
            R.style.Yes_Button_1
        ) { dialogFragment.dismiss() }
        // Shown through childFragmentManager, so the prompt belongs to this dialog fragment.
        dialogFragment.show(childFragmentManager, "closeTopic")
    }


    @SuppressLint("AutoDispose")
    private fun confirmTopic() {
        val adapter = mAdapter
        // An index of -1, or one past the list, for example before any list has loaded, skips the
        // request silently.
        if (adapter != null && adapter.selectedIndex >= 0 && adapter.dataList.size > adapter.selectedIndex) {
            val topicItem = adapter.dataList[adapter.selectedIndex]
            RingHouseApi.confirmRoomRandomTopic(
                getRingHouseDriver(dataBus)?.let { getRoomId(it) },
                topicItem?.id.toString(), topicItem?.name
            )
                .subscribe(HttpSubscriber.create(object : RingNetCallback<RoomRandomResultBean>() {
                    override fun onNext(bean: RoomRandomResultBean?) {
                        bean?.let {
                            // Only 1001 counts as success; the dialog closes first, then the
                            // shared model is updated.
                            if (bean.resultCode == 1001) {
                                dismiss()
                                getRingHouseDriver(dataBus)?.let {
                                    getChatRoomModel(it)?.let {
                                        // Code 7 is the value judgeCloseTopic checks, so a later
                                        // close tap will ask for confirmation.
                                        it.classifyCode = 7
                                        it.hotTopicTitle = topicItem?.name
                                        getRingHouseDriver(dataBus)?.container?.sendMessage(
                                            BlockMessage.MSG_UPDATE_HOT_TOPIC
                                        )
                                    }
                                }
                            } else {
                                // On failure the dialog stays open so another topic can be
                                // confirmed; a toast appears only when resultDesc has text.
                                if (!bean.resultDesc.isNullOrEmpty()) {
                                    ToastUtils.show(bean.resultDesc)
                                } else {}

                            }
                        }
                    }
                }))
        }
    }

    @SuppressLint("AutoDispose")
    private fun closeTopic() {
        // A missing room id is sent as an empty string.
        RingHouseApi.closeRoomRandomTopic(
            getRingHouseDriver(dataBus)?.let { getRoomId(it) } ?: "")
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RoomRandomResultBean>() {
                override fun onNext(bean: RoomRandomResultBean?) {
                    bean?.let {
                        // Unlike confirmTopic, this dismisses on any non-null response, success or
                        // not.
                        dismiss()
                        if (bean.resultCode == 1001) {
                            getRingHouseDriver(dataBus)?.let {
                                getChatRoomModel(it)?.let {
                                    // Resetting to 0 and clearing the title undoes what
                                    // confirmTopic set, and the message tells other blocks to
                                    // refresh.
                                    it.classifyCode = 0
                                    it.hotTopicTitle = null
                                    getRingHouseDriver(dataBus)?.container?.sendMessage(
                                        BlockMessage.MSG_UPDATE_HOT_TOPIC
                                    )
                                }
                            }
                        } else {
                            if (!bean.resultDesc.isNullOrEmpty()) {
                                ToastUtils.show(bean.resultDesc)
                            } else {}
                        }
                    }
                }
            }))
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    /**
     * Together with the translate animation above, this makes the dialog slide in at the bottom of
     * the screen.
     */
    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }
}
