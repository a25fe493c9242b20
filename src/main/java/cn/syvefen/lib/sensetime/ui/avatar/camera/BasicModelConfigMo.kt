/*
 * Holds one dynamically fetched base resource configuration as twenty nullable BasicModelItemMo
 * slots, in three groups: faceu models, ring models with default outfit pieces, and standalone
 * gesture, pet, picture, segmentation, pta and preview models. Any slot may be null when that
 * model is absent. Java serialization of the whole object works because BasicModelItemMo also
 * implements Serializable.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import androidx.annotation.Keep
import java.io.Serializable

/**
 * desc   :动态拉取的基础资源配置
 */
@Keep
data class BasicModelConfigMo(
    var faceuModel: BasicModelItemMo?,// 面部模型

    var faceuAvatar: BasicModelItemMo?,// 默认头像模型
    var faceuHairBoy: BasicModelItemMo?,// 男生默认头发模型
    var faceuHairGirl: BasicModelItemMo?,// 女生默认头发模型

    var ringModel: BasicModelItemMo?,// 面部和光照模型

    var ringAvatar: BasicModelItemMo?,// 默认头像模型
    var ringBody: BasicModelItemMo?,// 默认身体模型
    var ringHairBoy: BasicModelItemMo?,// 男生默认头发模型
    var ringHairGirl: BasicModelItemMo?,// 女生默认头发模型
    var ringCloth: BasicModelItemMo?,// 默认衣服模型
    var ringPans: BasicModelItemMo?,// 默认裤子模型
    var ringSocks: BasicModelItemMo?,// 默认袜子模型
    var ringShoes: BasicModelItemMo?,// 默认鞋子模型


    var gestureModel: BasicModelItemMo?, // 手势模型
    var petModel: BasicModelItemMo?,// 宠物模型
    var pictureModel: BasicModelItemMo?,// 图片模型
    var segmentModel: BasicModelItemMo?,// 抠图人像模型
    var ptaModel: BasicModelItemMo?,// 动捕模型
    var segmentBigModel: BasicModelItemMo?,// 大图抠图人像模型
    var previewCamera: BasicModelItemMo?,// 预览视频模型
) : Serializable {
    /**
     * Replaces the generated data-class toString with all twenty slots in declaration order. Null
     * slots print as "null". Items print with Object's default class-and-hash form, since
     * BasicModelItemMo has no toString override.
     */
    override fun toString(): String {
        return "BasicModelConfigMo(faceuModel=$faceuModel, faceuAvatar=$faceuAvatar, faceuHairBoy=$faceuHairBoy, faceuHairGirl=$faceuHairGirl, ringModel=$ringModel, ringAvatar=$ringAvatar, ringBody=$ringBody, ringHairBoy=$ringHairBoy, ringHairGirl=$ringHairGirl, ringCloth=$ringCloth, ringPans=$ringPans, ringSocks=$ringSocks, ringShoes=$ringShoes, gestureModel=$gestureModel, petModel=$petModel, pictureModel=$pictureModel, segmentModel=$segmentModel, ptaModel=$ptaModel, segmentBigModel=$segmentBigModel, previewCamera=$previewCamera)"
    }
}
