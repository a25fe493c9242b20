/*
 * Exposes a shared Api instance as a static Java field named SAppLaunchApi.
 */
@file:JvmName("SAppLaunchKt")

package cn.quarolor.insight.launchpipeline.core

import cn.quarolor.insight.launchpipeline.core.api.Api

import kotlin.jvm.JvmField

@JvmField
var SAppLaunchApi: Api = InitedApi()

val notInited = run {

}
