package cn.quarolor.android.nawa.request

import java.io.Serializable

/**
 * 保存为模板请求类
 */
class SaveTemplateRequest(var templateId: String = "") : Serializable
