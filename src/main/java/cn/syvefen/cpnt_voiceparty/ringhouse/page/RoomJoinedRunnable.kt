/*
 * When run, stores the joined room's driver in the fragment's data bus, and also in the page-level
 * data bus when one is present. It then renders the fragment's view and checks live tickets for
 * the fragment's current roomId.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver

/**
 * desc: 入房回调至KEY_PAGE_RING_HOUSE_DRIVER
 */
internal class RoomJoinedRunnable (
    private val fragment: RingHouseFragment,
    private val driver: RingHouseDriver
): Runnable {

    override fun run() {
        fragment.dataBus.put(DataBusKey.KEY_RING_HOUSE_DRIVER, driver)
        fragment.dataBus.get(DataBusKey.KEY_PAGE_DATA_BUS)?.put(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER, driver)
        fragment.renderView()
        fragment.checkRingHouseLiveTickets(fragment.roomId)
    }
}
