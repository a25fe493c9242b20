/*
 * Integer codes for each avatar component category. Face parts use 2 to 18, with 16, 17 and 18 out
 * of visual order, and the side face uses -1. Body garments use 30 to 35, and the suit uses 70. No
 * two names share a value, so any code maps back to exactly one category.
 */
package cn.quarolor.android.nawa.model

class BundleType {
    /**
     * Compile-time constants in the companion object, read as BundleType.NAME with no instance.
     */
    companion object {
        // 头饰
        const val AVATAR_FACE_HAT = 16
        //发型
        const val AVATAR_FACE_HAIR = 2
        //脸型
        const val AVATAR_FACE_SHAPE = 3
        // 腮红
        const val AVATAR_FACE_SAIHONG = 4
        // 眉毛
        const val AVATAR_FACE_MEIMAO = 5
        // 眼睛
        const val AVATAR_FACE_EYE = 6
        // 眼线
        const val AVATAR_FACE_YANXIAN = 7
        // 眼影
        const val AVATAR_FACE_YANYING = 8
        // 唇
        const val AVATAR_FACE_LIP = 9
        // 口红
        const val AVATAR_FACE_KOUHONG = 10
        // 鼻子
        const val AVATAR_FACE_NOSE = 11
        // 胡子
        const val AVATAR_FACE_HUZI = 12
        // 脸装
        const val AVATAR_FACE_LIANZHUANG = 13
        // 耳饰
        const val AVATAR_FACE_ERSHI = 14
        // 眼镜
        const val AVATAR_FACE_YANJING = 15
        // 面捕前捕
        const val AVATAR_FACE_PREHEAD = 18
        // 发箍
        const val AVATAR_FACE_FAGU = 17
        // 侧脸
        const val AVATAR_FACE_FACE_SIDE = -1
        //上装
        const val AVATAR_BODY_TOPS = 30
        //下装
        const val AVATAR_BODY_BOTTOMS = 31
        //袜子
        const val AVATAR_BODY_SOCKS = 32
        //鞋子
        const val AVATAR_BODY_SHOES = 33
        //裙子
        const val AVATAR_BODY_DRESS = 34
        //翅膀
        const val AVATAR_BODY_WING = 35
        /**
         * The suit code sits outside the 30–35 garment range, so a check on that range does not
         * match it.
         */
        const val AVATAR_BODY_SUIT = 70
    }
}
