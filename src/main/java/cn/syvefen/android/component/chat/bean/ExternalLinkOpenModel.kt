package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 外部链接开关
 */
class ExternalLinkOpenModel : Serializable {
    var functionSwitch //0关闭1：开启
            = false

    var linkOpenType = false
    /**
     * Per its note, linkType applies only when links open in a WebView rather than the system
     * browser.
     */
    var linkType = 0 // linkOpenType： 1： 系统浏览器：WebView 字段才有效 0：正常模式   1：专注模式
}
