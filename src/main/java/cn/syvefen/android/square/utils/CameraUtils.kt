/*
 * Gives access to a camera service found through RingRouter. It also holds shared constants for
 * camera support modes, camera kinds, sources, photo-picking origins and keys.
 */
package cn.syvefen.android.square.utils

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.square.service.ICameraService
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object CameraUtils {

    /**
     * The service is looked up on first access and cached, even when the lookup returns null.
     */
    val cameraService: ICameraService? by lazy {
        RingRouter.instance().service(ICameraService::class.java)
    }

    @JvmStatic
    fun videoMatchAlive(): Boolean {
        // Returns false when the service is absent or reports false.
        return cameraService?.videoMatchAlive() == true
    }

    class CameraSupportType {
        companion object {
            const val TYPE_ALL = 0
            const val TYPE_ONLY_PHOTO = 1
        }
    }

    class CameraType {
        companion object {
            const val NORMAL = 1
            const val ACTIVITY = 2
        }
    }

    class Source {
        companion object {
            const val CHAT = 1
            const val POST = 2
        }
    }

    /**
     * JvmField exposes these as plain static fields to Java; being var, they can be reassigned at
     * runtime.
     */
    @JvmField var PHOTO_SOURCE_PUBLISH=1
    @JvmField var PHOTO_SOURCE_PRIVATE_CHAT=2
    @JvmField var PHOTO_SOURCE_SQUARE_COMMENT=3
    @JvmField var PHOTO_SOURCE_SQUARE_CAMERA=4
    @JvmField var PHOTO_SOURCE_IMAGE_VOTE=5
    @JvmField var PHOTO_SOURCE_TEXT_GROUP=6
    @JvmField var PHOTO_SOURCE_MODIFY_BACKGROUND=7
    @JvmField var PHOTO_SOURCE_ADD_EMOJI=8
    @JvmField var PHOTO_SOURCE_SELECTED_PREVIEW=9
    @JvmField var PHOTO_SOURCE_RICH_CARD =12
    @JvmField var PHOTO_SOURCE_RICH_CARD_PUBLISH=13

    @JvmField var PUBLISH_PHOTO="PUBLISH_PHOTO"
    @JvmField var CHAT_PHOTO="CHAT_PHOTO"
    @JvmField var PUBLISH_EMOJI_KEYBROAD="PUBLISH_EMOJI_KEYBROAD"
    @JvmField var CHAT_EMOJI_KEYBROAD="CHAT_EMOJI_KEYBROAD"
    @JvmField var EMOJI_MANAGER="EMOJI_MANAGER"
}
