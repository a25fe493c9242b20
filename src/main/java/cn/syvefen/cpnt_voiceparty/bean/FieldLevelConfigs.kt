/*
 * Serializable bundle of level configs keyed by Int, privilege configs keyed by String,
 * customizations and maxLevel.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.quarolor.android.component.annotation.ClassExposed
import cn.syvefen.immid.bean.RoomMountInfo
import java.io.Serializable

@ClassExposed
class FieldLevelConfigs : Serializable {
    var field: Int = 0
    var levelConfigs: HashMap<Int, LevelConfig>? = null // 等级配置
    var privilegeConfigs:  HashMap<String, PrivilegeConfig>? = null // 特权配置
    var customizations: RoomMountInfo? = null // 自定义
    /**
     * Stays 0 until it is assigned.
     */
    var maxLevel: Int = 0
}
