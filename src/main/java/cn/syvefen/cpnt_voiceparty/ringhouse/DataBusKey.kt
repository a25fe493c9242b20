/*
 * Defines the typed keys that code uses to store and read shared values on a DataBus. Every key is
 * tied to either the page location or the card location, except one root key. This keeps page-wide
 * values (driver, container type, selection state) apart from per-card values (fragment, driver,
 * red-packet state). HouseDriverManager reads KEY_IS_CELL_DATA_BUS to choose between the card
 * driver key and the page driver key.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.databus.DataBusLocation
import cn.quarolor.android.base.block_frame.databus.Key
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.state.CardLifeState
import cn.syvefen.cpnt_voiceparty.ringhouse.state.PageLifeState

@Suppress("MemberVisibilityCanBePrivate")
object DataBusKey {
    /**
     * Location tags that each key below is defined against, grouping page keys and card keys.
     */
    val LOCATION_CARD = DataBusLocation.define("LOCATION_CARD")
    val LOCATION_PAGE = DataBusLocation.define("LOCATION_PAGE")

    /**
     * The only key built with defineRoot and no location, unlike every other key here.
     */
    val KEY_ROOT_HAS_ENTER_FRAGMENT = Key.defineRoot<Boolean>("KEY_ROOT_HAS_ENTER_FRAGMENT")

    /**
     * page 级别的生命周期状态
     */
    val KEY_PAGE_LIFE_STATE = Key.define<PageLifeState>(LOCATION_PAGE, "KEY_PAGE_LIFE_STATE")

    /**
     * 房间容器类型
     */
    val KEY_ROOM_CONTAINER = Key.define<RoomContainerType>(LOCATION_PAGE, "KEY_ROOM_CONTAINER")
    /**
     * Page-level slide container, through which showPartyClose can be requested.
     */
    val KEY_SLIDE_CONTAINER = Key.define<ISlideContainer>(LOCATION_PAGE, "KEY_SLIDE_CONTAINER")

    /**
     * page 级别的 RingHouseDriver
     */
    val KEY_PAGE_RING_HOUSE_DRIVER = Key.define<RingHouseDriver>(LOCATION_PAGE, "KEY_PAGE_RING_HOUSE_DRIVER")

    /**
     * page 级别的 DataBus
     */
    val KEY_PAGE_DATA_BUS = Key.define<DataBus>(LOCATION_PAGE, "KEY_PAGE_DATA_BUS")

    /**
     * page 是否被 '选中' 指用户是否能够看到这个fragment
     * 返回 true 是选中
     */
    val KEY_PAGE_SELECTED = Key.define<Boolean>(LOCATION_PAGE, "KEY_PAGE_SELECTED")

    /**
     * card 级别的生命周期状态
     */
    val KEY_CARD_LIFE_STATE = Key.define<CardLifeState>(LOCATION_CARD, "KEY_CARD_LIFE_STATE")

    /**
     * card 级别的 RingHouseFragment
     */
    val KEY_RING_HOUSE_FRAGMENT_INSTANCE = Key.define<RingHouseFragment>(LOCATION_CARD, "KEY_RING_HOUSE_FRAGMENT_INSTANCE")

    /**
     * card 级别的 RingHouseDriver
     */
    val KEY_RING_HOUSE_DRIVER = Key.define<RingHouseDriver>(LOCATION_CARD, "KEY_RING_HOUSE_DRIVER")

    /**
     * 当前DataBus是否是 "卡片级别" 的 DataBus
     */
    val KEY_IS_CELL_DATA_BUS = Key.define<Boolean>(LOCATION_CARD, "KEY_IS_CELL_DATA_BUS")

    /**
     * 最近的一次红包事件id
     */
    val KEY_LAST_RED_PACKET_ID = Key.define<Long>(LOCATION_CARD, "KEY_LAST_RED_PACKET_ID")

    /**
     * 红包是否正在展示
     */
    val KEY_RED_PACKET_SHOWING = Key.define<Boolean>(LOCATION_CARD, "KEY_RED_PACKET_SHOWING")
}
