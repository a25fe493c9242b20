/*
 * Serializable device description of CPU architecture, UI version and Android version, each
 * defaulting to an empty string.
 */
package cn.quarolor.android.nawa.request

import java.io.Serializable

class NawaModelRequest : Serializable  {
    /**
     * cpu架构
     */
    var cpu:String = ""
    /**
     * UI版本
     */
    var uiVersion:String = ""

    /**
     * 安卓版本
     */
    var osVersion:String = ""
}
