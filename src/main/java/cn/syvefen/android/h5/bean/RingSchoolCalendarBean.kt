/*
 * Serializable holder of a time, a text and a URL, all nullable and mutable.
 */
package cn.syvefen.android.h5.bean

import java.io.Serializable

class RingSchoolCalendarBean(var time: Long? = 0, var text: String? = null, var url: String? = null): Serializable {

}
