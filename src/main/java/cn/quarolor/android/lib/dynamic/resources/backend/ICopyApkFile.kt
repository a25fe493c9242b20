/*
 * Contract for seeding local group data from bundled assets.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import android.content.Context

interface ICopyApkFile {

    fun checkLocalExist(): Boolean

    fun copy(context: Context): Boolean
}
