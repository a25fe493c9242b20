package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * Defaults describe a failed request: result false, code 0, and data null until set.
 */
class RequestResult<T> : Serializable {
	/**
	 * TRUE 请求成功，FALSE 请求失败
	 */
	var result = false

	/**
	 * 返回此次请求的状态码
	 */
	var code: Long = 0

	/**
	 * 返回错误信息提示
	 */
	var failedMsg: String = ""

	/**
	 * 返回错误信息提示信息
	 */
	var failedDesc: String = ""

	/**
	 * 返回错误信息提示code
	 */
	var resCode: String? = ""

	/**
	 * 返回错误信息提示信息
	 */
	var resMsg: String? = ""

	/**
	 * 返回的结果数据
	 */
	var data: T? = null
}
