/*
 * Shows a group-chat location message as a title, an address and a static map image, and opens the
 * map screen when the map or the row is tapped. convert asks converPositionMsgByImMessage to turn
 * the group data map into a PositionMsg, and only a non-null result fills the views and sets
 * listeners. The image URL wraps the parsed coordinates in the three fixed fragments and is loaded
 * by Glide. Both listeners route the same PositionMsg under the "POI" key.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.PositionMsg
import cn.syvefen.lib.utils.ext.lastClickTime

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatPositionProvider : BaseMsgProvider() {

    /**
     * The first URL fragment ends with the center parameter, so the coordinates are appended right
     * after it.
     */
    private val mapUrlOne =
        "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&mcode=YOUR_BAIDU_MAP_MCODE&center="


    private val mapUrlTwo =
        "&width=242&height=150&zoom=15&scale=2&markers="


    private val mapUrlThree =
        "&markerStyles=-1,http://img.cdn.example/interestTest/25437ae1e46583de668e03a127fe25a1_1548747538906.png,-1"

    override val itemViewType: Int = 7

    fun converPositionMsgByImMessage(imMessage: ImMessage): PositionMsg? {
        try {
            if (imMessage.groupMsg?.dataMap != null) {
                val positionMsg = PositionMsg()
                positionMsg.title = imMessage.groupMsg.dataMap["title"]
                positionMsg.address = imMessage.groupMsg.dataMap["address"]
                positionMsg.lat = (imMessage.groupMsg.dataMap["lat"] as String).toDouble()
                positionMsg.lng = (imMessage.groupMsg.dataMap["lng"] as String).toDouble()
                return positionMsg
            }
        } catch (e: Exception) {

        }
        return null
    }

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_item_chat_received_map
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_item_chat_sent_map
    }

    /**
     * When parsing yields null, the text, image and click listeners are cleared, so a recycled
     * holder keeps nothing of whatever item it last showed.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val msg: ImMessage = item.data!!
        val message = converPositionMsgByImMessage(msg)
        if (message != null) {
            helper.setText(R.id.position_title, message.title)
            helper.setText(R.id.position_address, message.address)
            // Longitude comes first, once for the center and once for the marker: with lng 121.5
            // and lat 31.2, both spots read "121.5,31.2".
            val mapUrl = mapUrlOne + message.lng + "," + message.lat +
                    mapUrlTwo + message.lng + "," + message.lat +
                    mapUrlThree
            Glide.with(helper.itemView.context).load(mapUrl).centerCrop().into(
                    helper.getView<ImageView>(R.id.mTexturemap)
            )

            helper.getView<View>(R.id.mTexturemap).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The debounce time is stored on the view itself, and only accepted taps
                    // update it. After a tap at 1000 ms, a tap at 1400 ms (gap 400) is dropped and
                    // one at 1600 ms (gap 600) navigates.
                    val curClickTime = System.currentTimeMillis()
                    val lastClickTime = helper.getView<View>(R.id.mTexturemap).lastClickTime
                    if ((curClickTime - lastClickTime) > 500) {
                        helper.getView<View>(R.id.mTexturemap).lastClickTime = curClickTime

                        RingRouter.instance().build("/chat/chatMapActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withSerializable("POI", message).navigate()
                    }

                }


            })



            // The container uses the same debounce with its own stored time, so taps on the map
            // and on the container are timed separately.
            helper.getView<View>(R.id.container).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val curClickTime = System.currentTimeMillis()
                    val lastClickTime = helper.getView<View>(R.id.container).lastClickTime

                    if ((curClickTime - lastClickTime) > 500) {
                        helper.getView<View>(R.id.container).lastClickTime = curClickTime
                        RingRouter.instance().build("/chat/chatMapActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withSerializable("POI", message).navigate()
                    }
                }


            })

        } else {
            helper.setText(R.id.position_title, "")
            helper.setText(R.id.position_address, "")
            Glide.with(helper.itemView.context).clear(helper.getView<ImageView>(R.id.mTexturemap))
            helper.getView<View>(R.id.mTexturemap).setOnClickListener(null)
            helper.getView<View>(R.id.container).setOnClickListener(null)
        }

    }

}
