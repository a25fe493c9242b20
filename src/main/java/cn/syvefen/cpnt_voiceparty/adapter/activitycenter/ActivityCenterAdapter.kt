/*
 * Binds the activity-center list, where each ActivityWrapper's itemType picks one of three
 * layouts: a title row, a tool entry backed by BottomMoreFunction, or an activity tile backed by
 * SceneResult. The type number is used twice: init maps it to a layout, and convert maps it to a
 * binding branch. Tool and tile branches read the shared dataBus. They use it to resolve the
 * current room and to report an exposure event for every row they bind.
 */
package cn.syvefen.cpnt_voiceparty.adapter.activitycenter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ActivityWrapper
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

/**
 * Created with a null list, so rows arrive later through the adapter's data methods.
 */
class ActivityCenterAdapter :
    BaseMultiItemQuickAdapter<ActivityWrapper, BaseViewHolder>(null) {

    /**
     * The owner must set this before rows are bound, since roomInfo and every exposure event read
     * it.
     */
    var dataBus: DataBus? = null

    private val radius = ScreenUtils.dpToPx(12F).toInt()

    /**
     * Every itemType found in data must be one of these three keys, because getDefItemViewType
     * passes it through unchanged.
     */
    init {
        addItemType(0, R.layout.c_vp_item_activity_title)
        addItemType(1, R.layout.c_vp_item_base_tool)
        addItemType(2, R.layout.c_vp_item_activity_4col)
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    /**
     * Re-resolved through the data bus on every access, so each bind sees the room's current game
     * and mode.
     */
    val roomInfo: RoomInfo?
        get() = dataBus.getRingHouseDriver()?.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)

    override fun convert(holder: BaseViewHolder, item: ActivityWrapper) {
        when (item.itemType) {
            0 -> {
                // Like the tool and tile names, the title goes through getFormatContent with 6
                // before display.
                holder.getView<TextView>(R.id.tvTitle).text = CommonUtil.getFormatContent(item.data.toString(), 6)
            }
            // If data is not a BottomMoreFunction, the cast yields null, so nothing is bound and
            // no event is reported.
            1 -> (item.data as? BottomMoreFunction)?.let {
                holder.getView<ImageView>(R.id.ivIcon).setBackgroundResource(it.icon)
                holder.setText(R.id.tvName, CommonUtil.getFormatContent(it.name.toString(), 6))
                    .setVisible(R.id.tvRedPoint, it.showRedDot)
                // The red-dot id is sent only while the dot shows, otherwise an empty string, and
                // itemPosition is passed unchanged.
                ChatRoomEventUtil.addActivityPoint(
                    dataBus, "exp",
                    "huodongzhongxin_button_exp", if (it.showRedDot) it.id else "", "toolpart",
                    it.id, it.itemPosition
                )
            }
            2 -> (item.data as? SceneResult)?.let {
                // By default the tile shows showImage. It switches to subImage only when content
                // holds a game matching the room's current one.
                var showImgUrl = it.showImage
                if (!TextUtils.isEmpty(it.content)) {
                    // content is JSON for a BottomMoreFunction. For example, if its id is "12",
                    // roomInfo.curGameId is "12" and curModeOpen is true, the tile uses subImage.
                    val curGame = JsonUtils.fromJson(it.content, BottomMoreFunction::class.java)
                    // Use the sub image while this game is the room's current one and its mode is open
                    val isShowSubImg = curGame.id == roomInfo?.curGameId
                            && roomInfo?.curModeOpen == true
                    if (isShowSubImg) {
                        showImgUrl = it.subImage
                    }
                }
                holder.getView<TextView>(R.id.tvName).text =
                    CommonUtil.getFormatContent(it.title.toString(), 6)
                val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
                // The chosen image is center-cropped into the icon.
                GlideApp.with(ivIcon).load(showImgUrl).centerCrop().into(ivIcon)
                holder.setVisible(R.id.tvRedPoint, it.showRedDot())

                // Unlike the tool branch, this position is itemPosition + 1, and the red-dot id
                // comes from redDotId.
                ChatRoomEventUtil.addActivityPoint(
                    dataBus, "exp",
                    "huodongzhongxin_button_exp", if (it.showRedDot()) it.redDotId.toString() else "",
                    it.getActivityPart(), it.id.toString(), it.itemPosition + 1
                )
            }
        }
    }
}
