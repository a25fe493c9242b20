/*
 * Immutable serializable privacy-tag record; data-class equality compares all six constructor
 * fields, including the Double id.
 */
package com.quarolor.component.componentlib.service.user.bean

import java.io.Serializable

data class AuthPrivacyTagRelationModels(
    val categoryId: Int,
    //是否是圈圈共有隐私标签
    val commonlyOwn: Boolean,
//(外层数据id加此项id可唯一标志一个数据)
    val id: Double,
//0表示非青少年标签(不影响青少年观察者)，1表示青少年标签
    val ifTeenager: Int,
    val status: String,
//标签内容，唯一标识
    val tagName: String
): Serializable
