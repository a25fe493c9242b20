/*
 * Component service contract for starting the chat plugin with the application.
 */
package cn.syvefen.android.utils

import android.app.Application
import cn.quarolor.android.component.IComponentService

interface IH5Interface: IComponentService {
    fun initChatPlugin(application: Application)
}
