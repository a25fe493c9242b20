/*
 * Binds each recommended-user entry in a load-more list by copying its fields into an
 * MpMediaMsgTuiRenDTO and building a fresh PushPeopleItemView from it inside the R.id.item
 * container. Each bind also fires a card-show tracking event with the user id and row position.
 */
package cn.syvefen.android.component.chat.adapter

import android.widget.LinearLayout
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.MpMediaMsgTuiRenDTO
import cn.syvefen.android.component.chat.bean.PushMatchUserListBean
import cn.syvefen.android.component.chat.view.PushPeopleItemView
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PushPeoPleAdapter : BaseQuickAdapter<PushMatchUserListBean, BaseViewHolder>, LoadMoreModule {
    constructor() : super(R.layout.c_ct_push_people_list_adapter, null)

    init {
        // Registers the container as a child-click view, so taps on it reach the adapter's
        // child-click listener along with the row position.
        addChildClickViewIds(R.id.item)
    }

    override fun convert(holder: BaseViewHolder, item: PushMatchUserListBean) {
        val mpMediaMsgTuiRenDTO = MpMediaMsgTuiRenDTO()
        mpMediaMsgTuiRenDTO.avatarName = item.avatarName
        mpMediaMsgTuiRenDTO.signature = item.signature
        mpMediaMsgTuiRenDTO.userIdEcpt = item.userIdEcpt.toString()
        mpMediaMsgTuiRenDTO.avatarGift = item.avatarGift
        mpMediaMsgTuiRenDTO.extData = item.extData
        mpMediaMsgTuiRenDTO.labelList = item.labelList
        mpMediaMsgTuiRenDTO.pushPostImageList = item.postImageList
        // A recycled holder still holds the view built for an earlier item, so clearing first
        // keeps exactly one card per row.
        holder.getView<LinearLayout>(R.id.item).removeAllViews()
        val pushPeopleItemView = PushPeopleItemView(mpMediaMsgTuiRenDTO, context, holder.position)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        holder.getView<LinearLayout>(R.id.item).addView(pushPeopleItemView, params)
        // This runs on every bind, so a row that scrolls off and back in is reported again; a null
        // id is sent as an empty string.
        ChatEventUtilsV2.trackExpRingjun_peoplerecommen_card_show(item.userIdEcpt?:"", holder.position.toString())
    }


}
