/*
 * Handles the response to a clue-list request. On failure it shows the server message and logs the
 * request parameters. On success it opens the owner or tenant clue fragment, chosen by the
 * plugin's isOwner flag, and passes it the plugin's data bus, the current soup id and the returned
 * list.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.HouseConstants
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.cpnt_voiceparty.ringhouse.fragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.TurtleClueOwnerFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.TurtleClueTenantFragment

import com.talnodor.rxretrofit.HttpSubscriber

class ClueListSubscriber(
    private val plugin: TurtleSoupPlugin,
    private val roomId: String?,
    private val gameId: Long,
    private val soupId: Long,
    private val type: Int
) : HttpSubscriber<ArrayList<ClueItem>>() {

    override fun error(code: Int, message: String?) {
        toast(message ?: "")
        SLogApi.e("${HouseConstants}_Turtle_Soup", "getClueList error, roomId = $roomId gameId = $gameId soupId = $soupId type = $type code = $code message = $message")
    }

    override fun success(list: ArrayList<ClueItem>?) {
        // A null list is dropped silently: no fragment opens and no toast is shown.
        list ?: return
        if (plugin.isOwner) {
            // The soup id given to the fragment is read from plugin.soupResult, not from the
            // soupId constructor argument; the constructor values appear only in the error log.
            TurtleClueOwnerFragment.newInstance(plugin.dataBus, plugin.soupResult?.soupInfo?.soupId, list).show(plugin.parentBlock.fragmentManager, "TurtleClueOwnerFragment")
        } else {
            TurtleClueTenantFragment.newInstance(plugin.dataBus, plugin.soupResult?.soupInfo?.soupId, list).show(plugin.parentBlock.fragmentManager, "TurtleClueTenantFragment")
        }
    }
}
