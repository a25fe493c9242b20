/*
 * Runs updateStateView(true, -1) on the given fragment.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

internal class RoomActionRefreshRunnable (
    private val fragment: RingHouseFragment
): Runnable {

    override fun run() {
        fragment.updateStateView(true, -1)
    }
}
