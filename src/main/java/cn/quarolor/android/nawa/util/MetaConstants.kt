/*
 * Holds string constants in a companion object, read as MetaConstants.NAME without an instance:
 * three remote resource addresses, for a video, an image and a zip archive, and two key names.
 */
package cn.quarolor.android.nawa.util

class MetaConstants {

    companion object {
 
        const val META_THIRD_SCREEN_VIDEO = "https://img.example/app-source-prod/app-1/72/guangchang1111.mp4"
        const val META_THIRD_SCREEN_IMG = "https://img.example/app-source-prod/app-1/72/166964005860311.png"
        const val META_THIRD_SCREEN_CLOUD_IMG = "https://img.example/app-source-prod/app-1/72/yunyibei2.zip"
 
        //元宇宙
        const val KEY_META_AVATAR_ICON_URL = "key_meta_avatar_icon_url"
        const val KEY_META_SHOW_AVATAR_DRESS = "key_meta_show_avatar_dress"
    }
 
}
