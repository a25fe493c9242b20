/*
 * Shows the users in a video party with one of three row providers, chosen by each model's
 * onlineType. Ids are stable, and each id is the row's position. setList forwards every new list
 * to a single listener after the adapter has taken it. The companion defines the row types and the
 * payload codes callers pass for partial refreshes.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class RingVideoPartyDetailAdapter :
    BaseProviderMultiAdapter<RingVideoPartyUserInfoModel>() {

    companion object {
        /**
         * These values double as onlineType values and as view types, so each registered provider
         * must report the matching itemViewType.
         */
        const val VIDEO_PARTY_ITEM_TYPE_VIDEO = 1//视频人
        const val VIDEO_PARTY_ITEM_TYPE_VOICE = 2//语音人
        const val VIDEO_PARTY_ITEM_TYPE_CONNECT = 3//等待连线

        //局部刷新
        const val PAYLOAD_PLAY_SOUND_WAVE = 10001//音浪
        const val PAYLOAD_UPDATE_MIC_STATE = 10002//麦位自己状态（静音不静音）
        const val PAYLOAD_SEAT_OFFLINE = 10003//麦位上的人离开房间(闪烁)
        const val PAYLOAD_START_GAME_BOMB = 10004//开始炸弹
        const val PAYLOAD_GAME_BOMB_NUM_RESULT = 10006//房主操作炸弹数字功能
        const val PAYLOAD_GAME_BOMB_PUNISH = 10007//处罚由房主处罚
        const val PAYLOAD_GAME_BOMB_END = 10008//结束掷骰子(最终结算)
        const val PAYLOAD_USER_REFRESH = 10009//用户信息更新
        const val PAYLOAD_USER_EXT_REFRESH = 10010//用户飘字特效
        const val PAYLOAD_USER_TOP_REFRESH = 10011//上热门
        const val PAYLOAD_USER_BILLBOARD_REFRESH = 10012//反馈收钥页面接收用户礼物图数
        const val CLEAR_TOP_VALUE_AND_VIDEO_COUNT = 10013//清空热门值和派对视频个数
    }


    init {
        // Stable ids must be enabled before any observer is registered, otherwise RecyclerView
        // throws; init runs before the adapter can be attached.
        setHasStableIds(true)
        addItemProvider(RingVideoPartyItemVideoProvider())
        addItemProvider(RingVideoPartyItemVoiceProvider())
        addItemProvider(RingVideoPartyItemConnectProvider())
    }


    override fun getItemType(
        data: List<RingVideoPartyUserInfoModel>,
        position: Int,
    ): Int {
        // onlineType 1 maps to video and 2 to voice; any other value, such as 0 or 7, falls back
        // to the waiting-connection row.
        return when (data[position].onlineType) {
            VIDEO_PARTY_ITEM_TYPE_VIDEO -> VIDEO_PARTY_ITEM_TYPE_VIDEO
            VIDEO_PARTY_ITEM_TYPE_VOICE -> VIDEO_PARTY_ITEM_TYPE_VOICE
            else -> VIDEO_PARTY_ITEM_TYPE_CONNECT
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids follow the slot rather than the user, so when users swap seats, RecyclerView treats
        // both slots as the same items with changed content.
        return position.toLong()
    }

    private var change: ((Collection<RingVideoPartyUserInfoModel>?) -> Unit)? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun onListChange(change: (Collection<RingVideoPartyUserInfoModel>?) -> Unit) {
        this.change = change
    }

    override fun setList(list: Collection<RingVideoPartyUserInfoModel>?) {
        super.setList(list)
        // Invoked after super.setList, so the listener sees the adapter already holding the list.
        // It receives the same argument, which may be null.
        change?.invoke(list)
    }


}
