/*
 * Data class pairing an integer code with a string value, Java-serializable.
 */
package cn.melvono.lib.ring_entity

import java.io.Serializable

data class BizObtainParam(var paramCode: Int, var paramValue: String) : Serializable
