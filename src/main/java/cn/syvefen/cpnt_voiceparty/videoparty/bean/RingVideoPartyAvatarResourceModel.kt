/*
 * A deprecated avatar entry holding its id, name, URLs, parameters and selection and download
 * state. Unlike most fields, downloadState starts at 1 rather than 0.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import cn.syvefen.lib.sensetime.bean.RingAvatarData
import java.io.Serializable

/**
 * Callers get a deprecation warning that points them to VideoPartyAvatarInfo.
 */
@Deprecated(message = "use VideoPartyAvatarInfo")
class RingVideoPartyAvatarResourceModel : Serializable {
	/** 形象id */
	var avatarId : Long = 0L

	/** 形象名称 */
	var avatarName : String? = null

	/** 形象地址 */
	var avatarUrl : String? = null

	/** ring */
	var isRing : Int = 0

	/** 2D多个后处理特效资源列表 */
	var afterResourceUrlList : String? = null

	/** 2D美颜资源列表 */
	var beautyResourceUrlList : String? = null

	/** 参数对象 */
	var avatarData : RingAvatarData? = null

	/** 当前是否选中 */
	var isSelected : Boolean = false

	/** avatarBundle	是	String	形象包地址 */
	var avatarBundle : String? = null

	/** 更新时间 */
	var updateTime : Long? = null

	/** 0是无色，1是男，2是女 */
	var resType : Int = 0

	/** 下载状态 */
	var downloadState : Int = 1

	var type: Int? = null

	/**
	 * Compile-time Int constants, so their values 1, 2 and 3 are inlined at each use.
	 */
	companion object {
		/** 3D形象 */
		const val AVATAR_TYPE_3D : Int = 1

		/** 2D形象 */
		const val AVATAR_TYPE_2D : Int = 2

		/** 创建形象*/
		const val AVATAR_TYPE_CREATE : Int = 3
	}
}
