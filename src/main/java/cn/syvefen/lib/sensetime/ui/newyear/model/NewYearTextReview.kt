/*
 * Argument to textAutoAudit; bizCode defaults to the New Year activity code.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model

import java.io.Serializable

data class NewYearTextReview(var auditText: String? = null, var bizCode: String = "NAWA_NEW_YEAR_ACT") : Serializable
