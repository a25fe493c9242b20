/*
 * Declares a component service for the home module: an init hook, follow-page navigation, and
 * toolbar removal from a fragment.
 */
package cn.syvefen.android.client.component.middle.platform.service.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.quarolor.android.component.IComponentService

interface HomeService : IComponentService {
    fun jumpToFollowActivity(activity: Activity, bundle: Bundle?)
    /**
     * Returns the Intent instead of starting it, for callers that launch it themselves.
     */
    fun getUserFollowIntent(context: Context): Intent
    fun init()
    fun removeToolBar(fragment: Fragment)
}
