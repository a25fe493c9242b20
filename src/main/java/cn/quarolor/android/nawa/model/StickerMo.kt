package cn.quarolor.android.nawa.model

import java.io.Serializable

class StickerMo : Serializable {
    var beauty //滤镜
            : String? = null
    /**
     * Serializable only works if every field type is serializable too. localMap's default
     * LinkedHashMap keeps insertion order.
     */
    var md5: String? = null
    var isSelected = false //是否选中
    var isExist = false //是否在本地
    var percent = 0 //百分比
    var resourceUrl //贴纸下载路径
            : String? = null
    /**
     * Starts empty, never null, so readers can iterate without a null check.
     */
    var localMap: MutableMap<String, String> = LinkedHashMap()

    var id //贴纸id
            : String? = null
    var filePath //贴纸本地下载文件路径
            : String? = null
    var type //功能类型
            = 0
    var promptImgCamera: String? = null //拍照提示图
    var promptImgSquare: String? = null //交友提示图
    var promptImgChat: String? = null //聊天提示图
    var promptTitleSquare: String? = null //交友提示图带文字型
    var promptTitleChat: String? = null //聊天提示图带文字型
    var prompt //提示
            : String? = null
    var nameEN //英文名称
            : String? = null
    var relatedTag: String? = null

    //以下为美型赋值
    var thinning //瘦脸
            = 0f
    var enlarging //大眼
            = 0f
    var white //美白
            = 0f
    var red //红润
            = 0f
    var saturation //饱和度
            = 0f
    var jew //珠宝
            = 0f
    var eyelighting //眼部提亮
            = 0f
    var blur //磨皮
            = 0f
    var imageUrl: String? = null

    //美型赋值
    var hairResourceUrl //美发头发url资源
            : String? = null
    var hairResourceMd5 //美发头发md5
            : String? = null
}
