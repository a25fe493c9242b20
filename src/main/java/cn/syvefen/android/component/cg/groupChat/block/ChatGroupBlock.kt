/*
 * Gives group chat blocks a shared gate for the teenage restriction: checkTeenage shows a
 * TeenageReportDialog over the top activity and returns true when the function settings restrict
 * group chat.
 */
package cn.syvefen.android.component.cg.groupChat.block

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.cons.Constant
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.TeenageReportDialog
import cn.syvefen.android.component.cg.block.ChatBaseBlock

abstract class ChatGroupBlock(blockContainer: Container) : ChatBaseBlock(blockContainer) {
    /**
     * 检查青少年模式限制
     */
    fun checkTeenage(): Boolean {
        // A null funcSetting or a false restriction flag both fall through to false, which lets
        // the caller go on.
        Constant.funcSetting?.let {
            if (it.groupChatIsRestrict) {
                TeenageReportDialog(AppListenerHelper.getTopActivity()).show()
                return true
            }
        }
        return false
    }
}
