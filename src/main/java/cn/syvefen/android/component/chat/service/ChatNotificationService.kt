/*
 * Router entry for the video chat notification path: running it with any arguments, including
 * null, starts a video chat through ServiceHelper, and init does nothing.
 */
package cn.syvefen.android.component.chat.service

import android.content.Context
import android.os.Bundle

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.shortcut.IShortcutService
import cn.syvefen.android.component.chat.helper.ServiceHelper

@Router(path = "/chat/videoChatNotification")
class ChatNotificationService : IShortcutService {
    override fun run(args: Bundle?) {
        ServiceHelper.startVideoChat()
    }

    override fun init(context: Context?) {

    }
}
