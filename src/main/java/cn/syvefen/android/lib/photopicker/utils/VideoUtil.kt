/*
 * Checks a picked video's duration against the album config's limits, treating durations as
 * milliseconds, and shows a toast and returns true when it falls outside them.
 */
package cn.syvefen.android.lib.photopicker.utils

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.R
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.lib.widget.toast.MateToast

object VideoUtil {
    /**
     * 视频时间提示
     */
    fun checkVideoToast(albumConfig: AlbumConfig?, data: Photo): Boolean {
        var filter = false
        // Nothing is filtered without a config or when itemType is not 1, the value this check
        // treats as a video.
        if (albumConfig == null || data.itemType != 1) return filter
        val videoEntity = data.videoEntity
        if (videoEntity != null) {
            if (videoEntity.duration > albumConfig.videoMaxDuration) {
                // Limits of a minute or more are shown in whole minutes and shorter ones in whole
                // seconds; integer division truncates, so 90000 shows as 1 minute and 45000 as 45
                // seconds.
                if(albumConfig.videoMaxDuration >= 60*1000){
                    MateToast.showToast(
                        CornerStone.getContext().getString(
                            R.string.photo_choose_max_minute,
                            albumConfig.videoMaxDuration / (1000 * 60)
                        )
                    )
                }else{
                    MateToast.showToast(
                        CornerStone.getContext().getString(
                            R.string.photo_choose_max_seconds,
                            albumConfig.videoMaxDuration / 1000
                        )
                    )
                }
                filter = true
            } else if (videoEntity.duration < albumConfig.videoMinDuration) {
                MateToast.showToast(
                    CornerStone.getContext().getString(
                        R.string.video_duration_less_1s,
                        albumConfig.videoMinDuration / 1000
                    )
                )
                filter = true
            }
        }
        return filter
    }


}
