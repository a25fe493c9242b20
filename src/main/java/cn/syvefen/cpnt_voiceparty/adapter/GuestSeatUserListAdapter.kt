/*
 * Binds SpeedMatchUserModel rows for a seat queue list: avatar with pendant, a truncated signature
 * as the name, medals, a 1-based rank label, the gift amount and operation tags whose text and
 * colours depend on pageType. convert calls the bind helpers in a fixed order, and bindPushLabel
 * runs last, after bindRoomUserFollowStats has already hidden followState. The adapter-level
 * pageType and seatType pick a branch for the whole list, while each model's own seatType,
 * seatTag, top and userId choose the state of its row. LoadMoreModule switches on the library's
 * load-more support for paging.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.ringhouse.isMe
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * pageType defaults to 6, the branch that shows seated, cancel or queuing tags; seatType has no
 * default and only matters in bindPushLabel, where it is compared with 4.
 */
class GuestSeatUserListAdapter(
    private val dataBus: DataBus?,
    var pageType: Int = 6,
    var selectSeatId: String? = "",
    var seatType: Int
) : BaseQuickAdapter<SpeedMatchUserModel, BaseViewHolder>(R.layout.c_vp_item_match_user),
    LoadMoreModule {
    //头像挂件的宽高
    private val avatarPendantSize = (ScreenUtils.dpToPx(52f) * 1.2f).toInt()

    override fun convert(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        bindRoomUserAvatar(holder, item)
        bindRoomUserName(holder, item)
        bindRoomUserFollowStats(holder, item)
        bindRoomUserMedalList(holder, item)
        bindGiftReceive(holder, item)
        bindLabel(holder, item)
        bindOperation(holder, item)
        bindPushLabel(holder, item)
    }

    private fun bindGiftReceive(holder: BaseViewHolder, model: SpeedMatchUserModel) {

    }

    /**
     * The gift amount is always shown, with null treated as 0. The push label is considered only
     * when the adapter's seatType is 4 and pageType is 7: top == 1 wins and shows
     * c_vp_ic_fangzhutequan; otherwise an amount above 99 shows c_vp_ic_chadui, so 100 shows it
     * and 99 hides it. Every other combination hides the label.
     */
    private fun bindPushLabel(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        holder.itemView.findViewById<TextView>(R.id.tvGiftValue).letVisible()
        holder.setText(R.id.tvGiftValue, (model.giveGiftAmount ?: 0).toString())
        if (seatType == 4 && pageType == 7) {
            holder.itemView.findViewById<TextView>(R.id.followState).letGone()
            if (model.top == 1) {
                holder.itemView.findViewById<ImageView>(R.id.ivPushLabel).letVisible()
                holder.itemView.findViewById<ImageView>(R.id.ivPushLabel)
                    .setImageResource(R.drawable.c_vp_ic_fangzhutequan)
            } else {
                if ((model.giveGiftAmount ?: 0) > 99) {
                    holder.itemView.findViewById<ImageView>(R.id.ivPushLabel).letVisible()
                    holder.itemView.findViewById<ImageView>(R.id.ivPushLabel)
                        .setImageResource(R.drawable.c_vp_ic_chadui)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.ivPushLabel).letGone()
                }
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivPushLabel).letGone()
        }
    }

    /**
     * Sets the text, colour and background of tvOperation, and of tvOperationZero for pageType 4,
     * according to pageType; any pageType other than 6, 7, 4 and 5 leaves both views as they are.
     */
    private fun bindOperation(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        if (pageType == 6) {

            holder.itemView.findViewById<TextView>(R.id.tvOperation).letVisible()

            // Seated state is checked before isMe, so once seatType is 3 the current user's own
            // row reads "已入座" (seated) rather than "取消排队" (cancel queueing); other users still
            // waiting read "排队中" (queuing).
            if (model.seatType == 3) {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).apply {
                    bindOperationStatus(
                        this,
                        "已入座",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_19),
                        R.drawable.c_vp_tag_bg_s04_corner_14
                    )
                }
            } else if (isMe(model)) {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).apply {
                    bindOperationStatus(
                        this,
                        "取消排队",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_01),
                        R.drawable.c_vp_tag_bg_stoke_s01_corner_14
                    )
                }
            } else {

                holder.itemView.findViewById<TextView>(R.id.tvOperation).apply {
                    bindOperationStatus(
                        this,
                        "排队中",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_19),
                        R.drawable.c_vp_tag_bg_s04_corner_14
                    )
                }
            }
        } else if (pageType == 7) {
            // Only the row whose userId equals the logged-in user's id shows the cancel tag; every
            // other row hides tvOperation.
            if (model.userId == DataCenter.getUserId()) {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).letVisible()
                holder.itemView.findViewById<TextView>(R.id.tvOperation).apply {
                    bindOperationStatus(
                        this,
                        "取消排队",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_01),
                        R.drawable.c_vp_tag_bg_stoke_s01_corner_14
                    )
                }

            } else {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).letGone()
            }
        } else if (pageType == 4) {

            // Both tags appear side by side, and the branches below only change which one is
            // highlighted.
            holder.itemView.findViewById<TextView>(R.id.tvOperationZero).letVisible()
            holder.itemView.findViewById<TextView>(R.id.tvOperation).letVisible()

            //VIP
            if (model.seatType == 3 && model.seatTag == IfYouSeatTagEnum.VIP.type) {

                // A seatType 3 user whose seatTag is the VIP type gets the yellow VIP tag
                // highlighted and the guest tag in the neutral style.
                holder.itemView.findViewById<TextView>(R.id.tvOperationZero).apply {
                    bindOperationStatus(
                        this,
                        "VIP位",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_00),
                        R.drawable.c_vp_shape_tag_yellow_vip
                    )
                }

                holder.itemView.findViewById<TextView>(R.id.tvOperation).apply {
                    bindOperationStatus(
                        this,
                        "嘉宾位",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_02),
                        R.drawable.c_vp_shape_tag_vip_guest_normal
                    )
                }
            } else if (model.seatType == 3) {

                // A seatType 3 user without the VIP tag gets the green guest tag highlighted
                // instead.
                holder.itemView.findViewById<TextView>(R.id.tvOperationZero).apply {
                    bindOperationStatus(
                        this,
                        "VIP位",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_02),
                        R.drawable.c_vp_shape_tag_vip_guest_normal
                    )
                }

                holder.itemView.findViewById<TextView>(R.id.tvOperation).apply {
                    bindOperationStatus(
                        this,
                        "嘉宾位",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_00),
                        R.drawable.c_vp_shape_tag_green_guest
                    )
                }

            } else {
                // Users with any other seat type get both tags in the neutral style.
                holder.itemView.findViewById<TextView>(R.id.tvOperationZero).apply {
                    bindOperationStatus(
                        this,
                        "VIP位",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_02),
                        R.drawable.c_vp_shape_tag_vip_guest_normal
                    )
                }

                holder.itemView.findViewById<TextView>(R.id.tvOperation).apply {
                    bindOperationStatus(
                        this,
                        "嘉宾位",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_02),
                        R.drawable.c_vp_shape_tag_vip_guest_normal
                    )
                }
            }

        } else if (this.pageType == 5) {
            // The first tag is hidden on this page, so only the pin state shows.
            holder.itemView.findViewById<TextView>(R.id.tvOperationZero).letGone()
            holder.itemView.findViewById<TextView>(R.id.tvOperation).letVisible()
            // top == 1 reads "已置顶" (pinned) and passes background 0, which together with the
            // background cleared in bindOperationStatus leaves the tag without one; any other
            // value reads "置顶" (pin) on the green background.
            if (model.top == 1) {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).apply {
                    bindOperationStatus(
                        this,
                        "已置顶",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_19),
                        0
                    )
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).apply {
                    bindOperationStatus(
                        this,
                        "置顶",
                        this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_00),
                        R.drawable.c_vp_shape_tag_green_guest
                    )
                }
            }
        }
    }

    /**
     * The label shows the row's 1-based position, so the first row reads "1". It is taken from
     * layoutPosition at bind time, so rows only renumber when they are rebound after insertions or
     * removals. Only divider is shown, and divider1 is hidden.
     */
    private fun bindLabel(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        holder.itemView.findViewById<TextView>(R.id.tvLabel).letVisible()
        holder.itemView.findViewById<View>(R.id.divider1).letGone()
        holder.itemView.findViewById<View>(R.id.divider).letVisible()
        holder.itemView.findViewById<TextView>(R.id.tvLabel).apply {
            bindLabelContent(this,
                (holder.layoutPosition + 1).toString(),
                null,
                15f,
                this@GuestSeatUserListAdapter.context.resources.getColor(R.color.color_s_03))
        }
    }

    /**
     * The follow state is always hidden in this list.
     */
    private fun bindRoomUserFollowStats(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        holder.itemView.findViewById<TextView>(R.id.followState).letGone()
    }

    /**
     * Users with seatType 3 have the medal area made invisible, which keeps its space. For others,
     * groupMedalModelList is converted by MedalHelper, the container is shown only when the result
     * is non-empty, and the list is passed to setMedalList with dataBus in either case.
     */
    private fun bindRoomUserMedalList(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        if (model.seatType == 3) {
            holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer).letInvisible()

        } else {
            val medalList = MedalHelper.getMedalModelsFromConfigurationX(model.groupMedalModelList)
            holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
                .visibleOrInvisible(!medalList.isNullOrEmpty())
            holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
                .setMedalList(
                    dataBus,
                    medalList
                )
        }
    }

    /**
     * Signatures longer than seven characters are cut to the first seven plus "...", so
     * "abcdefghij" becomes "abcdefg...". A null signature counts as length 0, falls through to the
     * else branch and is replaced by an empty string.
     */
    private fun bindRoomUserName(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        holder.setText(
            R.id.tvName,
            if ((model.signature?.length ?: 0) > 7) {
                model.signature?.substring(0, 7) + "..."
            } else {
                model.signature
            } ?: ""
        )

    }

    /**
     * The background is cleared before the optional resource is set, so a null operationBg leaves
     * no background and no background from an earlier row survives recycling.
     */
    private fun bindOperationStatus(tvOperation: TextView, operationContent: String, operationTextColor: Int, operationBg: Int?) {
        tvOperation.apply {
            text = operationContent
            setTextColor(operationTextColor)
            background = null
            operationBg?.let { setBackgroundResource(operationBg) }
        }
    }

    /**
     * This follows the same pattern as bindOperationStatus, with textSize given in sp as the
     * TextView setter expects; bindLabel passes null, so the label never gets a background.
     */
    private fun bindLabelContent(label: TextView, labelContent: String, labelBg: Int?, labelTextSize: Float, textColor: Int) {
        label.apply {
            text=labelContent
            textSize=labelTextSize
            setTextColor(textColor)
            background=null
            labelBg?.let { setBackgroundResource(labelBg) }

        }
    }

    /**
     * Accepts any RoomUser, which SpeedMatchUserModel satisfies. The avatar is drawn from
     * avatarName and avatarColor, and the pendant from commodityUrl is loaded at a square size of
     * avatarPendantSize, which is 52dp in pixels times 1.2, truncated; a 156px value gives 187
     * (156 × 1.2 = 187.2). The callback then attaches the loaded pendant to the same view.
     */
    private fun bindRoomUserAvatar(holder: BaseViewHolder, user: RoomUser) {
        holder.itemView.findViewById<RingAvatarView>(R.id.ivAvatar).apply {
            HeadHelper.setNewAvatar(this, user.avatarName, user.avatarColor)
            HeadHelper.loadAvatarPendant(
                user.commodityUrl,
                this,
                Size(avatarPendantSize, avatarPendantSize)
            ) {
                this.setGuardianPendant(it)
            }
        }
    }
}
