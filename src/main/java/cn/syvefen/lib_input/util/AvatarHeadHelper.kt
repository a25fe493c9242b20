/*
 * Forwards avatar-setting calls to a HeadHelperService that it looks up through RingRouter on
 * every call, and keeps no state of its own. Each method fetches the service, stops with an
 * exception if none is returned, and passes its arguments through unchanged.
 */
package cn.syvefen.lib_input.util

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService

object AvatarHeadHelper {
    fun setAnonymousRingAvatar(thumbnail: String?, url: String?, userHeader: RingAvatarView?) {
        val service = RingRouter.instance().service(HeadHelperService::class.java)
        // checkNotNull throws IllegalStateException when the router returns no service, so the
        // caller fails immediately instead of the avatar silently staying unset.
        checkNotNull(service)
        service.setAnonymousRingAvatar(thumbnail, url, userHeader)
    }

    fun setNewAvatar(userHeader: RingAvatarView?, userId: String?) {
        val service = RingRouter.instance().service(HeadHelperService::class.java)
        checkNotNull(service)
        // The service takes userId first, the reverse of this method's parameter order.
        service.setUserAvatar(userId, userHeader)
    }

    fun setNewAvatar(userHeader: RingAvatarView?, logoUrl: String?, logoThumbnail: String?) {
        val service = RingRouter.instance().service(HeadHelperService::class.java)
        checkNotNull(service)
        service.setNewAvatar(userHeader, logoUrl, logoThumbnail)
    }
}
