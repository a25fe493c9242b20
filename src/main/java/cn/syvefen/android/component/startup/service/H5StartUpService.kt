/*
 * Startup hook registered under a router path, whose initChatPlugin looks up the web service and
 * the chat room service through RingRouter and initializes the game card module and chat room
 * plugin. A lookup that returns null skips its step, and init does nothing.
 */
package cn.syvefen.android.component.startup.service

import android.app.Application
import android.content.Context
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService
import cn.syvefen.android.utils.IH5Interface

@Router(path = "/service/startupH5Service")
class H5StartUpService : IH5Interface {
    override fun initChatPlugin(application: Application) {
        RingRouter.instance().service(IWebService::class.java)?.initGameCardModule()
        RingRouter.instance().service(ChatRoomService::class.java)?.initChatRoomPlugin()
    }

    override fun init(context: Context?) {
    }
}
