/*
 * Serializable model for one scene or position item. Server fields are constructor properties.
 * sceneCode and the red-dot flag are set afterwards. Two source-only annotation classes hold the
 * close-button and gesture constants. Helper methods turn sceneCode and closeButton into a display
 * part name and a visibility flag.
 */
package cn.syvefen.android.middle.scene

import cn.syvefen.lib.utils.ext.cast2Int
import java.io.Serializable
import java.util.HashMap

/**
 * bizObtainParams, bizFilterParams and bizData have no defaults, so every construction must pass
 * them, and bizData is non-null.
 */
open class SceneResult(
    var id: Int? = 0,
    var positionCode: String? = null,
    var positionDetailCode: String? = null,
    var title: String? = null,
    var jumpType: Int? = null,

    /**
     * 跳转对象
     */
    var jumpObject: String? = null,
    var jumpUrl: String? = null,
    var showImage: String? = null,
    var subImage: String? = null,
    /**
     * 跳转函参
     */
    var jumpContent: String? = null,
    var content: String? = null,
    var buttonList: List<ButtonVO>? = null,
    /**
     * 播放次数
     */
    var playCount: Int? = 0,
    /**
     * 业务侧获取参数
     */
    var bizObtainParams: List<HashMap<String, String>>?,
    /**
     * 业务侧过滤参数
     */
    var bizFilterParams: List<HashMap<String, String>>?,
    /**
     * 是否显示关闭按钮
     */
    var closeButton: Int = CloseBtnStatus.HIDE,
    /**
     * 手势事件
     */
    var gesture: Int? = 0,
    /**
     * 创建时间
     */
    var createTime: Long? = 0L,
    var bizData: HashMap<String, String>,
    var itemPosition: Int = -1,
    var redDotId: Int? = -1,
) : Serializable {

    /**
     * Not a constructor property; it must be assigned before getActivityPart gives anything but
     * the default part.
     */
    var sceneCode: String? = null

    /**
     * Private, so other code changes it only through setRedDot.
     */
    private var showRedDot: Boolean = false

    //是否显示红点
    fun setRedDot(flag: Boolean, redDotId: Int?) {
        // The flag and the id change together; passing null clears redDotId even when the flag is
        // true.
        this.showRedDot = flag
        this.redDotId = redDotId
    }

    fun showRedDot(): Boolean {
        return showRedDot
    }

    /**
     * Source retention means these annotations exist only at compile time; their constants are
     * what the code uses.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CloseBtnStatus {
        companion object {
            const val SHOW = 1
            const val HIDE = 0
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class GestureType {
        companion object {
            const val CLICK_DOUBLE = 1
            const val CLICK_LONG = 2
            const val SCROLL_UP = 3
            const val SCROLL_DOWN = 4
            const val SCROLL_RIGHT = 5
        }
    }

    /**
     * 活动卡片，分部位
     */
    fun getActivityPart(): String {
        // Codes that convert to 100 give gamepart; 99, 101 and 104 give funpart; any other value,
        // such as 102, gives activitypart.
        return when (sceneCode.cast2Int()) {
            100 -> "gamepart"
            99, 101, 104
            -> {
                "funpart"
            }
            else -> "activitypart"
        }
    }

    /*
     * 该活动是否有关闭按钮
     * */
    fun isShowCloseBtn(): Boolean {
        // Only the exact value 1 shows the button; the default 0, or any other value such as 2,
        // hides it.
        return closeButton == CloseBtnStatus.SHOW
    }
}
