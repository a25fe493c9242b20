/*
 * Holds the Application passed to init; reading appContext before init throws.
 */
package cn.daldedex.android

import android.app.Application

object Mate {
    lateinit var appContext: Application
    fun init(context: Application) {
        appContext = context
    }
}
