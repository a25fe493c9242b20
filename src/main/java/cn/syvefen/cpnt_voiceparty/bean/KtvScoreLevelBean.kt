/*
 * Pairs a background icon URL with a score range given as a Float.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class KtvScoreLevelBean : Serializable {

	var levelShow: String? = null // 背景图标URL
	var percent: Float? = null // 评分区间
}
