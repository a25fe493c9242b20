/*
 * Extends the base resource record with nullable type, grouping, display and capability fields for
 * one dynamic resource. It adds no parcel logic of its own, so the inherited writeToParcel and
 * CREATOR carry only sourceUrl, name and id.
 */
package cn.quarolor.android.lib.dynamic.resources

/**
 * Not marked open, so this class cannot be subclassed further.
 */
class DynamicSourcesBean: BaseResourcesBody() {
    var groupId: Int?= null
    //	甜蜜情侣群等
    var type: Int?= null

    // 情侣主题、叠甲、汽泡时 会返回 猫爪、花朵、棒棒糖、步枪
    var describe: String?= null

    //	用户性别
    var gender: Int?= null

    //	是否是铃声回铃：1是 0 否
    var isRing: Int?= null

    //	性能模式下可展现类型
    var lowEndVisibility: Int?= null

    //	是否支持快捷申请，0-默认，1-支持，2-不支持
    var enableQuickApply: Int?= null

    // 是否能调用相机
    var cameraRestrict: Int?= null

    //是否支持自适应横屏
    var enableAutoRotation: Int?= null

    //是否小屏幕生效
    var minorVisible: Int?= null

    //群主题 升级标记，头像框 勋章用
    var orderTag: Int?= null

    //主题来源，如装备中心，仅gh用到
    var sourceType: Int?= null

    // 标签主题、群主题、代聊主题子类型
    var subTypeId: Int?= null

    //是否存在豪华版本, 0不存在 1存在
    var isHasExt: Boolean?= null

    //标签主题资源
    var extDesc: String?= null

    //肖像皮肤
    var portraitLabel : String?= null

    // 是否存在豪华版本, 0不存在 1存在
    var ext: String?= null

    /**
     * Prints every field declared here plus sourceUrl; name and id from the base class are left
     * out.
     */
    override fun toString(): String {
        return "DynamicSourcesBean(groupId=$groupId, type=$type, describe=$describe, gender=$gender, isRing=$isRing, lowEndVisibility=$lowEndVisibility, enableQuickApply=$enableQuickApply, cameraRestrict=$cameraRestrict, enableAutoRotation=$enableAutoRotation, minorVisible=$minorVisible, orderTag=$orderTag, sourceType=$sourceType, subTypeId=$subTypeId, isHasExt=$isHasExt, extDesc=$extDesc, portraitLabel=$portraitLabel, ext=$ext,sourceUrl= $sourceUrl)"
    }

}
