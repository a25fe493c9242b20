package com.quarolor.component.componentlib.service.user.bean

import java.io.Serializable

/**
 * Both fields have defaults, so SsrModel() gives ssrType 0, the pure ssr case.
 */
data class SsrModel (
    //字段名称：ssrType
    //名称：类型
    //类型：Int
    //是否必填：否
    //说明：0表示纯粹的ssr，1表示青少年，2表示黑名单，3表示非熟客
    var  ssrType: Int = 0,
    //字段名称：visitorSsr
    //名称：是否身份受限
    //类型：bool
    //是否必填：否
    //说明：是否身份受限
    var  visitorSsr : Boolean? = false
):Serializable
