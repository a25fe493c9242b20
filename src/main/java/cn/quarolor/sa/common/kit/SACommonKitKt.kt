/*
 * Top-level state shared with SACommonKit: collection flags for the DAU source field, the
 * application, mock flag and current settings.
 */
@file:JvmName("SACommonKitKt")

package cn.quarolor.sa.common.kit

import android.app.Activity
import android.app.Application

var isCollectCrashData: Boolean = false
var isCollectLagData: Boolean = false
/**
 * 当前顶部Activity实例的callback
 */
var topActivityCallback: (() -> Activity?)? = null

var iApp: Application? = null
var iMock: Boolean = false

var iSettings: SACommonSettings = SACommonSettings.Builder().build()
