/*
 * Shows a bottom-anchored dialog that lists luck bags in a four-column grid and lets the user use
 * the one they select. newInstance puts the room id and the bag list into the arguments, and
 * initView reads them back. setRecycleViewData then builds the single-select adapter, binds it to
 * the RecyclerView and wires the use button. A click takes the adapter's selected index and passes
 * that bag to useLuckBag. useLuckBag sends the room id and the bag's partCount to useLuckyBag; a
 * true reply shows a toast and dismisses the dialog on the main thread.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.IRingHouse
import cn.syvefen.cpnt_voiceparty.bean.LuckBagModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.RoomDialogUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class LuckBagPackDialog : BaseKotlinDialogFragment() {
    /**
     * Created only on the first setRecycleViewData call and reused after that, so the selected
     * index the use button reads comes from this adapter.
     */
    var mAdapter: BaseSingleSelectAdapter<LuckBagModel, EasyViewHolder>? = null

    /**
     * Assigned in initView from the arguments, and read later by useLuckBag; reading it before
     * initView has run throws because it is lateinit.
     */
    lateinit var roomId: String

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_chat_room_luckbag_pack
    }

    override fun initView() {
        super.initView()
        val bundle = arguments
        bundle?.let {
            // These keys must match the ones newInstance writes; a missing roomId makes the cast
            // fail, because null cannot be cast to a non-null String.
            roomId = it["roomId"] as String
            setRecycleViewData(it["luckBagList"] as ArrayList<LuckBagModel>)
        }
    }

    private fun setRecycleViewData(list: ArrayList<LuckBagModel>) {
        if (mAdapter == null) {
            mAdapter = object : BaseSingleSelectAdapter<LuckBagModel, EasyViewHolder>(
                activity,
                R.layout.c_vp_item_luckbag_reward, null
            ) {
                override fun bindView(
                    viewHolder: EasyViewHolder,
                    luckBagModel: LuckBagModel,
                    position: Int,
                    payloads: List<Any>,
                ) {
                    val cardLl =
                        viewHolder.obtainView<LinearLayout>(R.id.new_gift_card)
                    // Each bind resets the card background to none, and only onItemSelected sets
                    // the highlight drawable, so a recycled card does not keep another item's
                    // highlight.
                    cardLl.setBackgroundResource(0)
                    val nameTv = viewHolder.obtainView<TextView>(R.id.name)
                    val amountTv = viewHolder.obtainView<TextView>(R.id.amount)
                    val tipInfoTv = viewHolder.obtainView<TextView>(R.id.tipInfo)
                    val image = viewHolder.obtainView<ImageView>(R.id.image)
                    // 福袋等级
                    nameTv.text = RoomDialogUtil.mapLevelToName(luckBagModel.level)
                    // 礼物提示语
                    val tip = RoomDialogUtil.mapLevelToTip(luckBagModel.level)
                    tipInfoTv.text = tip
                    // 花费星光值
                    amountTv.text = String.format(
                        CornerStone.getContext().resources.getString(R.string.c_vp_star_count),
                        luckBagModel.luckyBagGiftSize
                    )
                    // 礼物图片
                    if (luckBagModel.picUrl != null) {
                        // Without a picUrl the image is cleared, so a recycled view does not keep
                        // the previous item's picture.
                        Glide.with(context)
                            .load(luckBagModel.picUrl)
                            .into(image)
                    } else {
                        Glide.with(context).clear(image)
                    }
                }

                // Marks the chosen card by giving it the highlight background that bindView
                // otherwise clears.
                override fun onItemSelected(holder: EasyViewHolder, index: Int) {
                    val cardLl =
                        holder.obtainView<LinearLayout>(R.id.new_gift_card)
                    cardLl.setBackgroundResource(R.drawable.bg_new_gift_pendant_item)
                }


                override fun onCreateViewHolder(rootView: View): EasyViewHolder {
                    return EasyViewHolder.newInstance(rootView)
                }
            }

        }
        mRootView.findViewById<RecyclerView>(R.id.rvLuckBag).apply {
            clipToPadding = false
            // Four columns per row, so, for example, nine bags fill two full rows and leave one
            // bag on a third row.
            layoutManager = GridLayoutManager(this@LuckBagPackDialog.context, 4)
            adapter = mAdapter
        }
        // The data is set after the adapter is attached, so the grid shows the list passed in from
        // the arguments.
        mAdapter?.updateDataSet(list)

        mRootView.findViewById<TextView>(R.id.tvUserLuckBag).singleClick { v ->
            //获取某一项被选中的index
            try {
                // If the adapter was never created, the click does nothing.
                val selectIndex = mAdapter?.selectedIndex ?: return@singleClick

                // With nothing selected the toast is shown and the click ends there.
                if (selectIndex == -1) {
                    ToastUtils.show(
                        CornerStone.getContext().resources.getString(R.string.c_vp_please_use_one_lb)
                    )
                    return@singleClick
                }
                //选中使用应该判断一下是否有已经选中的
                val luckBagModel =
                    mAdapter?.dataList?.get(selectIndex)

                luckBagModel?.let {
                    useLuckBag(it)
                }

            } catch (e: Throwable) {
                // failures while using the selected bag are logged
                vpLogE(this, "LuckBag", "use luck bag failed: ${e.message}")
            }
        }
    }

    private fun useLuckBag(luckBagModel: LuckBagModel) {
        // The request sends the room id together with the selected bag's partCount.
        val subscription = ApiConstants.LIVE_API.toSubscribe(
            ApiConstants.LIVE_API.service(IRingHouse::class.java).useLuckyBag(roomId,luckBagModel.partCount),
            object : SimpleHttpCallback<Boolean?>() {
                // On error the failure is only logged, and the dialog stays open so the user can
                // try again.
                override fun onError(code: Int, errorMessage: String?) {
                    vpLogE(this, "LuckBag" ,   "福袋使用失败")
                }

                override fun onNext(hasUse: Boolean?) {
                    // Only an explicit true counts as used; false or null leaves the dialog open
                    // with no toast.
                    if (hasUse != null && hasUse) {
                        vpLogI(this, "LuckBag", "福袋使用成功")

                        ToastUtils.show(CornerStone.getContext().resources.getString(R.string.c_vp_use_lb_success))
                        // onNext may be called off the main thread, so dismiss is posted to the UI
                        // handler in that case and called directly otherwise.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getUIHandler().post {
                                dismiss()
                            }
                        } else {
                            dismiss()
                        }
                    }

                }
            })
        this@LuckBagPackDialog.register(subscription)
    }

    /**
     * Besides closing the dialog, this removes the use button's click listener so no further use
     * request can start from it.
     */
    override fun dismiss() {
        super.dismiss()
        mRootView.findViewById<TextView>(R.id.tvUserLuckBag)?.setOnClickListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Anchors the dialog window to the bottom of the screen.
     */
    override fun gravity(): Int {
        return Gravity.BOTTOM
    }


    override fun windowMode(): Int {
        return 1
    }

    override fun needEventBus(): Boolean {
        return false
    }


    companion object {
        private const val LUCK_BAG_LIST = "luckBagList"
        private const val ROOM_ID = "roomId"

        /**
         * Writes the same literal keys that initView reads; the list is stored as a Serializable,
         * so LuckBagModel must be serializable for the bundle to hold it.
         */
        fun newInstance(roomId:String,luckBagList:ArrayList<LuckBagModel>): LuckBagPackDialog {
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putSerializable("luckBagList", luckBagList)
            val dialog = LuckBagPackDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
