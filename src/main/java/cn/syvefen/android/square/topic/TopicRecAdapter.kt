/*
 * Adapter whose items are pages of up to three recommended topics, each bound into three fixed
 * card slots. convert sizes a page by its position and fills each slot through bindItemData, which
 * wires exposure tracking, navigation and the follow button. A follow toggle calls
 * requestFollowed, and an unfollow is first confirmed in a dialog shown on childManager. On
 * success the topic's followed flag flips and the slot is re-bound with notifyData true, so
 * exposure is not tracked again. Callers set childManager and pageParams.
 */
package cn.syvefen.android.square.topic

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.component.square.network.handleResult
import cn.syvefen.android.component.square.network.handleResultError
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareApiManager
import cn.syvefen.android.square.databinding.RecTopicItemBinding
import cn.syvefen.android.square.databinding.RecTopicItemsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The layout id is -1 because rows come from onCreateDefViewHolder, which inflates the binding
 * directly.
 */
class TopicRecAdapter() : BaseQuickAdapter<List<RecTopic>, BaseViewHolder>(-1){
    var maxWidth = Dp2pxUtils.dip2px(306f)
    var width = Dp2pxUtils.dip2px(290f)
    /**
     * Adapter-wide switch checked together with bindItemData's own flag; while it is true no
     * exposure events fire.
     */
    var notifyData = false
    /**
     * Used only to show the unfollow dialog; while it is null that dialog never appears.
     */
    var childManager: FragmentManager? = null
    var pageParams: IPageParams? = null

    override fun convert(holder: BaseViewHolder, item: List<RecTopic>) {
        val binding = RecTopicItemsBinding.bind(holder.itemView)
        // Position 0 shows the left gap and takes maxWidth (306dp); every other position hides it
        // and takes width (290dp). Both branches set these values because holders are recycled.
        if (holder.layoutPosition == 0) {
            binding.topicLeftGap.visibility = View.VISIBLE
            val layoutParams = binding.root.layoutParams
            layoutParams?.width = maxWidth
        } else {
            binding.topicLeftGap.visibility = View.GONE
            val layoutParams = binding.root.layoutParams
            layoutParams?.width = width
        }
        // Resets slot taps so that a recycled slot left without a topic does nothing; bindItemData
        // replaces the root handler for filled slots.
        binding.topicOne.root.setOnClickListener { }
        binding.topicTwo.root.setOnClickListener { }
        binding.topicThree.root?.setOnClickListener { }
        // Slots past the list size are bound with null and blanked; for example, a two-topic page
        // fills topicOne and topicTwo and clears topicThree.
        if (item.isNotEmpty()) {
            bindItemData(binding.topicOne, item[0])
        }else{
            bindItemData(binding.topicOne, null)
        }
        if (item.isNotEmpty() && item.size > 1) {
            bindItemData(binding.topicTwo, item[1])
        }else{
            bindItemData(binding.topicTwo, null)
        }
        if (item.isNotEmpty() && item.size > 2) {
            bindItemData(binding.topicThree, item[2])
        }else{
            bindItemData(binding.topicThree, null)
        }
    }

    /**
     * Exposure is tracked only while both the notifyData parameter and the adapter field are false,
     * so refreshes can skip it.
     */
    internal fun bindItemData(binding: RecTopicItemBinding, topic: RecTopic?,notifyData : Boolean = false){
        if(topic != null){
            if (notifyData.not() && this.notifyData.not()) {
                SquareEventV2.trackExpoTagRecCard_Exp(topic, pageParams)
            }
            binding.topicName.text = "#" + topic.name
            // The counts shown come from the preformatted strings, not the numeric fields.
            binding.topicNumViews.text =
                "${topic.postCountStr}瞬间  ${topic.viewCountStr}浏览"
            if (topic.labelImageUrl.isNullOrBlank()) {
                binding.topicLabel.visibility = View.GONE
            } else {
                binding.topicLabel.visibility = View.VISIBLE
                binding.topicLabel.load(topic.labelImageUrl)
            }
            binding.topicFollowLayout.visibility = View.VISIBLE
            // The selected state mirrors followed; null counts as not followed.
            binding.topicFollow.isSelected = topic.followed == true

            // Captures this topic: if it is followed, the tap asks for confirmation first;
            // otherwise it follows at once. The click event is tracked either way.
            binding.topicFollowLayout.setOnClickListener {
                SquareEventV2.trackClickTagRecCard_Follow(topic, pageParams)
                if (topic.followed == true) {
                    unFollowTag(binding,topic)
                }else{
                    requestFollowed(binding,topic)
                }
            }
            binding.root.setOnClickListener {
                val tagId = topic.tagId
                val tagName = topic.name
                // The name is encoded before it is put into the route string.
                RingRouter.instance()
                    .build("/post/tagSquare?tagName=${Uri.encode(tagName)}&tagId=$tagId")
                    .navigate()
                SquareEventV2.trackClickTagRecCard_Clk(topic, pageParams)
            }
        }else{
            // Empty slot: texts are cleared and the follow button and label are hidden, while the
            // card itself stays laid out.
            binding.topicName.text = ""
            binding.topicNumViews?.text = ""
            binding.topicFollowLayout?.visibility = View.GONE
            binding.topicLabel.visibility = View.GONE
        }
    }

    private fun unFollowTag(binding: RecTopicItemBinding, topic: RecTopic) {
        val config = RingDialogConfig()
        val fragment: RingDialogFragment = RingDialogFragment.newInstance(config)
        config.title("魂淡君提示")
            .verticalMargin(24, 0)
            .text("确定取消关注吗？")
            .verticalMargin(14, 0)
            .button(
                true,
                "取消关注",
                R.style.No_Button_1
            ) {
                // The topic is still followed here, so requestFollowed sends 0 and unfollows.
                fragment.dismiss()
                requestFollowed(binding, topic)
            }
            .button(
                true,
                "我再想想",
                R.style.Yes_Button_1
            ) {
                fragment.dismiss()
            }
            .verticalMargin(22, 24)
        // Without childManager the tap only records the tracking event.
        childManager?.let { fragment.show(it, "")}
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            RecTopicItemsBinding.inflate(LayoutInflater.from(context), parent, false).root
        )
    }

    fun requestFollowed(binding: RecTopicItemBinding, topic: RecTopic) {
        // Sends 0 when followed is true and 1 otherwise; for example, followed = null sends 1, a
        // follow.
        SquareApiManager.newApiaApi.tagsFollow(topic.tagId,if(topic.followed == true) 0 else 1).handleResultError().handleResult()
            .onSuccess {
                // Flips the local flag instead of reloading, then re-binds with notifyData true so
                // that this refresh skips exposure tracking.
                topic.followed = topic.followed != true
                bindItemData(binding,topic,true)
            }.apply()
    }
}
