package cn.syvefen.android.client.component.middle.platform.view.commonview

/** Layout settings of a common view in a scene, read from assets/commonviewconfig.json. */
class Config {
    /** Width and height in px (0 or negative values keep their layout-param meaning). */
    data class Size(val width: Int, val height: Int)

    data class Scene(val size: Size)
}
