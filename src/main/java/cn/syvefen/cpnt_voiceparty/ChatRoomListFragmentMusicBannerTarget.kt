/*
 * Glide file target for the music-page banner MP4: a failed load sets playMp4Url to null, while a
 * ready file becomes playMp4Url only if it exists, passes the size check and the activity is
 * alive; then the music tab gets a red dot or the open music page is told the banner loaded.
 */
package cn.syvefen.cpnt_voiceparty

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.ringgift.util.FileSizeUtil
import java.io.File

class ChatRoomListFragmentMusicBannerTarget(
    private val activity: FragmentActivity,
    private val fragment: ChatRoomListFragment
) : SimpleTarget<File>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        fragment.musicPageBannerDataModel?.playMp4Url = null
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        if (!resource.exists()) {
            return
        }

        //做防护检测，文件大小小于1视为异常文件
        if (FileSizeUtil.getFileSize(resource.absolutePath, 2) < 1) {
            //删除异常文件
            resource.delete()
            return
        }

        // This runs after the size check, so a bad file is still deleted when the activity is
        // finishing.
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        fragment.musicPageBannerDataModel?.playMp4Url = resource.absolutePath
        // selectTabIndex must be a valid index into mTabs.
        if (fragment.mTabs[fragment.selectTabIndex].navFirstTabName != "音乐") {
            //显示音乐页签上红点
            fragment.showMusicPageRedPoint()
        } else {
            if (fragment.musicPageFragment != null) {
                fragment.musicPageFragment?.bannerLoaded()
            }
        }
    }
}
