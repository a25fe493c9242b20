/*
 * Serializable privilege record with an integer id and four nullable strings.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * The effect parameters stay a raw string, and nothing here parses them.
 */
class PrivilegeConfig : Serializable {
    /**
     * 特权Id
     */
    var id = 0

    /**
     * 特权编码
     */
    var privilegeCode: String? = null

    /*
     * 特权名称
     */
    var privilegeName: String? = null

    /**
     * 场景
     */
    var scene: String? = null

    /**
     * 特效参数
     */
    var specialEffectParams: String? = null
}
